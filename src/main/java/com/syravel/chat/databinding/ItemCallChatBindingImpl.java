/*
 * Binds a chat row's avatar. setAvatarUrl stores the URL, sets bit 0x1 and requests a rebind.
 * executeBindings loads the image into avatarImage whenever 0x1 or the full-rebind bit 0x2 is set.
 * contentText and the space are located through the id map but receive no values here.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

import app.coroutine.ViewBindingAdapters;

public class ItemCallChatBindingImpl extends ItemCallChatBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.space, 2);
    sViewsWithIds.put(R.id.content, 3);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemCallChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the avatar at 1, and the space and content at 2 and 3 from the id
    // map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemCallChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (io.common.widget.CircleImageView) bindings[1]
        , (android.widget.Space) bindings[2]
        );
    this.avatarImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is separate from the avatar bit 0x1; the mask 0x3 in executeBindings matches either
        // one.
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
    // Any other id returns false; a non-String value throws ClassCastException at the cast.
    if (35 == variableId) {
        setAvatarUrl((java.lang.String) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
    this.mAvatarUrl = AvatarUrl;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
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
        dirtyFlags = mDirtyFlags;
        // Read and cleared together under the lock, so a URL set during a pass triggers a new
        // pass.
        mDirtyFlags = 0;
    }
    java.lang.String avatarUrl = mAvatarUrl;
    if ((dirtyFlags & 0x3L) != 0) {
            // A null URL is passed on as well, together with the logo drawable and null; what
            // appears in that case depends on setImagePath.
            ViewBindingAdapters.setImagePath(this.avatarImage, avatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.logo), null);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
