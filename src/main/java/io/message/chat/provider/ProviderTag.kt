/*
 * Runtime-retained annotation for classes or annotation classes naming a MessageContent subclass,
 * readable via reflection.
 */
package io.message.chat.provider

import io.rong.imlib.model.MessageContent
import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProviderTag(val messageContent: KClass<out MessageContent>)
