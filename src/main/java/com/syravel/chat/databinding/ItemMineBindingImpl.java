/*
 * Binds a MineUIModel to an icon and a title and forwards taps on the row's root layout to the
 * presenter. Setters store the value, mark a dirty bit and request a rebind. executeBindings then
 * reads the icon and title once per pass. The model is not observed, so edits made inside it
 * appear only after setMineModel or invalidateAll. The click callback reads the presenter and
 * model when the tap happens, not at bind time.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.model.ui.mine.MineUIModel;
import com.syravel.chat.ui.presenter.MinePresenter;

import io.chat.app.generated.callback.OnClickListener;
import app.binding.ViewBindingAdapters;

public class ItemMineBindingImpl extends ItemMineBinding implements OnClickListener.Callback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  // runtime
  public long mDirtyFlags = -1L;

  public ItemMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable fields, which is why onFieldChange has no cases and always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is in mask 0x5 and is the only bit that attaches the click listener. The listener is
      // therefore set on construction and after each invalidateAll, not on ordinary model changes.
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
      setMineModel((MineUIModel) variable);
    }
    else if (73 == variableId) {
      setPresenter((MinePresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable MinePresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // No mask in executeBindings includes 0x2, so this triggers a pass without touching any
      // view. The click callback picks up the new presenter directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  public void setMineModel(@Nullable MineUIModel MineModel) {
    this.mMineModel = MineModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    com.syravel.chat.model.ui.mine.MineUIModel mineModel = mMineModel;
    int mineModelIcon = 0;
    java.lang.String mineModelTitle = null;

    if ((dirtyFlags & 0x5L) != 0) {



        // A null model leaves the icon id 0 and the title null, and both are still applied below.
        if (mineModel != null) {
            // read mineModel.icon
            mineModelIcon = mineModel.getIcon();
            // read mineModel.title
            mineModelTitle = mineModel.getTitle();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {

        ViewBindingAdapters.bindImageResource(this.icon, mineModelIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mineModelTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView0.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // mineModel
    com.syravel.chat.model.ui.mine.MineUIModel mineModel = mMineModel;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    // presenter
    com.syravel.chat.ui.presenter.MinePresenter presenter = mPresenter;



        // A null presenter makes the tap do nothing. The model is passed as it is, possibly null.
        presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {



        presenter.onItemClick(callbackArg_0, mineModel);
    }
  }
}
