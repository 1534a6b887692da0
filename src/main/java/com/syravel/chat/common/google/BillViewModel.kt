/*
 * Wraps a lazily created BillingTask for the UI. It opens the task's connections when the view
 * model is built, exposes readiness and SKU details as LiveData, and starts purchases.
 * showPayDescription asks the task for the configured pay item's details. The connection ends when
 * the view model is cleared.
 */
package com.syravel.chat.common.google

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.config.store.ConfigStore
import app.coroutine.launchSimple
import com.android.billingclient.api.SkuDetails
import io.common.base.BaseViewModel

class BillViewModel : BaseViewModel() {

    val billingTask: BillingTask by lazy { BillingTask.Factory.create() }

    init {
        billingTask.startDataSourceConnections()
    }

    val billingReady: LiveData<Boolean> = billingTask.loadingData

    fun disconnectBilling() {
        billingTask.endConnection()
    }

    val skuDetailsLiveData: LiveData<SkuDetails>
        get() = billingTask.skuDetailsData
    var skuDetails: SkuDetails? = null

    fun purchase(activity: Activity, skuId: String) {
        billingTask.launchPurchaseFlow(activity, skuId)
    }

    fun showPayDescription() {
        viewModelScope.launchSimple {
            val config = ConfigStore.getOrFetchConfiguration()
            // No SKU query is made when the configuration has no stimulateCall or no payDesc.
            val payDesc = config.stimulateCall?.payDesc ?: return@launchSimple
            billingTask.querySkuDetails(payDesc)
        }
    }

    override fun onCleared() {
        disconnectBilling()
        super.onCleared()
    }

}
