/*
 * Abstract base for the edit-info binding that keeps the five views its constructor receives as
 * public fields, storing the one EditText under two names.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.ui.widget.TitleBar;

public abstract class ActivityEditInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText contentInput;
    /**
     * Holds the view passed as line, which ActivityEditInfoBindingImpl takes from slot 3.
     */
    @NonNull
    public final View divider;
    /**
     * Holds the project's TitleBar, taken from slot 1 in ActivityEditInfoBindingImpl.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * The same view as contentInput.
     */
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final io.common.widget.roundview.RTextView tvSave;
    /**
     * tvLength is stored as tvCount. The parameter order is fixed by the super
     * call in ActivityEditInfoBindingImpl.
     */
    public ActivityEditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etContent
        , android.view.View line
        , com.syravel.chat.ui.widget.TitleBar title
        , TextView tvLength
        , io.common.widget.roundview.RTextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInput = etContent;
        this.divider = line;
        this.titleBar = title;
        this.etContent = etContent;
        this.tvCount = tvLength;
        this.tvSave = tvSave;
    }
}
