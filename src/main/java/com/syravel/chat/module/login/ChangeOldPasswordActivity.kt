/*
 * Checks the user's current password on the server before opening the new-password screen.
 * submitOldPassword validates the input length and posts the text as the "password" field to
 * LoginApi.checkPassword through ApiClient. On success it forwards the same text to
 * ChangeNewPasswordActivity as that screen's old password, then finishes this one.
 */
package com.syravel.chat.module.login

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityChangeOldPasswordBinding
import com.syravel.chat.module.base.BaseActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import dagger.hilt.android.AndroidEntryPoint
import app.remote.api.LoginApi
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.common.ToastHelper
import kotlinx.android.synthetic.main.activity_change_old_password.*

@AndroidEntryPoint
@Route(path = "/login/ChangeOldPasswordActivity")
class ChangeOldPasswordActivity : Hilt_ChangeOldPasswordActivity() {

	// This is accessed first in onCreate so the layout is in place before synthetic views are
	// used.
	private val binding: ActivityChangeOldPasswordBinding by lazy {
		DataBindingUtil.setContentView(
			this,
			R.layout.activity_change_old_password,
			GSYDataBindingComponent()
		)
	}

	companion object {
		fun buildPostcard(uri: String): Postcard {
			return ARouter.getInstance()
				.build(uri)
		}
	}

	private fun submitOldPassword(view: View) {
		val passwordText = passwordInput.text
		// Only input of at least 6 characters reaches the server; a 5-character entry shows the
		// length toast and returns.
		if (passwordText.isNullOrEmpty()) {
			ToastHelper.showToast(getString(R.string.text_enter_your_password))
			return
		}
		if (passwordInput.text.length < 6) {
			ToastHelper.showToast(getString(R.string.text_password_between_characters))
			return
		}

		val params: MutableMap<String, String> = HashMap()
		params["password"] = passwordInput.text.toString()
		ApiClient.subscribe(
			ApiClient.createService(LoginApi::class.java).checkPassword(params),
			object : ApiObserver<Any>(this) {
				override fun onSuccess(result: Any?) {
					// The route string must match ChangeNewPasswordActivity's @Route path.
					// finish() runs after navigation, so pressing back there does not return here.
					ChangeNewPasswordActivity.buildPostcard(
						"/login/ChangeNewPasswordActivity",
						passwordInput.text.toString()
					).navigation()
					finish()
				}

				override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

				}
			}
		)

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding?.setLifecycleOwner(this)
		initTitle(topBar)
		submitButton.setOnClickListener {
			submitOldPassword(it)
		}
	}
}
