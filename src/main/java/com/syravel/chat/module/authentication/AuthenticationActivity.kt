/*
 * Runs identity verification: a bottom-sheet prompt opens the camera, then the returned image is
 * uploaded and its URL is submitted as a certification request. onCreate builds the sheet once,
 * and the next button only shows it. The sheet's submit button dismisses it and launches the
 * camera for a result with request code 10. onActivityResult takes that result, uploads the file
 * named by its "uri" extra through ImageUploader and calls applyCertification with the uploaded
 * URL, closing the activity when the request succeeds.
 */
package com.syravel.chat.module.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.remote.api.UserApi
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.common.ImageUploader
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityAuthenticationBinding
import com.syravel.chat.module.camera.CameraActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/authentication/AuthenticationActivity")
class AuthenticationActivity : Hilt_AuthenticationActivity() {
    /**
     * The first access to binding inflates the layout and sets it as the content view, so the
     * first read in onCreate is what puts the screen on display.
     */
    val binding: ActivityAuthenticationBinding by lazy {
        DataBindingUtil.setContentView<ActivityAuthenticationBinding>(
            this,
            R.layout.activity_authentication,
            GSYDataBindingComponent()
        )
    }

    var bottomSheetDialog: BottomSheetDialog? = null
        private set

    companion object LAUNCHER {
        fun navigate(context: Context, uri: String) {
            ARouter.getInstance().build(uri).navigation()
        }
    }

    fun initAuthenticationDialog() {
        // Builds the sheet only while none exists, so repeated calls reuse the first dialog.
        bottomSheetDialog ?: run {
            bottomSheetDialog = BottomSheetDialog(this)
            View.inflate(this, R.layout.dialog_authentication, null)?.apply {
                findViewById<View>(R.id.tv_submit)!!.setOnClickListener {
                    openCamera()
                }

                bottomSheetDialog?.setContentView(this)
                // Clears the background of the framework's sheet container so that only the
                // inflated layout's own background is drawn.
                bottomSheetDialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
                    setBackgroundResource(android.R.color.transparent)
                }

                val contentTxt = getString(R.string.text_authentication_dialog_04)

                findViewById<TextView>(R.id.tv_protocol)!!.apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    text = contentTxt
                }
            }
        }
    }

    fun openCamera() {
        bottomSheetDialog?.dismiss()

        // The request code 10 must stay equal to the value tested in onActivityResult.
        CameraActivity.build("/camera/CameraActivity").navigation(this, 10)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                10 -> {
                    // Upload the captured image, then submit its url for certification
                    ImageUploader.uploadImage(
                        this,
                        data?.getStringExtra("uri")
                    ) { coverUrl ->
                        coverUrl ?: return@uploadImage

                        val params: HashMap<String, String> = hashMapOf<String, String>().apply {
                            put("coverMapUrl", "$coverUrl")
                        }

                        ApiClient.subscribe3(
                            ApiClient.getInstance().retrofit.create(UserApi::class.java)
                                .applyCertification(params),
                            object : ApiObserver<Any>(context = this@AuthenticationActivity) {

                                // Closes this screen only after the server accepts the request.
                                override fun onSuccess(result: Any?) {
                                    this@AuthenticationActivity.finish()
                                }

                                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this

        initTitle(binding.topBar, getString(R.string.text_authentication))
        initAuthenticationDialog()

        binding.tvNext.setOnClickListener {
            // Does nothing if the sheet was never built, and a sheet that is already visible is
            // not shown twice.
            bottomSheetDialog ?: return@setOnClickListener

            if (bottomSheetDialog?.isShowing == false) {
                bottomSheetDialog?.show()
            }
        }
    }
}
