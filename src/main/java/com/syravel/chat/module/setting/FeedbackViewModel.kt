/*
 * Holds the feedback form as two observable strings, content and contact, both starting empty, and
 * sends them with the uploaded image urls through SafetyRepository.submitFeedback. That call is
 * handed submitResult, whose value the activity observes to decide whether to close.
 */
package com.syravel.chat.module.setting

import android.view.View
import androidx.databinding.ObservableField
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.account.SafetyRepository
import app.common.ToastHelper
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.module.base.LiveCoroutinesViewModel

class FeedbackViewModel @ViewModelInject constructor(
    private val commonRepository: SafetyRepository
) : LiveCoroutinesViewModel() {

    val submitResult = MutableLiveData<Boolean>()

    /**
     * imgs stays empty when no images were uploaded. Only exactly empty content is refused. A null
     * content or contact is sent as the text "null", because of toString.
     */
    fun submit(view: View, imgs: String = "") {
        val inputContent = content.get()
        val inputContact = contact.get()

        if (inputContent != null && inputContent.isEmpty()) {
            ToastHelper.showToast(App.instance.getString(R.string.text_enter_feedback_des_tip))
            return
        }

        commonRepository.submitFeedback(view.context, inputContent.toString(), imgs, inputContact.toString(), submitResult)
    }

    val content = ObservableField<String>().apply { this.set("") }
    val contact = ObservableField<String>().apply { this.set("") }

}
