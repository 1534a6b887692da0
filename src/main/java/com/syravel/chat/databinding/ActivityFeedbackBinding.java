/*
 * Abstract base for the feedback screen binding. Its constructor receives nine views in a fixed
 * order and keeps the two EditTexts, the image RecyclerView and the top bar as public fields,
 * dropping the five TextViews. It also declares a bindable FeedbackViewModel, whose storage and
 * rebinding belong to the subclass that implements setViewModel.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.module.setting.FeedbackViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText contentInput;
    @NonNull
    public final EditText contactInput;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final QMUITopBar topBar;
    /**
     * Null until a subclass's setViewModel stores a value.
     */
    @Bindable
    public FeedbackViewModel mViewModel;

    /**
     * The parameter order is fixed by the subclass's super call, which casts each array slot to
     * these types; etContent becomes contentInput, etContact contactInput and rvList imageList.
     */
    public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etContent
        , android.widget.EditText etContact
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , TextView tvTextContact
        , TextView tvTextContent
        , TextView tvTextContent1
        , TextView tvTextContent2
        , TextView tvTextPhoto
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentInput = etContent;
        this.contactInput = etContact;
        this.imageList = rvList;
        this.topBar = topBar;
    }
    public abstract void setViewModel(@Nullable com.syravel.chat.module.setting.FeedbackViewModel viewModel);
}
