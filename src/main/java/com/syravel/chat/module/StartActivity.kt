package com.syravel.chat.module

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.ConfigManager
import com.syravel.chat.R
import dagger.hilt.android.AndroidEntryPoint
import com.gyf.immersionbar.ImmersionBar

@AndroidEntryPoint
class StartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            fullScreen(true)
            init()
        }
        setContentView(R.layout.activity_start)
        // The first launch shows the guide until it is passed. Assigning flags replaces any set
        // earlier; finish() right after keeps this screen out of the task.
        val next = if (ConfigManager.currentLocalConfig().isGuideShown) StartNavigationActivity::class.java
        else GuideActivity::class.java
        startActivity(Intent(this, next).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    override fun onBackPressed() {
        // 不响应返回键
    }
}
