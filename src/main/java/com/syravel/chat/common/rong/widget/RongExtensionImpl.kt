package com.syravel.chat.common.rong.widget

import android.content.Context
import android.util.AttributeSet
import io.rong.imkit.RongExtension

/**
 * The conversation's input bar with the app's own panels (gift, voice record) added below it. The
 * listener tells the bar whether one of those panels is open, and hears when the bar collapses so
 * it can close them too.
 */
class RongExtensionImpl : RongExtension {

    interface ExtensionListener {
        fun isExtensionExpanded(): Boolean

        fun onExtensionCollapse()
    }

    private var listener: ExtensionListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setListener(listener: ExtensionListener?) {
        this.listener = listener
    }

    override fun isExtensionExpanded(): Boolean {
        return super.isExtensionExpanded() || listener?.isExtensionExpanded() == true
    }

    override fun collapseExtension() {
        super.collapseExtension()
        listener?.onExtensionCollapse()
    }
}
