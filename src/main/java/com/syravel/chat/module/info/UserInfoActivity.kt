/*
 * Shows a user's profile screen that is opened by route with an integer "uid" extra. initData
 * copies that id into three view models and the report dialog, binds the layout, wires the clicks,
 * then loads the profile; the load callback fills the photo banner and the video grid. The two
 * radio buttons switch between infoLayout and recyclerView. Tapping a video stamps the current
 * profile fields onto every loaded item before the player opens, and the list the player returns
 * replaces the grid by diff. Follow changes, from the checkbox or from observeFollow, both pass
 * through applyFollow into the shared userModel.
 */
package com.syravel.chat.module.info

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityUserinfoBinding
import com.syravel.chat.model.bean.ConversationShip
import com.syravel.chat.model.bean.Follow
import com.syravel.chat.model.bean.VideoItem
import com.syravel.chat.module.video.VideoPlayActivity
import com.syravel.chat.ui.dialog.ReportBottomDialog
import com.syravel.chat.viewmodel.CallViewModel
import com.syravel.chat.viewmodel.VideoViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder as BannerBaseViewHolder
import dagger.hilt.android.AndroidEntryPoint
import app.chat2.Analytics
import app.common.formatCount
import app.network.api.model.NetworkManager
import app.user.UserManager
import app.user.observeFollow
import app.navigation.Navigator
import app.video.play.PagedLoader
import app.util.click.ClickDebounceUtils
import io.common.widget.shape.view.ShapedImageView
import app.coroutine.addGridInset
import lib.common.ktx.gone
import app.coroutine.loadImage
import lib.common.ktx.runRequest
import app.coroutine.toScreenPixels
import lib.common.ktx.visible

@AndroidEntryPoint
@Route(path = "/info/UserInfoActivity")
class UserInfoActivity : Hilt_UserInfoActivity<ActivityUserinfoBinding>(R.layout.activity_userinfo) {

    companion object {
        /**
         * Every other companion builder delegates here, so the "uid" Int extra always uses the
         * same key that initData reads with getIntExtra.
         */
        fun buildRoutePostcard(uid: Int): Postcard {
            return ARouter.getInstance().build("/info/UserInfoActivity").withInt("uid", uid)
        }

        fun buildPostcard(uid: Int): Postcard = buildRoutePostcard(uid)

        fun getRoute(uid: Int): Postcard = buildRoutePostcard(uid)

        fun forUserId(uid: Int): Postcard = buildRoutePostcard(uid)

        fun startUserInfo(uid: Int): Postcard = buildRoutePostcard(uid)

        fun viewUserInfo(uid: Int): Postcard = buildRoutePostcard(uid)
    }

    /**
     * Starts as "" and becomes the stringified uid in initData, so handlers bound before that
     * would see the empty value.
     */
    var userId: String? = ""

    private val userInfoViewModel by viewModels<UserInfoViewModel>()
    private val callViewModel by viewModels<CallViewModel>()
    private val videoViewModel by viewModels<VideoViewModel>()
    var reportDialog: ReportBottomDialog? = null

