/*
 * Shows a tabbed room browser. RoomViewModel supplies a list of tag strings, and the first
 * non-empty list builds both a ViewPager2 of RoomListFragment pages, one per tag, and a tab strip
 * with matching titles; ViewPager2Helper then links the two. The create-room button opens either
 * the current user's own room or the room-creation page, and its label follows the same rule
 * through observeUser. A second view model, MyTaskCenterViewModel, backs the layout binding and
 * the sign-in dialog, and its signedIn value is set from "awardExists" events on LiveEventBus.
 */
package com.syravel.chat.module.room

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentRoomBinding
import com.syravel.chat.model.bean.User
import com.syravel.chat.module.task.MyTaskCenterViewModel
import com.syravel.chat.module.task.SignInDialogFragment
import app.chat.widget.MinScalePageTransformer as ScaleTransitionPagerTitleView
import com.syravel.chat.ui.widget.ViewPager2Helper
import app.common.AppLogger
import app.user.UserManager
import app.user.observeUser
import com.syravel.chat.viewmodel.RoomViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import app.coroutine.hideView
import app.coroutine.showView
import app.coroutine.toScreenPixels
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@AndroidEntryPoint
class RoomFragment : Hilt_RoomFragment<FragmentRoomBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_room
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLogger.error("onHidden =$hidden")
    }

    /**
     * Both view models are scoped to this fragment and created lazily, on the first call to the
     * getter below them.
     */
    private val taskViewModelLazy = viewModels<MyTaskCenterViewModel>()
    private fun getTaskCenterViewModel(): MyTaskCenterViewModel {
        return taskViewModelLazy.value
    }

    private val roomViewModelLazy = viewModels<RoomViewModel>()
    private fun getRoomViewModel(): RoomViewModel {
        return roomViewModelLazy.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's data binding reads from the task-center view model, not from RoomViewModel.
        binding.viewModel = getTaskCenterViewModel()
        // The fragment instance can outlive its view, so this reset is needed. A leftover adapter
        // from an earlier view would make onRoomListUpdated skip building the pager for the new
        // view.
        pagerAdapter = null

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed. The retry
        // button below repeats the loadRooms call.
        getRoomViewModel().rooms.observe(viewLifecycleOwner) { onRoomListUpdated(it) }
        getRoomViewModel().loadingState.observe(viewLifecycleOwner) { onLoadingUpdated(it) }
        getRoomViewModel().loadRooms()

        // Click handlers ignore repeated taps within one second
        try {
            ClickUtils.applySingleDebouncing(binding.createRoomButton, 1000L) {
                val user = UserManager.getCurrentUser()
                // With no current user, a tap does nothing.
                if (user != null) {
                    // The user needs a room id, a status, and a status other than "2" to get their
                    // own room. For example, id "15" with status "1" opens LiveActivity, while
                    // status "2" or a null status goes to CreateRoomActivity.
                    if (!user.myRoomId.isNullOrEmpty() && !user.myRoomStatus.isNullOrEmpty() && !TextUtils.equals(
                            "2", user.myRoomStatus
                        )
                    ) {
                        openLiveRoom(user)
                    } else {
                        activity?.let { CreateRoomActivity.openRoomPage(it, "/live/CreateRoomActivity") }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.loadingIcon, 1000L) { showSignInDialog() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.retryButton, 1000L) {
                getRoomViewModel().loadRooms()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Each "awardExists" event is copied into the task view model's signedIn field through
        // onAwardExistsUpdated.
        LiveEventBus.get("awardExists", Boolean::class.java).observe(this) {
            onAwardExistsUpdated(it)
        }

        // This uses the same rule as the click handler, so the label shows "my room" exactly when
        // a tap would open the user's own room. A null user gets the create label.
        observeUser(this) {
            if (!it?.myRoomId.isNullOrEmpty() && !it?.myRoomStatus.isNullOrEmpty() && it?.myRoomStatus != "2") {
                binding.createRoomButton.text = getString(R.string.text_my_room)
            } else {
                binding.createRoomButton.text = getString(R.string.text_create_room)
            }
        }
    }

    private fun openLiveRoom(user: User?) {
        // When the fragment has no activity, nothing is opened.
        activity?.let {
            LiveActivity.navigateToRoom(it, "/live/LiveActivity", user?.myRoomId)
        }
    }

    private fun showSignInDialog() {
        // The dialog opens only when the task view model already holds an award; otherwise the tap
        // is ignored. After a sign-in, the listener asks the view model to check sign-in again
        // through the activity.
        getTaskCenterViewModel().award?.let { award ->
            val signInDialog = SignInDialogFragment(award, getTaskCenterViewModel().signInDays, signedListener = object : SignInDialogFragment.SignedListener {
                override fun onSignedIn() {
                    activity?.let { getTaskCenterViewModel().checkSignIn(it) }
                }
            })
            signInDialog.show(childFragmentManager)
        }
    }

    /**
     * A non-null value means the pager and tabs have already been built for the current view.
     */
    private var pagerAdapter: RoomPagerAdapter? = null

    private fun onRoomListUpdated(items: ArrayList<String>?) {
        // A null or empty list hides the empty text and shows the retry button, so the user can
        // ask for loadRooms again.
        if (items == null || items.isEmpty()) {
            binding.emptyText.hideView()
            binding.retryButton.showView()
            return
        }
        // The pager is built once per view, from the first non-empty list. Later lists are ignored while
        // pagerAdapter is set.
        if (pagerAdapter != null) return
        // If the fragment is detached, the adapter and navigator both come out null. pagerAdapter
        // then stays null, so a later list builds them again.
        pagerAdapter = activity?.let { RoomPagerAdapter(it, items) }
        binding.noDataLayout.hideView()
        binding.magicTab.setNavigator(activity?.let {
            TabNavigator(
                it,
                binding.contentPager,
                items
            )
        })
        binding.contentPager.adapter = pagerAdapter
        // The link is made only after both the navigator and the pager adapter are in place.
        ViewPager2Helper.bind(binding.magicTab, binding.contentPager)
    }

    /**
     * The isLoading value is not read. Every loading update gives the same view state as an empty
     * list.
     */
    private fun onLoadingUpdated(isLoading: Boolean?) {
        binding.emptyText.hideView()
        binding.retryButton.showView()
    }

    private fun onAwardExistsUpdated(exists: Boolean?) {
        getTaskCenterViewModel().signedIn.set(exists)
    }

    /**
     * Creates one RoomListFragment per tag. Each tag is passed under the "tag" key, which
     * RoomListFragment reads in onCreate.
     */
    class RoomPagerAdapter(baseFragment: FragmentActivity, val items: List<String>) : FragmentStateAdapter(baseFragment) {
        override fun createFragment(position: Int): RoomListFragment {
            return RoomListFragment().apply {
                arguments = bundleOf("tag" to items[position])
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * The tab count and titles come from the same list as the pager, so tab index i matches page
     * i.
     */
    class TabNavigator(context: Context, viewpager2: ViewPager2, items: ArrayList<String>) : CommonNavigator(context) {
        init {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return items.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val tab = ScaleTransitionPagerTitleView(context)
                    tab.setNormalColor(ColorUtils.getColor(R.color.hint_text_color))
                    tab.setSelectedColor(ColorUtils.getColor(R.color.colorAccent))
                    tab.textSize = 18f
                    tab.text = items[index]
                    val padding = 6.toScreenPixels()
                    tab.setPadding(padding, 0, padding, 0)
                    try {
                        ClickUtils.applySingleDebouncing(tab, 1000L) {
                            // A tap jumps straight to the matching page without the smooth-scroll
                            // animation.
                            viewpager2.setCurrentItem(index, false)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return tab
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.lineHeight = 4.toScreenPixels().toFloat()
                    indicator.lineWidth = 15.toScreenPixels().toFloat()
                    indicator.roundRadius = 2.toScreenPixels().toFloat()
                    // As the line moves between tabs, it starts accelerating and ends
                    // decelerating, drawn in the accent color.
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(ColorUtils.getColor(R.color.colorAccent))
                    return indicator
                }
            }
        }
    }
}
