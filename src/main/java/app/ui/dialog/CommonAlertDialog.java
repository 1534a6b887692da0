/*
 * Shows a screen-width alert dialog with a title, a message or custom view, and cancel and confirm
 * buttons, inflated from dialog_alert_layout. CommonAlertDialogBuilder collects text and
 * listeners; create builds the dialog, whose constructor inflates the views, then fills them in
 * and wires the buttons, and show does create followed by Dialog.show. A missing title falls back
 * to the system-tip string, and a button without a listener simply dismisses. After creation, the
 * dialog's own setters can still relabel the buttons or hide cancel.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syravel.chat.App;
import com.syravel.chat.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.common.AppUtils;

import io.common.widget.roundview.RTextView;

public class CommonAlertDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private RTextView confirmButton;
    private TextView cancelButton;
    private FrameLayout contentContainer;

    /**
     * Read only by the posted gravity check in create: a multi-line message is centred vertically
     * while this is false and fully centred when true.
     */
    private boolean cancelable = false;

    public static class CommonAlertDialogBuilder {
        protected CharSequence message;
        protected String title;
        protected Context context;
        protected DialogInterface.OnClickListener positiveListener;
        protected DialogInterface.OnCancelListener cancelListener;
        protected CharSequence cancelButtonText;
        protected CharSequence positiveButtonText;
        /**
         * When set, replaces the message text view in the content container, and message is then
         * ignored.
         */
        private View customView;

        public CommonAlertDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonAlertDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CommonAlertDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonAlertDialogBuilder setCancelButton(DialogInterface.OnCancelListener cancelListener) {
            // Uses the default cancel label from string resources; a null listener keeps the
            // default dismiss on click.
            return setCancelListener(App.Companion.getContext().getString(R.string.text_cancel), cancelListener);
        }

        public CommonAlertDialogBuilder setCancelListener(CharSequence cancelButtonText, final DialogInterface.OnCancelListener cancelListener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelListener = cancelListener;
            return this;
        }

        public CommonAlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener positiveListener) {
            // Uses the default text_confirm label; a non-null listener replaces dismissal
            // entirely, so it must close the dialog itself if that is wanted.
            return setPositiveListener(context.getString(R.string.text_confirm), positiveListener);
        }

        public CommonAlertDialogBuilder setPositiveListener(CharSequence positiveButtonText, final DialogInterface.OnClickListener positiveListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = positiveListener;
            return this;
        }

        public CommonAlertDialog create() {
            // The constructor has already inflated the layout, so every view field is ready when
            // the builder touches it below.
            final CommonAlertDialog dialog = new CommonAlertDialog(context, this);

            if (null != customView) {
                dialog.contentContainer.removeView(dialog.contentView);
                dialog.contentContainer.addView(customView);
            } else {
                dialog.contentView.setText(message);
                // Line count is only known after the text view is laid out, so the gravity choice
                // is posted to run after layout.
                dialog.contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a message that wraps to three lines gets CENTER_VERTICAL
                        // while cancelable is false; a single line is always centred.
                        if (dialog.contentView.getLineCount() > 1) {
                            if (!dialog.cancelable) {
                                dialog.contentView.setGravity(Gravity.CENTER_VERTICAL);
                            } else {
                                dialog.contentView.setGravity(Gravity.CENTER);
                            }
                        } else {
                            dialog.contentView.setGravity(Gravity.CENTER);
                        }
                    }
                });
            }

            // The fallback is written into the builder's own field, so a reused builder keeps the
            // system-tip title.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.text_system_tip);
            }

            dialog.titleView.setText(title);

            // Null or empty labels leave the text from the layout in place.
            if (!TextUtils.isEmpty(cancelButtonText)) {
                dialog.cancelButton.setText(cancelButtonText);
            }
            if (!TextUtils.isEmpty(positiveButtonText)) {
                dialog.confirmButton.setText(positiveButtonText);
            }

            // The cancel button goes through onCancelClick, not Dialog.cancel, so a set cancel
            // listener is called directly and the default dismiss is skipped.
            dialog.cancelButton.setOnClickListener(v -> onCancelClick(dialog, v));

            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        // Called with which set to 0 and without dismissing; the listener decides
                        // whether the dialog closes.
                        positiveListener.onClick(dialog, 0);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            return dialog;
        }

        /**
         * The cancel listener receives the dialog; the click dismisses it only when no listener is
         * set.
         */
        private void onCancelClick(CommonAlertDialog dialog, View view) {
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            } else {
                dialog.dismiss();
            }
        }

        public CommonAlertDialog show() {
            CommonAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    private void initViews() {
        // Inflated without a parent, so the root's XML layout params are not applied; the params
        // are set right after setContentView attaches the view.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_layout, null);
        setContentView(dialogView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
        // If no params are attached, uses match-parent width and wrap-content height; the width is
        // then overwritten with the screen width in pixels.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(getContext());
        dialogView.setLayoutParams(layoutParams);
        titleView = dialogView.findViewById(R.id.tv_title);
        contentView = dialogView.findViewById(R.id.tv_content);
        // LinkMovementMethod makes clickable spans in the message respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        confirmButton = dialogView.findViewById(R.id.tv_confirm);
        cancelButton = dialogView.findViewById(R.id.tv_cancel);
        contentContainer = dialogView.findViewById(R.id.fl_content);
    }

    public CommonAlertDialog(@NonNull Context context, CommonAlertDialogBuilder builder) {
        // Applies the ios_dialog style and inflates the views at once, so create can configure
        // them right after construction.
        super(context, R.style.ios_dialog);
        initViews();
    }

    public CommonAlertDialog setBackPressCancelable(boolean cancelable) {
        return this;
    }

    public CommonAlertDialog setOutsideCancelable(boolean canceledOnTouchOutside) {
        return this;
    }

    public CommonAlertDialog setCancelText(String cancelText) {
        // Null or empty text is ignored and the current label is kept; setConfirmText follows the
        // same rule.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        return this;
    }

    public CommonAlertDialog setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    /**
     * Once cancel is gone, the confirm button's helper is given 15dp corners.
     */
    public CommonAlertDialog hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        confirmButton.getHelper().setCornersRadius(AppUtils.dpToPx(15));
        return this;
    }
}
