/*
 * Holds the login result and builds the agreement sentence for the login screen. login passes
 * loginState itself to AccountRepository.loginWithOauth, so the repository writes the result that
 * the fragment observes. buildAgreementText finds the terms and privacy titles inside the
 * agreement string and marks each occurrence clickable and colored, each opening its page through
 * Navigator.
 */
package com.syravel.chat.module.login

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import com.syravel.chat.App
import com.syravel.chat.R
import app.account.AccountRepository
import app.appContext
import app.login.LoginResult as AuthResult
import com.syravel.chat.model.bean.User
import app.navigation.Navigator
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import app.config.ServerConfig
import com.binaryfork.spanny.Spanny

class LoginViewModel
@ViewModelInject
constructor(
    private val loginRepository: AccountRepository,
) : LiveCoroutinesViewModel() {

    // Written by the repository, read by the fragment's observer, and reset to null by the
    // fragment when its view is destroyed.
    val loginState = MutableLiveData<AuthResult<User>>()

    // type is the provider tag, "google" or "facebook" from the fragment; id, url and name may be
    // null.
    fun login(context: Context, id: String?, type: String, url: String?, name: String?){
        loginRepository.loginWithOauth(context,id,type,url,name,loginState)
    }

    fun buildAgreementText(): SpannableStringBuilder {

        // Written as factories so every occurrence found gets its own span object, since one span
        // object can be attached only once in a text.
        val clickableTerms = {
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Navigator.openWebPage(
                        App.instance(),
                        appContext.getString(R.string.text_terms),
                        ServerConfig.buildAboutUrl("terms")
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                }
            }
        }
        val andPrivacy = {
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Navigator.openWebPage(
                        App.instance(),
                        appContext.getString(R.string.text_privacy_policy),
                        ServerConfig.buildAboutUrl("privacy")
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                }
            }
        }
        val textTm = appContext.getString(R.string.text_terms)
        val textPrivacy = appContext.getString(R.string.text_privacy_policy)
        // Each title gets two spans, one clickable and one in a fixed highlight color. If a title
        // does not occur in the agreement string, nothing is spanned for it and the text stays
        // plain.
        val str = Spanny(appContext.getString(R.string.text_jstk)).apply {
            findAndSpan(textTm, clickableTerms)
            findAndSpan(textTm) {ForegroundColorSpan(Color.parseColor("#FFD93A"))}
            findAndSpan(textPrivacy, andPrivacy)
            findAndSpan(textPrivacy) {ForegroundColorSpan(Color.parseColor("#FFD93A"))}
        }
        return str
    }
}
