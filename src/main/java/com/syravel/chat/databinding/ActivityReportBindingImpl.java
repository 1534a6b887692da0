/*
 * Binds the report screen: it resolves thirteen view slots from the inflated layout, passes them
 * to the base class, and keeps the label adapter attached to the label list. setLabelAdapter marks
 * a dirty bit and requests a rebind. executeBindings takes the bits under lock and calls
 * ViewBindingAdapters.bindAdapter when either the adapter bit or the full-refresh bit is set.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.R;
import com.syravel.chat.ui.adapter.ReportLabelAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import app.binding.ViewBindingAdapters;

import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids fill slots 2 to 12. Slots 0 and 1 (the root and the label list) are found by
        // their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reason, 2);
        sViewsWithIds.put(R.id.rfl_labels, 3);
        sViewsWithIds.put(R.id.tv_report_description, 4);
        sViewsWithIds.put(R.id.rll_des, 5);
        sViewsWithIds.put(R.id.et_des, 6);
        sViewsWithIds.put(R.id.tv_length, 7);
        sViewsWithIds.put(R.id.tv_screenshot, 8);
        sViewsWithIds.put(R.id.tv_screenshot_tip, 9);
        sViewsWithIds.put(R.id.rv_img_list, 10);
        sViewsWithIds.put(R.id.topBar, 11);
        sViewsWithIds.put(R.id.tv_next, 12);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public ActivityReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. For example, etDescription
        // comes from slot 6 (et_des) and labelRecyclerView from slot 1.
        super(bindingComponent, root, 0
            , (EditText) bindings[6]
            , (RFrameLayout) bindings[3]
            , (RLinearLayout) bindings[5]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[1]
            , (QMUITopBar) bindings[11]
            , (TextView) bindings[7]
            , (RTextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Clears the lookup tags on the two views that were found by tag.
        this.labelRecyclerView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Because mask 0x3 in executeBindings also covers it,
                // the first pass attaches labelAdapter even while it is still null.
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
        // Variable id 1 is the only one accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setLabelAdapter((ReportLabelAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelAdapter(@Nullable ReportLabelAdapter LabelAdapter) {
        this.labelAdapter = LabelAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Taking and zeroing the flags under the lock lets a setter called during the pass
            // re-mark its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportLabelAdapter labelAdapter = this.labelAdapter;
        // 0x3 is the adapter bit 0x1 plus the full-refresh bit 0x2, so either setLabelAdapter or
        // invalidateAll leads to a rebind here.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindAdapter(this.labelRecyclerView, labelAdapter);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): labelAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
