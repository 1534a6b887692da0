/*
 * Loads the nearby tabs from NearRepository and publishes them on nearTabsLive.
 */
package com.syravel.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.AppHolder
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.user.UserManager
import app.account.NearRepository
import com.syravel.chat.model.bean.NearTab
import io.common.base.BaseViewModel

class DiscoverViewModel : BaseViewModel() {
    /**
     * Set once at construction: "1" for female users and "0" for all others.
     */
    var nearSetting = if (UserManager.isFemale()) "1" else "0"
    private val nearRepo = NearRepository(AppHolder.getApp(), ApiClient.getInstance().retrofit)
    val nearTabsLive = MutableLiveData<ArrayList<NearTab>>()

    fun loadNearTabs() {
        // A successful non-null list is posted. A null list or any failure leaves nearTabsLive
        // unchanged, and nothing reports the error.
        ApiClient.subscribe2(nearRepo.fetchNearTabs(),object :ApiCallback<ArrayList<NearTab>>() {
            override fun onSuccess(data: ArrayList<NearTab>?) {
                data?.run {
                    nearTabsLive.postValue(data)
                }
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }

        })
    }
}
