/*
 * Screen for editing the current user's profile: avatar, nickname, bio, birthday, a photo album
 * that can be reordered by dragging and holds at most 20 items, and a video list of at most 10
 * items. onCreate wires the views, loads the user from the network and listens to two user
 * sources, which refill the header and the album through the view model. Edits are kept in
 * EditUserInfoViewModel fields (nickName, userSign, images, modified) and in the two adapters. The
 * save button passes the joined video urls to saveUserInfo, and a true saveResult closes the page.
 * A false "saveUserInfoEdit" bus event also closes it; that observer is removed again in
 * onDestroy.
 */
package com.syravel.chat.module.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.user.repo.UserDataRepository as UserInfoRepository
import app.common.ConfigManager
import app.common.ImageUploader
import app.network.api.model.NetworkManager
import app.user.UserManager
import app.user.observeUser
import app.user.postUser
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.databinding.ActivityEditUserinfoBinding
import com.syravel.chat.databinding.AdapterAlbumBinding
import com.syravel.chat.databinding.AdapterVideoBinding
import com.syravel.chat.model.bean.VideoItem
import com.syravel.chat.model.conversion.UserConversion
import com.syravel.chat.module.PreviewVideoActivity
import com.syravel.chat.module.base.DataBindingActivity
import com.syravel.chat.module.video.VideoPlayActivity
import com.syravel.chat.ui.dialog.BizzDialogManager
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseRecyclerViewAdapter
import io.common.ext.startActivityWithResult
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import app.coroutine.ImagePreviewHelper
import app.coroutine.addDivider
import app.coroutine.launchSimple
import app.coroutine.loadImage
import app.coroutine.logWarning
import app.coroutine.scrollToTop
import app.coroutine.toScreenPixels
import app.picker.pickImageWithOptions
import app.picker.recordVideoWithCallback as pickVideo
import app.picker.recordVideo
import java.util.Collections

//修改个人信息
@AndroidEntryPoint
@Route(path = "/user/EditUserInformationActivity")
class EditUserInfoActivity : Hilt_EditUserInfoActivity() {

    /**
     * Holds the edited values across the screen; every album change below is copied back into
     * viewModel.images so that saving and drag bounds see the current order.
     */
    private val viewModel: EditUserInfoViewModel by viewModels()

    // 相册适配器，点击时弹出底部弹窗。
    private val albumAdapter by lazy {
        // The lambda gets the adapter position of the tapped photo, and that position is used for
        // preview, delete and replace.
        AlbumAdapter(ArrayList()) {
            showPhotoActions(it)
        }
    }

    // 视频适配器，点击时打开视频播放页。
    private val videoAdapter by lazy {
        VideoAdapter()
    }

    // 收到 saveUserInfoEdit 为 false 时关闭页面
    private val observer = Observer<Boolean> {
        if (!it) {
            finish()
        }
    }

    /**
     * The first access inflates the layout and sets it as content, so initializeViews in onCreate
     * must touch it before anything else reads views.
     */
    private val binding: ActivityEditUserinfoBinding by lazy {
        DataBindingUtil.setContentView<ActivityEditUserinfoBinding>(
            this,
            R.layout.activity_edit_userinfo,
            GSYDataBindingComponent()
        )
    }

