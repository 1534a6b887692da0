/*
 * Writes the money, time and type strings of a TransactionsUIModel into three text views of a
 * transaction row. setTransactions and the model's property changes set bits in mDirtyFlags and
 * request a rebind: 0x1 for the model, 0x2 type, 0x4 time, 0x8 money and 0x10 full invalidation.
 * executeBindings then updates each text only when its mask matches: 0x19 for money, 0x15 for
 * time, 0x13 for type.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.model.ui.mine.TransactionsUIModel;

public class ItemTransactionsBindingImpl extends ItemTransactionsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id; all four slots of the bindings array hold views that receive
    // model data.
    sViewsWithIds = null;
  }

  @NonNull
  public final AppCompatTextView moneyText;

  /**
   * Every bit starts set, and the constructor's invalidateAll replaces this with 0x10.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (ConstraintLayout) bindings[0]
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[1]
      );
    this.rootLayout.setTag(null);
    // moneyText sits in slot 3 and is a field of this class only, not of the abstract binding.
    this.moneyText = (AppCompatTextView) bindings[3];
    this.moneyText.setTag(null);
    this.timeText.setTag(null);
    this.typeText.setTag(null);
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
      setTransactions((TransactionsUIModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTransactions(@Nullable TransactionsUIModel Transactions) {
    // Moves the property listener in slot 0 onto the new model, so field changes call
    // onChangeTransactions.
    updateRegistration(0, Transactions);
    this.mTransactions = Transactions;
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
        return onChangeTransactions((TransactionsUIModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTransactions(TransactionsUIModel Transactions, int fieldId) {
    // Id 0 means all properties changed, and ids 102, 100 and 61 each mark one field. Any other id
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // type
    else if (fieldId == 102) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // time
    else if (fieldId == 100) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // money
    else if (fieldId == 61) {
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
      // The bits are taken and cleared under the lock, so any change made during this pass is kept
      // for the next one.
      mDirtyFlags = 0;
    }
    TransactionsUIModel transactions = mTransactions;
    String transactionsMoney = null;
    String transactionsTime = null;
    String transactionsType = null;

    // Example: a time-only change gives dirtyFlags 0x4, so only mask 0x15 matches and only
    // timeText is reread and set. A null model leaves all three strings null, which clears the
    // text of each matching view.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
            if (transactions != null) {
              transactionsMoney = transactions.getMoney();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            if (transactions != null) {
              transactionsTime = transactions.getTime();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            if (transactions != null) {
              transactionsType = transactions.getType();
            }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.moneyText, transactionsMoney);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        TextViewBindingAdapter.setText(this.timeText, transactionsTime);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        TextViewBindingAdapter.setText(this.typeText, transactionsType);
    }
  }
}
