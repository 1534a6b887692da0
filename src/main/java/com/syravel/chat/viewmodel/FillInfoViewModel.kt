/*
 * Gathers the profile fields a user fills in, handles the avatar upload, and then requests the
 * user record. The avatar can come from two places: a photo the user picks, uploaded in
 * onPhotoSelected, or a remote image that loadAvatar downloads through Glide and uploads again.
 * Both paths write avatarUrl and avatarLiveData. The shared uploading flag makes a picked photo
 * win over the downloaded one. getUserLiveData should run only after avatarUrl holds an uploaded
 * http URL.
 */
package com.syravel.chat.viewmodel

import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syravel.chat.R
import com.syravel.chat.model.bean.User
import app.core.AppHolder
import app.account.UserRepository
import app.media.upload.MediaUploadRepository
import app.chat2.Analytics
import app.common.ToastHelper
import io.common.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.coroutine.createLiveData
import app.coroutine.getCacheDirPath
import app.coroutine.launchSimple
import app.coroutine.launchWrapped
import app.dialog.TipDialogManager
import app.media.saveBitmap
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem

class FillInfoViewModel : BaseViewModel() {
    /**
     * Both onPhotoSelected and the Glide callback's coroutine read and write this flag; it is
     * volatile so each one sees the other's latest write.
     */
    @Volatile
    private var uploading: Boolean = false

    var nickname: String = ""
    var accountId = ""
    var gender: String = ""
    var birthday: String = ""
    /**
     * Set only from an upload result, so a blank value means there was no upload or it failed.
     */
    var avatarUrl: String = ""

    private val repository: UserRepository = UserRepository()

    private val avatarLiveData by lazy {
        MutableLiveData<String>()
    }

    val stateLiveData by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    fun postState(state: Int) {
        stateLiveData.value = state
    }

    fun onPhotoSelected(photo: UploadItem) {
        // Set before the upload starts, so a Glide result that arrives later neither starts its
        // own upload nor overwrites this choice.
        uploading = true
        // Shows the local file path as a preview right away, before the upload finishes.
        avatarLiveData.value = photo.path
        viewModelScope.launchSimple {
            TipDialogManager.showTipDialog(
                message = AppHolder.getApp().getString(R.string.text_uploading),
            )
            avatarUrl = MediaUploadRepository.uploadImage(photo)
            TipDialogManager.dismissTipDialog()
            if (avatarUrl.isBlank()) {
                ToastUtils.showShort(R.string.text_upload_failure)
            }
        }
    }

    /**
     * Emits state 1 only after leaveRoom returns; how failures are handled is left to
     * launchWrapped.
     */
    fun verifyAccount() {
        viewModelScope.launchWrapped {
            repository.leaveRoom(accountId)
            Analytics.trackEvent("edmi1g")
            postState(1)
        }
    }

    /**
     * Stops without emitting in two cases: when there is no avatar, it shows a toast; when the URL
     * does not start with "http", it shows nothing.
     */
    fun getUserLiveData() = createLiveData<User> {
        if (avatarUrl.isEmpty() || avatarUrl.isBlank()) {
            ToastHelper.showToast(AppHolder.getApp().getString(R.string.text_upload_head_photo))
            return@createLiveData
        }

        if (!avatarUrl.startsWith("http")) {
            return@createLiveData
        }

        emit(repository.fetchUser(accountId, avatarUrl, nickname, gender, birthday)!!)
    }

    fun observeAvatar(): LiveData<String> = avatarLiveData
    /**
     * Downloads the image to a file at 100x100. Both listener methods return false, so Glide
     * carries on with its normal handling.
     */
    fun loadAvatar(url: String?) {
        Glide.with(AppHolder.getApp())
            .asFile()
            .load(url)
            .listener(object : RequestListener<File> {
                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    viewModelScope.launchSimple {
                        // Only used while no avatar is set and no picked photo is being uploaded
                        if (avatarUrl.isNotEmpty() || uploading) return@launchSimple
                        if (resource == null) return@launchSimple
                        val cacheDir = AppHolder.getApp().getCacheDirPath()
                        val photo = resource.asPhoto(cacheDir)
                        val url = MediaUploadRepository.uploadImage(photo)
                        // Checked again after the upload. If a photo was picked while this upload
                        // ran (uploading went from false to true), the downloaded URL is thrown
                        // away.
                        if (!uploading) {
                            avatarUrl = url
                            avatarLiveData.value = url
                        }
                        // Clears the flag in both outcomes.
                        uploading = false
                    }
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .submit(100, 100)
    }

    /**
     * Decodes the file on the IO dispatcher and saves the bitmap into cacheDir, producing an item
     * that uploadImage accepts.
     */
    private suspend fun File.asPhoto(cacheDir: String): UploadItem = withContext(Dispatchers.IO) {
        saveBitmap(BitmapFactory.decodeFile(absolutePath), cacheDir)
    }
}
