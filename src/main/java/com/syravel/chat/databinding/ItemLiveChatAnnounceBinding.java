/*
 * Abstract binding for the live chat announce layout, which has no views or variables of its own
 * beyond the root. It only offers inflate methods that create the binding for
 * item_live_chat_announce.
 */
package com.syravel.chat.databinding;

import android.view.View;

import com.syravel.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveChatAnnounceBinding extends ViewDataBinding {

    public ItemLiveChatAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ItemLiveChatAnnounceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemLiveChatAnnounceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on item_live_chat_announce being bound to this type.
        return (ItemLiveChatAnnounceBinding) ViewDataBinding.inflateInternal(inflater, com.syravel.chat.R.layout.item_live_chat_announce, root, attachToRoot, component);
    }
}
