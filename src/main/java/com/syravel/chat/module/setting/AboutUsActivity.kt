/*
 * Shows an about screen with the app's version name and four links: terms, privacy, community
 * guidelines and safety center. Each link opens a web page. Data binding is set up lazily on first
 * access in onCreate, and that first access also installs the layout. The activity is the shared
 * click listener for all four links, and onClick picks the page by view id. The companion only
 * wraps ARouter's build for whatever path it is given.
 */
package com.syravel.chat.module.setting

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.account.SafetyRepository
import app.config.ServerConfig
import app.common.AppUtils
import app.navigation.Navigator
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityAboutUsBinding
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import dagger.hilt.android.AndroidEntryPoint
import app.media.setThrottledClickListener
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/setting/AboutUsActivity")
class AboutUsActivity : Hilt_AboutUsActivity(), View.OnClickListener {

    @Inject
    lateinit var repository: SafetyRepository

    /**
     * The first read of binding inflates activity_about_us and makes it the content view, so
     * onCreate must touch binding before anything else relies on the layout.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityAboutUsBinding>(
            this, R.layout.activity_about_us, GSYDataBindingComponent()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a lifecycle owner set, LiveData used in the layout updates the views only while
        // this activity is active.
        binding.lifecycleOwner = this

        initTitle(binding.topBar, getString(R.string.text_about_us))
        binding.tvVersion.text = AppUtils.getVersionName(this)
        // All four links send their clicks to this activity's onClick, which tells them apart only
        // by view id.
        binding.tvTerms.setThrottledClickListener(this)
        binding.tvPrivacy.setThrottledClickListener(this)
        binding.tvCommunity.setThrottledClickListener(this)
        binding.tvSafety.setThrottledClickListener(this)
    }

    /**
     * Each link opens its ServerConfig.buildAboutUrl page, titled with the link's own words.
     * Clicks from any other view id do nothing.
     */
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing opens.
        when (v?.id) {
            R.id.tv_terms -> {
                Navigator.openWebPage(this, getString(R.string.text_terms), ServerConfig.buildAboutUrl("terms"))
            }
            R.id.tv_privacy -> {  //隐私政策
                Navigator.openWebPage(this, getString(R.string.text_privacy_policy), ServerConfig.buildAboutUrl("privacy"))
            }
            R.id.tv_community -> {
                Navigator.openWebPage(this, getString(R.string.community_guidelines), ServerConfig.buildAboutUrl("community"))
            }
            R.id.tv_safety -> {
                Navigator.openWebPage(this, getString(R.string.text_safety_center), ServerConfig.buildAboutUrl("safety"))
            }
        }
    }

    companion object AboutUsRouteBuilder {

        /**
         * Only builds the Postcard, and the caller must call navigation() on it. The uri is not
         * checked against this class's own route.
         */
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }
}
