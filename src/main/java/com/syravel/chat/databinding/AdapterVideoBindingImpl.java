/*
 * Binds one video URL string to a single ShapedImageView. setVideoUrl, or setVariable with id 68,
 * stores the URL, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings later reads and clears those bits, turns the URL into a frame URL with
 * VideoUtils.getVideoFrameUrl and hands it to ViewBindingAdapters.setImagePath. The setters,
 * hasPendingBindings and the binding pass read and write mDirtyFlags only inside
 * synchronized(this).
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.VideoUtils;

import io.common.widget.shape.view.ShapedImageView;

import app.coroutine.ViewBindingAdapters;

public class AdapterVideoBindingImpl extends AdapterVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public AdapterVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the layout holds one bound view. With no includes and no id map,
        // slot 0 is the image view that the second constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public AdapterVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapedImageView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        // This call marks the binding dirty, so the first pass sets the image even if setVideoUrl
        // has never been called. In that case getVideoFrameUrl receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any pending bits rather than adding to them. Nothing is lost,
                // because the 0x3 mask in executeBindings treats 0x2 and 0x1 alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 68 is accepted, and any other id returns false. A non-String value passed with
        // id 68 fails the cast with a ClassCastException.
        if (68 == variableId) {
            setVideoUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoUrl(@Nullable String VideoUrl) {
        // Only the dirty bit is guarded by the lock. The URL field itself is written outside it.
        this.mVideoUrl = VideoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A setter that runs during the
            // pass then sets a fresh bit and schedules another pass, so its change is not wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoUrl = this.mVideoUrl;
        java.lang.String javaUtilObjectsVideoFrameUrlVideoUrl = null;

        // This fires when bit 0x1 (URL set) or bit 0x2 (full invalidate) is pending. For example,
        // right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the image is bound.
        if ((dirtyFlags & 0x3L) != 0) {
                javaUtilObjectsVideoFrameUrlVideoUrl = VideoUtils.getVideoFrameUrl(videoUrl);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setImagePath(this.imageView, javaUtilObjectsVideoFrameUrlVideoUrl, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
