/*
 * Runs one Google Play Billing session for a single product type. It connects a lazily built
 * BillingClient, queries owned purchases once setup reports OK, and starts purchase flows for one
 * product id at a time. Purchases from a flow or from the owned-purchase query go through
 * processPurchases, which keeps purchased, unacknowledged ones and routes them by skuType. Each
 * kept purchase is verified by the server and then consumed (in-app) or acknowledged
 * (subscription). The UI hears about progress and results only through the LiveData fields, and a
 * lost connection is handled by calling startConnection again with this object as the state
 * listener.
 */
package com.syravel.chat.common.google

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.core.AppHolder
import app.chat2.Analytics
import app.bean.GooglePayVerify
import app.network.api.model.NetworkManager
import app.user.UserManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import app.coroutine.getAppScope
import app.coroutine.hasNonBlankText
import app.coroutine.isNotEmptyCollection
import app.coroutine.launchSafely
import app.coroutine.launchSimple
import app.coroutine.toJsonOrEmpty
import app.coroutine.withIoContext
import app.media.Logger
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * skuType picks the owned-purchase query: "inapp" queries in-app items, and any other value
 * queries subscriptions when supported. It also picks the handler in processPurchases.
 * querySkuDetails and launchPurchaseFlow always request "inapp" details, whatever skuType is.
 */
