package com.syravel.chat.module.main

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.account.UserRepository2
import app.common.ConfigManager
import app.coroutine.setDebounceClick
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.user.UserManager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityMainBinding
import com.syravel.chat.model.bean.User
import com.syravel.chat.ui.dialog.FreeTrialDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named

/**
 * The main screen: the bottom tab bar over the four tab fragments (nearby, room, message, mine),
 * in the order UiDataModule gives them. Fragments are added once and then only shown or hidden.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(R.layout.activity_main) {

    @Inject
    @field:Named("mainTabEntityData")
    lateinit var mainTabEntities: ArrayList<CustomTabEntity>

    @Inject
    lateinit var userRepository: UserRepository2

    @Inject
    lateinit var mainFragmentList: ArrayList<Fragment>

    private val viewModel: MainViewModel by viewModels()

    private var currentIndex = -1

    override fun initView() {
        mBinding.tabLayout.setTabData(mainTabEntities)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showTab(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mBinding.freeCall.setDebounceClick {
            viewModel.createCall(this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // After a re-creation the fragment manager already holds the tab fragments under their tags.
        if (savedInstanceState != null) {
            mainFragmentList.indices.forEach { index ->
                supportFragmentManager.findFragmentByTag(tabTag(index))?.let { mainFragmentList[index] = it }
            }
        }
        showTab(savedInstanceState?.getInt(KEY_CURRENT_TAB) ?: MainViewModel.MainTab.Club.ordinal)

        // Other screens (the task centre) ask for a tab by posting its index.
        LiveEventBus.get("mainCurrentTab", Int::class.java).observe(this) { index ->
            showTab(index)
        }
        viewModel.freeCallNumLiveData.observe(this) { num ->
            mBinding.freeCount.text = num.toString()
            mBinding.freeCount.visibility = if (num > 0) View.VISIBLE else View.GONE
            // With free calls left, the free-trial dialog offers one, at most once a day per user.
            if (num > 0 && ConfigManager.updateFreeDialogInvalid()) {
                FreeTrialDialogFragment(num, viewModel).show(supportFragmentManager)
            }
        }
        // The free call (free-call button or the free-trial dialog) rings its match as the other call entries do.
        viewModel.createCallLiveData.observe(this) { call ->
            call?.let { viewModel.handleCreateCallResult(it) }
        }

        refreshUser()

        UserManualsDialogFragment().show(supportFragmentManager)
    }

    /**
     * Fetches the signed-in user's profile once, so the stored user and the IM's user cache hold
     * the server's copy. Errors leave the stored user as it is.
     */
    private fun refreshUser() {
        val userId = UserManager.userId
        if (userId.isEmpty()) return
        ApiClient.subscribe(userRepository.getUserById(userId), object : ApiObserver<User>(this) {
            override fun onSuccess(data: User?) {
                data?.let { UserManager.updateUser(it) }
            }

            override fun onCodeError(code: String, message: String) {
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        })
    }

    /** The free-call badge is counted again each time the main screen comes back (a free call may be used). */
    override fun onResume() {
        super.onResume()
        viewModel.refreshFreeCallNum()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_TAB, currentIndex)
    }

    /**
     * Adds the fragment at index on its first showing, hides the one shown before, and keeps the
     * tab bar on the same index. An index outside the list is ignored.
     */
    private fun showTab(index: Int) {
        if (index !in mainFragmentList.indices || index == currentIndex) return
        val transaction = supportFragmentManager.beginTransaction()
        if (currentIndex in mainFragmentList.indices) {
            transaction.hide(mainFragmentList[currentIndex])
        }
        val fragment = mainFragmentList[index]
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fragment_container, fragment, tabTag(index))
        }
        transaction.commitAllowingStateLoss()
        currentIndex = index
        if (mBinding.tabLayout.currentTab != index) {
            mBinding.tabLayout.currentTab = index
        }
    }

    private fun tabTag(index: Int) = "main_tab_$index"

    companion object {
        private const val KEY_CURRENT_TAB = "currentTab"
    }
}
