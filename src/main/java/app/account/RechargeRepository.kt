/*
 * Loads recharge options and transaction records for lists and submits purchase receipts for
 * verification. Both list loaders follow one path: a Retrofit observable is flatMapped through a
 * companion mapper that turns each bean into a UI model, and the result is subscribed through
 * ApiClient with a nested callback that forwards results, page info and the network-error flag to
 * a PagingCallback. The receipt path skips conversion: the Recharge answer goes to
 * RechargeCallback, which writes the new balance into UserManager before telling the caller.
 */
package app.account

import android.content.Context
import android.text.TextUtils
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.net.paging.Callback
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.ErrorObserver
import app.net.paging.PagingCallback
import app.remote.api.OrderApi
import app.user.UserManager
import com.syravel.chat.App
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Order
import com.syravel.chat.model.bean.Recharge
import com.syravel.chat.model.conversion.RechargeConversion
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject
import retrofit2.Retrofit

class RechargeRepository @Inject constructor(
    private val retrofit: Retrofit
) {

    /**
     * Recharge options come in one request with no page argument, and the context is needed only
     * because RechargeListCallback's base class takes one.
     */
    fun loadRecharges(context: Context, callback: PagingCallback<ArrayList<Any>>?) {
        val observable = getRechargeList().flatMap { rechargeApiResponse ->
            mapRechargeResponse(rechargeApiResponse)
        }
        ApiClient.subscribe(observable,
            RechargeListCallback(callback, context)
        )
    }

    fun getRechargeList(): Observable<ApiResponse<java.util.ArrayList<Recharge>>> {
        return retrofit.create(OrderApi::class.java).getRechargeOptions()
    }


    /**
     * The params map is sent as given, so the caller must supply the paging keys the endpoint
     * expects.
     */
    fun getTransactionList(params: Map<String, String>): Observable<ApiResponse<ArrayList<Order>>> {
        return retrofit.create(OrderApi::class.java).getTransactionRecords(params)
    }

    fun loadTransactions(page: Int, callback: PagingCallback<ArrayList<Any>>?) {
        // All values are strings because the map is String to String, so page 3 is sent as pageNum
        // "3".
        val params = HashMap<String, String>()

        // Type is fixed at "a" and the limit at 20 per page, the same size as the points list.
        params["type"] = "a"
        params["pageNum"] = page.toString()
        params["limitNum"] = "20"
        val observable =
            getTransactionList(params).flatMap { rechargeApiResponse ->
                mapTransactionResponse(rechargeApiResponse)
            }
        ApiClient.subscribe(observable,
            TransactionListCallback(
                callback
            )
        )
    }

    /**
     * The purchase signature and signed data go to the verifyGooglePay call together with the user
     * id and this app's package name.
     */
    fun submitRechargeReceipt(context: Context, signature: String, signedData: String, callback: Callback<Recharge>?) {
        val body = HashMap<String, String>()
        body["signature"] = signature
        body["signedData"] = signedData
        // The user id is read from UserManager when this runs, so it belongs to whoever is logged
        // in at submit time.
        body["userId"] = UserManager.userId
        val packageName = App.instance.packageName
        body["packageName"] = packageName
        val observable = retrofit.create(OrderApi::class.java)
            .verifyGooglePay(body)
        ApiClient.subscribe(observable, RechargeCallback(callback, context))
    }

    /**
     * Relays transaction pages to the caller, and a failure reaches the caller only as
     * onLoadingChanged with the network-error flag.
     */
    class TransactionListCallback(
        private val callback: PagingCallback<ArrayList<Any>>?
    ) :
        ApiCallback<ArrayList<Any>>() {
        override fun onSuccess(result: ArrayList<Any>?) {
            callback?.onSuccess(result)
        }

        override fun onFailure(error: Throwable, isNetWorkError: Boolean) {
            callback?.onLoadingChanged(isNetWorkError)
        }

        override fun onPageInfo(first: Int, current: Int, last: Int) {
            super.onPageInfo(first, current, last)
            callback?.onPageInfo(first, current, last)
        }
    }

    /**
     * Unlike TransactionListCallback, this extends ErrorObserver with a context rather than
     * ApiCallback, but forwards the same three events in the same way.
     */
    class RechargeListCallback(
        private val callback: PagingCallback<ArrayList<Any>>?,
        context: Context
    ) :
        ErrorObserver<ArrayList<Any>>(context) {
        override fun onSuccess(result: ArrayList<Any>?) {
            callback?.onSuccess(result)
        }

        override fun onFailure(error: Throwable, isNetWorkError: Boolean) {
            callback?.onLoadingChanged(isNetWorkError)
        }

        override fun onPageInfo(first: Int, current: Int, last: Int) {
            super.onPageInfo(first, current, last)
            callback?.onPageInfo(first, current, last)
        }
    }

    /**
     * Callback may be null, in which case a successful verification still updates the stored
     * balance but nobody is notified.
     */
    class RechargeCallback(
        private val callback: Callback<Recharge>?,
        context: Context
    ) :  ApiObserver<Recharge>(context) {

        /**
         * TextUtils.equals treats null safely, so a Recharge whose repeat is null counts as new
         * and updates the balance. A null result does nothing.
         */
        override fun onSuccess(result: Recharge?) {
            result?.apply {
                // Only a recharge not flagged as repeated updates the balance and notifies the caller
                if (!TextUtils.equals("y", repeat)) {
                    UserManager.setUserMoney(userMoney)
                    callback?.accept(result)
                }
            }
        }

        override fun onFailure(error: Throwable, isNetWorkError: Boolean) {

        }

    }


    companion object {

        /**
         * Each Recharge becomes one gold-coin UI model in the same order, and a null list gives an
         * empty one.
         */
        fun mapRechargeResponse(rechargeApiResponse: ApiResponse<ArrayList<Recharge>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
            return ConvertingResponseObservable(rechargeApiResponse, object :
                ConversionCallback<ArrayList<Recharge>> {
                override fun convert(result: ArrayList<Recharge>?): ArrayList<Any> {
                    val dataGoldCoinUIModels: ArrayList<Any> = arrayListOf()
                    result?.forEach { recharge ->
                        dataGoldCoinUIModels.add(RechargeConversion.rechargeDataGoldCoinUIModel(recharge))
                    }
                    return dataGoldCoinUIModels
                }
            })
        }

        /**
         * Each Order becomes one transaction-record model in order, and a null list gives an empty
         * one.
         */
        fun mapTransactionResponse(rechargeApiResponse: ApiResponse<ArrayList<Order>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
            return ConvertingResponseObservable(rechargeApiResponse, object :
                ConversionCallback<ArrayList<Order>> {
                override fun convert(result: ArrayList<Order>?): ArrayList<Any> {
                    val dataTransactionRecordModels: ArrayList<Any> = arrayListOf()
                    result?.forEach { recharge ->
                        dataTransactionRecordModels.add(RechargeConversion.rechargeDataTransactions(recharge))
                    }
                    return dataTransactionRecordModels
                }
            })
        }
    }
}
