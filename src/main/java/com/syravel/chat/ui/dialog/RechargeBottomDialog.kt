/*
 * Presents a bottom sheet of recharge options loaded from the order API and runs Google Play
 * purchases for them. Construction registers a callback with the shared BillingManager and
 * connects it. Tapping an option checks Play services and starts payment for the option's pay
 * description. Each purchase reported by the callback goes to the server for verification. A
 * verified result not marked as a repeat updates the stored balance, consumes the purchase and
 * posts "ChargeMoney" on the event bus. The activity is held weakly, and dismissBilling releases
 * the billing connection.
 */
package com.syravel.chat.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.core.ViewIds
import app.chat2.Analytics
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.net.paging.JsonUtils
import app.chat.core.common.pay.billing.BillingListenerAdapter
import app.chat.core.common.pay.billing.BillingManager
import app.user.UserManager
import app.user.observeMoney
import app.common.AppLogger
import app.common.AppUtils
import app.common.ToastHelper
import app.remote.api.OrderApi
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.style.recyclerviewdivier.GridSpacingItemDecoration
import com.syravel.chat.model.bean.Recharge
import com.syravel.chat.model.conversion.RechargeConversion
import com.syravel.chat.model.ui.mine.GoldCoinUIModel
import com.syravel.chat.ui.adapter.RechargeDialogAdapter
import com.syravel.chat.ui.view.MaxHeightRecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.widget.roundview.RTextView
import java.lang.ref.WeakReference

class RechargeBottomDialog(context: Context) : BottomSheetDialog(context) {
    val rechargeAdapter: RechargeDialogAdapter = RechargeDialogAdapter()
    private var billingManager: BillingManager? = null
    /**
     * Held weakly so the dialog does not keep the activity alive; every billing and Play services
     * call reads it and may receive null.
     */
    private var activityRef: WeakReference<Activity>? = null

