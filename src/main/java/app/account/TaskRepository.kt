/*
 * Exposes TaskApi's check-in, award, task-list and task-claim requests as unsubscribed
 * observables, building a new API proxy on each call.
 */
package app.account

import android.app.Application
import app.remote.api.TaskApi
import com.syravel.chat.App
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.InAward
import com.syravel.chat.model.bean.Task
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Retrofit

class TaskRepository @Inject constructor(application: Application,private val retrofit: Retrofit) {
    fun getAwardList() : Observable<ApiResponse<InAward>>{
        // This sends the checkIn request, while getInAward calls the separate getInAward endpoint.
        return retrofit.create(TaskApi::class.java).checkIn()
    }

    fun getInAward(): Observable<ApiResponse<InAward>>{
        return retrofit.create(TaskApi::class.java).getInAward()
    }

    fun getCurrentTask(): Observable<ApiResponse<Task>>{
        // The language is read on each call, so a change applies to the next request.
        val taskFor = App.instance.currentLanguage()
        return retrofit.create(TaskApi::class.java).getTaskList(taskFor)
    }

    fun completeTask(taskId: String): Observable<ApiResponse<Any>> {
        return retrofit.create(TaskApi::class.java).claimTaskScore(taskId)
    }
}
