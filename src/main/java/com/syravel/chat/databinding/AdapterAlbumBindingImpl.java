/*
 * Shows a photo's uri in the item's image view. setAlbum stores the Photo and sets dirty bit 0x1,
 * and invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock. If either
 * bit was set, it reads album.uri and passes it, with a fallback drawable, to
 * ViewBindingAdapters.setImagePath. The image view is itself the root, so the bindings array has a
 * single slot.
 */
package com.syravel.chat.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

import io.common.widget.shape.view.ShapedImageView;

import app.coroutine.ViewBindingAdapters;
import com.huantansheng.easyphotos.models.album.entity.Photo;

public class AdapterAlbumBindingImpl extends AdapterAlbumBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed: the only view is the root, found at slot 0.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public AdapterAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public AdapterAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapedImageView) bindings[0]
            );
        // Clears the layout's binding tag on the image view, which is also the root, before
        // setRootTag claims the root for this binding.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 69 is the variable id for the album. The same number is passed to notifyPropertyChanged
        // in setAlbum.
        if (69 == variableId) {
            setAlbum((Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable Photo Album) {
        // Stores the photo, sets bit 0x1, notifies listeners of property 69, then schedules a
        // rebind. Several calls before the rebind runs leave only the latest photo for
        // executeBindings to read.
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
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
            // Copying and then zeroing the flags under the lock means a setAlbum that arrives
            // during the view update sets a fresh bit and triggers another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri androidUri = null;
        Photo album = mAlbum;

        // 0x3 tests both bits, 0x1 from setAlbum and 0x2 from invalidateAll. For example, the
        // first pass after construction has flags 0x2, and 0x2 & 0x3 = 2 is nonzero, so the image
        // is set.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null album, the uri stays null and setImagePath receives null together
                // with the fallback drawable. What appears then depends on setImagePath.
                if (album != null) {
                    // read album.uri
                    androidUri = album.uri;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The fallback drawable is fetched again on every pass, using the image view's own
            // context.
            ViewBindingAdapters.setImagePath(this.imageView, androidUri, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.header_default));
        }
    }
}
