package com.syravel.chat.module.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.camera.permission.onPermissionResult
import app.camera.permission.requestCameraPermission
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentCameraBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Takes one photo: shows the camera preview once the camera permission is granted, saves the shot
 * to the app's cache and returns its path to the caller as the "uri" extra with RESULT_OK.
 */
@AndroidEntryPoint
@Route(path = "/camera/CameraFragment")
class CameraFragment : Hilt_CameraFragment<FragmentCameraBinding>() {

    private var cameraController: LifecycleCameraController? = null

    override fun getLayoutId(): Int = R.layout.fragment_camera

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageBack.setOnClickListener { activity?.finish() }
        binding.buttonSwitchCamera.setOnClickListener { switchCamera() }
        binding.cameraCaptureButton.setOnClickListener { takePhoto() }
        requestCameraPermission()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(requestCode, grantResults)
    }

    /** Binds the camera to this fragment's view and shows it in the view finder. */
    fun initCamera() {
        val controller = LifecycleCameraController(requireContext())
        controller.bindToLifecycle(viewLifecycleOwner)
        binding.root.findViewById<PreviewView>(R.id.viewFinder)?.controller = controller
        cameraController = controller
    }

    private fun switchCamera() {
        val controller = cameraController ?: return
        val other =
            if (controller.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA
            else CameraSelector.DEFAULT_BACK_CAMERA
        // Only to a camera the device has: binding one it lacks throws (hasCamera throws until CameraX is up).
        if (runCatching { controller.hasCamera(other) }.getOrDefault(false)) controller.cameraSelector = other
    }

    private fun takePhoto() {
        val controller = cameraController ?: return
        val file = File(requireContext().cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        controller.takePicture(options, ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    activity?.run {
                        setResult(Activity.RESULT_OK, Intent().putExtra("uri", file.absolutePath))
                        finish()
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                    context?.let {
                        Toast.makeText(it, exception.message ?: "Photo capture failed", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    companion object {
        /** Only builds the Postcard; the caller still calls navigation(). */
        fun build(uri: String): Postcard {
            return ARouter.getInstance()
                .build(uri)
        }
    }
}
