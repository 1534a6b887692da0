/*
 * Loads the points report and flattens it into one list of typed rows for the report screen.
 * loadReport subscribes to the repository's request. On success, the today list and the week list
 * each become a header row followed by their entries, and the result is posted to reportList. On
 * failure, the Throwable is posted to the message LiveData. Both use postValue, so the callbacks
 * may run on any thread.
 */
package com.syravel.chat.module.point

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syravel.chat.model.bean.PointsReportBean
import com.syravel.chat.model.bean.PointsReportListBean
import io.common.base.BaseViewModel
import app.core.AppHolder
import app.account.PointRepository
import app.net.paging.ApiCallback
import app.net.paging.ApiClient

class ReportFragmentViewModel : BaseViewModel() {
    /**
     * The repository is built here from the app instance and the shared Retrofit client.
     */
    val repository = PointRepository(
        AppHolder.getApp(),
            ApiClient.getInstance().retrofit)
    private val reportList = MutableLiveData<ArrayList<PointsReportListBean>>()

    fun getReportList(): LiveData<ArrayList<PointsReportListBean>> {
        return reportList
    }

    /**
     * It is typed Any; the screen only uses it as an error signal.
     */
    private val messageList = MutableLiveData<Any>()

    fun getMessageLiveData(): MutableLiveData<Any> {
        return messageList
    }

    fun loadReport() {
        ApiClient.subscribe2(repository.getPointsReport(), object : ApiCallback<PointsReportBean>() {
            override fun onSuccess(bean: PointsReportBean?) {
                // Item types: 1 today header, 2 today entry, 3 week header, 4 week entry
                val list = ArrayList<PointsReportListBean>()
                bean?.also {
                    // A section is added only when its list is non-null and non-empty. For
                    // example, 2 today entries and no week entries give 3 rows, of types 1, 2 and
                    // 2.
                    if (it.today != null && it.today.size > 0) {
                        list.add(PointsReportListBean(1))
                        it.today.forEach { detail ->
                            list.add(PointsReportListBean(
                                    detail.message,detail.num,detail.type,detail.img,
                                    2
                            ))
                        }
                    }
                    if (it.week != null && it.week.size > 0) {
                        list.add(PointsReportListBean(3))
                        it.week.forEach { detail ->
                            list.add(PointsReportListBean(
                                    detail.message,detail.num,detail.type,detail.img,
                                    4
                            ))
                        }
                    }
                }
                // A null bean posts an empty list, which the screen shows as the empty state.
                reportList.postValue(list)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                // isNetWorkError is not used, so every failure posts only the exception.
                getMessageLiveData().postValue(e)
            }
        });
    }

}
