/*
 * Hosts a camera fragment in an activity that the router reaches through its registered path, with
 * Hilt injection coming through the generated base class. The fragment is fetched through the
 * router by its own path and cast, and the status bar is hidden while the screen shows.
 */
package com.syravel.chat.module.camera

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint
import com.gyf.immersionbar.BarHide

@AndroidEntryPoint
@Route(path = "/camera/CameraActivity")
class CameraActivity : Hilt_CameraActivity() {
    override fun createFragment(): CameraFragment {
        return CameraFragment.build("/camera/CameraFragment").navigation() as CameraFragment
    }

    override fun getStatusBarFlag(): BarHide {
        return BarHide.FLAG_HIDE_STATUS_BAR
    }

    companion object LAUNCHER {
        fun build(uri: String): Postcard {
            return ARouter.getInstance()
                .build(uri)
        }
    }
}
