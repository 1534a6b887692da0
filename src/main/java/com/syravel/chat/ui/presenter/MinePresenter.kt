/*
 * Routes taps on the "mine" page to their destinations by comparing each item's title with
 * localized strings. "My room" either creates a room or enters the existing one, depending on the
 * current user's room id and status. "Authentication" fetches the certification status and passes
 * the result to CertificationCallback. The diamonds, points, task center and settings items
 * navigate by route. Customer service collects the user's contact details.
 */
package com.syravel.chat.ui.presenter

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.remote.api.UserApi
import app.net.paging.ApiClient
import app.user.UserManager
import com.syravel.chat.R
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.ui.mine.MineUIModel
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import com.syravel.chat.module.mine.MyGoldCoinActivity
import com.syravel.chat.module.point.MyPointsActivity
import com.syravel.chat.module.room.CreateRoomActivity
import com.syravel.chat.module.room.LiveActivity
import com.syravel.chat.module.setting.SettingActivity

class MinePresenter(
    private val context: Context
) : LiveCoroutinesViewModel() {


    /**
     * A null view returns early, and a title that matches none of the strings does nothing.
     */
    fun onItemClick(view: View?, mineUIModel: MineUIModel) {
        if (view == null) return

        when {
            mineUIModel.title == view.context?.getString(R.string.text_my_room) -> {
                UserManager.getCurrentUser()?.run {
                    // A missing room id or status, or status "2", sends the user to room creation;
                    // otherwise enterMyRoom decides.
                    if (myRoomId.isNullOrEmpty() || myRoomStatus.isNullOrEmpty() || TextUtils.equals("2", this.myRoomStatus)) {
                        CreateRoomActivity.openRoomPage(view.context, "/live/CreateRoomActivity")
                    } else {
                        enterMyRoom(this)
                    }
                }
            }
            mineUIModel.title == view.context?.getString(R.string.text_my_diamonds) -> MyGoldCoinActivity.buildPostcard("/mine/MyGoldCoinActivity").navigation()
            mineUIModel.title == view.context?.getString(R.string.text_my_points) ->MyPointsActivity.buildPostcard("/point/MyPointsActivity").navigation()
            mineUIModel.title == view.context?.getString(R.string.text_task_center) -> MyPointsActivity.buildPostcard("/task/MyTaskCenterActivity").navigation()
            // The presenter is passed so the callback can open the authentication screen with this
            // presenter's context.
            mineUIModel.title == view.context?.getString(R.string.text_authentication) -> ApiClient.subscribe3(ApiClient.createService(UserApi::class.java).getCertificationStatus(), CertificationCallback(view, this, view.context))
            mineUIModel.title == view.context?.getString(R.string.text_contact_customer_service) -> buildContactParams()
            mineUIModel.title == view.context?.getString(R.string.text_system_settings) -> SettingActivity.buildPostcard("/setting/SettingActivity").navigation()
        }
    }

    /**
     * Called by CertificationCallback to get a context for launching the authentication screen.
     */
    fun getContextValue(): Context {
        return context
    }

    fun enterMyRoom(user: User) {
        // A non-empty status other than "2" (for example "0" or "1") opens LiveActivity with
        // myRoomId, and a null id opens nothing. An empty status or "2" opens room creation
        // instead.
        if ((!TextUtils.isEmpty(user.myRoomStatus)) && (!TextUtils.equals("2", user.myRoomStatus))) {
            if (user.myRoomStatus == "0") {
                user.myRoomId?.let {
                    LiveActivity.navigateToRoom(getContextValue(), "/live/LiveActivity", it)
                }
            } else {
                user.myRoomId?.let {
                    LiveActivity.navigateToRoom(getContextValue(), "/live/LiveActivity", it)
                }
            }
        } else {
            CreateRoomActivity.openRoomPage(context, "/live/CreateRoomActivity")
        }
    }


    fun buildContactParams() {
        // Name, avatar and phone come from the current user; with no logged-in user, all three
        // values are null.
        val args = HashMap<String, String?>()
        val user = UserManager.getCurrentUser()
        args["name"] = user?.nickName
        args["avatar"] = user?.userHeader
        args["tel"] = user?.userTel
    }

}
