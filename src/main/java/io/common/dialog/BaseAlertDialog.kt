/*
 * Abstract alert dialog whose subclasses add a positive button through withPositiveButton, which
 * returns the dialog so calls can chain.
 */
package io.common.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

abstract class BaseAlertDialog(context: Context, style: Int) : AlertDialog(context, style) {
  abstract fun withPositiveButton(text: String?): BaseAlertDialog
}