    // 初始视频链接，用于判断视频是否被修改
    private var videoUrls = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and a result without "content" clears the field to an
        // empty string instead of leaving it null.
        if (resultCode == RESULT_OK) {
            val content = data?.getStringExtra("content")
            when (requestCode) {
                10 -> {
                    viewModel.nickName = content ?: ""
                    binding.nickNameText.text = viewModel.nickName
                }
                20 -> {
                    viewModel.userSign = content ?: ""
                    binding.bioText.text = viewModel.userSign
                }
                69 -> {
                    // The cropped file's path is uploaded first, and only the returned url is
                    // stored and shown, so nothing changes if the upload callback never fires.
                    val avatarUri = data?.let { UCrop.getOutput(it) }
                    ImageUploader.uploadImage(
                        this,
                        avatarUri?.path
                    ) { url ->
                        viewModel.updateAvatar(url)
                        binding.avatarImage.loadImage(url)
                    }
                }
            }
        }
    }

    // 处理视频列表滚动
    private fun scrollVideoListToTop() {
        binding.videoList.scrollToTop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeViews()
        setupAlbumList()
        setupVideoList()
        setupClickListeners()
        observeData()
        loadInitialData()
        // observeForever is not bound to the lifecycle, so the same observer instance must be
        // removed in onDestroy or it keeps a reference to this activity.
        LiveEventBus.get("saveUserInfoEdit", Boolean::class.java).observeForever(observer)
    }

    private fun initializeViews() {
        binding.lifecycleOwner = this
        initTitle(binding.topBar, getString(R.string.edit))
    }

    private fun setupVideoList() {
        binding.videoList.run {
            adapter = videoAdapter
            addDivider(1, 10.toScreenPixels())
        }
    }

    private fun setupAlbumList() {
        binding.albumList.run {
            adapter = albumAdapter
            addDivider(1, 10.toScreenPixels())
        }
        // Attaches drag reordering to the album; ReorderCallback keeps the adapter data and
        // viewModel.images in the same order.
        ItemTouchHelper(ReorderCallback()).attachToRecyclerView(binding.albumList)
    }

    // 所有点击均做 1 秒防抖
    private fun setupClickListeners() {
        // Each listener sits in its own try block, so a failure while wiring one view does not
        // stop the rest from being wired.
        try {
            ClickUtils.applySingleDebouncing(binding.avatarImage, 1000L) {
                pickImageWithOptions(this, false) { photo ->
                    binding.avatarImage.loadImage(photo.path)
                    ImageUploader.uploadImage(
                        this,
                        photo.path
                    ) { url ->
                        viewModel.updateAvatar(url)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.albumIcon, 1000L) {
                // Caps the album at 20: at 20 items the tap does nothing, and the icon is hidden
                // once the count reaches 20.
                if (albumAdapter.itemCount >= 20) return@applySingleDebouncing
                pickImageWithOptions(this) { photo ->
                    albumAdapter.addData(0, photo)
                    viewModel.images = albumAdapter.data
                    binding.albumIcon.visibility = if (viewModel.images.size >= 20) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.albumList.post {
                        binding.albumList.scrollToPosition(0)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.videoIcon, 1000L) {
                // Caps the videos at 10, matching the visibility checks that hide videoIcon at 10
                // items.
                if (videoAdapter.itemCount >= 10) return@applySingleDebouncing
                showMediaPicker()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.nickNameText, 1000L) {
                viewModel.navigateToEdit(
                    it as TextView,
                    "username",
                    viewModel.nickName
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.birthdayText, 1000L) {
                viewModel.showBirthdayPicker(this) { birthday ->
                    binding.birthdayText.text = birthday
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.bioText, 1000L) {
                viewModel.navigateToEdit(
                    it as TextView,
                    "bio",
                    viewModel.userSign
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.saveButton, 1000L) {
                // Example: a loaded list with no blank-id videos gives "" at load time; adding one
                // recording with a blank id makes this string its path, which differs, so modified
                // becomes true.
                val videoUrls = videoAdapter.data.filter { it.id.isNullOrBlank() }
                    .map { it.url }
                    .joinToString(",")
                if (videoUrls != this.videoUrls) {
                    this.viewModel.modified = true
                }
                viewModel.saveUserInfo(
                    video = videoUrls
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun observeData() {
        // 监听用户数据，更新界面并保存到本地。
        observeUser(
            this
        ) {
            // Null users are skipped; otherwise the user is converted, bound and written to the
            // local repository.
            it ?: return@observeUser
            val userInfo = UserConversion.userToUserInfo(it)
            binding.setUserInfo(userInfo)
            UserInfoRepository.saveUserInfo(userInfo)
        }
        // Repository changes for the current user id drive onUserInfoChanged, which also rebuilds
        // the album.
        UserInfoRepository.observeUser(UserManager.getUserId()).observe(this) { userInfo ->
            onUserInfoChanged(userInfo)
        }
        // Only a true result acts; a false result leaves the screen open.
        viewModel.saveResult.observe(this) { success ->
            onSaveSuccess(success)
        }
    }

    private fun loadInitialData() {
        // Runs the request in the activity's lifecycle scope; the block fills the video list,
        // records the baseline url string, then publishes the user through postUser.
        lifecycleScope.launchSimple {
            val userInfo = NetworkManager.getApiService().getUserData()
            videoAdapter.setList(userInfo?.videos)
            val videoUrls = videoAdapter.data.filter { it.id.isNullOrBlank() }
                .map { it.url }
                .joinToString(",")
            this.videoUrls = videoUrls
            binding.videoIcon.visibility = if (videoAdapter.data.size >= 10) {
                View.GONE
            } else {
                View.VISIBLE
            }
            postUser(userInfo)
            userInfo
        }
    }

    private fun onUserInfoChanged(userInfo: UserInfo?) {
        // The view model reloads its fields from the record, and the album is reset from a fresh
        // copy made by toMutableList, so later adapter edits start from that copy.
        userInfo ?: return
        binding.setUserInfo(userInfo)
        viewModel.loadUserInfo(userInfo)
        albumAdapter.setList(viewModel.images.toMutableList())
        binding.albumIcon.visibility = if (viewModel.images.size >= 20) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun onSaveSuccess(success: Boolean) {
        if (success) {
            // After a successful save the hasHeaderReview flag in the user config is cleared
            // before the page closes.
            ConfigManager.saveUserConfig { hasHeaderReview = false }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("saveUserInfoEdit", Boolean::class.java).removeObserver(observer)
    }

    //编辑时的录制视频回调
    private fun addVideoToRecycler(bundle: Bundle) {
        // The result bundle from the preview screen must carry "path"; without it nothing is
        // added.
        val path = bundle.getString("path") ?: return
        logWarning("addToRecycler =$path")
        val videoItem = buildVideoItem(path)
        videoAdapter.addData(0, videoItem)
        binding.videoList.post {
            scrollVideoListToTop()
        }
        // Inserting at index 0 puts the newest video first; the icon hides once the list reaches
        // 10.
        binding.videoIcon.visibility = if (videoAdapter.data.size >= 10) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun buildVideoItem(
        path: String
    ): VideoItem {
        // Each field is read from the current user separately, and each one becomes null if there
        // is no current user.
        val uid = UserManager.getUserId()
        val headerUrl = UserManager.getCurrentUser()?.userHeader
        val city = UserManager.getCurrentUser()?.city
        val country = UserManager.getCurrentUser()?.country
        val countryCode = UserManager.getCurrentUser()?.countryCode
        val showLocation = UserManager.getCurrentUser()?.showLocal
        val playerType = UserManager.getCurrentUser()?.playerType
        val nickName = UserManager.getCurrentUser()?.nickName
        return VideoItem(
            null,
            path,
            uid,
            headerUrl,
            city,
            country,
            countryCode,
            showLocation,
            false,
            "",
            playerType,
            nickName
        )
    }

    private fun showMediaPicker() {
        val items = arrayOf<CharSequence>(
            getString(R.string.camera),
            getString(R.string.choose_from_album)
        )
        // The index follows the order of items: 0 records a video, 1 picks one; both routes pass
        // through PreviewVideoActivity before being added.
        BizzDialogManager.createBottomSheetDialog(this, items) { _, which ->
            when (which) {
                0 -> {
                    recordVideo(
                        this,
                        10,
                        60
                    ).observe(this) { path ->
                        this.startActivityWithResult(
                            PreviewVideoActivity::class.java,
                            bundleOf("path" to path)
                        )
                            .observe(this) {
                                addVideoToRecycler(it)
                            }
                    }
                }
                1 -> {
                    pickVideo(
                        this,
                        10,
                        60
                    ) { video ->
                        this.startActivityWithResult(
                            PreviewVideoActivity::class.java,
                            bundleOf("path" to video.path)
                        )
                            .observe(this) {
                                addVideoToRecycler(it)
                            }
                    }
                }
            }
        }
    }

    /**
     * Declared as inner so that the click result can reach binding and videoAdapter of the
     * activity.
     */
    inner class VideoAdapter : BaseRecyclerViewAdapter<VideoItem, AdapterVideoBinding>(R.layout.adapter_video) {

        init {
            setDiffCallback(object : DiffUtil.ItemCallback<VideoItem>() {
                override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                    // Rows are matched by url, so two items with the same url count as one row
                    // when lists are diffed.
                    return oldItem.url == newItem.url
                }

                override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                    return oldItem == newItem
                }
            })
            // The player is opened at the tapped position with the full list, and the "videos"
            // list it returns replaces the adapter content.
            setItemClickListener { _, position, _ ->
                VideoPlayActivity.startForResult(
                    this@EditUserInfoActivity,
                    null,
                    this.data,
                    false,
                    position,
                    true
                ).observe(this@EditUserInfoActivity) {
                    val videos = (it.getSerializable("videos") as? MutableList<VideoItem>)
                    videoAdapter.setList(videos)
                    binding.videoIcon.visibility = if (videoAdapter.data.size >= 10) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }

        override fun convert(
            holder: BaseDataBindingHolder<AdapterVideoBinding>,
            item: VideoItem
        ) {
            holder.dataBinding?.setVideoUrl(item.url)
            // A fixed light grey background is set on every bound row.
            holder.dataBinding?.imageView?.setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
    }

    private fun showPhotoActions(position: Int) {
        val actions = arrayOf<CharSequence>(
            StringUtils.getString(R.string.view_full_image),
            StringUtils.getString(R.string.delete),
            StringUtils.getString(R.string.replace),
        )
        BizzDialogManager.createBottomSheetDialog(this, actions) { _, i ->
            when (i) {
                0 -> {
                    // The preview gets all album paths and starts at the tapped position.
                    val paths = albumAdapter.data.map {
                        it.path
                    }
                    ImagePreviewHelper.openPreview(
                        this,
                        paths,
                        position,
                        binding.albumList
                    )
                }
                1 -> {
                    // After removal the view model list is resynced and the add icon is shown
                    // again once the count drops below 20.
                    albumAdapter.removeAt(position)
                    viewModel.images = albumAdapter.data
                    binding.albumIcon.visibility = if (viewModel.images.size >= 20) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                2 -> {
                    pickImageWithOptions(this) {
                        // Replaces the photo in place at the same position, so the album size does
                        // not change.
                        albumAdapter.setData(position, it)
                    }
                    viewModel.images = albumAdapter.data
                }
            }
        }
    }

    inner class AlbumAdapter(
        data: MutableList<UploadItem>,
        val clickListener: (position: Int) -> Unit
    ) : BaseRecyclerViewAdapter<UploadItem, AdapterAlbumBinding>(R.layout.adapter_album, data) {

        init {
            setDiffCallback(object : DiffUtil.ItemCallback<UploadItem>() {
                override fun areItemsTheSame(oldItem: UploadItem, newItem: UploadItem): Boolean {
                    // Photos are matched by file path when lists are diffed.
                    return oldItem.path == newItem.path
                }

                override fun areContentsTheSame(oldItem: UploadItem, newItem: UploadItem): Boolean {
                    return oldItem == newItem
                }
            })
        }

        override fun convert(
            holder: BaseDataBindingHolder<AdapterAlbumBinding>,
            item: UploadItem
        ) {
            holder.dataBinding?.setAlbum(item)
            holder.dataBinding?.root?.let { root ->
                try {
                    ClickUtils.applySingleDebouncing(root, 1000L) {
                        // The position is read at click time rather than at bind time, so it stays
                        // correct after rows move or are inserted.
                        clickListener.invoke(holder.bindingAdapterPosition)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class ReorderCallback : ItemTouchHelper.Callback() {
        /**
         * Drag is allowed in all four directions; the swipe flags are 0, so rows can't be swiped
         * away and onSwiped stays empty.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = source.layoutPosition
            val toPosition = target.layoutPosition
            // A drop target at or past the end of viewModel.images is accepted without moving
            // anything.
            if (toPosition >= viewModel.images.size) return true

            // Adjacent swaps shift the dragged item one step at a time; for example, moving 1 to 3
            // swaps (1,2) and then (2,3), so the item ends at 3 and items 2 and 3 each move up one
            // place.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(albumAdapter.data, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(albumAdapter.data, i, i - 1)
                }
            }
            viewModel.images = albumAdapter.data

            // Only the move is announced to the RecyclerView, because the data was already
            // reordered in place above.
            recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // The row being dragged is enlarged to 1.2 times its size, and clearView puts it back
            // to 1 when the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.apply {
                    scaleX = 1.2f
                    scaleY = 1.2f
                }
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }
    }

    /** The avatar picked from the album (setupClickListeners); its upload's answer goes to UploadHandler. */
    object AvatarSelectionCallback {
        object UploadHandler {
            /** Keeps the uploaded avatar's url; the picked photo is already shown. */
            @JvmStatic
            fun onUploadSuccess(activity: EditUserInfoActivity, url: String) {
                // Passes only the url to the view model; the view is not touched here.
                activity.viewModel.updateAvatar(url)
            }
        }
    }

    companion object RouteBuilder {
        /**
         * Returns an ARouter postcard for the given route path, ready to be configured and
         * navigated.
         */
        fun buildPostcard(path: String): Postcard {
            return ARouter.getInstance().build(path)
        }

        /** The cropped avatar's upload answer (request 69): keeps the url and shows it. */
        @JvmStatic
        fun uploadAvatar2(activity: EditUserInfoActivity, url: String) {
            // Does the same as the request 69 branch of onActivityResult: stores the url, then
            // loads it into the avatar view.
            activity.viewModel.updateAvatar(url)
            activity.binding.avatarImage.loadImage(url)
        }
    }
}
