/*
 * Lets the user set a new password once the old one has been confirmed. The old password arrives
 * as the "oldPassword" extra on the Postcard from buildPostcard. onCreate reads it and passes it
 * to submitNewPassword on every tap of the submit button. submitNewPassword checks the input
 * length locally, then sends the new and old passwords through AccountRepository.changePassword
 * via ApiClient, and closes the screen when the call succeeds.
 */
package com.syravel.chat.module.login

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityChangeNewPasswordBinding
import com.syravel.chat.module.base.BaseActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import dagger.hilt.android.AndroidEntryPoint
import app.account.AccountRepository
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.common.ToastHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_change_new_password.*

@AndroidEntryPoint
@Route(path = "/login/ChangeNewPasswordActivity")
class ChangeNewPasswordActivity : Hilt_ChangeNewPasswordActivity() {
	// The first read calls setContentView, so onCreate must touch binding before synthetic views
	// such as topBar or passwordInput are looked up.
	private val binding: ActivityChangeNewPasswordBinding by lazy {
		DataBindingUtil.setContentView(
			this,
			R.layout.activity_change_new_password,
			GSYDataBindingComponent()
		)
	}

	@Inject
	lateinit var loginRepository: AccountRepository

	companion object {
		/**
		 * The extra key "oldPassword" must match the one read in onCreate, or the new screen gets
		 * null.
		 */
		fun buildPostcard(uri: String, oldPassword: String): Postcard {
			return ARouter.getInstance()
				.build(uri)
				.withString("oldPassword", oldPassword)
		}
	}

	private fun submitNewPassword(oldPassword: String?, view: View) {
		val passwordText = passwordInput.text
		// Empty input stops here, and 1 to 5 characters (e.g. "abc") stops at the next check, so
		// only 6 or more characters reach the server.
		if (passwordText.isNullOrEmpty()) {
			ToastHelper.showToast(getString(R.string.text_enter_your_password))
			return
		}
		if (passwordInput.text.length < 6) {
			ToastHelper.showToast(getString(R.string.text_password_between_characters))
			return
		}

		// The new password is the first argument and the old one the second, and swapping them
		// changes what the server receives.
		ApiClient.subscribe(
			loginRepository.changePassword(
				passwordInput.text.toString(),
				oldPassword.toString()
			),
			object : ApiObserver<Any>(this) {
				override fun onCodeError(code: String, message: String) {
				}

				override fun onSuccess(result: Any?) {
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
		// This is read once at creation, and every tap reuses the same value.
		val oldPassword: String? = intent.getStringExtra("oldPassword")
		submitButton.setOnClickListener {
			submitNewPassword(oldPassword, it)
		}
	}
}
