/*
 * Shows an app-update prompt in a dialog that spans the full screen width. newInstance packs the
 * force flag and the Update bean into the arguments. onCreateView inflates the layout and keeps
 * the title, description, confirm and close views, and onViewCreated reads the arguments back and
 * calls bindUpdate to fill the text and wire the buttons. The confirm button leads to
 * openAppStore. When the update is forced, the close icon is hidden and back press or an outside
 * touch cannot dismiss the dialog.
 */
package com.syravel.chat.ui.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syravel.chat.App;
import com.syravel.chat.R;
import com.syravel.chat.model.bean.Update;

import app.navigation.Navigator;

public class UpdateDialogFragment extends DialogFragment {

    public TextView titleView;
    public TextView updateInfoView;
    public TextView confirmButton;
    public ImageView closeButton;
    /**
     * Set from the arguments in onViewCreated, and it must be set before bindUpdate runs, because
     * it controls cancelability and the close icon.
     */
    public boolean forceUpdate = false;

    private void onUpdateClick(Update update,View view){
        openAppStore(update.downloadHref);
    }

    /**
     * The values travel in the argument Bundle, so they survive when the system recreates the
     * fragment. This requires Update to be Serializable.
     */
    public static UpdateDialogFragment newInstance(boolean forceUpdate, Update version) {
        Bundle args = new Bundle();
        args.putBoolean("isForceUpdate",forceUpdate);
        args.putSerializable("update",version);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Always opens the store page of this app; the given url is not used.
    public final void openAppStore(String url){
        String packageName = App.Companion.getInstance().getPackageName();
        Navigator.INSTANCE.openCustomTab(getContext(),"","https://play.google.com/store/apps/details?id="+packageName,true);
    }

    public void bindUpdate(Update update){
        // On a null bean the views keep their layout defaults, and the buttons get no listeners.
        if (update == null)return;
        titleView.setText(App.Companion.getInstance().getString(R.string.text_new_version));
        updateInfoView.setText(update.appDesc);
        if (forceUpdate){
            // With cancelable off and the close icon gone, the confirm button is the only control
            // left, and its handler does not dismiss the dialog.
            setCancelable(false);
            closeButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.VISIBLE);
            setCancelable(true);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(v->{onUpdateClick(update,v);});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_update_app, container, false);
        // The transparent window background leaves only the inflated layout visible, with no
        // default dialog background behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = dialogView.findViewById(R.id.tv_title);
        updateInfoView = dialogView.findViewById(R.id.tv_update_info);
        confirmButton = dialogView.findViewById(R.id.btn_ok);
        closeButton = dialogView.findViewById(R.id.iv_close);
        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is applied in onResume, once the dialog window exists. It uses the full screen
        // width in pixels from the system display metrics.
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        forceUpdate = getArguments().getBoolean("isForceUpdate");
        Update appVersion = (Update) getArguments().getSerializable("update");
        bindUpdate(appVersion);
    }
}
