/*
 * Extension helpers for starting activities. startClazzActivity starts an activity by class.
 * startActivityWithResult pairs a launch with a one-shot result channel: it tags the outgoing
 * extras with a random key, listens on that key through LiveEventBus, and passes the first Bundle
 * it receives to the returned live data.
 */
package io.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.livedata.SingleLiveEvent
import java.util.UUID
import kotlin.reflect.KClass

/**
 * 启动Activity
 */
fun Context?.startClazzActivity(clazz: KClass<*>, bundle: Bundle? = null, newTask: Boolean = true) {
    if (this == null) {
        return
    }
    val intent = Intent(this, clazz.java)
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
    // not an Activity, such as an application context.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    bundle?.run {
       intent.putExtras(this)
    }
    startActivity(intent)
}

/**
 * 启动Activity并监听返回结果
 */
fun FragmentActivity.startActivityWithResult(clazz: Class<*>, bundle: Bundle?): MutableLiveData<Bundle> {
    val b = SingleLiveEvent<Bundle>()
    // The started screen must post its result Bundle to LiveEventBus under the string stored as
    // activityRequestCode.
    val requestCode = UUID.randomUUID().toString()
    // A caller's bundle is changed in place, and a new bundle holds only the key, so targetBundle
    // is never null.
    val targetBundle = bundle?.apply {
        putString("activityRequestCode", requestCode)
    } ?: bundleOf(
        "activityRequestCode" to requestCode
    )

    LiveEventBus.get(requestCode, Bundle::class.java).observe(this, object : Observer<Bundle?> {
        override fun onChanged(t: Bundle?) {
            // The observer removes itself before forwarding, so only the first post reaches the
            // caller. A null payload arrives as an empty Bundle.
            LiveEventBus.get(requestCode, Bundle::class.java).removeObserver(this)
            b.postValue(t ?: bundleOf())
        }
    })
    val intent = Intent(this, clazz)
    targetBundle?.let {
        intent.putExtras(it)
    }
    startActivity(intent)
    return b
}
