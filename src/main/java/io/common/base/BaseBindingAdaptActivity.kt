/*
 * Data-binding activity that also rescales Resources to a fixed design size; overriding
 * adaptWidth() to false swaps which screen edge drives the scaling.
 */
package io.common.base

import android.content.res.Resources
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils

abstract class BaseBindingAdaptActivity<VB : ViewDataBinding>(layoutId: Int) :
    BaseBindingActivity<VB>(layoutId) {
    /**
     * @return 默认为true。
     */
    protected open fun adaptWidth(): Boolean = true

    /**
     * Recomputed on every call against a 375 by 667 design size. ScreenUtils.isPortrait() and adaptWidth() pick which
     * scaling call runs.
     */
    override fun getResources(): Resources = when {
        // Portrait: true matches width to 375, false matches height to 667.
        ScreenUtils.isPortrait() -> {
            when {
                adaptWidth() -> AdaptScreenUtils.adaptWidth(super.getResources(), 375)
                else -> AdaptScreenUtils.adaptHeight(super.getResources(), 667)
            }
        }
        else -> {
            when {
                // Landscape swaps the axes: true matches height to 375 and false matches width to
                // 667, so 375 stays on the edge that was the width in portrait.
                adaptWidth() -> AdaptScreenUtils.adaptHeight(super.getResources(), 375)
                else -> AdaptScreenUtils.adaptWidth(super.getResources(), 667)
            }
        }
    }
}
