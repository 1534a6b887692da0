/*
 * Shows a two-column grid of nearby users, invite rows or muted video previews, chosen by the
 * tabId and inviteMode that onCreate reads from the arguments before onViewCreated uses them. On
 * the location tab (111), data loads only after a location arrives: permission is requested, each
 * emitted location is sent through requestNearby, and the list is refreshed whether that call
 * succeeds or fails. On the video tab (121), scrolling stops the shared player, and settling plays
 * one fully visible row. A tap opens the video player with a paging source, or else the user's
 * profile. EventBus Follow events update rows in place, and "sexFilter" events reload the list.
 */
package com.syravel.chat.module.discover

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHolder
import app.common.AppLogger
import app.net.paging.ApiObserver
import app.net.paging.ApiClient
import app.permission.PermissionHelper
import app.list.binders.InviteItemBinder
import app.list.binders.NearbyItemBinder
import app.video.play.PagedLoader
import app.media.Logger
import app.coroutine.addGridInset
import app.coroutine.hasNonBlankText
import app.location.permission.onPermissionResult
import app.location.permission.requestLocationPermission
import app.network.api.model.NetworkManager
import app.shared.core.base.permission.PendingPermissionRequest
import app.coroutine.logWarningDefault
import app.coroutine.removeFromParent
import app.coroutine.toScreenPixels
import app.coroutine.withIoContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.R
import com.syravel.chat.common.google.location.LocationViewModel
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.databinding.ItemNearbyBinding
import com.syravel.chat.model.bean.Follow
import com.syravel.chat.model.bean.VideoItem
import com.syravel.chat.model.ui.discover.NearbyDataUIModel
import com.syravel.chat.model.ui.info.InviteUIModel
import com.syravel.chat.module.info.UserInfoActivity
import com.syravel.chat.module.video.VideoPlayActivity
import com.syravel.chat.ui.view.LoadingLayout
import com.syravel.chat.viewmodel.DiscoverViewModel
import com.syravel.chat.viewmodel.NearListViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import io.library.video.PlayerManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@AndroidEntryPoint
@RuntimePermissions
@Route(path = "/discover/NearListFragment")
class NearListFragment : Hilt_NearListFragment<FragmentListBinding, NearListViewModel>() {
    /**
     * Picks the mode through isLocationMode and isVideoMode, is copied to baseViewModel.pageIndex,
     * and is the classId for NearVideoDataSource.
     */
    private var tabId = 0
    /**
     * Decides which item binder initAdapter registers and is copied into baseViewModel.hasMore.
     */
    private var inviteMode = false
    /**
     * Passed to PendingPermissionRequest on retry, and onActivityResult uses it to know when to
     * recheck permissions.
     */
    private val permissionRequestCode = 38179
    override fun getLayoutId() = R.layout.fragment_list

    /**
     * onViewCreated starts loading itself, either through the location flow or by calling
     * refreshData directly.
     */
    override fun shouldAutoRefresh(): Boolean {
        return false
    }

    override val isEnableLoadMore: Boolean
        get() = true

    override val isEnableOverScroll: Boolean
        get() = true

    override val loadingLayout: LoadingLayout
        get() = binding.loadingLayout

    /**
     * Each read sets a fresh two-span GridLayoutManager, left and right padding of 20 and top
     * padding of 10 (after toScreenPixels), keeps the bottom padding, and adds a two-column inset
     * of 7.
     */
    override val recyclerView: RecyclerView?
        get() {
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        val margin = 20.toScreenPixels()
        val margin2 = 20.toScreenPixels()
        val vSpace = 10.toScreenPixels()
        binding.recyclerView.setPadding(margin, vSpace, margin2, binding.recyclerView.paddingBottom)
        binding.recyclerView.addGridInset(2, 7.toScreenPixels(), false)
        return binding.recyclerView
    }

    override val refreshLayout: SmartRefreshLayout?
        get() = binding?.refreshLayout

    override fun getViewModelClass(): Class<NearListViewModel> {
        return NearListViewModel::class.java
    }

    /**
     * Built lazily on the application context and shared by every row; its view is made
     * non-clickable so it does not take clicks meant for the grid item it sits in.
     */
    private val playerManager: PlayerManager by lazy {
        PlayerManager(AppHolder.app).apply {
            player.isClickable = false
        }
    }

    private fun autoRefreshOnRetry() {
        autoRefresh()
    }

    /**
     * Runs once the location permissions are granted. It returns if the fragment is detached;
     * otherwise it shows loading and locks refresh and load-more until observeLocation's success
     * callback unlocks them, then hands the activity to LocationViewModel.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun requestLocation() {
        val activity = activity ?: return
        binding.loadingLayout.showLoading()
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        locationViewModel.setActivity(activity)
    }

    private val locationViewModel: LocationViewModel by viewModels()
    private val discoverViewModel: DiscoverViewModel by viewModels()

    fun onPageReady() {
    }

    /**
     * Passes the code and grants to onPermissionResult so that requestLocation or onLocationDenied
     * can run.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(requestCode, grantResults)
    }

    /**
     * Turns pull-to-refresh back on, since requestLocation and showNoLocationPermission turn it
     * off.
     */
    private fun refreshVideos() {
        binding.refreshLayout.setEnableRefresh(true)
        autoRefresh()
    }

