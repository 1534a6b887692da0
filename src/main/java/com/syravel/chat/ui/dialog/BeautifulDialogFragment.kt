/*
 * Hosts a BeautyControlView created elsewhere inside a dialog. The view moves into this dialog's
 * root when the views are created, and it is released when the fragment is destroyed.
 */
package com.syravel.chat.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syravel.chat.R
import com.syravel.chat.databinding.DialogBeautifulBinding
import io.common.dialog.BaseBindingDialogFragment
import io.ui.BeautyControlView
import app.coroutine.removeFromParent

class BeautifulDialogFragment(private val beautyControlView: BeautyControlView) :
    BaseBindingDialogFragment<DialogBeautifulBinding>(R.layout.dialog_beautiful, false, true, true) {

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // A view can have only one parent, so it is detached first; otherwise addView would throw.
        beautyControlView.removeFromParent()
        // Match-parent params make the control fill the dialog root.
        beautyControlView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        getBinding().root.addView(beautyControlView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is released here with the fragment, even though the caller supplied it.
        beautyControlView.release()
    }
}