    /**
     * Built lazily on first access, which happens in initData when it is attached to recyclerView,
     * after userId and the view model have been set.
     */
    private val videoAdapter by lazy {
        VideoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                this.data.forEach {
                    it.follow = userInfoViewModel.userModel.follow
                    it.userHeader = userInfoViewModel.userModel.avatarUrl
                    it.nickName = userInfoViewModel.userModel.username
                    it.userId = userId.toString()
                    it.city = userInfoViewModel.userModel.city
                    it.country = userInfoViewModel.userModel.country
                    it.countryCode = userInfoViewModel.userModel.countryCode
                }
                VideoPlayActivity.startForResult(
                    this@UserInfoActivity,
                    VideoPagingSource(userInfoViewModel.userId),
                    data,
                    false,
                    position
                ).observe(this@UserInfoActivity) {
                    runCatching {
                        // The as? cast yields null when the "videos" entry is missing or has
                        // another type; any exception thrown in this block is caught by
                        // runCatching and printed.
                        val videos = it.getSerializable("videos") as? MutableList<VideoItem>
                        setDiffNewData(videos)
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
        }
    }

    fun bindClickListeners() {
        // Checking photo_title moves the indicator to firstRadioButton; any other checked id
        // selects secondRadioButton.
        mBinding.radioGroup.setOnCheckedChangeListener { radioGroup, checkId ->
            val checkedRadioButton =
                if (checkId == R.id.photo_title)
                    mBinding.firstRadioButton
                else
                    mBinding.secondRadioButton
            updateTabIndicator(checkedRadioButton)
        }
        // Each debounced binding has its own try/catch, so an exception while binding one view is
        // printed and the later bindings still run.
        try {
            ClickDebounceUtils.applyDebouncing(mBinding.backImage, 1000L) {
                onBackPressed()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickDebounceUtils.applyDebouncing(mBinding.moreImage, 1000L) {
                reportDialog?.show()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // The checkbox's checked state at click time is what followUser receives, and the
            // resulting Follow is applied like an external follow event.
            ClickDebounceUtils.applyDebouncing(mBinding.checkBox, 1000L) { view ->
                videoViewModel.followUser((view as CheckBox).isChecked).observe(this) {
                    applyFollow(it)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickDebounceUtils.applyDebouncing(mBinding.badgeImage, 1000L) { view ->
                userInfoViewModel.openConversation(view)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickDebounceUtils.applyDebouncing(mBinding.avatarImage, 1000L) {
                // Avatar and icon clicks differ only in the second string passed to createCall,
                // "1" here and "2" below; both do nothing while userId is null.
                userId?.let {
                    callViewModel.createCall(this, it, "1", userInfoViewModel.userModel.playerType)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickDebounceUtils.applyDebouncing(mBinding.iconImage, 1000L) {
                userId?.let {
                    callViewModel.createCall(this, it, "2", userInfoViewModel.userModel.playerType)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The followed flag goes into the shared userModel, which the video click handler later copies
     * onto each video, and the formatted fan count is written into nameText.
     */
    private fun applyFollow(it: Follow) {
        userInfoViewModel.userModel.follow = it.followed
        mBinding.nameText.text = it.fansNum.formatCount()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra yields 0, so userId becomes "0". The analytics event fires only when the
        // viewed id differs from the logged-in user's id.
        userId = intent.getIntExtra("uid", 0).toString()
        if (UserManager.getUserId() != userId.toString()){
            Analytics.trackEvent("onx8lt")
        }
        userInfoViewModel.userId = userId.toString()
        videoViewModel.userId = userId.toString()
        // Created after userInfoViewModel.userId is assigned so the dialog receives the real id.
        reportDialog = ReportBottomDialog(this, userInfoViewModel.userId)

        mBinding.run {
            lifecycleOwner = this@UserInfoActivity
            setUserInfoViewModel(this@UserInfoActivity.userInfoViewModel)
            setUserUIModel(this@UserInfoActivity.userInfoViewModel.userModel)
            setCountUIModel(this@UserInfoActivity.userInfoViewModel.countModel)

            // Two-column grid spacing of 14, converted by toScreenPixels; the banner indicator
            // sits 17 converted units above the bottom.
            recyclerView.addGridInset(2, 14.toScreenPixels(), false)
            recyclerView.adapter = videoAdapter
            bannerViewPager.setAdapter(AlbumAdapter())
            bannerViewPager.setIndicatorMargin(0, 0, 0, 17.toScreenPixels())
        }

        bindClickListeners()

        userInfoViewModel.loadUserInfo(this, userId.toString()) {
            // userImgs is comma separated; for example "a.jpg,,b.jpg" splits to three entries and
            // filters to two, and a null userImgs gives an empty list.
            val filterData = (it.userImgs?.split(",")?.toMutableList() ?: mutableListOf()).filterNonBlankOf()

            val current = mBinding.bannerViewPager.data
            // The first load creates the banner pages; later loads refresh the existing ones
            // instead.
            if (current.isNullOrEmpty()) {
                mBinding.bannerViewPager.create(filterData)
            } else
                mBinding.bannerViewPager.refreshData(filterData)

            // Profile-level follow and status are copied onto each video before the list reaches
            // the adapter.
            it.videos?.forEach { baseItem ->
                baseItem.apply {
                    follow = it.follow
                    status = it.status
                }
            }
            videoAdapter.setList(it.videos)
            // Passes the video count to the binding, or 0 when the profile has no video list.
            mBinding.setSelectedIndex(it.videos?.size ?: 0)
        }

        // The event string is parsed as an int; friend becomes true only for completeShip or
        // refuseShip, and false for every other value.
        LiveEventBus.get("friendsStatus", String::class.java).observe(this) {
            userInfoViewModel.userModel.friend =
                (ConversationShip.getConversationShipByValue(Integer.parseInt(it)) == ConversationShip.completeShip || ConversationShip.getConversationShipByValue(
                    Integer.parseInt(it)
                ) == ConversationShip.refuseShip)
        }

        observeFollow(this) {
            applyFollow(it)
        }

        // Null results are ignored; non-null ones go back to the call view model for handling.
        callViewModel.createCallLiveData.observe(this) { response->
            response?.let { callViewModel.handleCreateCallResult(it) }
        }
    }

    /**
     * Only secondRadioButton shows the video grid; any other view passed in shows infoLayout
     * instead.
     */
    private fun updateTabIndicator(textView: TextView) {
        if (textView == mBinding.secondRadioButton) {
            mBinding.infoLayout.gone()
            mBinding.recyclerView.visible()
        } else {
            mBinding.infoLayout.visible()
            mBinding.recyclerView.gone()
        }
    }

    /**
     * Drops entries that are empty or whitespace only and keeps the order of the rest.
     */
    private fun List<String>.filterNonBlankOf(): List<String> {
        return mapNotNull { if (it.isBlank()) null else it }.toList()
    }

    inner class AlbumAdapter : BaseBannerAdapter<String, AlbumAdapter.Holder>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.adapter_userinfo_album
        }

        override fun createViewHolder(itemView: View, viewType: Int): Holder {
            return Holder(itemView)
        }

        override fun onBind(
            holder: Holder?,
            data: String,
            position: Int,
            pageSize: Int
        ) {
            holder?.bindData(data, position, pageSize)
        }

        inner class Holder(itemView: View) : BannerBaseViewHolder<String>(itemView) {
            /**
             * A tap opens the image viewer with the banner's whole list at this page's position,
             * or with an empty list if the banner data is not a List of String.
             */
            override fun bindData(data: String, position: Int, pageSize: Int) {
                itemView.findViewById<ShapedImageView>(R.id.img)?.apply {
                    loadImage(data)
                    try {
                        ClickDebounceUtils.applyDebouncing(this, 1000L) {
                            Navigator.showImages(
                                mBinding.bannerViewPager.data as? List<String> ?: emptyList(),
                                position,
                                this,
                                null
                            )
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    class VideoAdapter : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.adapter_profile_video,
        null) {
        init {
            setDiffCallback(object : DiffUtil.ItemCallback<VideoItem>() {
                // Both identity and content checks use equals, so diff results depend entirely on
                // VideoItem's equality.
                override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                    return oldItem == newItem

                }
            })
        }

        override fun convert(holder: BaseViewHolder, item: VideoItem) {
            holder.getView<ImageView>(R.id.img).loadImage(item.videoCover)
        }
    }

    /**
     * Requests pages of 50. The first page is always page 1 with pageSize, and later pages use the
     * page and size that PagedLoader supplies.
     */
    class VideoPagingSource(private val userId: String) : PagedLoader(50) {
        override suspend fun fetchFirstPage(): List<VideoItem> {
            return runRequest {
                NetworkManager.getApiService().getProfileVideos(userId, 1, pageSize)
            }
        }

        override suspend fun loadPage(page: Int, size: Int): List<VideoItem> {
            return runRequest {
                NetworkManager.getApiService().getProfileVideos(userId, page, size)
            }
        }
    }
}