    /**
     * Ties the player to this fragment's lifecycle. Once scrolling settles it plays a row, and any
     * other scroll state stops playback.
     */
    private fun setupScrollListener() {
        playerManager.bindLifecycle(this)
        playerManager.player.setPlayerBackgroundColor(Color.TRANSPARENT)
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo()
                } else {
                    stopPlayer()
                }
            }
        })
    }

    /**
     * Picks a random row among the fully visible ones. The last index is capped at the last data
     * index: with first 2, last visible 5 and 5 items, max is 4 and the pick comes from 2..4. Any
     * exception is caught and printed.
     */
    private fun playVisibleVideo() {
        try {
            val layoutManager = (binding?.recyclerView?.layoutManager as GridLayoutManager)
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (adapterData.isNotEmpty()) {
                val max = Math.min(layoutManager.findLastCompletelyVisibleItemPosition(), adapterData.size - 1)
                if (max >= firstVisible) {
                    // 随机挑一个完整可见的条目静音播放
                    val position = (firstVisible..max).random()
                    // A view can have only one parent, so the player must leave its old row before
                    // addView puts it into the new container.
                    player.removeFromParent()
                    val holder = findBindingHolder(position)

                    playerManager.player.setPlayerBackgroundColor(Color.TRANSPARENT)
                    holder?.dataBinding?.container?.addView(playerManager.player)
                    AppLogger.error("startPlay:${holder?.dataBinding?.container == null}")
                    val data = adapterData.get(position) as? NearbyDataUIModel
                    // If the row is not a NearbyDataUIModel or has no video, the method returns
                    // here before playback starts and before mute is set.
                    playerManager.startPlayback(data?.video ?: return)
                    playerManager.player.setMute(true)
                }

            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing if the player is already paused; otherwise it detaches the view and releases
     * the player.
     */
    private fun stopPlayer() {
        if (playerManager.isPaused()) return
        player.removeFromParent()
        playerManager.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate has already registered this fragment, and onDestroyView unregisters it, so this
        // guarded call covers views created again later.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        baseViewModel.pageIndex = tabId
        baseViewModel.hasMore = inviteMode
        logWarningDefault("initViewModel =${discoverViewModel.nearSetting}")
        // Starting gender filter; later "sexFilter" events set during onCreate replace it.
        baseViewModel.genderFilter = discoverViewModel.nearSetting
        // The location tab waits for a location before loading; every other tab loads right away.
        if (isLocationMode) {
            observeLocation()
            requestLocationPermission()
        } else {
            baseViewModel.refreshData()
        }
        activity?.apply {
            // On the location tab, retry refreshes only when PermissionHelper reports both
            // permissions granted; otherwise it asks again with permissionRequestCode, and
            // onActivityResult handles the answer.
            binding.loadingLayout.setOnRetryListener {
                if (isLocationMode) {
                    if (PermissionHelper.arePermissionsGranted(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        //已有定位权限时直接刷新数据
                        autoRefreshOnRetry()
                    } else {
                        PendingPermissionRequest(this@NearListFragment).request(permissionRequestCode)
                    }
                } else {
                    autoRefreshOnRetry()
                }
            }
        }
        // Only the video tab needs autoplay on scroll.
        if (isVideoMode) {
            setupScrollListener()
        }
    }

    /**
     * Delivered on the main thread. It changes the follow flag on every row with the same userId
     * but does not notify the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: Follow) {
        adapterData.forEach {
            if (it is NearbyDataUIModel && it.userId == follow.userId) {
                it.follow = follow.followed
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == permissionRequestCode) {
            checkLocationPermission()
        }
    }

    /**
     * For each location emitted, it logs it, hands it to handleLocation and submits requestNearby
     * with it. Success unlocks refresh and load-more before reloading; failure reloads without
     * unlocking them.
     */
    private fun observeLocation() {
        locationViewModel.locationLive.observe(viewLifecycleOwner) {
            Logger.tag("location").debug(it.toString())
            locationViewModel.handleLocation(it)
            activity?.apply {
                ApiClient.subscribe2((baseViewModel as NearListViewModel).requestNearby(it), object : ApiObserver<Any>(this) {
                    override fun onSuccess(`object`: Any?) {
                        binding.refreshLayout.setEnableRefresh(true)
                        binding.refreshLayout.setEnableLoadMore(true)

                        AppLogger.error("initViewModel onSuccess")
                        baseViewModel.refreshData()
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                        baseViewModel.refreshData()
                    }
                })
            }
        }
    }

    /**
     * Only one item type is registered, so invite mode and nearby mode never mix in one list.
     * Clicks on anything but a NearbyDataUIModel are ignored.
     */
    override fun initAdapter(adapter: BaseBinderAdapter) {
        if (inviteMode) {
            adapter.addItemBinder(InviteUIModel::class.java, InviteItemBinder(), null)
        } else {
            adapter.addItemBinder(NearbyDataUIModel::class.java, NearbyItemBinder(isVideoMode), null)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapterData[position]
            val model = data as? NearbyDataUIModel ?: return@setOnItemClickListener
            if (isVideoMode) {
                // Rows with a blank video are dropped. For rows A (video), B (blank) and C
                // (video), the list is [A, C], and tapping C gives i = 1 from the url and userId
                // match. The source starts at currentPage so the player can keep paging.
                val list = adapterData.map { it as NearbyDataUIModel }.filter { !it.video.isBlank() }.map { it.asVideoItem() }.toMutableList()
                val source = NearVideoDataSource(tabId)
                source.page = currentPage
                val i = list.indexOfFirst {
                    it.url == model.video && it.userId == model.userId
                }
                VideoPlayActivity.startForResult(requireActivity(), source, list, true, i)
            } else {
                // The profile screen takes the userId as an Int.
                UserInfoActivity.startUserInfo(model.userId.toInt()).navigation()
            }
        }

    }

    /**
     * Runs only on the location tab. With permissions granted it restarts refreshing and asks for
     * location again; otherwise it shows the no-permission state.
     */
    private fun checkLocationPermission() {
        if (isLocationMode) {
            activity?.apply {
                if (PermissionHelper.arePermissionsGranted(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                    refreshVideos()
                    requestLocationPermission()
                } else {
                    showNoLocationPermission()
                }
            }

        }
    }

    // 附近（需要定位）的标签页
    private val isLocationMode: Boolean
        get() {
            return tabId == 111
        }

    // 视频列表的标签页
    private val isVideoMode: Boolean
        get() {
            return tabId == 121
        }

    /**
     * Posted so the grid has laid out its rows before visible positions are read. Autoplay runs
     * only for a non-empty first page on the video tab.
     */
    override fun onDataLoaded(data: ArrayList<Any>) {
        super.onDataLoaded(data)
        binding.recyclerView.post {
            if (currentPage == 1 && data.isNotEmpty()) {
                if (isVideoMode) {
                    playVisibleVideo()
                }
            }
        }
    }

    /**
     * Locks refresh and load-more, then shows the no-location error with a settings retry label.
     * The retry listener set in onViewCreated handles taps on it.
     */
    private fun showNoLocationPermission() {
        binding?.refreshLayout?.setEnableRefresh(false)
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.loadingLayout?.setErrorImage(R.drawable.ic_no_location_permission)
        binding?.loadingLayout?.setErrorText(getString(R.string.text_no_location_permission_tip))
        binding?.loadingLayout?.retryText(getString(R.string.text_go_setting))
        binding?.loadingLayout?.showRetry()
    }

    /**
     * The permission dispatcher calls this when location access is refused.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationDenied() {
        showNoLocationPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration made in onCreate or again in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    private val player
        get() = playerManager.player

    /**
     * Returns null when the row is not laid out, or when casting its holder to an
     * ItemNearbyBinding holder throws.
     */
    private fun findBindingHolder(position: Int): QuickDataBindingItemBinder.BinderDataBindingHolder<ItemNearbyBinding>? {
        try {
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(position) as QuickDataBindingItemBinder.BinderDataBindingHolder<ItemNearbyBinding>?
            return holder
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null

    }

    /**
     * Also called by onCreate with the "isInvite" argument, which defaults to false.
     */
    fun setInviteMode(isInvite: Boolean) {
        inviteMode = isInvite
    }

    /**
     * Also called by onCreate with the "tabId" argument, which defaults to 0.
     */
    fun setTabId(tabId: Int) {
        this.tabId = tabId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (null != arg) {
            setTabId(arg.getInt("tabId"))
            setInviteMode(arg.getBoolean("isInvite", false))
        }
        EventBus.getDefault().register(this)
        // Refreshes only when the new filter differs from the current one; TextUtils.equals also
        // treats two nulls as equal.
        LiveEventBus.get("sexFilter", String::class.java).observe(this) {
            if (!TextUtils.equals(baseViewModel.genderFilter, it)) {
                baseViewModel.genderFilter = it
                baseViewModel.refresh()
            }
        }
    }

    /**
     * Loads pages of 10 users for classId. Null entries and entries with a blank video are
     * dropped, and the rest become VideoItem objects.
     */
    private class NearVideoDataSource(private val classId: Int) : PagedLoader(10) {

        override suspend fun loadPage(page: Int, pageSize: Int): List<VideoItem> {
            return NetworkManager.getApiService().getClubClassifyUser(classId, page, pageSize).orEmpty().filterNotNull()
                .filter { hasNonBlankText(it.video) }
                .map { it.asVideoItem() }
                .toMutableList()
        }

        override suspend fun fetchFirstPage(): List<VideoItem> {
            // The first page always asks for page 1 and runs the network call on the IO context.
            val result = withIoContext {
                NetworkManager.getApiService().getClubClassifyUser(classId, 1, pageSize).orEmpty().filterNotNull()
            }
            return result
                .filter { hasNonBlankText(it.video) }
                .map { it.asVideoItem() }
                .toMutableList()
        }
    }
}
