/*
 * Binds a CoverUIModel's URL into a single cover image inside a ConstraintLayout root. setCover
 * registers the model in observable slot 0, so both a new model and its property changes set dirty
 * bits and request a rebind. executeBindings then reads getUrl and hands the result to
 * setImagePath. Bit 0x1 is the model, 0x2 is the property reported with field id 104, and 0x4 is a
 * full refresh.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.CoverUIModel;

import io.common.widget.shape.view.ShapedImageView;

import app.coroutine.ViewBindingAdapters;

public class ItemCoverBindingImpl extends ItemCoverBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are expected: the root at index 0 and the cover image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ShapedImageView) bindings[1]
            );
        this.coverView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the 0x7 mask, so the first pass loads the image even with no
                // cover set, passing a null URL.
                mDirtyFlags = 0x4L;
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
        if (116 == variableId) {
            setCover((CoverUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCover(@Nullable CoverUIModel Cover) {
        // The slot-0 listener moves to the new model before the field is written, so later changes
        // on that model come back through onFieldChange.
        updateRegistration(0, Cover);
        this.cover = Cover;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCoverFieldChange((CoverUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onCoverFieldChange(CoverUIModel Cover, int fieldId) {
        // Field id 0 sets the same bit as replacing the cover, and id 104 sets 0x2. Any other id
        // returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String coverUrl = null;
        CoverUIModel cover = this.cover;

        // All three bits feed the single output, so any pending change re-reads the URL and
        // reloads the image.
        if ((dirtyFlags & 0x7L) != 0) {


            if (((dirtyFlags & 0x7L) != 0)) {
                    if (cover != null) {
                        // read cover.url
                        coverUrl = cover.getUrl();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // R.drawable.header_default, resolved from the cover view's context, is passed as the
            // third argument. With a null cover, the URL argument is null.
            ViewBindingAdapters.setImagePath(this.coverView, coverUrl, AppCompatResources.getDrawable(coverView.getContext(), R.drawable.header_default), null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
