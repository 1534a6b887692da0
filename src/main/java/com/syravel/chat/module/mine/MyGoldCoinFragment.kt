/*
 * Lets the user buy diamond packages shown as GoldCoinUIModel items in a two-column grid. Tapping
 * an item first checks Google Play services, then passes the item's payDesc to BillingManager.pay.
 * When the view is created, the page queries orders, refreshes the user, shows the balance and
 * connects BillingManager with a BillingCallback. Each purchase the callback reports is sent to
 * verifyPurchase. Only when verification succeeds is it tracked in analytics and consumed. When
 * the view is destroyed, the manager is handed the stored activity, the reference is cleared and
 * the manager is released.
 */
package com.syravel.chat.module.mine

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.common.style.recyclerviewdivier.GridSpacingItemDecoration
import com.syravel.chat.databinding.FragmentMyGoldCoinBinding
import com.syravel.chat.model.bean.Recharge
import com.syravel.chat.model.ui.mine.GoldCoinUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.chat2.Analytics
import app.net.paging.Callback
import app.net.paging.JsonUtils
import app.chat.core.common.pay.billing.BillingListenerAdapter
import app.chat.core.common.pay.billing.BillingManager
import app.user.UserManager
import app.user.observeMoney
import app.common.AppLogger
import app.list.binders.GoldCoinBinder
import app.util.DensityUtils
import app.coroutine.formatThousands
import java.lang.ref.WeakReference

@Route(path = "/mine/MyGoldCoinFragment")
@AndroidEntryPoint
class MyGoldCoinFragment : Hilt_MyGoldCoinFragment<FragmentMyGoldCoinBinding, MyGoldCoinViewModel>() {
    /**
     * Set in onViewCreated and read back in onDestroyView; the weak reference keeps the fragment
     * from holding the activity strongly.
     */
    private var activityRef: WeakReference<Activity>? = null
    override fun getLayoutId(): Int = R.layout.fragment_my_gold_coin

    override fun getViewModelClass(): Class<MyGoldCoinViewModel> {
        return MyGoldCoinViewModel::class.java
    }

    /**
     * Returns null, so this page supplies no loading layout; refreshLayout below does the same for
     * pull-to-refresh.
     */
    override val loadingLayout: LoadingLayout?
        get() = null

    /**
     * Registers one binder, for GoldCoinUIModel, which the click handler relies on when it casts
     * the tapped item.
     */
    override fun initAdapter(adapter: BaseBinderAdapter) {
        adapter.addItemBinder(GoldCoinUIModel::class.java, GoldCoinBinder(), null)
        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            if (!checkPlayServices()) return@setOnItemClickListener
            val model = clickedAdapter.data[position] as GoldCoinUIModel
            // The payment is skipped if getInstance() returns null; the item's payDesc identifies
            // what is bought.
            BillingManager.getInstance()?.pay(activity, model.payDesc)
        }
    }

    override val refreshLayout: SmartRefreshLayout?
        get() = null

    override val recyclerView: RecyclerView?
        get() {
            // Adds a two-column GridSpacingItemDecoration with values 20 and 22 and the flag set
            // to true, then returns the list.
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 20, 22, true))
            return binding.recyclerView
        }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows Google's error
     * dialog with request code 233, and any other error shows a toast; both of these return false.
     */
    private fun checkPlayServices(): Boolean {
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode, 233).show()
            } else {
                ToastUtils.showShort(R.string.google_service_not_supported)
            }
            return false
        }
        return true
    }

    override fun onDestroyView() {
        // The manager is given the stored activity, which may already be gone and so null, before
        // the reference is cleared and the manager is released.
        BillingManager.getInstance()?.setActivity(activityRef?.get())
        activityRef?.clear()
        BillingManager.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored before the billing calls below, because both read the activity through this
        // reference.
        activityRef = WeakReference(requireActivity())
        baseViewModel.queryOrders(view.context)
        // Refreshes the user so that observeMoney delivers the current balance, which is shown
        // with thousands grouping.
        UserManager.refreshUser()
        observeMoney(viewLifecycleOwner) {
            binding.coinText.text = it.formatThousands()
        }
        BillingManager.getInstance().apply {
            // Billing is initialised with the callback before connect, so results from connecting
            // reach BillingCallback.
            initBilling(activityRef?.get(), BillingCallback())
            connect(activityRef?.get())
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it sends the purchase's signature and
     * original JSON for server verification. On success it records the purchase amount (0.0 when
     * payMoney is null) and the order id, then consumes the token.
     */
    private fun handlePurchase(purchase: Purchase) {
        this.activity?.let {
            baseViewModel.verifyPurchase(it, purchase.signature, purchase.originalJson,
                object : Callback<Recharge> {
                    override fun accept(result: Recharge) {
                        Analytics.trackPurchase(result.payMoney?.toDouble() ?: 0.0, purchase.orderId, result.payDesc ?: "")
                        // Consuming only after verification means an unverified purchase stays
                        // unconsumed on Google Play.
                        BillingManager.getInstance()?.consume(activity, purchase.purchaseToken)
                    }
                })
        }
    }

    /**
     * 购买监听
     */
    private inner class BillingCallback : BillingListenerAdapter() {
        override fun onConnectionChanged(isCache: Boolean) {
            super.onConnectionChanged(isCache)
        }

        override fun onTagChanged(tagCode: BillingManager.Tag, isCache: Boolean) {
            super.onTagChanged(tagCode, isCache)
        }

        override fun onTagStatus(tagCode: BillingManager.Tag, checkCode: Int, supported: Boolean) {
            super.onTagStatus(tagCode, checkCode, supported)
        }


        override fun onSkuDetails(skuType: String, list: List<SkuDetails>, isCache: Boolean) {
            super.onSkuDetails(skuType, list, isCache)
            // Logs each SKU as JSON at error level; the list is not otherwise used here.
            list.forEach { AppLogger.error("商品列表:" + JsonUtils.toJson(it)) }
        }

        override fun onPurchaseWithSku(skuType: String, purchase: Purchase, isCache: Boolean): Boolean {
            // Purchases reported here and through onPurchase both go to handlePurchase, whether or
            // not isCache is set. The return value is left to the base class.
            handlePurchase(purchase)
            return super.onPurchaseWithSku(skuType, purchase, isCache)
        }

        override fun onPurchase(purchase: Purchase, isCache: Boolean): Boolean {
            handlePurchase(purchase)
            return super.onPurchase(purchase, isCache)
        }
    }

    /**
     * RecyclerView item上下左右的间距
     */
    private inner class MyDecoration : RecyclerView.ItemDecoration() {

        /**
         * Gives every item 20 dp below and gives positions 0 and 1 (the first row) 22 dp above.
         * Even positions get 18 dp left and 9 dp right, and odd positions the reverse. For
         * example, position 3 is in the right column of the second row: it gets 9 dp left, 18 dp
         * right, 20 dp bottom and no top offset.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            outRect.bottom = DensityUtils.dpToPx(20f)
            if (position == 0 || position == 1) {
                outRect.top = DensityUtils.dpToPx(22f)
            }
            if (position % 2 == 0) {
                outRect.left = DensityUtils.dpToPx(18f)
                outRect.right = DensityUtils.dpToPx(9f)
            } else {
                outRect.right = DensityUtils.dpToPx(18f)
                outRect.left = DensityUtils.dpToPx(9f)
            }
        }
    }
}
