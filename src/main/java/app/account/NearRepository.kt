/*
 * Fetches nearby discover pages, discover tabs and location updates over Retrofit. loadNearby
 * builds its query in fetchNearby and flatMaps each response into mapNearResponse, which turns
 * every NearData into an invite or nearby UI model. It then subscribes through
 * ApiClient.subscribe3, and NearCallback forwards success, page info, code errors and failures to
 * the PagingCallback. fetchNearTabs and updateLocation return unsubscribed observables for the
 * caller to run.
 */
package app.account

import android.app.Application
import android.text.TextUtils
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.common.net.FizzException
import com.syravel.chat.model.bean.NearData
import com.syravel.chat.model.bean.NearTab
import com.syravel.chat.model.conversion.NearbyConversion
import com.syravel.chat.model.conversion.UserConversion
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.PagingCallback
import app.remote.api.NearbyApi
import app.user.UserManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import retrofit2.Retrofit
import javax.inject.Inject

class NearRepository @Inject constructor(
    private val application: Application,
    private val retrofit: Retrofit
) {
    private fun mapNearResponse(
        isInvite: Boolean,
        it: ApiResponse<ArrayList<NearData>>
    ): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable(
            it,
            object : ConversionCallback<ArrayList<NearData>> {
                // isInvite chooses one model type for the whole page; a null payload yields an
                // empty list.
                override fun convert(t: ArrayList<NearData>?): ArrayList<Any> {
                    val list = ArrayList<Any>()
                    if (t != null) {
                        for (index in t) {
                            if (isInvite) {
                                list.add(UserConversion.toInviteUIModel(application, index))
                            } else {
                                list.add(NearbyConversion.nearDataToNearDataUIModel(application, index))
                            }
                        }
                    }
                    return list
                }
            }
        )
    }

    fun loadNearby(
        sex: String,
        nearTabId: Int,
        pageNum: Int,
        isInvite: Boolean,
        resultCallBack: PagingCallback<ArrayList<Any>>
    ) {
        // loadNearby always requests 20 items per page, while fetchNearby itself accepts any
        // limit.
        val limitNum = 20
        val observable: Observable<ApiResponse<ArrayList<NearData>>> =
            fetchNearby(sex, nearTabId, pageNum, limitNum)
        val uiObservable: Observable<ApiResponse<ArrayList<Any>>> =
            observable.flatMap {
                return@flatMap mapNearResponse(isInvite, it)
            }
        ApiClient.subscribe3(uiObservable, NearCallback(resultCallBack))
    }

    private class NearCallback(private val callback: PagingCallback<ArrayList<Any>>?) :
        ApiCallback<ArrayList<Any>>() {
        override fun onSuccess(t: ArrayList<Any>?) {
            callback?.onSuccess(t)
        }

        /**
         * super.onCodeError runs first and is declared to throw FizzException; if it throws, the
         * callback line is never reached. Otherwise the callback gets true only when the code
         * equals "111000".
         */
        @Throws(FizzException::class)
        override fun onCodeError(code: String, message: String) {
            super.onCodeError(code, message)
            callback?.onLoadingChanged(TextUtils.equals("111000", code))
        }

        /**
         * Transport failures forward only the network-error flag; the Throwable is not passed on.
         */
        override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            callback?.onLoadingChanged(isNetWorkError)
        }

        override fun onPageInfo(first: Int, current: Int, last: Int) {
            super.onPageInfo(first, current, last)
            callback?.onPageInfo(first, current, last)
        }
    }

    fun fetchNearby(sex: String, nearTabId: Int, pageNum: Int, limitNum: Int): Observable<ApiResponse<ArrayList<NearData>>> {
        val param = HashMap<String, String>()
        // Tab 111 is filtered by the current location
        if (nearTabId == 111) {
            val location = UserManager.getLocation()
            if (location != null) {
                param["lat"] = location.latitude.toString() + ""
                param["lng"] = location.longitude.toString() + ""
            }
        }
        // An empty sex leaves the parameter out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(sex)) {
            param["sex"] = sex
        }

        // 根据nearTabId 获取tab
        param["tabId"] = nearTabId.toString() + ""

        // Example: sex "", tab 5, page 2 and limit 20 send tabId=5, pageNum=2 and limitNum=20,
        // with no sex or location.
        param["pageNum"] = pageNum.toString() + ""
        param["limitNum"] = limitNum.toString() + ""
        return retrofit.create(NearbyApi::class.java).getDiscoverData(
            param
        )
    }


    fun fetchNearTabs(): Observable<ApiResponse<ArrayList<NearTab>>> {
        return retrofit.create(NearbyApi::class.java).getDiscoverTabs()
    }

    /**
     * Latitude and longitude are sent as Float, and the nullable country fields are passed through
     * unchanged.
     */
    fun updateLocation(country: String?, countryCode: String?, cityName: String?, lat: Float, lng: Float) : Observable<ApiResponse<Any>> {
        return  retrofit.create(NearbyApi::class.java).updateLocale(country, countryCode, cityName, lat, lng)
    }
}
