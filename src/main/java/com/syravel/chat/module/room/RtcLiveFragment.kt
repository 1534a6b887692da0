/*
 * Open generic binding fragment base that passes layout id 0 and two false flags upward and does
 * no data setup.
 */
package com.syravel.chat.module.room

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import io.common.base.BaseBindingFragment

open class RtcLiveFragment<VB : ViewDataBinding> protected constructor() :
    BaseBindingFragment<VB>(0, false, false) {

    override fun initData(bundle: Bundle?) {
    }

}
