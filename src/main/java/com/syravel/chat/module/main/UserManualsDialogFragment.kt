/*
 * Shows a first-run dialog that the user can only close by accepting, with links to the community
 * guidelines, terms and privacy policy. show returns early once the local config has isMainShowed
 * set. Accepting tracks an event, sets that flag through SaveMainShowedConfig and dismisses, so
 * later show calls do nothing. The back key and outside touches are blocked. The protocol text is
 * built with Spanny: each phrase gets a clickable span that opens a web page and a colour span.
 */
package com.syravel.chat.module.main

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import app.appContext
import app.chat2.Analytics
import app.common.ConfigManager
import app.config.ServerConfig
import app.navigation.Navigator
import com.binaryfork.spanny.Spanny
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.databinding.DialogUserManualsBinding
import io.common.dialog.BaseBindingDialogFragment
import io.common.widget.roundview.RTextView
import app.util.click.ClickDebounceUtils

internal class UserManualsDialogFragment : BaseBindingDialogFragment<DialogUserManualsBinding>(
    R.layout.dialog_user_manuals
) {

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returns true for every back-key event, down and up alike, so back never closes the
        // dialog. Other keys pass through.
        dialog?.setOnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent? ->

            return@setOnKeyListener onBackKey(dialogInterface, i, keyEvent)
        }

        val onAcceptClick: (RTextView) -> Unit = {
            Analytics.trackEvent("wpw1a5")
            // 修改本地缓存值
            ConfigManager.updateLocalConfig(SaveMainShowedConfig)
            dismiss()
        }
        try {
            // The cast assumes acceptButton is an RTextView. If it is not, the cast throws when
            // the button is clicked, inside the listener, and this catch does not cover it.
            ClickDebounceUtils.setDebounceListener(binding.acceptButton, 1_000L, View.OnClickListener { clicked ->
                onAcceptClick(clicked as RTextView)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick methods.
        binding.protocolContent.movementMethod = LinkMovementMethod.getInstance()
        binding.protocolContent.text = buildProtocolText()
    }

    private fun buildProtocolText(): SpannableStringBuilder {
        val communityText = appContext.getString(R.string.community_guidelines)
        val termsText = appContext.getString(R.string.text_terms)
        val privacyText = appContext.getString(R.string.text_privacy_policy)
        val builder = Spanny(appContext.getString(R.string.community_protocol))
        // Each phrase is searched for twice because each findAndSpan lambda yields one span per
        // match. If a localized community_protocol lacks a phrase, that phrase simply gets no
        // spans.
        builder.findAndSpan(communityText) {
            createCommunityLink(communityText)
        }
        builder.findAndSpan(communityText) {
            createCommunityHighlight()
        }
        builder.findAndSpan(termsText) {
            createTermsLink(termsText)
        }
        builder.findAndSpan(termsText) {
            createTermsHighlight()
        }
        builder.findAndSpan(privacyText) {
            createPrivacyLink(privacyText)
        }
        builder.findAndSpan(privacyText) {
            createPrivacyHighlight()
        }
        return builder
    }

    companion object {
        private fun onBackKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
            return i == KeyEvent.KEYCODE_BACK
        }

        /**
         * updateDrawState only delegates to super, so the link keeps the default ClickableSpan
         * look.
         */
        private fun createCommunityLink(text: String): ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Passes the matched phrase together with the url built from the "community" key.
                // The terms and privacy links differ only in their key.
                Navigator.openWebPage(App.instance, text, ServerConfig.buildAboutUrl("community"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }

        /**
         * Each call creates a new span, because a span object can be attached at only one range.
         */
        private fun createCommunityHighlight() = ForegroundColorSpan(Color.parseColor("#FFD93A"))


        private fun createTermsLink(text: String): ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Navigator.openWebPage(App.instance, text, ServerConfig.buildAboutUrl("terms"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }

        private fun createTermsHighlight() = ForegroundColorSpan(Color.parseColor("#FFD93A"))

        private fun createPrivacyLink(text: String): ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Navigator.openWebPage(App.instance, text, ServerConfig.buildAboutUrl("privacy"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }

        private fun createPrivacyHighlight() = ForegroundColorSpan(Color.parseColor("#FFD93A"))
    }

    /**
     * isMainShowed stays false until the user accepts, so the dialog appears on every show call
     * until then.
     */
    override fun show(manager: FragmentManager) {
        val isShowed = ConfigManager.currentLocalConfig().isMainShowed
        // 不展示了
        if (isShowed) {
            return
        }
        super.show(manager)
    }
}
