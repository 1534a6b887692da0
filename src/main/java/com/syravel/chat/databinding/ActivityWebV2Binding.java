/*
 * Holds a web page view, its loading progress bar and a title bar, all passed in by the
 * implementing class from the inflated layout.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.ui.widget.TitleBar;

public abstract class ActivityWebV2Binding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TitleBar titleView;
    @NonNull
    public final WebView webView;

    /**
     * The three parameters have distinct types, so an argument swap fails to compile unless one
     * type extends another.
     */
    public ActivityWebV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TitleBar titleView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webView = webView;
    }
}
