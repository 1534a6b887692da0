/*
 * Sends a code to the signed-in user's phone, runs a resend countdown on the send button, and goes
 * on to the bind-phone screen once the typed code is accepted. onCreate shows the number and wires
 * the two buttons to companion helpers that receive this activity and the user read at creation.
 * Each helper fills a string map, asks the repository for a request and subscribes through
 * ApiClient. The disposable field is shared between the send helper, which replaces it, and
 * onDestroy, which disposes it.
 */
package com.syravel.chat.module.login

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.common.ToastHelper
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.user.UserManager
import app.account.AccountRepository
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityVerificationPhoneBinding
import com.syravel.chat.model.bean.User
import com.syravel.chat.module.base.BaseActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Flowable

/**
 * 验证绑定手机
 */
@AndroidEntryPoint
@Route(path = "/login/VerificationPhoneActivity")
class VerificationPhoneActivity : Hilt_VerificationPhoneActivity() {

    @Inject
    lateinit var loginRepository: AccountRepository

    /**
     * Holds the running countdown; each successful send replaces it and onDestroy disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * The first read inflates the layout and sets it as the content view; in onCreate that first
     * read is the lifecycleOwner assignment.
     */
    private val binding: ActivityVerificationPhoneBinding by lazy {
        DataBindingUtil.setContentView<ActivityVerificationPhoneBinding>(
            this,
            R.layout.activity_verification_phone,
            GSYDataBindingComponent()
        )
    }

    companion object {

        /** 产生跳转实例 */
        fun buildPostcard(uri: String): Postcard = ARouter.getInstance().build(uri)

        private fun actionSend(activity: VerificationPhoneActivity, user: User?) {

            // With a null user the template yields the text "null" as the account value.
            HashMap<String, String>().let {
                it.put("account", "${user?.userTel}")
                it.put("actType", "g")

                val sendCodeRequest = activity.loginRepository.sendCodeRequest(it)

                ApiClient.subscribe(sendCodeRequest, object : ApiObserver<Any?>(activity) {
                    override fun onSuccess(result: Any?) {
                        // Disposing the earlier countdown stops two timers from writing the same
                        // label.
                        activity.disposable?.dispose()
                        // 61 ticks, one per second, counting the button label down from 60
                        activity.disposable = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                // intervalRange emits 0 through 60, so the label reads 60 at the
                                // first tick and 0 at the last. The button stays disabled until
                                // completion re-enables it.
                                activity.binding.rtvCode.isEnabled = false
                                activity.binding.rtvCode.text =
                                    activity.getString(R.string.text_count_down) + (60 - it)
                            }
                            .doOnComplete {
                                activity.binding.rtvCode.isEnabled = true
                                activity.binding.rtvCode.text =
                                    activity.getString(R.string.text_get_code)
                            }
                            .subscribe()
                    }

                    // Both error callbacks leave the button and label as they were, so a failed
                    // send starts no countdown.
                    override fun onCodeError(code: String, message: String) {
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                })
            }
        }

        private fun actionVerify(activity: VerificationPhoneActivity, user: User?) {

            // An empty code shows a toast and sends nothing.
            if (activity.binding.etCode.text.isNullOrEmpty()) {
                ToastHelper.showToast(activity.getString(R.string.text_verification_code))
            } else {
                HashMap<String, String>().let {
                    it.put("userTel", "${user?.userTel}")
                    // The code is sent as typed, with no trimming.
                    it.put("authCode", "${activity.binding.etCode.text}")
                    it.put("actType", "g")

                    val verifyCodeRequest = activity.loginRepository.verifyCodeRequest(it)

                    ApiClient.subscribe(verifyCodeRequest,
                        object : ApiObserver<Any?>(activity) {
                            override fun onSuccess(result: Any?) {
                                // Success only opens the bind-phone screen; this activity is not
                                // finished.
                                BindPhoneActivity.buildPostcard("/login/BindPhoneActivity")
                                    .navigation()
                            }

                            override fun onCodeError(code: String, message: String) {
                            }

                            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                            }
                        })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.lifecycleOwner = this

        // 设置 Top Bar
        initTitle(binding.topBar)

        // The user read here is captured by both listeners, so later changes to the current user
        // are not seen by them.
        UserManager.getCurrentUser().let {
            binding.tvAccount.text =
                String.format(getString(R.string.text_captcha_sent_to), it?.userTel)

            binding.rtvCode.setOnClickListener { _ -> actionSend(this, it) }
            binding.tvLogin.setOnClickListener { _ -> actionVerify(this, it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no further ticks touch the views of a destroyed activity.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }
}
