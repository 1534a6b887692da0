package app.picker

import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.picker.ImagePickerFragment
import java.util.UUID

/**
 * Convenience function to pick an image using the ImagePickerFragment.
 * Automatically creates the fragment if needed and handles the result callback.
 */
fun pickImage(activity: FragmentActivity, callback: ((UploadItem) -> Unit)?) {
    // A fresh random key per call means this callback sees only results posted for this request.
    // The fragment under the "imagePicker" tag is reused across calls, and commitNow attaches a
    // new one before pickImage runs. Because of AllowingStateLoss, it does not throw after the
    // activity has saved its state.
    val resultKey = UUID.randomUUID().toString()
    
    // Create or get existing ImagePickerFragment
    val fragment = activity.supportFragmentManager.findFragmentByTag("imagePicker") as? ImagePickerFragment
        ?: ImagePickerFragment().also { newFragment ->
            activity.supportFragmentManager.beginTransaction()
                .add(newFragment, "imagePicker")
                .commitNowAllowingStateLoss()
        }
    
    // Initiate picker
    fragment.pickImage(resultKey)
    
    // Observe result
    LiveEventBus.get(resultKey, UploadItem::class.java).observe(activity) { item ->
        callback?.invoke(item)
    }
}

/**
 * Convenience function to pick images with extra picker options.
 * Automatically creates the fragment if needed and handles the result callback.
 */
fun pickImageWithOptions(
    activity: FragmentActivity,
    crop: Boolean = true,
    maxCount: Int = 1,
    radio: String = "1:1",
    callback: ((UploadItem) -> Unit)? = null
) {
    // Defaults are crop on, one image and "1:1". The observer is bound to the activity, so it
    // stops once the activity is destroyed.
    val resultKey = UUID.randomUUID().toString()
    
    // Create or get existing ImagePickerFragment
    val fragment = activity.supportFragmentManager.findFragmentByTag("imagePicker") as? ImagePickerFragment
        ?: ImagePickerFragment().also { newFragment ->
            activity.supportFragmentManager.beginTransaction()
                .add(newFragment, "imagePicker")
                .commitNowAllowingStateLoss()
        }
    
    // Initiate picker with options
    fragment.pickImages(resultKey, crop, maxCount, radio)
    
    // Observe result
    LiveEventBus.get(resultKey, UploadItem::class.java).observe(activity) { item ->
        callback?.invoke(item)
    }
}
