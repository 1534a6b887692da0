package com.syravel.chat.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The app's base for tab navigators; subclasses set the adapter and scroll pivot.
 */
open class CustomCommonNavigator(context: Context) : CommonNavigator(context)
