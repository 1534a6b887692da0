/*
 * Fills a task-center row from a TaskCenterUIModel: the icon path goes to the icon view, the point
 * string to pointText, and the status number sets the action button's label, text color and
 * background. Setting the model marks bit 0x1 in mDirtyFlags, changes to its icon, point or status
 * mark 0x2, 0x4 or 0x8, and 0x10 means full invalidation; each of these requests a rebind.
 * executeBindings takes a snapshot of the bits, rereads only the affected properties and updates
 * only the matching views. titleText is found by id and gets no model data here.
 */
package com.syravel.chat.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.task.TaskCenterUIModel;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

import app.coroutine.RoundTextBinding;
import app.coroutine.ViewBindingAdapters;

public class ItemTaskCenterBindingImpl extends ItemTaskCenterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // textTaskContent is looked up by id into slot 4, which becomes titleText. Slots 0 to 3 hold
    // the views that take model data.
    sViewsWithIds.put(R.id.textTaskContent, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Every bit starts set, and the constructor's invalidateAll replaces this with 0x10 before the
   * first bind.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTaskCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemTaskCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (ShapedImageView) bindings[1]
      , (RTextView) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[4]
      );
    this.icon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Unlike the other views, the button's tag is set to the literal "go" rather than cleared, so
    // anything that reads its tag gets that string.
    this.actionButton.setTag("go");
    this.pointText.setTag(null);
    setRootTag(root);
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
    // Only variable id 116 is accepted; any other id returns false.
    if (116 == variableId) {
      setTaskCenter((TaskCenterUIModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTaskCenter(@Nullable TaskCenterUIModel TaskCenter) {
    // Registers a property listener on the new model in slot 0, so later field changes reach
    // onChangeTaskCenter.
    updateRegistration(0, TaskCenter);
    this.mTaskCenter = TaskCenter;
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
        return onChangeTaskCenter((TaskCenterUIModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTaskCenter(TaskCenterUIModel TaskCenter, int fieldId) {
    // Id 0 marks the whole model dirty, and ids 39, 72 and 97 each mark one field. Any other id
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // icon
    else if (fieldId == 39) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // point
    else if (fieldId == 72) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // status
    else if (fieldId == 97) {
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
      dirtyFlags = mDirtyFlags;
      // The bits are cleared under the lock, so changes that arrive during this pass are kept for
      // the next one.
      mDirtyFlags = 0;
    }
    TaskCenterUIModel taskCenter = mTaskCenter;
    int taskCenterStatus;
    boolean taskCenterStatusEquals2;
    String taskCenterIcon;
    String taskCenterPoint;

    if ((dirtyFlags & 0x1fL) != 0) {
        long statusFlags = dirtyFlags & 0x19L;
        // Mask 0x19 means a change to the model, the status or everything. A null model reads as
        // status 0.
        if (statusFlags != 0) {
            if (taskCenter != null) {
              taskCenterStatus = taskCenter.getStatus();
            } else {
              taskCenterStatus = 0;
            }
            taskCenterStatusEquals2 = taskCenterStatus == 2;
            if (statusFlags != 0) {
              // Status 2 takes its own branch. Every other status sets bits 0x200, 0x2000 and
              // 0x8000, which the next block tests to pick the colors and the label.
              if (taskCenterStatusEquals2) {
                dirtyFlags = dirtyFlags | 0x400L | 0x4000L | 0x10000L;
              } else {
                dirtyFlags = dirtyFlags | 0x200L | 0x2000L | 0x8000L;
              }
            }
        } else {
            taskCenterStatus = 0;
            taskCenterStatusEquals2 = false;
        }
        if ((dirtyFlags & 0x15L) != 0 && taskCenter != null) {
            taskCenterPoint = taskCenter.getPoint();
        } else {
            taskCenterPoint = null;
        }
        if ((dirtyFlags & 0x13L) != 0 && taskCenter != null) {
            taskCenterIcon = taskCenter.getIcon();
        } else {
            taskCenterIcon = null;
        }
    } else {
        taskCenterIcon = null;
        taskCenterStatus = 0;
        taskCenterStatusEquals2 = false;
        taskCenterPoint = null;
    }

    int pendingTextColor;
    String actionButtonText;
    int actionButtonBackground;
    // 0xa200 is the union of those three bits, so this block runs only when the status changed and
    // is not 2. Status 3 gives a colorF0F0F0 background, hint_text_color text and text_get. Any
    // other value, including 0 from a null model, gives a white background, colorPrimary text and
    // text_go.
    if ((dirtyFlags & 0xa200L) != 0) {
        boolean taskCenterStatusEquals3 = taskCenterStatus == 3;
        if ((dirtyFlags & 0x2000L) != 0) {
            dirtyFlags |= taskCenterStatusEquals3 ? 0x40L : 0x20L;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            dirtyFlags |= taskCenterStatusEquals3 ? 0x100L : 0x80L;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            dirtyFlags |= taskCenterStatusEquals3 ? 0x1000L : 0x800L;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            actionButtonBackground = taskCenterStatusEquals3
                ? ViewDataBinding.getColorFromResource(actionButton, R.color.colorF0F0F0)
                : ViewDataBinding.getColorFromResource(actionButton, R.color.white);
        } else {
            actionButtonBackground = 0;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            pendingTextColor = taskCenterStatusEquals3
                ? ViewDataBinding.getColorFromResource(actionButton, R.color.hint_text_color)
                : ViewDataBinding.getColorFromResource(actionButton, R.color.colorPrimary);
        } else {
            pendingTextColor = 0;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            Resources resources = actionButton.getResources();
            actionButtonText = taskCenterStatusEquals3 ? resources.getString(R.string.text_get)
                : resources.getString(R.string.text_go);
        } else {
            actionButtonText = null;
        }
    } else {
        actionButtonBackground = 0;
        pendingTextColor = 0;
        actionButtonText = null;
    }

    // Status 2 overrides the values above with white text on colorPrimary and text_get. Worked
    // cases: status 2 gives text_get in white on colorPrimary, status 3 gives text_get in the hint
    // color on colorF0F0F0, and status 1 gives text_go in colorPrimary on white.
    long actionButtonFlags = dirtyFlags & 0x19L;
    int actionButtonTextColor;
    if (actionButtonFlags != 0) {
        actionButtonTextColor = taskCenterStatusEquals2
            ? ViewDataBinding.getColorFromResource(actionButton, R.color.white) : pendingTextColor;
        if (taskCenterStatusEquals2) {
            actionButtonBackground = ViewDataBinding.getColorFromResource(actionButton, R.color.colorPrimary);
        }
        if (taskCenterStatusEquals2) {
            actionButtonText = actionButton.getResources().getString(R.string.text_get);
        }
    } else {
        actionButtonTextColor = 0;
        actionButtonBackground = 0;
        actionButtonText = null;
    }

    if ((dirtyFlags & 0x13L) != 0) {
        ImageView iconView = this.icon;
        // Passes the icon string and the header_default drawable to the shared image adapter. Only
        // the icon-related mask 0x13 leads here.
        ViewBindingAdapters.setImagePath(iconView, taskCenterIcon,
            AppCompatResources.getDrawable(iconView.getContext(), R.drawable.header_default), null);
    }
    // The label, text color and background are written together whenever a status-related bit is
    // set, so the three always come from the same status.
    if (actionButtonFlags != 0) {
        TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        this.actionButton.setTextColor(actionButtonTextColor);
        RoundTextBinding.setBackgroundNormal(this.actionButton, actionButtonBackground);
    }
    // A point-only change (0x4) updates pointText and leaves the icon and the button alone.
    if ((dirtyFlags & 0x15L) != 0) {
        TextViewBindingAdapter.setText(this.pointText, taskCenterPoint);
    }
  }
}