class BillingTask(private val skuType: String = "inapp") : BillingClientStateListener,
    LifecycleObserver {

    /**
     * When true, the billing connection is closed after a batch is handled, or after
     * processPurchases finds nothing to handle.
     */
    private var pendingRestore = false
    /**
     * Set together with purchaseToken only after an acknowledgement succeeds, to the acknowledged
     * purchase's sku and token.
     */
    private var orderId: String? = null
    private var purchaseToken: String? = null

    /**
     * Lazily instantiate a [BillingClient] instance.
     */
    private val billingClient: BillingClient by lazy {
        // The client is built on first access, which for most entry points is the isReady check.
        // Its PurchaseListener holds this task only through a WeakReference.
        BillingClient.newBuilder(AppHolder.getApp())
            .enablePendingPurchases()
            .setListener(PurchaseListener(this))
            .build()
    }
    /**
     * Starts false and is set true while a details query, purchase flow or verification batch
     * runs. Most failure branches set it back to false, and ON_PAUSE also forces it to false.
     */
    val loadingData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().also {
            it.value = false
        }
    }
    /**
     * Posted true after consumable purchases are handled, or when an in-app query finds nothing to
     * handle.
     */
    val successData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Posted true once a subscription batch finishes, even if verifying or acknowledging single
     * items failed.
     */
    val chargeData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Receives only the first entry returned by querySkuDetails.
     */
    val skuDetailsData: MutableLiveData<SkuDetails> by lazy {
        MutableLiveData<SkuDetails>()
    }

    companion object Factory {

        fun create(skuType: String = "inapp"): BillingTask {
            return BillingTask(skuType)
        }
    }


    class PurchaseListener(
        manager: BillingTask
    ) : PurchasesUpdatedListener {

        // Safely hold the object reference
        private val managerRef = WeakReference(manager)
        /**
         * Receives the results of launchBillingFlow. Only code 0 forwards purchases, and a null
         * list there leaves loadingData unchanged. Any non-zero code also records a
         * failed-purchase analytics event after its branch.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {

            // 收到订单信息回调

            Logger.tag("BillingTask").i("收到订单状态变化 code = ${billingResult.responseCode}")
            Logger.tag("BillingTask").i("purchases = ${purchases?.toJsonOrEmpty() ?: "null"}")

            when (billingResult.responseCode) {
                // OK
                0 -> {
                    purchases?.run {
                        // toSet removes duplicate Purchase entries, as judged by equals, before
                        // processing.
                        managerRef.get()?.processPurchases(this.toSet())
                    }
                }
                // ITEM_ALREADY_OWNED
                7 -> {
                    Logger.tag("BillingTask")
                        .i("ITEM_ALREADY_OWNED ${billingResult.debugMessage}")

                    ToastUtils.showShort(billingResult.debugMessage)
                    managerRef.get()?.loadingData?.postValue(false)
                }

                // SERVICE_DISCONNECTED
                -1 -> {
                    // Starts a new setup. If it succeeds, onBillingSetupFinished queries owned
                    // purchases again.
                    managerRef.get()?.connect()
                    managerRef.get()?.loadingData?.postValue(false)
                }

                // ITEM_NOT_OWNED
                8 -> {
                    Logger.tag("BillingTask").e("Item is not owned by the user")
                    managerRef.get()?.loadingData?.postValue(false)
                }
                else -> {
                    // Handle any other error codes.
                    managerRef.get()?.loadingData?.postValue(false)
                    Logger.tag("BillingTask")
                        .w("billingResult.responseCode = ${billingResult.responseCode}  message = ${billingResult.debugMessage}")
                }
            }

            if (billingResult.responseCode != 0) {
                //购买失败
                Analytics.trackEvent("ADJUST_PURCHASE_FAILED_EVENT_TOKEN")
            }
        }
    }


    /**
     * 处理购买订单。
     *
     * @param purchaseList List of purchases。
     */
    private fun processPurchases(purchaseList: Set<Purchase>) {
        // Example: one purchased but already acknowledged item plus one pending item leaves
        // validPurchases empty. Nothing is verified, and for "inapp" successData still gets true.
        val validPurchases = HashSet<Purchase>(purchaseList.size)
        purchaseList.forEach { purchase ->
            when (purchase.purchaseState) {
                // PURCHASED
                1 -> {
                    // Acknowledged purchases are skipped, so a finished purchase is not sent for
                    // verification again.
                    if (!purchase.isAcknowledged) {
                        validPurchases.add(purchase)
                    }
                }
                // PENDING
                2 -> {
                    Logger.tag("BillingTask_pending").d(purchase.sku.toJsonOrEmpty())
                    if (skuType == "subs") {
                        purchase.sku
                        purchase.purchaseToken
                    }

                }
                else -> {
                    if (skuType == "subs") {
                        purchase.sku
                        purchase.purchaseToken
                    }

                }
            }
        }
        // A skuType other than "inapp" or "subs" sends the same list to both handlers, and each
        // launches its own coroutine.
        if (validPurchases.isNotEmpty()) {
            when (skuType) {
                "inapp" -> {
                    handleConsumablePurchases(validPurchases.toList())
                }
                "subs" -> {
                    handleSubscriptionPurchases(validPurchases.toList())
                }
                else -> {
                    handleConsumablePurchases(validPurchases.toList())
                    handleSubscriptionPurchases(validPurchases.toList())
                }
            }
        } else {
            if (pendingRestore) {
                endConnection()
            }
            if ("inapp" == skuType) {
                // 没有数据
                successData.postValue(true)
            }
        }
    }

    /**
     * Uses the billing library's synchronous queryPurchases, so it needs a ready client.
     * onBillingSetupFinished calls it on success.
     */
    private fun queryPurchases() {
        Logger.tag("BillingTask")
            .i("queryPurchasesAsync called")

        // When the client is not ready, this only starts a connection. The query runs later from
        // onBillingSetupFinished, not on return.
        if (!billingClient.isReady()) {
            reconnectIfNeeded()
            return
        }

        val purchasesSet: HashSet<Purchase> = HashSet()
        when (skuType) {
            "inapp" -> {
                val result = billingClient.queryPurchases("inapp")
                Logger.tag("BillingTask_INAPP").d(result.purchasesList.toJsonOrEmpty())
                val purchaseList = result.purchasesList
                if (purchaseList != null) {
                    purchasesSet.addAll(purchaseList)
                }
            }
            else -> {
                // Subscriptions are queried only when the feature check returns OK. Otherwise an
                // empty set reaches processPurchases.
                if (isSubscriptionSupported2()) {
                    val result = billingClient.queryPurchases("subs")
                    val purchaseList = result.purchasesList
                    if (purchaseList != null) {
                        purchasesSet.addAll(purchaseList)
                    }
                    Logger.tag("BillingTask_SUBS")
                        .d(result.purchasesList.toJsonOrEmpty())
                }
            }
        }

        processPurchases(purchasesSet)
    }


    /**
     * Queries the details of the in-app product [skuId].
     */
    fun querySkuDetails(skuId: String) {
        // A client that is not ready returns without querying, and the reconnect does not repeat
        // this request, so the caller must ask again after setup.
        if (!billingClient.isReady()) {
            reconnectIfNeeded()
            return
        }

        loadingData.value = true
        val skuDetailsParams =
            SkuDetailsParams.newBuilder()
                .setSkusList(mutableListOf(skuId))
                .setType("inapp")
                .build()

        // SkuDetailsResponseListener --> getSkuDetailsList
        billingClient.querySkuDetailsAsync(skuDetailsParams) { responseCode: BillingResult,
                                            skuDetailsList: MutableList<SkuDetails>? ->
            loadingData.value = false

            // A null or empty list leaves skuDetailsData unchanged, so observers get no signal for
            // an unknown id. The direct value assignments rely on the billing library delivering
            // this callback on the main thread.
            if (isNotEmptyCollection(skuDetailsList)) {
                skuDetailsData.value = skuDetailsList?.get(0)
            }
        }
    }

    fun startDataSourceConnections() {
        Log.d("BillingTask", "startDataSourceConnections")
        reconnectIfNeeded()
    }

    @SuppressLint("MissingPermission")
    private fun trackRevenue(verify: GooglePayVerify, orderId: String) {
        if (hasNonBlankText(verify.payMoney)) {
            val params = Bundle()
            val profit = verify.payMoney!!.toDouble()
            params.putDouble("value", profit)
            val adjustEvent = AdjustEvent("ADJUST_PURCHASE_EVENT_TOKEN") // 传入 Event Token
            adjustEvent.setRevenue(profit, "USD")
            adjustEvent.setOrderId(orderId)
            Adjust.trackEvent(adjustEvent)
        }
        // The balance is broadcast and stored only when the server response's repeat field is "n".
        if (verify.repeat == "n") {
            LiveEventBus.get<Int>("ChargeMoney").post(verify.userMoney)
            //同步用户余额
            UserManager.setUserMoney(verify.userMoney)
        }
    }

    /**
     * Only OK starts the owned-purchase query. Other codes are only logged, and no retry is
     * scheduled here.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // OK
            0 -> {
                // The billing client is ready. You can query purchases here.
                Logger.tag("BillingTask")
                    .i("onBillingSetupFinished successfully")
                queryPurchases()
            }
            // BILLING_UNAVAILABLE
            3 -> {
                Logger.tag("BillingTask")
                    .i(billingResult.debugMessage)
            }
            else -> {
                Logger.tag("BillingTask")
                    .i(billingResult.debugMessage)
            }
        }
    }

    /**
     * Reconnects at once, with this object as the listener again.
     */
    override fun onBillingServiceDisconnected() {
        Logger.tag("BillingTask")
            .i("onBillingServiceDisconnected")
        reconnectIfNeeded()
    }


    /**
     * Verifies and acknowledges each purchase in turn inside one coroutine, so acknowledgement
     * waits for that purchase's server response.
     */
    private fun handleSubscriptionPurchases(purchases: List<Purchase>?) {
        if (purchases.isNullOrEmpty()) {
            return
        }
        val firstPurchase = purchases.first()
        if (firstPurchase.purchaseState == 1) {
            val orderId = firstPurchase.sku
            val purchaseToken = firstPurchase.purchaseToken
        }

        loadingData.postValue(true)
        purchases.run {
            getAppScope().launchSimple {
                forEach { purchase ->
                    if (purchase.purchaseState == 1) {
                        if (!purchase.isAcknowledged) {
                            try {
                                // The server call runs in the IO context. The purchase is
                                // acknowledged only if that call returns without throwing. A
                                // thrown error skips acknowledging that purchase, and the loop
                                // moves on.
                                val result = withIoContext {
                                    NetworkManager.apiService.payVerify(
                                        purchase.signature,
                                        purchase.originalJson
                                    )
                                }
                                acknowledgeNonConsumable(purchase)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }

                    }
                }
                chargeData.postValue(true)
                loadingData.postValue(false)
            }
        }

    }

    /**
     * Turns the callback API into a suspend call that resumes with true on OK and false otherwise.
     * Callers here ignore the returned Boolean.
     */
    private suspend fun acknowledgeNonConsumable(purchase: Purchase) = suspendCoroutine<Boolean> {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            // 0 is Result.OK
            if (billingResult.responseCode == 0) {
                orderId = purchase.sku
                purchaseToken = purchase.purchaseToken
                it.resume(true)
            } else {
                it.resume(false)
                Logger.tag("BillingTask")
                    .e("acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Closes the billing client. Within this class it is called when pendingRestore is set, after
     * a batch or an empty result.
     */
    fun endConnection() {
        billingClient.endConnection()
        Log.d("BillingTask", "startDataSourceConnections")
    }


    /**
     * Runs only if this object is registered as an observer of a Lifecycle. It clears loadingData,
     * which a started purchase flow otherwise leaves true until onPurchasesUpdated.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        loadingData.value = false
    }


    private fun reconnectIfNeeded() {
        //再次连接
        connect()
    }

    /**
     * Returns true when a connection attempt was started and false when the client was already
     * ready. Callers ignore the result, and an exception from startConnection is swallowed,
     * leaving the client not ready.
     */
    private fun connect(): Boolean {
        Logger.tag("BillingTask")
            .i("connectToPlayBillingService")
        if (!billingClient.isReady()) {
            try {
                billingClient.startConnection(this)
            } catch (ignore: Exception) {
            }
            return true
        }
        return false
    }

    /**
     * Same callback-to-suspend bridge as acknowledgeNonConsumable. A consume result of OK makes
     * the in-app product purchasable again.
     */
    private suspend fun consumePurchase(purchase: Purchase) = suspendCoroutine<Boolean> {
        val client = billingClient
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        client.consumeAsync(consumeParams) { responseCode: BillingResult, purchaseToken: String? ->
            // purchaseToken has been consumed.
            if (responseCode.responseCode == 0) {
                it.resume(true)
            } else {
                it.resume(false)
                Logger.tag("BillingTask").w(responseCode.debugMessage)
            }
        }
    }

    private fun handleConsumablePurchases(purchases: List<Purchase>) {
        Logger.tag("BillingTask")
            .i("handleConsumablePurchasesAsync called")
        // The completion block posts loadingData false and successData true after the loop over
        // all purchases.
        getAppScope().launchSafely(
            {
                loadingData.postValue(true)
                purchases.forEach { purchase ->
                    Logger.tag("BillingTask")
                        .i("handleConsumablePurchasesAsync foreach it is $purchase")
                    try {
                        val result = withIoContext {
                            NetworkManager.apiService.payVerify(
                                purchase.signature,
                                purchase.originalJson
                            )
                        }
                        val orderId = purchase.orderId
                        // result!! throws if payVerify returns null. The catch below then skips
                        // consumePurchase, so the purchase stays unconsumed and the next
                        // owned-purchase query will return it.
                        trackRevenue(result!!, orderId)
                        consumePurchase(purchase)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            },
            onCompletion = {
                loadingData.postValue(false)
                if (pendingRestore) {
                    endConnection()
                }
                successData.postValue(true)
            }
        )
    }

    /**
     * Returns true only for OK. A disconnected result starts a reconnect but still returns false
     * for this call.
     */
    fun isSubscriptionSupported2(): Boolean {
        val billingResult =
            billingClient.isFeatureSupported("subscriptions")
        var succeeded = false
        when (billingResult.responseCode) {
            // SERVICE_DISCONNECTED
            -1 -> {
                connect()
            }
            // OK
            0 -> {
                succeeded = true
            }
            else -> {
                Logger.tag("BillingTask")
                    .w("isSubscriptionSupported() error: ${billingResult.debugMessage}")
            }
        }
        return succeeded
    }

    fun isPendingRestoreValue(): Boolean {
        return pendingRestore
    }

    /**
     * Fetches details for skuId and launches the flow with the first entry. It does not check
     * isReady first, and the purchase result arrives in PurchaseListener, not here. On a
     * disconnected response it reconnects but leaves loadingData true.
     */
    fun launchPurchaseFlow(activity: Activity, skuId: String) {
        val params =
            SkuDetailsParams.newBuilder()
                .setType("inapp")
                .setSkusList(listOf(skuId))
                .build()

        loadingData.value = true
        billingClient.querySkuDetailsAsync(
            params
        ) { billingResult, skuDetailsList ->
            // 在此处理异步响应。
            when {
                skuDetailsList == null || skuDetailsList.isNullOrEmpty() -> {
                    loadingData.value = false
                }
                else -> when (billingResult.responseCode) {
                    // OK
                    0 -> {
                        // 流启动
                        val flowParams =
                            BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[0])
                                .build()
                        // The returned BillingResult is ignored, so every outcome comes through
                        // onPurchasesUpdated.
                        billingClient.launchBillingFlow(activity, flowParams)
                    }
                    // SERVICE_DISCONNECTED
                    -1 -> {
                        connect()
                    }
                    else -> {
                        loadingData.value = false
                    }
                }
            }

        }
    }


}
