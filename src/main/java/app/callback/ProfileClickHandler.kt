/*
 * Routes a profile click by view id. The head image opens an image viewer for data, and edit opens
 * profile editing. The fans and follow views open the friend list with 0 or 1. A null view or any
 * other id does nothing.
 */
package app.callback

import android.view.View
import android.widget.ImageView
import app.navigation.Navigator
import com.syravel.chat.R
import com.syravel.chat.module.info.FriendListActivity
import com.syravel.chat.module.mine.EditUserInfoActivity

class ProfileClickHandler {
    fun onProfileClick(view: View?, data: String) {
        when (view?.id) {
            R.id.iv_head -> Navigator.showImage(data, view as? ImageView, null)
            R.id.iv_edit -> EditUserInfoActivity.buildPostcard("/user/EditUserInformationActivity").navigation()
            R.id.v_fans -> FriendListActivity.routeBuilder.buildRoute("/info/FriendListActivity", 0).navigation()
            R.id.v_follow -> FriendListActivity.routeBuilder.buildRoute("/info/FriendListActivity", 1).navigation()
        }
    }
}
