/*
 * Shows the first-run guide as two stacked banners, a cropped background and a fitted foreground,
 * both filled from injected arrays of resource ids. Tapping the enter or skip view on the
 * foreground banner marks the guide as shown in the local config and then moves on to the start
 * navigation screen. The start screen reads that same flag, so the guide appears only until it is
 * passed once.
 */
package com.syravel.chat.module

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.syravel.chat.R
import dagger.hilt.android.AndroidEntryPoint
import app.common.ConfigManager
import app.core.ViewIds
import com.gyf.immersionbar.ImmersionBar
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class GuideActivity : Hilt_GuideActivity() {
    @Inject
    @field:Named("background")
    lateinit var guideBackgroundData: Array<Int>

    @Inject
    @field:Named("foreground")
    lateinit var guideForegroundData: Array<Int>

    companion object {
        // Finishing right after starting the next screen keeps the guide out of the back stack.
        fun navigateToStart(activity: GuideActivity) {
            activity.startActivity(Intent(activity, StartNavigationActivity::class.java))
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        ImmersionBar.with(this).init()
        findViewById<BGABanner>(ViewIds.guideForegroundBanner)!!
            .setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip) {
                // The flag is saved before navigating so that the next launch goes straight to
                // navigation.
                ConfigManager.updateLocalConfig { isGuideShown = true }
                navigateToStart(this)
            }
        findViewById<BGABanner>(ViewIds.guideBackgroundBanner)!!
            .setData(null, ImageView.ScaleType.CENTER_CROP, *guideBackgroundData.toIntArray())
        findViewById<BGABanner>(ViewIds.guideForegroundBanner)!!
            .setData(null, ImageView.ScaleType.FIT_CENTER, *guideForegroundData.toIntArray())
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and gives the background banner a white background behind its
        // images.
        findViewById<BGABanner>(ViewIds.guideBackgroundBanner)!!
            .setBackgroundResource(android.R.color.white)
    }
}
