/*
 * Collects feedback text, contact details and up to three pictures, then submits them through
 * FeedbackViewModel. The albums list holds the picked image paths plus a "default" placeholder
 * entry; tapping the placeholder opens the EasyPhotos picker. The top-bar submit button checks the
 * text, drops the placeholder, uploads any images with ImageUploader and passes the returned urls
 * string to viewModel.submit. The activity finishes when submitResult posts true. A text watcher
 * keeps a live character count below the input.
 */
package com.syravel.chat.module.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.common.ImageUploader
import app.common.ToastHelper
import app.navigation.Navigator
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.style.recyclerviewdivier.GridSpacingItemDecoration
import com.syravel.chat.databinding.ActivityFeedbackBinding
import com.syravel.chat.model.ui.MultipleAlbum
import com.syravel.chat.module.info.ReportActivity
import com.syravel.chat.ui.adapter.MultipleAlbumAdapter
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.lxj.xpopup.core.ImageViewerPopupView
import dagger.hilt.android.AndroidEntryPoint
import app.picker.ImageLoader
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import com.blankj.utilcode.util.AppUtils

@AndroidEntryPoint
@Route(path = "/mine/FeedbackActivity")
class FeedbackActivity : Hilt_FeedbackActivity() {

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityFeedbackBinding>(
            this, R.layout.activity_feedback, GSYDataBindingComponent()
        )
    }

    private val viewModel by viewModels<FeedbackViewModel>()
    /**
     * Kept as the real image paths in pick order, followed by at most one "default" placeholder at
     * the end. The placeholder is absent only when three images are chosen.
     */
    var albums = ArrayList<MultipleAlbum>()
    private var adapter: MultipleAlbumAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        initTitle(binding.topBar, getString(R.string.text_feedback))
        val submitBtn = binding.topBar.addRightTextButton(getString(R.string.text_submit), R.id.topbar_right_more_button)
        submitBtn.isAllCaps = false
        submitBtn.setOnClickListener { view ->
            val inputContent = viewModel.content.get()
            // Only an exactly empty string is refused here; whitespace or null content goes on.
            // viewModel.submit repeats the same check.
            if (inputContent != null && inputContent.isEmpty()) {
                ToastHelper.showToast(App.instance.getString(R.string.text_enter_feedback_des_tip))
            } else {
                val imagePathList = ArrayList<String>()
                // The placeholder is filtered out so that only real file paths are uploaded.
                albums.forEach {
                    if (!TextUtils.equals("default", it.path)) {
                        imagePathList.add(it.path)
                    }
                }
                // With images, submission waits for the upload. If onSuccess delivers null urls,
                // run is skipped and nothing is submitted.
                if (imagePathList.size > 0) {
                    ImageUploader.uploadImages(this, imagePathList, "", object :
                        ImageUploader.UploadListener {
                        override fun onSuccess(urls: String?) {
                            urls?.run {
                                // Inside run, this is the urls string returned by the upload, not
                                // the activity.
                                viewModel.submit(submitBtn, this)
                            }
                        }
                    })
                } else {
                    viewModel.submit(submitBtn)
                }
            }
        }
        // Only true closes the screen; false leaves the form open for another try.
        viewModel.submitResult.observe(this, {
            if (it) {
                finish()
            }
        })

        // The list starts as a lone placeholder, so the grid first shows just the add tile.
        albums.add(MultipleAlbum("default"))

        adapter = MultipleAlbumAdapter().apply {
            this.setList(albums)
        }
        adapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            if (TextUtils.equals("default", albums[position].path)) {
                val option = EasyPhotos.createAlbum(this, true, true, ImageLoader.obtainInstance())
                // The placeholder is counted in size, so size - 1 real images are present. For
                // example, [a, b, default] gives 3 - 2 = 1 more pick, and [default] gives 3.
                option.setCount((3 - (albums.size - 1)))
                        .showGif(false).showOriginalMenu(true)
                        .showVideo(false)
                        .setFileProviderAuthority(AppUtils.getAppPackageName() + ".fileprovider")
                        .start(object : SelectCallback() {
                            override fun onResult(list: ArrayList<UploadItem>?, isOriginalImage: Boolean) {
                                if (list != null && list.size > 0) {
                                    // The trailing placeholder is removed before the new paths are
                                    // appended, so it can be re-added at the end.
                                    if (albums.size == 1) {
                                        albums.clear()
                                    } else if (albums.size > 1) {
                                        albums.removeAt(albums.size - 1)
                                    }
                                    // Example: [a, default] plus picks b and c becomes [a], then
                                    // [a, b, c]. That is three entries, so no placeholder is added
                                    // back.
                                    list.forEach {
                                        albums.add(MultipleAlbum(it.path))
                                    }
                                    // The placeholder comes back only while there are fewer than 3
                                    // entries.
                                    if (albums.size < 3) {
                                        albums.add(MultipleAlbum("default"))
                                    }
                                    refreshAdapter()
                                }
                            }

                            // Cancelling the picker leaves albums unchanged.
                            override fun onCancel() {
                            }
                        })
            } else if (view.id == R.id.iv_img) {
                // The viewer gets only real paths. Because the placeholder is always last, the
                // tapped position indexes the same image in this filtered list.
                val imagePathList = ArrayList<String>()
                albums.forEach {
                    if (!TextUtils.equals("default", it.path)) {
                        imagePathList.add(it.path)
                    }
                }
                Navigator.showImages(
                    imagePathList.toMutableList(), position,
                    if (view is ImageView) view else null,
                    { popupView: ImageViewerPopupView, position: Int ->
                        popupView.updateSrcView(binding.imageList.getChildAt(position).findViewById<ImageView>(R.id.iv_img))
                    })
            } else if (view.id == R.id.iv_del) {
                // Example: [a, b, c] with b deleted becomes [a, c], and addDefaultAlbum then makes
                // it [a, c, default].
                albums.removeAt(position)
                addDefaultAlbum()
                refreshAdapter()
            }
        }
        binding.imageList.addItemDecoration(GridSpacingItemDecoration(3, 8, 8, false))
        binding.imageList.adapter = adapter

        binding.contentInput.addTextChangedListener(object : TextWatcher {
            // Reads the input's own text rather than s. For example, 12 characters shows "12/"
            // followed by ReportActivity.maxLength.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.wordCount)!!.text =
                        binding.contentInput.text.length.toString() + "/" + ReportActivity.maxLength
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        val inputContent = findViewById<EditText>(R.id.contactInput)!!
        inputContent.addTextChangedListener(null)
    }

    private fun addDefaultAlbum() {
        // Adds a placeholder only when none exists, so deleting from a list that already has one
        // does not duplicate it. Any new placeholder goes at the end.
        val lastAlbum = albums.find { TextUtils.equals("default", it.path) }
        if (lastAlbum == null) {
            albums.add(MultipleAlbum("default"))
        }
    }

    /**
     * Passes the same albums list to the adapter after each change so that the grid redraws.
     */
    private fun refreshAdapter() {
        adapter?.setList(albums)
    }

    companion object FeedbackRouteBuilder {

        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }

}
