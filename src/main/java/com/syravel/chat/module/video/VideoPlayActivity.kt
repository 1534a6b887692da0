/*
 * Plays a vertical, swipeable list of videos with a single shared player view and lets the user
 * send gifts, call, chat, follow, report or remove videos. The start list comes from the intent;
 * it is split at the start index so the chosen video plays first and the earlier ones are inserted
 * in front of it. Page changes on the pager are posted to playPosition, which moves the one player
 * view into the selected page's container and starts its url. Follow state, the video list and the
 * page count are shared with the view model and with the refresh layout's pull-to-refresh and
 * load-more callbacks. On finish, the current list and page are handed back as the result.
 */
package com.syravel.chat.module.video

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppHolder
import app.gift.GiftRepository
import app.video.play.PagedLoader
import app.video.play.VideoPlayAdapter
import app.callback.GiftSendCallback
import app.ui.dialog.DialogHelper
import app.gift.dialog.GiftDialogFactory
import app.user.UserManager
import app.user.observeFollow
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityVideoPlayBinding
import com.syravel.chat.databinding.AdapterVideoPlayBinding
import com.syravel.chat.model.bean.Follow
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.SendMember
import com.syravel.chat.model.bean.VideoItem
import com.syravel.chat.module.info.ReportActivity
import com.syravel.chat.module.message.ConversationActivity
import com.syravel.chat.module.mine.MyGoldCoinActivity
import com.syravel.chat.ui.dialog.BizzDialogManager
import com.syravel.chat.ui.dialog.GiftBottomDialog
import com.syravel.chat.ui.dialog.RechargeBottomDialog
import com.syravel.chat.viewmodel.CallViewModel
import com.syravel.chat.viewmodel.VideoViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import app.user.UserManager.isValidId
import app.coroutine.logWarning
import app.coroutine.logMessage
import app.coroutine.removeFromParent
import app.coroutine.setVisible
import app.coroutine.showView
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity
import io.common.ext.startClazzActivity as launchActivity
import io.common.ext.startActivityWithResult as launchForResult
import io.library.video.PlayerManager
import app.cache.ImageLoader
import kotlin.math.max

/**
 * description: 视频播放界面
 */
