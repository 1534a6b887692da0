/*
 * Shows an account security screen with the current user's phone number and id, plus rows to
 * change the password, verify the phone and destroy the account. The first two rows navigate
 * through ARouter postcards. The destroy row opens a dialog in which the cancel-side button
 * carries the confirm text; its listener sends logoutRequest and, on success, calls
 * App.instance.logout(). The other button carries the cancel text and only dismisses the dialog.
 * Everything is wired once in onCreate, and the user fields are read only at that time.
 */
package com.syravel.chat.module.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.account.AccountRepository
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.user.UserManager
import app.ui.dialog.DialogHelper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityAccountSecurityBinding
import com.syravel.chat.module.login.ChangeOldPasswordActivity
import com.syravel.chat.module.login.VerificationPhoneActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/setting/AccountSecurityActivity")
class AccountSecurityActivity : Hilt_AccountSecurityActivity() {

    @Inject
    lateinit var loginRepository: AccountRepository

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityAccountSecurityBinding>(
            this, R.layout.activity_account_security, GSYDataBindingComponent()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle(binding.topBar, getString(R.string.text_account_security))
        // The clicked view is ignored; the row always opens the change-password route.
        val changePasswordClickListener: View.OnClickListener = View.OnClickListener { v ->
            ChangeOldPasswordActivity.buildPostcard("/login/ChangeOldPasswordActivity").navigation()
        }
        binding.flChangePassword.setOnClickListener(changePasswordClickListener)
        val verifyClickListener: View.OnClickListener = View.OnClickListener { v ->
            VerificationPhoneActivity.buildPostcard("/login/VerificationPhoneActivity").navigation()
        }
        binding.flAccount.setOnClickListener(verifyClickListener)
        // This row is looked up with findViewById rather than through binding. The !! makes
        // onCreate throw if the layout has no destroyAccount view.
        findViewById<FrameLayout>(R.id.destroyAccount)!!.setOnClickListener { v ->
            DialogHelper.showDialog(
                message = application.getString(R.string.text_destroy_account_tip),
                positiveListener = { dialog, _ ->
                    dialog?.dismiss()
                },
                cancelListener = { dialog ->
                    dialog?.dismiss()
                    ApiClient.subscribe3(loginRepository.logoutRequest(),
                        object : ApiObserver<Any>(this) {
                            override fun onSuccess(entity: Any?) {
                                App.instance.logout()
                            }

                            // Failures are silently dropped: the dialog is already dismissed and
                            // the user stays on this screen still logged in.
                            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                            }
                        })
                }
            )?.setCancelText(application.getString(R.string.text_confirm))
                ?.setConfirmText(application.getString(R.string.text_cancel))
        }

        // If there is no current user, tvPhone is set to null. textId shows the string "null",
        // because toString on a null Int? returns "null".
        val user = UserManager.getCurrentUser()
        binding.tvPhone.text = user?.userTel
        binding.textId.text = user?.id.toString()
    }

    companion object AccountSecurityRouteBuilder {

        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }
}
