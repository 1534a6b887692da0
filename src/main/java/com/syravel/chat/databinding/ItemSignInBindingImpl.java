/*
 * Binds a SignInUIModel to one sign-in item: the score and a point drawable go on mboundView1, the
 * days on mboundView3, and the exists flag shows or hides mboundView2. setModel and observed
 * property changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. Bit 0x1 stands for the model
 * itself, 0x2 for days, 0x4 for score, 0x8 for exists and 0x10 for a full invalidation.
 */
package com.syravel.chat.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.task.SignInUIModel;

import io.common.widget.roundview.RConstraintLayout;
import io.common.widget.roundview.RFrameLayout;

public class ItemSignInBindingImpl extends ItemSignInBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only ivCornerMark is looked up by id, into slot 4 of the five-slot bindings array. Slots 0
    // to 3 hold the views that receive model data.
    sViewsWithIds.put(R.id.ivCornerMark, 4);
  }

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final RFrameLayout mboundView2;

  @NonNull
  public final TextView mboundView3;

  /**
   * Every bit starts set, and the constructor's invalidateAll narrows this to 0x10, which still
   * matches every mask in executeBindings.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (ImageView) bindings[4]
      );
    this.container = (RConstraintLayout) bindings[0];
    // Each bound view's tag is cleared once the view has been captured in its field.
    this.container.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (RFrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Schedules the first full bind. With no model set yet, that pass writes null into both texts
    // and hides mboundView2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    // Only variable id 116 is accepted; any other id leaves the binding unchanged and returns
    // false.
    if (116 == variableId) {
      setModel((SignInUIModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable SignInUIModel Model) {
    // Moves the property listener in slot 0 onto the new model, so later changes to its observable
    // fields arrive through onFieldChange.
    updateRegistration(0, Model);
    this.mModel = Model;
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
        return onChangeModel((SignInUIModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeModel(SignInUIModel Model, int fieldId) {
    // Field id 0 means every property changed, so the whole model is marked dirty. Ids 26, 86 and
    // 29 each mark one bit, and an unknown id sets nothing and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // days
    else if (fieldId == 26) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // score
    else if (fieldId == 86) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // exists
    else if (fieldId == 29) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and cleared under the lock, so a change that arrives while the views are
      // updated sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignInUIModel model = mModel;
    int mboundView2Visibility = 0;
    String modelDays = null;
    Drawable pointDrawable = null;
    String modelScore;

    if ((dirtyFlags & 0x1fL) != 0) {
        // Mask 0x15 covers model, score and full invalidation. For example, a score-only change
        // (0x4) rereads the score and leaves days and exists alone.
        modelScore = (dirtyFlags & 0x15L) != 0 && model != null ? model.getScore() : null;
        long existsFlags = dirtyFlags & 0x19L;
        if (existsFlags != 0) {
          boolean modelExists;
          if (model != null) {
            modelExists = model.getExists();
          } else {
            modelExists = false;
          }
          if (existsFlags != 0) {
            dirtyFlags |= modelExists ? 0x100L : 0x80L;
          }
          // A null model counts as not existing, so mboundView2 is hidden. Otherwise the
          // visibility stays 0, which is View.VISIBLE.
          if (!modelExists) {
            mboundView2Visibility = View.GONE;
          }
        }
        long daysFlags = dirtyFlags & 0x13L;
        if (daysFlags != 0) {
          if (model != null) {
            modelDays = model.getDays();
          }
          boolean daysEquals07 = TextUtils.equals("07", modelDays);
          if (daysFlags != 0) {
            dirtyFlags |= daysEquals07 ? 0x40L : 0x20L;
          }
          // The drawable is loaded on every days update and placed above the score text in
          // mboundView1, in the same step that writes the days text.
          pointDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_point_larger);
        } else {
          modelDays = null;
        }
    } else {
        modelDays = null;
        modelScore = null;
    }
    if ((dirtyFlags & 0x13L) != 0) {
        TextViewBindingAdapter.setDrawableTop(this.mboundView1, pointDrawable);
        TextViewBindingAdapter.setText(this.mboundView3, modelDays);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, modelScore);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.mboundView2.setVisibility(mboundView2Visibility);
    }
  }
}