class VideoPlayActivity : BaseBindingAdaptActivity<ActivityVideoPlayBinding>(R.layout.activity_video_play),
    View.OnClickListener {

    /**
     * Holds the paged loader (api), the target user for follow calls, and the list, follow and
     * report requests.
     */
    private val videoViewModel: VideoViewModel by viewModels()

    private val callViewModel: CallViewModel by viewModels()

    /**
     * A single adapter instance; data is the source for every position lookup in this screen.
     */
    private val videoAdapter by lazy { VideoPlayAdapter() }

    /**
     * One player whose view is moved between pages, so only one video plays at a time.
     */
    private val playerManager by lazy { PlayerManager(this) }

    /**
     * Read from the intent; turns on both pull-to-refresh and load-more in initRefresh.
     */
    private var enableLoadMore: Boolean = false

    /**
     * Last position passed to a completed playPosition; onPageSelected skips a page equal to it.
     */
    private var currentPosition = 0

    /**
     * Equals currentPosition after each play; used to show countryFlag again on the page being
     * left.
     */
    private var oldPosition = 0

    /**
     * Reads the adapter item at the pager's current page.
     */
    private val currentVideo: VideoItem
        get() = videoAdapter.data[binding.videoList.currentItem]

    /**
     * 是否来自我的发布界面
     */
    private var isFromMyVideo = false

    /**
     * Tracks drag direction and start page to pause or resume image loading while the pager
     * scrolls, and hands each newly selected page to playPosition.
     */
    inner class VideoPageCallback(private val pager2: ViewPager2) :
        ViewPager2.OnPageChangeCallback() {

        private var isScrollingUp = false

        private var dragStartPosition = 0

        /**
         * Any state other than idle pauses image loading for currentPosition; returning to idle
         * resumes it with the last known direction.
         */
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                dragStartPosition = pager2.currentItem
            }

            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                ImageLoader.with(AppHolder.app).resumeTag(currentPosition, isScrollingUp)
            } else {
                ImageLoader.with(AppHolder.app).pauseTag(currentPosition, isScrollingUp)
            }
        }

        /**
         * Posting defers the play until after layout, so findHolderAt can find the new page's
         * holder.
         */
        override fun onPageSelected(position: Int) {
            if (position == currentPosition) {
                return
            }

            pager2.post { playPosition(position) }
        }

        /**
         * Position here is the first visible page; while it still equals the page where dragging
         * began, the direction is not updated.
         */
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            if (position == dragStartPosition) {
                return
            }

            // Example: a drag starts on page 3 and page 2 comes into view, so position is 2 and
            // isScrollingUp becomes true.
            isScrollingUp = (position < dragStartPosition)
            // The page coming into view is not yet selected, so its countryFlag is shown while it
            // slides in.
            if (position != pager2.currentItem) {
                findHolderAt(position)?.dataBinding?.countryFlag.showView()
            }
        }
    }

    /**
     * Returns the possibly changed list and the loader's current page through finishWithResult.
     */
    override fun finish() {
        finishWithResult(
            bundleOf(
                "videos" to videoAdapter.data,
                "page" to videoViewModel.api?.page
            )
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        val intent = intent
        // With no extras, setup stops here and the screen stays open without content.
        val extras = intent.extras ?: return

        // apply is inline, so the return below leaves initData itself after finish when the list
        // is null or empty.
        val videos = (extras.getSerializable("videos") as? MutableList<VideoItem>).apply {
            if (this.isNullOrEmpty()) {
                ToastUtils.showShort("No Video")
                finish()
                return
            }
        }

        enableLoadMore = extras.getBoolean("enableLoadMore", false)
        isFromMyVideo = extras.getBoolean("isFromMyVideo", false)

        val requestEnum = (extras.getSerializable("requestMethod") as? PagedLoader)
        // May be null; loadVideos then treats the page limit as 0.
        videoViewModel.api = requestEnum

        initRefresh()
        playerManager.bindLifecycle(this)

        with(binding) {
            ClickUtils.applySingleDebouncing(moreIcon, this@VideoPlayActivity)
            videoList.apply {
                // Keeps one neighbouring page built on each side, so its holder can be found
                // during swipes.
                offscreenPageLimit = 1
                registerOnPageChangeCallback(VideoPageCallback((this)))
            }

            initLinearLayout()
            // Safe to assert non-null here because the null or empty case returned above.
            setupVideos(videos!!)
        }
    }

    private fun setupVideos(videos: List<VideoItem>) {
        // The index is clamped to 0..size-1; with 5 videos and index 2, front holds items 0 and 1
        // and back holds items 2 to 4.
        val index =
            (intent.extras?.getInt("index", 0) ?: 0).coerceAtLeast(0).coerceAtMost(videos.size - 1)
        val frontVideo = videos.subList(0, index).toMutableList()
        val backVideo = videos.subList(index, videos.size).toMutableList()

        // Only the back part is shown first, so the chosen video sits at adapter position 0.
        videoAdapter.setNewInstance(backVideo)
        videoAdapter.followListener = ::follow
        // Type 1 opens the gift sheet, 2 starts a call, and 3 opens a conversation with the user.
        videoAdapter.actionListener = { type, userId, userName ->
            when (type) {
                1 -> {
                    // The lambda returns true right away; the send result arrives later and shows
                    // the gift dialog only when it is non-null.
                    val dialog = GiftBottomDialog(this, "f") { gift ->
                        GiftRepository.sendGift(userId, gift, type = "f") { result ->
                            if (result != null) {
                                GiftDialogFactory.createGiftDialog(gift)?.show(supportFragmentManager, "")
                            }
                        }
                        true
                    }
                    dialog.bindLifecycle(this)
                    dialog.setListener(object : GiftSendCallback {
                        override fun onCancel() {
                            // Cancelling the gift sheet opens the recharge sheet, which observes
                            // the balance through this activity.
                            val rechargeDialog = RechargeBottomDialog(this@VideoPlayActivity)
                            rechargeDialog.observeMoney(this@VideoPlayActivity)
                            rechargeDialog.show()
                        }

                        override fun onGiftSent(gift: Gift?, list: List<SendMember>?) {
                        }
                    })
                    dialog.setSingleUserId(userId.toInt())
                    dialog.show()
                }
                2 -> callViewModel.startCall(this, userId, "2")
                3 -> ConversationActivity.start(this, userId, userName)
            }
        }

        binding.videoList.apply {
            adapter = videoAdapter
        }

        // Videos before the start index are put in front once the first one plays
        binding.videoList.post {
            // Plays position 0 before the front items are inserted at index 0 ahead of it.
            playPosition(0)
            videoAdapter.addData(0, frontVideo)
        }
    }

    private fun removeVideoAt(position: Int) {
        val pos = position
        videoAdapter.removeAt(pos)

        // When only one video is left, the next page is requested so the pager still has content.
        if (videoAdapter.data.size == 1) {
            loadVideos(true)
        }

        if (videoAdapter.data.isEmpty()) {
            finish()
            return
        }

        // The removed index is clamped to the new last index; removing index 2 of 3 leaves 2
        // items, so index 1 plays.
        binding.videoList.post { pos.coerceAtMost(videoAdapter.data.size - 1).also { playPosition(it) } }
    }

    private fun initLinearLayout() {
        try {
            val view: RecyclerView =
                ((binding.videoList.getChildAt(0)) as? RecyclerView)?.apply {
                    (this.layoutManager as LinearLayoutManager).apply { }
                } ?: return
        } catch (ignored: Exception) {

        }
    }

    /**
     * Both pull-to-refresh and load-more are switched on or off together by enableLoadMore;
     * listeners are attached only when on.
     */
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(enableLoadMore)
        binding.refreshLayout.setEnableLoadMore(enableLoadMore)
        binding.materialHeader.setPrimaryColors(ColorUtils.getColor(R.color.colorAccent))
        binding.refreshLayout.setHeaderInsetStart(0f)
        if (enableLoadMore) {
            binding.refreshLayout
                .setOnRefreshListener { refreshLayout: RefreshLayout ->
                    loadVideos(false)
                }
            binding.refreshLayout
                .setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                    logMessage("加载更多")
                    loadVideos(true)
                }
            binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {

                override fun onStateChanged(
                    refreshLayout: RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    // Shows the bottom progress view only in the load-side states: pulling up,
                    // ready to release, released or loading.
                    binding.loadingProgress.setVisible(
                        newState == RefreshState.Loading || newState == RefreshState.PullUpToLoad || newState == RefreshState.LoadReleased || newState == RefreshState.ReleaseToLoad
                    )

                }
            })
        }

    }

    override fun initView() {
        // Hides the current page's countryFlag while the player is playing and shows it again when
        // it stops.
        playerManager.playingState.observe(this) { playing ->
            findHolderAt()?.dataBinding?.countryFlag?.setVisible(!playing)
        }

        // Follow changes made elsewhere in the app are applied to every matching video here.
        observeFollow(this) { updateFollowState(it) }

        // When a call needs more coins, offers to open the gold coin page.
        callViewModel.purchaseTipLiveData.observe(this) { message ->
            DialogHelper.showPurchaseDialog(
                this,
                message,
                confirmListener = { dialog, _ ->
                    dialog?.dismiss()
                    MyGoldCoinActivity.buildPostcard("/mine/MyGoldCoinActivity").navigation()
                }, cancelListener = { dialog ->
                    dialog?.dismiss()
                })
        }

        callViewModel.createCallLiveData.observe(this) { call ->
            call?.let { callViewModel.handleCreateCallResult(it) }
        }
    }

    override fun onClick(v: View?) {

        // The menu entries depend on whether this is the user's own video and on its id and
        // status.
        val item = currentVideo

        val items: Array<CharSequence> =
            if (isFromMyVideo && isValidId(item.id) && item.status == "0") {

                arrayOf(
                    getString(R.string.calling_background),
                    SpanUtils().apply {
                        append(getString(R.string.remove_the_video))
                        setForegroundColor(Color.parseColor("#FF3E5D"))
                    }.create()
                )
            } else if (isFromMyVideo && isValidId(item.id) && item.status == "1") {
                arrayOf(
                    SpanUtils().apply {
                        append(getString(R.string.remove_the_video))
                        setForegroundColor(Color.parseColor("#FF3E5D"))
                    }.create()
                )
            } else if (isFromMyVideo && item.id.isNullOrBlank()) {
                arrayOf(
                    SpanUtils().apply {
                        append(getString(R.string.remove_the_video))
                        setForegroundColor(Color.parseColor("#FF3E5D"))
                    }.create()
                )
            } else if (isFromMyVideo) {
                arrayOf(
                    SpanUtils().apply {
                        append(getString(R.string.remove_the_video))
                        setForegroundColor(Color.parseColor("#FF3E5D"))
                    }.create()
                )
            } else {
                arrayOf(getString(R.string.text_report))

            }

        when (v?.id ?: return) {
            R.id.iv_more -> {
                BizzDialogManager.createBottomSheetDialog(
                    this,
                    items
                ) { dialogInterface, index ->
                    dialogInterface.dismiss()

                    // Entries are matched by their text; toString drops the span colour, so the
                    // removal label equals its plain string.
                    val text = items[index].toString()

                    if (text == getString(R.string.text_report)) {
                        dialogInterface.dismiss()
                        val userId = item.userId ?: return@createBottomSheetDialog
                        ReportActivity.build(userId, "1").navigation()
                    } else if (text == getString(R.string.calling_background)) {
                        // Reads the page again at tap time.
                        val video = currentVideo
                        videoViewModel.reportVideo(video.id)
                    } else if (text == getString(R.string.remove_the_video)) {
                        DialogHelper.showDialog(
                            title = getString(R.string.delete_video),
                            message = getString(R.string.delete_video_warning),
                            positiveListener = { dialog, _ ->
                                dialog?.dismiss()
                                checkVideoStatus(item)
                            }
                        )
                            ?.setConfirmText(getString(R.string.delete))
                    }
                }
            }
        }
    }

    /**
     * Sets the target user on the view model before the request, then applies the returned state
     * to the list.
     */
    private fun follow(isFollow: Boolean, userId: String) {
        videoViewModel.userId = userId
        videoViewModel.followUser(isFollow).observe(this) { follow ->
            updateFollowState(follow)
        }
    }

    /**
     * Every video by the same user gets the new flag, but only pages with a bound holder are
     * rebound right away; others show it when bound.
     */
    private fun updateFollowState(follow: Follow?) {
        if (follow == null) {
            return
        }

        var position = 0
        videoAdapter.data.forEach {
            if (it.userId == follow.userId) {
                it.follow = follow.followed
                findHolderAt(position)?.dataBinding?.setVideoItem(it)
            }

            position++
        }
    }

    /**
     * Defaults to the current page; returns null when the page has no bound holder or when the
     * lookup or cast throws.
     */
    private fun findHolderAt(
        position: Int = binding.videoList.currentItem
    ): BaseDataBindingHolder<AdapterVideoPlayBinding>? {
        return try {
            val holder =
                videoAdapter.recyclerView.findViewHolderForAdapterPosition(position) as BaseDataBindingHolder<AdapterVideoPlayBinding>?
                    ?: return null

            holder
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
            null
        }
    }

    override fun isLightStatusBar(): Boolean = false

    private fun playPosition(position: Int) {
        // Returns early for an index outside the adapter's data, e.g. after items were removed.
        logWarning("position = $position  oldPosition = $oldPosition")


        if (position < 0 || position >= videoAdapter.data.size) {
            return
        }

        if (oldPosition != position) {
            findHolderAt(oldPosition)?.dataBinding?.countryFlag.showView()
        }

        val holder = findHolderAt(position)
        val videoItem = videoAdapter.data[position]

        // The more icon shows for other users' videos, and for all videos when opened from the
        // user's own list.
        binding.moreIcon.setVisible(videoItem.userId != UserManager.userId || isFromMyVideo)

        // Detaching first lets the single player view be added to the new page; index 0 places it
        // below the page's other children.
        playerManager.player.removeFromParent()
        holder?.dataBinding?.container?.addView(playerManager.player, 0)
        // When the item has no url, playback does not start and both positions keep their old
        // values.
        playerManager.startPlayback(videoItem.url ?: return)

        currentPosition = position
        oldPosition = position

    }

    /**
     * Removes the current page right away when the video has no id; otherwise removes it once
     * observeFollowState emits.
     */
    private fun checkVideoStatus(videoItem: VideoItem) {
        // Uses the page shown when the dialog was confirmed; returns when it is out of range.
        val position =
            binding.videoList.currentItem.takeIf { it >= 0 && it < videoAdapter.data.size } ?: return

        if (videoItem.id.isNullOrBlank()) {
            removeVideoAt(position)
        } else {
            videoViewModel.observeFollowState(videoItem.id ?: return)
                .observe(this) {
                    removeVideoAt(position)
                }
        }
    }

    /**
     * Passing !isLoadMore means true for a refresh and false for the next page.
     */
    private fun loadVideos(isLoadMore: Boolean) {
        videoViewModel.getVideoList(!isLoadMore).observe(this) { videos ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            // An empty or null result only stops the indicators; the list and the no-more-data
            // flag are left unchanged.
            if (videos.isNullOrEmpty()) {
                return@observe
            }

            // Fewer items than the loader's limit marks the end; with a limit of 20 and 12
            // returned, load-more is disabled.
            binding.refreshLayout.setNoMoreData(!(videos.size >= videoViewModel.api?.getLimit() ?: 0))
            if (isLoadMore) {
                videoAdapter.addData(videos)
            } else {
                // A refresh replaces the whole list and starts again from the first video.
                videoAdapter.setList(videos)
                binding.videoList.post { playPosition(0) }
            }
        }
    }

    companion object {

        /**
         * Starts from the application context without a result; a negative index is raised to 0.
         */
        fun start(
            requestMethod: PagedLoader,
            videos: List<VideoItem>,
            enableLoadMore: Boolean = false,
            index: Int = 0,
            isFromMyVideo: Boolean = false
        ) {
            AppHolder.app.launchActivity(
                VideoPlayActivity::class,
                bundleOf(
                    "videos" to videos,
                    "enableLoadMore" to enableLoadMore,
                    "requestMethod" to requestMethod,
                    "isFromMyVideo" to isFromMyVideo,
                    "index" to max(index, 0)
                )
            )
        }

        /**
         * The returned LiveData receives the result Bundle from finish; the index is passed as
         * given and clamped later in setupVideos.
         */
        fun startForResult(
            context: FragmentActivity,
            requestMethod: PagedLoader?,
            videos: List<VideoItem>,
            enableLoadMore: Boolean = false,
            index: Int = 0,
            isFromMyVideo: Boolean = false
        ): MutableLiveData<Bundle> {
            return context.launchForResult(
                VideoPlayActivity::class.java,
                bundleOf(
                    "videos" to videos,
                    "enableLoadMore" to enableLoadMore,
                    "requestMethod" to requestMethod,
                    "isFromMyVideo" to isFromMyVideo,
                    "index" to index
                )
            )
        }
    }
}
