/*
 * Shows the tag string of a TagUIModel in tagView, the layout's only view, taken from slot 0 of a
 * one-slot bindings array. setTagModel and property changes on the model mark bits in mDirtyFlags
 * and request a rebind: 0x1 for the model, 0x2 for the tag and 0x4 for a full invalidation.
 * executeBindings then applies the marked changes.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.model.ui.live.TagUIModel;

import io.common.widget.roundview.RTextView;

public class ItemTagBindingImpl extends ItemTagBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Every bit starts set, and invalidateAll in the constructor resets this to 0x4 before the first
   * bind.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public ItemTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (RTextView) bindings[0]
      );
    this.tagView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 116 is the only variable this binding takes; any other id returns false.
    if (116 == variableId) {
      setTagModel((TagUIModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setTagModel(@Nullable TagUIModel TagModel) {
    // Registers a listener on the new model in slot 0, so its tag changes come back through
    // onChangeTagModel.
    updateRegistration(0, TagModel);
    this.mTagModel = TagModel;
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
        return onChangeTagModel((TagUIModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTagModel(TagUIModel TagModel, int fieldId) {
    // Id 0 stands for a change of all properties and id 98 for the tag alone. Any other id is
    // ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // tag
    else if (fieldId == 98) {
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
    TagUIModel tagModel = mTagModel;
    String tagModelTag = null;

    // Mask 0x7 matches any dirty bit, so every pass rereads the tag. A null model writes null text
    // into tagView.
    if ((dirtyFlags & 0x7L) != 0) {
        if (tagModel != null) {
          tagModelTag = tagModel.getTag();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.tagView, tagModelTag);
    }
  }
}
