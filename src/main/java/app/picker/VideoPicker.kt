package app.picker

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.picker.VideoPickerFragment
import java.util.UUID

/**
 * Records video using VideoPickerFragment.
 * Handles fragment lifecycle, result callback via LiveEventBus, and returns LiveData<String>.
 *
 * @param minSecond Minimum recording duration in seconds
 * @param maxSecond Maximum recording duration in seconds
 * @return LiveData<String> that will emit the result posted for this request
 */
fun recordVideo(activity: FragmentActivity, minSecond: Int, maxSecond: Int): LiveData<String> {
    // Results are forwarded with postValue, so callers can observe this LiveData from any thread
    // instead of the bus key.
    val mutableLiveData = MutableLiveData<String>()
    
    val bundle = Bundle()
    val resultKey = UUID.randomUUID().toString()
    // The fragment's arguments carry the same key that the observer below listens on, which ties
    // its result to this request.
    bundle.putString("resultKey", resultKey)
    bundle.putInt("minSecond", minSecond)
    bundle.putInt("maxSecond", maxSecond)
    // Only recordVideo sets isRecord; recordVideoWithCallback leaves it out of the arguments.
    bundle.putBoolean("isRecord", true)
    
    val fragment = VideoPickerFragment().apply {
        arguments = bundle
    }
    
    // commitAllowingStateLoss schedules the add instead of running it now, so the fragment
    // attaches after this function returns. It does not throw once state is saved.
    activity.supportFragmentManager.beginTransaction()
        .add(fragment, "videoPicker")
        .hide(fragment)
        .commitAllowingStateLoss()
    
    // The observer is bound to the activity's lifecycle and stops once the activity is destroyed.
    LiveEventBus.get(resultKey, String::class.java).observe(activity) {
        mutableLiveData.postValue(it)
    }
    
    return mutableLiveData
}

/**
 * Opens VideoPickerFragment and delivers the result to a callback.
 *
 * @param minSecond Minimum duration in seconds
 * @param maxSecond Maximum duration in seconds
 * @param callback Callback invoked with the resulting UploadItem
 */
fun recordVideoWithCallback(
    activity: FragmentActivity,
    minSecond: Int,
    maxSecond: Int,
    callback: ((UploadItem) -> Unit)?
) {
    val bundle = Bundle()
    val resultKey = UUID.randomUUID().toString()
    bundle.putString("resultKey", resultKey)
    bundle.putInt("minSecond", minSecond)
    bundle.putInt("maxSecond", maxSecond)
    
    val fragment = VideoPickerFragment().apply {
        arguments = bundle
    }
    
    activity.supportFragmentManager.beginTransaction()
        .add(fragment, "videoPicker")
        .hide(fragment)
        .commitAllowingStateLoss()
    
    LiveEventBus.get(resultKey, UploadItem::class.java).observe(activity) {
        callback?.invoke(it)
    }
}
