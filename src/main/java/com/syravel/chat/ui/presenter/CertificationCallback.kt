/*
 * Handles the certification status response for MinePresenter's authentication item. Status "0"
 * shows an under-review toast and "1" shows a passed toast. Any other status opens the
 * authentication screen with the presenter's context. A null result does nothing, and failures are
 * ignored.
 */
package com.syravel.chat.ui.presenter

import android.content.Context
import android.view.View
import app.net.paging.ApiObserver
import app.common.ToastHelper
import com.syravel.chat.R
import com.syravel.chat.model.bean.Certification
import com.syravel.chat.module.authentication.AuthenticationActivity

class CertificationCallback(
    private val view: View,
    private val presenter: MinePresenter,
    context: Context
) : ApiObserver<Certification>(context) {

    override fun onSuccess(result: Certification?) {
        result?.run {
            when (status) {
                "0" ->
                    ToastHelper.showToast(view.context.getString(R.string.text_under_review_authentication_tip))
                "1" ->
                    ToastHelper.showToast(view.context.getString(R.string.text_pass_certification_tip))
                else ->
                    presenter.getContextValue()?.run {
                        AuthenticationActivity.LAUNCHER.navigate(this, "/authentication/AuthenticationActivity")
                    }
            }
        }
    }

    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
    }

}
