/*
 * handleIntent reads the isEdit flag. initData prefills the form from the live room's stored JSON
 * when editing, and then loadCovers fills the background grid and tag row from the server. A cover
 * is picked, uploaded, checked by commonRepository, and only then stored through setCover. submit
 * needs a name and a cover and sends the one createRoom call in both modes. When editing, it then
 * informs the room channel and the owner's own room screen. When creating, it records the new room
 * and opens the live screen. coverUrl, roomTag, tags and backgroundAdapter.selectedUrl are the
 * shared form state that submit reads.
 */
package com.syravel.chat.module.room

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.SafetyRepository
import app.common.AppLogger
import app.common.ImageLoader
import app.common.ImageUploader
import app.common.ToastHelper
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.Callback
import app.net.paging.JsonUtils
import app.remote.api.RoomApi
import app.room.CreateRoomActivityInnerCallback
import app.rtc.LiveRtcManager
import app.rtc.RtmManager
import app.user.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityCreateRoomBinding
import com.syravel.chat.model.bean.CoverCollection
import com.syravel.chat.model.bean.Room
import com.syravel.chat.model.conversion.LiveConversion
import com.syravel.chat.ui.adapter.live.LiveBackgroundAdapter
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Retrofit
import javax.inject.Inject

/**
 * Creates the user's voice room, or edits it when started with isEdit: name, cover (picked and
 * uploaded, then checked by commonRepository), tag and background.
 */
@AndroidEntryPoint
@Route(path = "/live/CreateRoomActivity")
class CreateRoomActivity : Hilt_CreateRoomActivity<ActivityCreateRoomBinding>(R.layout.activity_create_room) {

    /**
     * Used only by applyCover, to check an uploaded cover before it is accepted.
     */
    @Inject
    lateinit var commonRepository: SafetyRepository

    @Inject
    lateinit var retrofit: Retrofit

    /**
     * Set by handleIntent; it decides both the prefill in initData and the branch taken after a
     * successful submit.
     */
    var isEdit = false
    /**
     * Stays empty until setCover accepts a URL, and submit does nothing while it is empty.
     */
    var coverUrl = ""
    /**
     * Filled by the edit prefill, by the first server tag, or by a tap in TagAdapter.
     */
    var roomTag = ""

    private val backgroundAdapter = LiveBackgroundAdapter()
    /**
     * Backs TagAdapter and is cleared and refilled on each successful load.
     */
    private val tags = ArrayList<String>()

    /**
     * A missing extra means create mode.
     */
    override fun handleIntent(intent: Intent) {
        isEdit = intent.getBooleanExtra("isEdit", false)
    }

    override fun initView() {
        mBinding.topBar.setTitle(getString(R.string.text_create_room))
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mBinding.roomList.layoutManager = GridLayoutManager(this, 3)
        mBinding.roomList.adapter = backgroundAdapter
        mBinding.tagList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.tagList.adapter = TagAdapter()

        mBinding.coverImage.setOnClickListener { CoverPickListener.pick(this) }
        mBinding.submitButton.setOnClickListener { submit() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (isEdit) {
            // The room being edited is the one the live room holds as JSON.
            val roomJson = LiveRtcManager.getRoomState()?.ownerName
            // A null or empty JSON, or one that parses to null, leaves the form blank.
            if (!TextUtils.isEmpty(roomJson)) {
                JsonUtils.fromJson(roomJson!!, Room::class.java)?.let { room ->
                    mBinding.nameInput.setText(room.roomName)
                    // Set before loadCovers so the room's own tag is not replaced by the first
                    // server tag.
                    roomTag = room.roomTag
                    // The selection is set before the background list arrives, so the list binds
                    // with it already marked.
                    backgroundAdapter.selectedUrl = room.roomBackground
                    setCover(room.roomCover)
                }
            }
        }
        // Runs in both modes.
        loadCovers()
    }

    private fun loadCovers() {
        ApiClient.subscribe3(retrofit.create(RoomApi::class.java).getBackgroundCovers(1, 100), object : ApiCallback<CoverCollection>() {
            override fun onSuccess(data: CoverCollection?) {
                // A null response leaves both lists empty.
                data ?: return
                data.backgroundImgs?.let { backgroundAdapter.setList(it) }
                tags.clear()
                data.roomTags?.let { tags.addAll(it) }
                // In create mode with tags ["A", "B"], roomTag becomes "A" and shows as picked. A
                // tag that is already set is kept.
                if (TextUtils.isEmpty(roomTag) && tags.isNotEmpty()) {
                    roomTag = tags[0]
                }
                mBinding.tagList.adapter?.notifyDataSetChanged()
            }

            // Failures are ignored. submit still works, but with no background picked and an empty
            // tag.
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        })
    }

    fun setCover(url: String?) {
        // Null or empty input is ignored, so an earlier cover stays.
        if (url.isNullOrEmpty()) return
        coverUrl = url
        ImageLoader.loadWithPlaceholder(mBinding.coverImage, url, true)
    }

    private fun submit() {
        // The name is trimmed, so a name of only spaces counts as empty.
        val name = mBinding.nameInput.text?.toString()?.trim() ?: ""
        // A missing name or cover returns without any message.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(coverUrl)) {
            return
        }
        val api = retrofit.create(RoomApi::class.java)
        // The background URL and tag are sent as they stand, even if empty.
        ApiClient.subscribe3(api.createRoom(name, coverUrl, backgroundAdapter.selectedUrl, roomTag), object : ApiCallback<Room>() {
            override fun onSuccess(data: Room?) {
                // A null room leaves the screen open.
                data ?: return
                AppLogger.error("room saved <roomId>:" + data.roomId)
                if (isEdit) {
                    // The other members of the room learn of the edit through the room channel.
                    LiveConversion.roomToLiveEditRoomMessage(data)?.let { chat ->
                        val message = RtmManager.instance.client?.createMessage(JsonUtils.toJson(chat))
                        if (message != null) {
                            LiveRtcManager.getRtmChannel()?.sendMessage(message, null)
                        }
                    }
                    // Replacing the stored JSON means the next edit prefills from the saved
                    // values.
                    LiveRtcManager.getRoomState()?.ownerName = JsonUtils.toJson(data)
                    // The channel does not echo to the sender: the owner's own room screen takes the edit here.
                    LiveEventBus.get("editRoom", Room::class.java).post(data)
                } else {
                    // Records the returned roomId as this user's room before the live screen
                    // opens.
                    UserManager.setMyRoom(data.roomId, "1")
                    ARouter.getInstance().build("/live/LiveActivity").withString("roomId", data.roomId)
                        .withBoolean("isCreate", true).navigation()
                }
                // The screen closes only after success. Errors leave the form filled for another
                // try.
                finish()
            }

            override fun onCodeError(code: String, message: String) {
                super.onCodeError(code, message)
                // The server message is shown after the base handling.
                ToastHelper.showToast(message)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                // Shows the exception message, or its text form when the message is null.
                ToastHelper.showToast(e.message ?: e.toString())
            }
        })
    }

