/*
 * Lets the user pick a country code, request a verification code and submit it to bind a phone
 * number. The work is done by BindPhoneViewModel through data binding. Tapping the country row
 * opens AreaCodeActivity with request code 30, and its result updates the view model's code and
 * flag. The activity observes loginResult: a successful send-code result starts a 60-second
 * countdown on the send button, and a successful login result calls the view model's logout.
 */
package com.syravel.chat.module.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityBindPhoneBinding
import com.syravel.chat.model.bean.Area
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import dagger.hilt.android.AndroidEntryPoint
import app.login.LoginType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
@Route(path = "/login/BindPhoneActivity")
class BindPhoneActivity : Hilt_BindPhoneActivity() {


    private val viewModel: BindPhoneViewModel by viewModels()

    /**
     * Lazy, so the layout is inflated and set as content on first access, which happens in
     * onCreate after super.onCreate.
     */
    private val binding: ActivityBindPhoneBinding by lazy {
        DataBindingUtil.setContentView<ActivityBindPhoneBinding>(
            this, R.layout.activity_bind_phone, GSYDataBindingComponent()
        )
    }

    private var timerDisposable: Disposable? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used to open AreaCodeActivity and its RESULT_OK (-1).
        // countryCode is stored as the dialing code followed by "+", the same form as the "1+"
        // default.
        if (-1 == resultCode && requestCode == 30 && data != null) {
            val area = data.getSerializableExtra("area") ?: return
            val selected = area as Area?
            viewModel.countryCode.set(selected!!.tel + "+")
            viewModel.flagRes.set(selected.res)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        initTitle(binding.topBar)

        viewModel.loginResult.observe(this) {
            it?.run {
                if (isSuccess) {

                    when (loginType) {
                        //获取验证码
                        LoginType.GET_CODE -> {
                            // Disposes any running countdown first, so repeated sends don't run
                            // two timers on the same button.
                            timerDisposable?.dispose()
                            // Emits 0 through 60 once a second, starting at once, so the label
                            // counts 60 down to 0 while the button stays disabled. Completion
                            // re-enables the button with its original text.
                            timerDisposable =   Flowable.intervalRange(0,61,0,1, TimeUnit.SECONDS)

                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext{
                                    binding.btnFirst.isEnabled = false
                                    binding.btnFirst.text = getString(R.string.text_count_down).plus(60L-it).toString()
                                }
                                .doOnComplete{
                                    binding.btnFirst.isEnabled = true
                                    binding.btnFirst.text = getString(R.string.text_get_code)
                                }
                                .subscribe()
                        }
                        LoginType.LOGIN -> {
                            viewModel.logout()
                        }

                        else -> {}
                    }
                }
            }
        }

        binding.layoutContainer.setOnClickListener {
            val postcard = AreaCodeActivity.buildPostcard("/login/AreaCodeActivity")
            postcard.navigation(this, 30)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks don't touch the binding after the activity is
        // destroyed.
        timerDisposable?.run {
            if (!isDisposed) {
                timerDisposable!!.dispose()
            }
        }
    }

    companion object {
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }

}
