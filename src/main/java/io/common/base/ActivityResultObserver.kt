/*
 * Forwards the first Bundle posted under requestCode into liveData, using an empty Bundle for
 * null, then unsubscribes itself; set both fields before observing.
 */
package io.common.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.livedata.SingleLiveEvent

internal class ActivityResultObserver : Observer<Bundle> {

    lateinit var requestCode: String

    lateinit var liveData: SingleLiveEvent<Bundle?>

    override fun onChanged(t: Bundle?) {
        LiveEventBus.get(requestCode, Bundle::class.java).removeObserver(this)
        liveData.postValue(t ?: bundleOf())
    }

}
