// Stand-in for RongCloud IM (not served): the input bar under a conversation: a text box, a send
// button (shown again whenever text is typed), an emoticon button, and a board under them that
// opens for emoticons (or the app's panels) and collapses. Views the app's layout puts inside the
// bar (its own tool row) sit above the text box.
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RongExtension extends LinearLayout implements View.OnClickListener {
    private LinearLayout bar;
    private EditText editText;
    private View sendToggle;
    private View emoticonToggle;
    private FrameLayout board;
    private View.OnClickListener emoticonClick;

    public RongExtension(Context context) {
        super(context);
        build();
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private void build() {
        setOrientation(VERTICAL);
        bar = new LinearLayout(getContext());
        bar.setOrientation(HORIZONTAL);
        editText = new EditText(getContext());
        editText.setId(idOf("rc_edit_text"));
        ImageView emoticon = new ImageView(getContext());
        emoticon.setId(idOf("rc_emoticon_toggle"));
        emoticonToggle = emoticon;
        TextView send = new TextView(getContext());
        send.setText("Send");
        FrameLayout sendFrame = new FrameLayout(getContext());
        sendFrame.setId(idOf("rc_send_toggle"));
        sendFrame.addView(send);
        sendToggle = sendFrame;
        bar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(emoticonToggle);
        bar.addView(sendToggle);
        super.addView(bar, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        board = new FrameLayout(getContext());
        board.setVisibility(GONE);
        super.addView(board, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) sendToggle.setVisibility(VISIBLE);
            }
        });
    }

    /** The layout's own views (the app's tool row) go above the text box and the board. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeView(bar);
        removeView(board);
        super.addView(bar, -1, bar.getLayoutParams());
        super.addView(board, -1, board.getLayoutParams());
    }

    public EditText getInputEditText() {
        return editText;
    }

    public View getSendToggle() {
        return sendToggle;
    }

    public View getEmoticonToggle() {
        return emoticonToggle;
    }

    public ViewGroup getExtensionBoard() {
        return board;
    }

    /** Shows a view in the board and opens it. */
    public void showInBoard(View view) {
        board.removeAllViews();
        board.addView(view);
        board.setVisibility(VISIBLE);
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
    }

    /** What a tap on the emoticon button does; the conversation sets it. */
    public void setOnEmoticonClick(View.OnClickListener listener) {
        emoticonClick = listener;
    }

    /** A tap on a button of the bar (a conversation may hand its own emoticon button here). */
    @Override
    public void onClick(View v) {
        if (emoticonClick != null) emoticonClick.onClick(v);
    }
}
