/*
 * Loads and holds the state of a task center: the sign-in award, one display model per sign-in
 * day, and the daily and newcomer task lists, all fetched from taskRepository through
 * ApiClient.subscribe. The init block starts loadSignInData, which stores award and rebuilds
 * signInDays. checkSignIn needs that load to have succeeded first, because it returns at once
 * while award is null. It then updates award and signInDays in place and posts on LiveEventBus.
 * Every onFailure here is empty, so a failed request leaves the current state unchanged.
 */
package com.syravel.chat.module.task

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableField
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.account.TaskRepository
import app.chat2.Analytics
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import com.syravel.chat.model.bean.InAward
import com.syravel.chat.model.bean.Task
import com.syravel.chat.model.conversion.TaskConversion
import com.syravel.chat.model.ui.task.SignInUIModel
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class MyTaskCenterViewModel @ViewModelInject constructor(
        application: Application,
        private val taskRepository: TaskRepository
) : LiveCoroutinesViewModel() {

    /**
     * Stays null until loadSignInData succeeds, and checkSignIn does nothing while it is null.
     */
    var award: InAward? = null
    /**
     * Starts as true, so the UI shows the signed-in state until the server reports award.exists.
     */
    var signedIn = ObservableField(true)
    /**
     * A plain list rather than LiveData, so readers must take it after loadSignInData has filled
     * it.
     */
    val signInDays = mutableListOf<SignInUIModel>()
    val dailyTasks = MutableLiveData<ArrayList<Any>>()
    val newComerTasks = MutableLiveData<ArrayList<Any>>()

    init {
        loadSignInData()
    }

    fun checkSignIn(context: Context) {
        award ?: return
        // The callback parameter shadows the award field, which is why the field is reached
        // through this@MyTaskCenterViewModel.
        ApiClient.subscribe(taskRepository.getAwardList(), object : ApiObserver<InAward>(context) {
            override fun onSuccess(award: InAward?) {
                if (award != null) {
                    Analytics.trackEvent("9yci05")
                    // The loaded award object is changed in place rather than replaced.
                    this@MyTaskCenterViewModel.award?.signDayNum = award.signDayNum
                    this@MyTaskCenterViewModel.award?.exists = true
                    signInDays.forEach {
                        // Each model is compared against its own parsed days string, so the
                        // reordering done at load time does not matter here. With signDayNum 3,
                        // "01" to "03" are marked true and "04" onward are marked false.
                        it.exists = award.signDayNum >= it.days.toInt()
                    }

                    // Sent only when the server returned an award, and it always sends true.
                    LiveEventBus.get("awardExists", Boolean::class.java).post(true)
                }
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        })
    }

    fun loadSignInData() {
        ApiClient.subscribe(taskRepository.getInAward(), object : ApiCallback<InAward?>() {
            override fun onSuccess(award: InAward?) {
                if (award != null) {
                    this@MyTaskCenterViewModel.award = award
                    signedIn.set(award.exists)
                    // Clearing the list first keeps repeated loads from appending duplicate days.
                    signInDays.clear()
                    var index = 0
                    award.scores?.forEach {
                        index += 1
                        val signInUIModel = SignInUIModel()
                        // Prefixes a literal zero: 1 becomes "01", and 10 becomes "010", which
                        // toInt still reads as 10.
                        signInUIModel.days = String.format("0%d", index)
                        signInUIModel.score = it.toString()
                        signInUIModel.exists = award.signDayNum >= index
                        signInDays.add(signInUIModel)
                    }

                    // Rotates positions 3 to 6 from a,b,c,d to d,a,b,c. Seven days 01 to 07 end up
                    // in the order 01,02,03,07,04,05,06, and any days after the seventh keep their
                    // places.
                    if (signInDays.size >= 7) {
                        val a = signInDays[3]
                        val b = signInDays[4]
                        val c = signInDays[5]
                        val d = signInDays[6]
                        signInDays[3] = d
                        signInDays[4] = a
                        signInDays[5] = b
                        signInDays[6] = c
                    }
                }
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        })
    }

    fun loadTasks(context: Context) {
        ApiClient.subscribe(taskRepository.getCurrentTask(), object : ApiObserver<Task>(context) {
            override fun onSuccess(task: Task?) {
                task?.let {
                    if (it.dailyTask != null) {
                        val list = arrayListOf<Any>()
                        it.dailyTask?.forEach { taskListData ->
                            list.add(TaskConversion.taskToTaskCenterUIModel(taskListData))
                        }
                        // postValue hands the list to the main thread whichever thread runs the
                        // callback.
                        dailyTasks.postValue(list)

                    }
                }
                // A null list leaves the earlier LiveData value in place, while an empty list
                // posts an empty one.
                task?.let {
                    if (it.newComerTask != null) {
                        val list = arrayListOf<Any>()
                        it.newComerTask?.forEach {  taskListData ->
                            list.add(TaskConversion.taskToTaskCenterUIModel(taskListData))
                        }
                        newComerTasks.postValue(list)
                    }
                }

            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        })
    }

    /**
     * The callback only ever receives true on success; on failure it is never called, so the
     * caller gets no signal.
     */
    fun finishTask(context: Context, taskId: String, callback: ((Boolean) -> Unit)?) {
        ApiClient.subscribe(taskRepository.completeTask(taskId), object : ApiObserver<Any>(context) {
            override fun onSuccess(unused: Any?) {
                callback?.invoke(true)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

            }
        })
    }
}
