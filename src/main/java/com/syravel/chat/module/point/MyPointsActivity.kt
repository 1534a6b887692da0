/*
 * Shows the user's points under a transparent status bar. onCreate asks UserManager to refresh the
 * user, binds MyPointViewModel to the layout, then builds a white-on-transparent top bar and asks
 * the view model for points. The top bar's right button opens NewRecordActivity by its route path.
 */
package com.syravel.chat.module.point

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityMyPointBinding
import com.syravel.chat.module.base.DataBindingActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.syravel.chat.viewmodel.MyPointViewModel
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import app.user.UserManager

@AndroidEntryPoint
@Route(path = "/point/MyPointsActivity")
class MyPointsActivity : Hilt_MyPointsActivity() {

    companion object {
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }

    val viewModel: MyPointViewModel by viewModels()

    /**
     * Lazy, so setContentView runs on first access. That happens at the lifecycleOwner line in
     * onCreate, after super.onCreate, which is when the layout is inflated and attached.
     */
    val binding: ActivityMyPointBinding by lazy {
        DataBindingUtil.setContentView<ActivityMyPointBinding>(
            this,
            R.layout.activity_my_point,
            GSYDataBindingComponent()
        )
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentBar()
            init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UserManager.refreshUser()

        // With a lifecycle owner set, LiveData bound in the layout updates the views while this
        // activity is active.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        initView()

    }

    fun initView() {
        binding.topBar.setTitle(getString(R.string.text_my_points))
            .setTextColor(ContextCompat.getColor(this, android.R.color.white))
        binding.topBar.setTitleGravity(Gravity.CENTER)
        binding.topBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        // The back icon is tinted white so it matches the white title on the transparent bar.
        binding.topBar.addLeftImageButton(R.drawable.ic_back, R.id.topbar_left_back_button).apply {
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MyPointsActivity, android.R.color.white))
        }.setOnClickListener { onBackClicked(it) }

        binding.topBar.addRightTextButton(getString(R.string.text_record), R.id.topbar_right_more_button).apply {
            // Keeps the record label's letter case as written instead of upper-casing it.
            isAllCaps = false
        }.setOnClickListener { onRecordClicked() }

        viewModel.refreshPoints()

    }

    private fun onRecordClicked() {
        // The path must match the @Route on NewRecordActivity for navigation to find it.
        NewRecordActivity.buildPostcard("/point/NewRecordActivity")
            .navigation()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
