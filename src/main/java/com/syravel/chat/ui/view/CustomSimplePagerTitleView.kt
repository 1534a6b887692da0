package com.syravel.chat.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title that shows selectedColor when selected and normalColor otherwise.
 */
open class CustomSimplePagerTitleView(context: Context?) : SimplePagerTitleView(context)
