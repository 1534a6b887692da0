/*
 * Keeps four bindable privacy and notification switches for a settings screen, seeds them from
 * UserManager on construction, and sends each change to the server through a userRepository call
 * subscribed with ApiClient.subscribe3. In the shown handlers, success sets the bindable property,
 * which notifies the binding, and saves the value in UserManager. A code error or failure leaves
 * the property as it was and posts false to the matching LiveData for the view to observe. Turning
 * nearby off or DND on first shows a dialog, whose accept path calls the same method again with
 * forceEnabled true to send the request.
 */
package com.syravel.chat.viewmodel

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.databinding.Bindable
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.account.UserRepository2
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.ui.dialog.DialogHelper
import app.user.UserManager
import com.syravel.chat.R
import io.common.base.BaseViewModel

class SettingViewModel @ViewModelInject constructor(
        private val application: Application,
        private val userRepository: UserRepository2
) : BaseViewModel() {
    // The numbers passed to notifyPropertyChanged are data-binding property ids.
    @get:Bindable
    var doNotDisturbEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(55)
        }

    @get:Bindable
    var messageNotify: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(56)
        }

    @get:Bindable
    var showInNearby: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(57)
        }

    @get:Bindable
    var hideOnlineStatus: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(54)
        }
    /**
     * In this class these are only ever posted false, from the failure callbacks; postValue lets
     * that happen off the main thread.
     */
    var doNotDisturbLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var showLocalLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var showInNearbyLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var hideOnlineLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Runs after the property initializers, so each setter here already fires
     * notifyPropertyChanged with the stored UserManager state.
     */
    init {
        doNotDisturbEnabled = UserManager.isZeroId()
        messageNotify = UserManager.isLocalHidden()
        showInNearby = UserManager.isShowNearby()
        hideOnlineStatus = UserManager.isStatusOn()
    }

    fun updateShowLocal(view: View, showLocal: String) {
        // Nothing changes locally until the server answers; the switch state moves only in
        // onSuccess.
        ApiClient.subscribe3(userRepository.setShowLocal(showLocal), object : ApiObserver<Any?>(view.context) {
            override fun onCodeError(code: String, message: String) {
                super.onCodeError(code, message)
                // messageNotify keeps its old value, so the view must rely on showLocalLiveData to
                // roll back.
                showLocalLiveData.postValue(false)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                showLocalLiveData.postValue(false)
            }

            override fun onSuccess(result: Any?) {
                // The location switch shows messageNotify ("n": hidden).
                messageNotify = showLocal == "n"
                UserManager.setShowLocal(showLocal)
            }
        })
    }

    fun toggleShowInNearby(view: View, value: Int, forceEnabled: Boolean) {
        // The dialog appears only when the switch is currently on and the call is not forced; e.g.
        // showInNearby true, forceEnabled false shows the dialog, and confirming re-enters with
        // forceEnabled true to reach the request branch.
        if (!forceEnabled && showInNearby) {
            // Set by the confirm listener before it dismisses, so the dismiss listener can tell
            // confirm from cancel.
            var isOpen = false
            DialogHelper.showDialog(view.context, "", application.getString(R.string.text_enabled_show_in_nearby_tip), { dialog, _ ->
                isOpen = true
                toggleShowInNearby(view, value, true)
                dialog?.dismiss()
            }, { dialog ->
                dialog?.dismiss()
            })?.apply {
                setCancelText(application.getString(R.string.text_cancel))
                setConfirmText(application.getString(R.string.text_confirm))
                // Closing the dialog without confirming keeps the switch on.
                setOnDismissListener {
                    if (!isOpen) {
                        // Puts the bound switch back on, because the user may have already flipped
                        // it in the view.
                        showInNearby = true
                    }
                }
            }
        } else {
            ApiClient.subscribe3(userRepository.setShowNearby(value), object : ApiObserver<Any?>(view.context) {
                override fun onCodeError(code: String, message: String) {
                    super.onCodeError(code, message)
                    showInNearbyLiveData.postValue(false)
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    showInNearbyLiveData.postValue(false)
                }

                override fun onSuccess(result: Any?) {
                    // Only 1 counts as shown; e.g. value 0 stores false, value 1 stores true.
                    showInNearby = value == 1
                    UserManager.setShowNearby(value)
                }
            })
        }
    }

    fun toggleHideOnline(view: View, value: Int) {
        ApiClient.subscribe3(userRepository.setFriendValidate(value), object : ApiObserver<Any?>(view.context) {
            override fun onCodeError(code: String, message: String) {
                super.onCodeError(code, message)
                hideOnlineLiveData.postValue(false)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                hideOnlineLiveData.postValue(false)
            }

            override fun onSuccess(result: Any?) {
                // Same rule as nearby: 1 gives true, any other value gives false.
                hideOnlineStatus = value == 1
                UserManager.setOpenFriendValidate(value)
            }
        })
    }

    fun toggleDnd(view: View, value: Int, forceEnabled: Boolean) {
        // Unlike nearby, the dialog guards the off-to-on direction: it appears when DND is
        // currently off and the call is not forced.
        if (!forceEnabled && !doNotDisturbEnabled) {
            var isOpen = false
            val msg = application.getString(R.string.text_enabled_dnd_tip)
            val title = application.getString(R.string.do_not_disturb)
            val confirmClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
            // This listener, labeled with the turn-on text below, is the path that re-enters with
            // forceEnabled true and sends the request.
            val cancelClickListener = DialogInterface.OnCancelListener { dialog ->
                isOpen = true
                toggleDnd(view, value, true)
                dialog?.dismiss()
            }
            DialogHelper.showDialog(
                    title = title,
                    message = msg,
                    positiveListener = confirmClickListener,
                    cancelListener = cancelClickListener)?.apply {
                setCancelText(application.getString(R.string.text_turn_on))
                setConfirmText(application.getString(R.string.text_cancel))
                // Closing the dialog without turning it on keeps the switch off.
                setOnDismissListener {
                    if (!isOpen) {
                        // Resets the bound switch to off when the dialog closes through the other
                        // button or is dismissed.
                        doNotDisturbEnabled = false
                    }
                }
            }
        } else {
            ApiClient.subscribe3(userRepository.setDisturb(value), object : ApiObserver<Any?>(view.context) {
                override fun onCodeError(code: String, message: String) {
                    super.onCodeError(code, message)
                    doNotDisturbLiveData.postValue(false)
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    doNotDisturbLiveData.postValue(false)
                }

                override fun onSuccess(result: Any?) {
                    // Here value 0 means DND is on; e.g. 0 gives true, 1 gives false.
                    doNotDisturbEnabled = value == 0
                    UserManager.setStatus(value)
                }
            })
        }
    }
}
