/*
 * Observer handed to ApiClient.subscribe for the status request sent from the block list swipe
 * action.
 */
package com.syravel.chat.module.message

import android.content.Context
import app.net.paging.ApiObserver

class BlockResultObserver(context: Context) : ApiObserver<Any>(context) {
    override fun onSuccess(t: Any?) {
    }

    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
    }

}
