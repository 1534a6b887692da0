package com.syravel.chat.module.info

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.SafetyRepository
import app.common.ImageUploader
import app.common.ToastHelper
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.userinfo.di.ReportActivityCallback
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.common.style.recyclerviewdivier.GridSpacingItemDecoration
import com.syravel.chat.databinding.ActivityReportBinding
import com.syravel.chat.model.ui.MultipleAlbum
import com.syravel.chat.model.ui.live.LabelUIModel
import com.syravel.chat.ui.adapter.MultipleAlbumAdapter
import com.syravel.chat.ui.adapter.ReportLabelAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import app.picker.ImageLoader
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import com.blankj.utilcode.util.AppUtils
import javax.inject.Inject

/**
 * Reports one user: a reason picked from the injected labels, an optional description and up to
 * three screenshots. "userId" is the reported user and "type" the place the report comes from
 * ("0" chat or profile, "1" video, "2" live room, "3" call); it is sent as reportFrom.
 */
@AndroidEntryPoint
@Route(path = "/info/ReportActivity")
class ReportActivity : Hilt_ReportActivity() {

    @Inject
    lateinit var commonRepository: SafetyRepository

    @Inject
    lateinit var labels: ArrayList<LabelUIModel>

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityReportBinding>(this, R.layout.activity_report)
    }

    var userId = ""
    var reportFrom = ""

    /**
     * The screenshot grid: picked paths in order, then one "default" placeholder that opens the
     * picker, as in the feedback screen.
     */
    var albums = ArrayList<MultipleAlbum>()
    private var albumAdapter: MultipleAlbumAdapter? = null
    private val labelAdapter = ReportLabelAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userId") ?: ""
        reportFrom = intent.getStringExtra("type") ?: ""
        binding.lifecycleOwner = this
        initTitle(findViewById<QMUITopBar>(R.id.topBar), getString(R.string.text_report))

        // One reason at a time: a tap checks that label and clears the others.
        binding.labelRecyclerView.layoutManager = LinearLayoutManager(this)
        labelAdapter.setList(labels)
        labelAdapter.setOnItemClickListener { _, _, position ->
            labels.forEachIndexed { index, label -> label.check = index == position }
            labelAdapter.notifyDataSetChanged()
        }
        binding.setLabelAdapter(labelAdapter)

        val lengthView = findViewById<TextView>(R.id.tv_length)
        lengthView?.text = "0/$maxLength"
        binding.etDescription.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                lengthView?.text = binding.etDescription.text.length.toString() + "/" + maxLength
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        albums.add(MultipleAlbum("default"))
        albumAdapter = MultipleAlbumAdapter().apply {
            this.setList(albums)
        }
        albumAdapter?.setOnItemClickListener { _, view, position ->
            if (TextUtils.equals("default", albums[position].path)) {
                pickImages()
            } else if (view.id == R.id.iv_del) {
                albums.removeAt(position)
                if (albums.find { TextUtils.equals("default", it.path) } == null) {
                    albums.add(MultipleAlbum("default"))
                }
                albumAdapter?.setList(albums)
            }
        }
        binding.imageRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.imageRecyclerView.addItemDecoration(GridSpacingItemDecoration(3, 8, 8, false))
        binding.imageRecyclerView.adapter = albumAdapter

        binding.tvNext.setOnClickListener {
            if (labels.none { it.check }) {
                ToastHelper.showToast(getString(R.string.text_report_select_reason))
                return@setOnClickListener
            }
            val imagePathList = ArrayList<String>()
            albums.forEach {
                if (!TextUtils.equals("default", it.path)) {
                    imagePathList.add(it.path)
                }
            }
            if (imagePathList.size > 0) {
                // The uploaded urls come back through onUploadSuccess.
                ImageUploader.uploadImages(this, imagePathList, "", ReportActivityCallback(this))
            } else {
                submit("")
            }
        }
    }

    private fun pickImages() {
        val option = EasyPhotos.createAlbum(this, true, true, ImageLoader.obtainInstance())
        // At most 3 screenshots; albums.size - 1 leaves out the placeholder.
        option.setCount((3 - (albums.size - 1)))
            .showGif(false).showOriginalMenu(true)
            .showVideo(false)
            .setFileProviderAuthority(AppUtils.getAppPackageName() + ".fileprovider")
            .start(object : SelectCallback() {
                override fun onResult(list: ArrayList<UploadItem>?, isOriginalImage: Boolean) {
                    if (list != null && list.size > 0) {
                        albums.removeAll { TextUtils.equals("default", it.path) }
                        list.forEach {
                            albums.add(MultipleAlbum(it.path))
                        }
                        if (albums.size < 3) {
                            albums.add(MultipleAlbum("default"))
                        }
                        albumAdapter?.setList(albums)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Sends the report with the checked label's type; imgs is "" when no screenshot was picked.
     * The screen closes on success only.
     */
    fun submit(imgs: String) {
        val label = labels.firstOrNull { it.check } ?: return
        val observable = commonRepository.reportUser(
            userId, label.type.toString(), binding.etDescription.text.toString(), imgs, reportFrom
        )
        ApiClient.request(observable, object : ApiObserver<Any?>(this) {
            override fun onSuccess(t: Any?) {
                ToastHelper.showToast(getString(R.string.text_report_success))
                finish()
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
            }
        })
    }

    companion object {
        /** Length limit of the description, also shown by the feedback screen's counter. */
        const val maxLength = 200

        @JvmStatic
        fun onUploadSuccess(activity: ReportActivity, result: String?) {
            result?.run { activity.submit(this) }
        }

        fun build(userId: String, type: String): Postcard {
            return ARouter.getInstance().build("/info/ReportActivity")
                .withString("userId", userId)
                .withString("type", type)
        }

        fun newPostcard(userId: String, type: String): Postcard = build(userId, type)

        fun buildRoute(userId: String, type: String): Postcard = build(userId, type)

        fun nav(userId: String, type: String): Postcard = build(userId, type)
    }
}
