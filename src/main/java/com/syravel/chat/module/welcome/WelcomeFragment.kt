/*
 * Decides where the app goes after launch. When the view is created, it reads the current user
 * from UserManager and counts the profile as complete only when nickname, sex, birthday and avatar
 * are all non-empty. A complete profile leads to the main screen, anything else to the login
 * screen, both through navigationPopUpTo. While this screen shows, initImmersionBar hides the
 * status bar.
 */
package com.syravel.chat.module.welcome

import android.os.Bundle
import android.view.View
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentWelcomeBinding
import com.syravel.chat.module.base.BaseFragment
import app.user.UserManager
import app.ui.MatchMode
import com.gyf.immersionbar.ImmersionBar

/**
 * 欢迎界面（应用启动页）
 * 
 * 功能：
 * - 隐藏状态栏显示启动页
 * - 检查用户登录状态和个人信息完整性
 * - 自动跳转到主页面或登录页面
 */
class WelcomeFragment : BaseFragment<FragmentWelcomeBinding>() {

    /**
     * 检查用户登录状态并导航到相应页面
     *
     * @param view 当前视图
     */
    fun checkUserAndNavigate(view: View) {
        // 获取当前用户信息
        val currentUser = UserManager.getCurrentUser()
        
        // 判断用户信息是否完整
        val profileComplete = currentUser?.let { user ->
            !user.nickName.isNullOrEmpty() &&
            !user.sex.isNullOrEmpty() &&
            !user.birthday.isNullOrEmpty() &&
            !user.userHeader.isNullOrEmpty()
        } ?: false
        
        // A null user also lands here, because the ?: false default makes profileComplete false
        // when getCurrentUser returns null.
        if (!profileComplete) {
            // 未登录或用户信息不完整，跳转到登录页面
            if (currentUser != null) {
                // A stored user missing any of the four fields is cleared before login is shown;
                // for example, a user with a nickname but an empty birthday is logged out.
                UserManager.clearUser()
            }
            navigationPopUpTo(
                view,
                null,
                R.id.action_welcomeFragment_to_loginFragment,
                false,
                true,
                matchMode = MatchMode.IN
            )
        } else {
            // 用户信息完整，跳转到主页面
            navigationPopUpTo(
                view,
                null,
                R.id.action_nav_wel_to_main,
                true,
                true,
                true,
                MatchMode.IN
            )
        }
    }

    /**
     * 初始化状态栏 - 隐藏状态栏显示启动页
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
    }

    override fun getLayoutId() = R.layout.fragment_welcome

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 检查用户状态并导航
        checkUserAndNavigate(view)
    }
}
