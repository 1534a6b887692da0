// Stand-in for RongCloud IM (not served): which conversation type (its name, e.g. "private") a
// conversation provider draws in the conversation list.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    boolean portraitPosition() default true;
}
