/*
 * Settings screen that binds SettingViewModel to the settings layout, feeds the current user's
 * status into the view model, and flips switches whenever the view model's LiveData emits. It
 * shows the cache size and app version once at creation. Taps on its rows all go through one
 * onClick, which opens other screens through ARouter postcards built from path strings. Logout
 * runs only after a confirmation dialog.
 */
package com.syravel.chat.module.setting

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivitySettingBinding
import com.syravel.chat.model.bean.Configuration
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.syravel.chat.viewmodel.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds
import app.account.AccountRepository
import app.common.AppUtils
import app.common.CacheSizeUtil
import app.common.ToastHelper
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderManager
import app.net.paging.Callback
import app.update.UpdateChecker
import app.update.VersionUtils
import app.user.UserManager
import app.user.observeUser
import app.ui.dialog.DialogHelper
import app.coroutine.launchSimple
import app.media.setThrottledClickListener
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/setting/SettingActivity")
class SettingActivity : Hilt_SettingActivity(), View.OnClickListener {
    @Inject lateinit var loginRepository: AccountRepository

    private val viewModel: SettingViewModel by viewModels()

    /**
     * The lazy delegate inflates the layout with DataBindingUtil.setContentView on first access,
     * which happens in onCreate right after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivitySettingBinding>(this, R.layout.activity_setting, GSYDataBindingComponent())
    }

    /**
     * Only the positive button calls loginRepository.logout before dismissing; cancelling just
     * dismisses, so the account state is unchanged.
     */
    private fun showLogoutDialog() {
        DialogHelper.showDialog(title = getString(R.string.text_logout), message = getString(R.string.text_logout_tips),
                positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                    loginRepository.logout(this)
                    dialog.dismiss()
                },
                cancelListener = DialogInterface.OnCancelListener { dialog ->
                    dialog.dismiss()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A lifecycle owner must be set for LiveData used in the layout's binding expressions to
        // update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        initTitle(binding.topBar, getString(R.string.text_system_settings))

        // A refresh is requested, then the user is observed; emissions with a null user or null
        // status are skipped, and any other emission sets doNotDisturbEnabled from
        // UserManager.isZeroId(status).
        UserManager.refreshUser()
        observeUser(this) {
            val status = it?.status ?: return@observeUser
            viewModel.doNotDisturbEnabled = UserManager.isZeroId(status)
        }
        // Each emission toggles its switch rather than setting it to the emitted value, so the
        // switch matches the model only if each emission stands for exactly one change.
        viewModel.doNotDisturbLiveData.observe(this) {
            binding.switchSound.toggle()
        }
        viewModel.showLocalLiveData.observe(this) {
            binding.switchLocation.toggle()
        }
        viewModel.showInNearbyLiveData.observe(this) {
            binding.switchNotDisturb.toggle()
        }
        viewModel.hideOnlineLiveData.observe(this) {
            binding.switchPush.toggle()
        }

        binding.tvCache.text = CacheSizeUtil.getInstance().getCacheSize(this)
        binding.tvVersion.text = String.format(getString(R.string.text_version), AppUtils.getVersionName(this))
        // All six rows share this activity as their throttled click listener, so onClick tells
        // them apart by view id.
        binding.flAccount.setThrottledClickListener(this)
        binding.flVersion.setThrottledClickListener(this)
        binding.flCache.setThrottledClickListener(this)
        binding.flAboutUs.setThrottledClickListener(this)
        binding.tvLogout.setThrottledClickListener(this)
        binding.flFeedback.setThrottledClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_account -> {
                AccountSecurityActivity.buildPostcard("/setting/AccountSecurityActivity").navigation()
            }
            R.id.fl_version -> {
                // The result is ignored when update is null; compareVersions returning 1 takes the
                // empty branch, and any other result, such as 0 for equal versions, shows the "app
                // is new" toast.
                UpdateChecker.checkForUpdateWith(this, object : Callback<Configuration> {
                    override fun accept(it: Configuration) {
                        if (it.update == null) {
                            return
                        }
                        val new = it.update
                        val comp = VersionUtils.compareVersions(new?.version, VersionUtils.getVersionName(this@SettingActivity))
                        if (comp == 1) {
                        } else {
                            ToastHelper.showToastRes(R.string.text_app_is_new)
                        }
                    }
                })
            }
            R.id.fl_cache -> {
                // Clearing runs in a coroutine bound to lifecycleScope, so it is cancelled with
                // the activity; the text below is blanked at once without waiting for it.
                lifecycleScope.launchSimple {
                    ImageLoaderManager.instance.clearCache(ImageLoader.instance)
                }
                // The !! requires a TextView with ViewIds.tvCacheSize in the current layout and
                // throws if none is found.
                findViewById<TextView>(ViewIds.tvCacheSize)!!.text = ""
            }
            R.id.fl_about_us -> {
                AboutUsActivity.buildPostcard("/setting/AboutUsActivity").navigation()
            }
            R.id.fl_feedback -> {
                FeedbackActivity.buildPostcard("/mine/FeedbackActivity").navigation()
            }
            R.id.tv_out_login -> {
                showLogoutDialog()
            }
        }
    }

    companion object {
        /**
         * Returns an unlaunched postcard for the given route path; callers call navigation() on it
         * to open the screen.
         */
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }
}