    init {
        setContentView(R.layout.dialog_recharge_list)
        // A context that is not an Activity leaves this reference pointing at null.
        activityRef = WeakReference(context as? Activity?)
        // Clears the sheet container's background so only the layout's own drawing shows.
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        val viewTreasure = WeakReference(findViewById<RTextView>(R.id.rtv_money))
        this.setMoney(UserManager.getMoney())
        findViewById<MaxHeightRecyclerView>(ViewIds.rechargeList)!!.addItemDecoration(
            GridSpacingItemDecoration(
                3, AppUtils.dpToPx(8), AppUtils.dpToPx(8), false
            )
        )
        findViewById<MaxHeightRecyclerView>(ViewIds.rechargeList)!!.adapter = rechargeAdapter
        // The callback is registered before connecting; the manager returned by connect is the one
        // later pay, consume and release calls go through.
        val billingManager = BillingManager.getInstance()
        billingManager.initBilling(activityRef?.get(), BillingCallback())
        this.billingManager = billingManager.connect(activityRef?.get())
        // Taps do nothing while Play services are unavailable; otherwise the tapped item's payDesc
        // is the product passed to pay.
        rechargeAdapter.setOnItemClickListener { adapter, _, position: Int ->
            if (!checkPlayServices()) return@setOnItemClickListener
            val item = adapter.data[position] as GoldCoinUIModel
            this.billingManager?.pay(activityRef?.get(), item.payDesc)
        }
        // Loaded asynchronously; null data yields an empty list, and failures are ignored, leaving
        // the grid as it was.
        ApiClient.subscribe(ApiClient.createService(OrderApi::class.java).getRechargeOptions(),
            object : ApiObserver<ArrayList<Recharge>>(context) {
                override fun onSuccess(data: ArrayList<Recharge>?) {
                    val goldCoinList: MutableList<GoldCoinUIModel> = ArrayList<GoldCoinUIModel>()
                    if (null != data) {
                        for (recharge in data) {
                            goldCoinList.add(RechargeConversion.rechargeDataGoldCoinUIModel(
                                recharge
                            ))
                        }
                    }
                    rechargeAdapter.setList(goldCoinList)
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {}
            })
    }

    /**
     * 监听余额
     */
    fun observeMoney(lifecycleOwner: LifecycleOwner) {
        // Two arguments select the imported app.user observeMoney rather than this one-parameter
        // method; each emitted balance string is written to the money text.
        observeMoney(lifecycleOwner) { money: String ->
            findViewById<RTextView>(ViewIds.moneyText)!!.setText(money)
        }
    }

    fun checkPlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Returns true only on SUCCESS; a user-resolvable problem shows the Play services
        // resolution dialog with request code 233, anything else shows a toast, and both of these
        // paths return false.
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activityRef?.get())
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance()
                    .getErrorDialog(activityRef?.get(), resultCode, 233).show()
            } else {
                ToastHelper.showToastRes(R.string.google_service_not_supported)
            }
            return false
        }
        return true
    }

    fun setMoney(money: Int) {
        findViewById<RTextView>(ViewIds.moneyText)!!.setText(money.toString())
    }

    private fun verifyPurchase(purchase: Purchase) {
        // The signature and signed JSON, with user id and package name, are sent to the server for
        // checking.
        val params: MutableMap<String, String> = HashMap()
        params["signature"] = purchase.signature
        params["signedData"] = purchase.originalJson
        params["userId"] = UserManager.getUserId()
        params["packageName"] = App.instance.packageName
        val observable = ApiClient.createService(OrderApi::class.java).verifyGooglePay(params)
        ApiClient.subscribe(observable, object : ApiObserver<Recharge>(context) {
            override fun onSuccess(data: Recharge?) {
                data?.let {
                    // When the server marks the result with repeat "y", the method returns early,
                    // so tracking, balance update, consumption and broadcast run only for results
                    // not marked as repeats.
                    if (TextUtils.equals("y", it.repeat)) {
                        return
                    }
                    // A missing payMoney is tracked as 0.0 and a missing payDesc as an empty
                    // string.
                    Analytics.trackPurchase(it.payMoney?.toDouble() ?: 0.0, purchase.orderId,
                                            it.payDesc ?: "")
                    UserManager.setUserMoney(it.userMoney)
                    // Consumption happens only after the server confirms; the ChargeMoney post
                    // then lets listeners such as QuickChargeDialog close.
                    billingManager?.consume(activityRef?.get(), purchase.purchaseToken)
                    LiveEventBus.get<Any>("ChargeMoney").post(it)
                }
            }

            // A failed verification leaves the purchase unconsumed and posts nothing.
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {}
        })
    }

    fun dismissBilling() {
        // Setting the manager to null makes later taps and verifications skip pay and consume;
        // dismiss runs only if the sheet is still showing.
        billingManager?.release(activityRef?.get())
        billingManager = null
        if (isShowing) dismiss()
    }

    inner class BillingCallback : BillingListenerAdapter() {
        override fun onSkuDetails(
            type: String, goodPayDescs: List<SkuDetails>, detainReconnect: Boolean
        ) {
            super.onSkuDetails(type, goodPayDescs, detainReconnect)
            for (good in goodPayDescs) {
                // Each received SKU is logged at error level as JSON.
                AppLogger.error("商品列表:${JsonUtils.toJson(good)}")
            }
        }

        override fun onConnectionChanged(close: Boolean) {
            super.onConnectionChanged(close)
        }

        override fun onPurchase(purchase: Purchase, consumed: Boolean): Boolean {
            // Both purchase callbacks verify first and then return whatever the base adapter
            // returns.
            verifyPurchase(purchase)
            return super.onPurchase(purchase, consumed)
        }

        override fun onPurchaseWithSku(type: String, purchase: Purchase, consumed: Boolean): Boolean {
            verifyPurchase(purchase)
            return super.onPurchaseWithSku(type, purchase, consumed)
        }
    }
}