    /** The room tags as plain text items; a tap picks the tag. */
    private inner class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each item is a padded TextView built in code, with no layout file.
            val view = TextView(parent.context)
            view.setPadding(24, 12, 24, 12)
            view.setTextColor(ContextCompat.getColor(parent.context, R.color.main_text_color))
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tag = tags[position]
            val view = holder.itemView as TextView
            view.text = tag
            // The match is by text, so two tags with the same text would both show as picked.
            view.isSelected = tag == roomTag
            // The picked tag stands on a pink bar, as the picked background does.
            view.setBackgroundColor(if (tag == roomTag) ContextCompat.getColor(view.context, R.color.colorPrimary) else Color.TRANSPARENT)
            view.setOnClickListener {
                // A tap sets roomTag and rebinds every item, so the old pick loses its highlight.
                roomTag = tag
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = tags.size
    }

    /**
     * Picks one photo for the cover and uploads it; UploadHandler checks the uploaded image before
     * it becomes the cover.
     */
    class CoverPickListener {
        object UploadHandler {
            @JvmStatic
            fun applyCover(activity: CreateRoomActivity, result: String?) {
                // A null or empty upload result is ignored.
                if (result.isNullOrEmpty()) return
                activity.commonRepository.checkImagePorn(result, activity, object : Callback<Boolean?> {
                    override fun accept(t: Boolean?) {
                        // true means the image was found a violation (label 0, score >= 0.9).
                        if (t == false) {
                            handleCoverUploaded(activity, result)
                        }
                    }
                })
            }
        }

        companion object {
            @JvmStatic
            fun pick(activity: CreateRoomActivity) {
                com.huantansheng.easyphotos.EasyPhotos.createAlbum(activity, false, false, app.picker.ImageLoader.obtainInstance())
                    .setCount(1)
                    .start(object : com.huantansheng.easyphotos.callback.SelectCallback() {
                        override fun onResult(photos: ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo>?, isOriginal: Boolean) {
                            // A missing or empty result ends quietly.
                            val path = photos?.firstOrNull()?.path ?: return
                            ImageUploader.uploadImage(activity, path, CreateRoomActivityInnerCallback(activity))
                        }

                        // Cancelling leaves the current cover unchanged.
                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleCoverUploaded(activity: CreateRoomActivity, result: String?) {
            // Goes through setCover, so an empty result keeps the earlier cover.
            activity.setCover(result)
        }

        fun openRoomPage(context: Context, router: String) {
            // Navigates with no extras, so the target starts in its default mode.
            ARouter.getInstance().build(router).navigation(context)
        }

        fun start(context: Context, router: String, isEdit: Boolean) {
            // handleIntent reads the isEdit extra back when the activity opens.
            ARouter.getInstance().build(router).withBoolean("isEdit", isEdit).navigation(context)
        }
    }
}
