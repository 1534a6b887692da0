/*
 * Binds one point-record item to a RecordUIModel and a background colour. Setters and record
 * property callbacks set dirty bits and request a rebind. executeBindings then reads only the
 * record fields whose bits changed and writes time, type and money text and the root background.
 * 0x1 is the record, 0x2 the colour, 0x4 to 0x10 single record properties, and 0x20 full
 * invalidation.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.model.ui.point.RecordUIModel;

public class ItemRecordBindingImpl extends ItemRecordBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, every view is found through its binding tag.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView moneyText;

  public ItemRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root layout at 0, type at 1, time at 2 and money at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }


  public ItemRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 2 goes to timeText and slot 1 to typeText, so the cast order must match the
    // constructor's parameter order.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
    );
    this.rootLayout.setTag(null);
    this.moneyText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.moneyText.setTag(null);
    this.timeText.setTag(null);
    this.typeText.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 appears in every mask in executeBindings, so the first pass writes all four views.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 7 routes to the colour and id 116 to the record; other ids return false.
    if (7 == variableId) {
      setBackgroundColor((java.lang.Integer) variable);
    } else if (116 == variableId) {
      setRecord((com.syravel.chat.model.ui.point.RecordUIModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBackgroundColor(@Nullable Integer BackgroundColor) {
    // Bit 0x2 is only in mask 0x22, so a colour change repaints the background and leaves the
    // texts alone.
    this.mBackgroundColor = BackgroundColor;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setRecord(@Nullable RecordUIModel Record) {
    // Registers the record as observable slot 0, replacing any earlier registration, before
    // storing it.
    updateRegistration(0, Record);
    this.mRecord = Record;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeRecord((com.syravel.chat.model.ui.point.RecordUIModel) object, fieldId);
    }
    return false;
  }

  // marks the dirty bit that belongs to the changed property of the record
  public final boolean onChangeRecord(com.syravel.chat.model.ui.point.RecordUIModel Record, int fieldId) {
    // Field 0 dirties the whole record. Otherwise 102 maps to 0x4 (type), 100 to 0x8 (time) and 61
    // to 0x10 (money), and unknown ids return false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 102) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 100) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 61) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // convertColorToDrawable takes an int, so this Integer is unboxed whenever bit 0x2 or 0x20 is
    // set, and it must be non-null by then.
    Integer backgroundColor = mBackgroundColor;
    java.lang.String recordTime = null;
    java.lang.String recordType = null;
    com.syravel.chat.model.ui.point.RecordUIModel record = mRecord;
    java.lang.String recordMoney = null;

    // 0x3d is every record-related bit plus 0x20; a null record leaves all three strings null.
    if ((dirtyFlags & 0x3dL) != 0) {

      if ((dirtyFlags & 0x29L) != 0) {

        if (record != null) {
          // read record.time
          recordTime = record.getTime();
        }
      }
      if ((dirtyFlags & 0x31L) != 0) {

        if (record != null) {
          // read record.money
          recordMoney = record.getMoney();
        }
      }
      if ((dirtyFlags & 0x25L) != 0) {

        if (record != null) {
          // read record.type
          recordType = record.getType();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x22L) != 0) {
      // api target 1

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout,
          androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
    }
    // Example: a change to field 61 sets 0x10, which matches only 0x31, so only moneyText is
    // rewritten.
    if ((dirtyFlags & 0x31L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, recordMoney);
    }
    // Time text is rewritten for the record, field 100 or full invalidation (0x29).
    if ((dirtyFlags & 0x29L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, recordTime);
    }
    // Type text is rewritten for the record, field 102 or full invalidation (0x25).
    if ((dirtyFlags & 0x25L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, recordType);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
