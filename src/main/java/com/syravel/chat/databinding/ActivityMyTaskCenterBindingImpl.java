/*
 * Binds the task center layout: it resolves views by index from the inflated tree and attaches
 * each of two adapters to its RecyclerView during a binding pass. Each setter records a dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the object lock, then
 * calls ViewBindingAdapters.bindAdapter only for lists whose own bit, or the full-refresh bit, is
 * set.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.syravel.chat.R;
import com.syravel.chat.module.task.MyTaskCenterViewModel;
import com.flyco.tablayout.CommonTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.ViewBindingAdapters;

public class ActivityMyTaskCenterBindingImpl extends ActivityMyTaskCenterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids listed here fill slots 3 to 5. Slots 0 to 2 (the root and the two lists) are found
        // by their layout tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.srlRefresh, 5);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityMyTaskCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two lists and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityMyTaskCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[5]
            , (CommonTabLayout) bindings[4]
            , (QMUITopBar) bindings[3]
            );
        this.firstRecyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondRecyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both lists get bindAdapter calls even if no adapter was
        // ever set; a null adapter is passed through as is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is the full-refresh bit, and it alone satisfies
                // both masks in executeBindings.
                mDirtyFlags = 0x8L;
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
        // 116, 24 and 64 are the variable ids this layout accepts. Any other id returns false, so
        // the caller knows the variable was not applied.
        if (116 == variableId) {
            setViewModel((MyTaskCenterViewModel) variable);
        }
        else if (24 == variableId) {
            setFirstAdapter((BaseBinderAdapter) variable);
        }
        else if (64 == variableId) {
            setSecondAdapter((BaseBinderAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstAdapter(@Nullable BaseBinderAdapter firstAdapter) {
        this.firstAdapter = firstAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setSecondAdapter(@Nullable BaseBinderAdapter secondAdapter) {
        this.secondAdapter = secondAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    // The view model is accepted but not used by any binding.
    public void setViewModel(@Nullable MyTaskCenterViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block means a setter running during this pass
            // sets its bit again and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseBinderAdapter firstAdapter = this.firstAdapter;
        BaseBinderAdapter secondAdapter = this.secondAdapter;
        // 0xa is firstAdapter's bit 0x2 plus the full-refresh bit 0x8. After only setFirstAdapter,
        // flags 0x2 pass this test but fail 0x2 & 0xc, so the second list is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.bindAdapter(this.firstRecyclerView, firstAdapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.bindAdapter(this.secondRecyclerView, secondAdapter);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): firstAdapter
        flag 2 (0x4L): secondAdapter
        flag 3 (0x8L): null
    flag mapping end*/
}
