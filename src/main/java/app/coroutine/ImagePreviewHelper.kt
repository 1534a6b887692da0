/*
 * Opens a full-screen image viewer for paths shown in a RecyclerView. openPreview wraps each path
 * in a PreviewImageInfo. For a linear or grid layout manager it then copies each item's on-screen
 * bounds onto those infos. Finally it configures GPreviewBuilder to start at the given index with
 * dot indicators.
 */
package app.coroutine

import android.app.Activity
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.PreviewImageInfo
import com.previewlibrary.GPreviewBuilder

class ImagePreviewHelper {
    companion object PreviewCompanion {
        private fun collectVisibleRects(
            previewImages: List<PreviewImageInfo>,
            firstVisible: Int,
            layoutManager: RecyclerView.LayoutManager,
        ) {
            val total = previewImages.size
            // Runs from the first visible position to the end of the list. For example, with 10
            // paths and firstVisible 3, indices 3 to 9 get a rect and 0 to 2 are not given one.
            // Positions without a laid-out view get null from findViewByPosition, so their rect
            // stays all zeros.
            for (index in firstVisible until total) {
                val childView = layoutManager.findViewByPosition(index)
                val rect = Rect()
                childView?.getGlobalVisibleRect(rect)
                previewImages[index].setBounds(rect)
            }
        }

        fun openPreview(
            activity: Activity,
            paths: List<String>,
            startPosition: Int,
            containerView: RecyclerView,
        ) {
            val layoutManager = containerView.layoutManager
            val previewImages = paths.map {
                PreviewImageInfo().apply {
                    setUrl(it)
                }
            }
            // Any other layout manager, or none, skips bounds collection entirely, and the preview
            // still opens.
            if (layoutManager is LinearLayoutManager) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                collectVisibleRects(previewImages, firstVisible, layoutManager)
            } else if (layoutManager is GridLayoutManager) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                collectVisibleRects(previewImages, firstVisible, layoutManager)
            }
            val builder = GPreviewBuilder.from(activity)
            builder.setData(previewImages)
            // startPosition indexes into paths, so it must be within 0 until paths.size.
            builder.setCurrentIndex(startPosition)
            builder.setSingleFling(false)
            builder.setDrag(false)
            builder.setIsScale(true)
            builder.setFullscreen(true)
            builder.setSingleShowType(false)
            builder.setType(GPreviewBuilder.IndicatorType.Dot)
            builder.start()
        }
    }
}
