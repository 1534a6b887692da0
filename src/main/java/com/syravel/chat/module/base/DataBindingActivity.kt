/*
 * Abstract activity type that extends BaseActivity without adding any members.
 */
package com.syravel.chat.module.base

abstract class DataBindingActivity : BaseActivity()
