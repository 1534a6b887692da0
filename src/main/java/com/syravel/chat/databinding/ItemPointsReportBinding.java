/*
 * Abstract binding base for the points-report item layout; its constructor passes only the
 * component, root view and local field count on to ViewDataBinding.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPointsReportBinding extends ViewDataBinding {

    public ItemPointsReportBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, ImageView image, ImageView ivCoin, TextView tvContent,
                                      TextView tvReport) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
