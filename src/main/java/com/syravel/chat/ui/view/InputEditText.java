/*
 * Hosts a chat input bar: an EditText, an emotion button, and a send button that only shows while
 * the field has text. A text watcher turns an emoji typed into the field into its rendered span
 * form. The send button clears the field and hands the captured text to sendMessageResultListener.
 * initPanel builds a PanelSwitchHelper once. When the emotion panel's size changes, its listener
 * binds EmotionPagerView so that tapped emojis are inserted at the cursor. When no panel or
 * keyboard remains, it hides this whole view. showInput only acts after initPanel has built the
 * helper.
 */
package com.syravel.chat.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.effective.android.panel.view.panel.PanelView;
import com.syravel.chat.R;
import com.rd.PageIndicatorView;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import app.callback.TextInputListener;
import app.common.AppLogger;
import app.common.AppUtils;

import io.rong.imkit.emoticon.AndroidEmoji;

public class InputEditText extends LinearLayout {
  public ImageView emotionButton;
  public ImageView sendButton;
  public EditText editText;
  public PanelSwitchHelper panelManager;
  /**
   * Receives the field and the captured text when send is pressed with non-empty text.
   */
  public TextInputListener sendMessageResultListener;

  public InputEditText(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * 是否显示了面板
   */
  public boolean isPanelShowing() {
    // Returns false until initPanel has run. After that, it treats the helper's back-hook result
    // as whether a panel was showing.
    return panelManager != null && panelManager.hookSystemBackByPanelSwitcher();
  }

  public final void initTextWatcher() {
    editText.addTextChangedListener(new TextWatcher() {

      // onTextChanged records where the latest change began and how many characters it inserted,
      // for afterTextChanged to read.
      public int start;
      public int count;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.start = start;
        this.count = count;
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Guards the listener against firing before the views are assigned in initViews.
        if (sendButton == null || editText == null) {
          return;
        }

        //输入框没有输入内容则隐藏按钮
        if (editText.getText().toString().isEmpty()) {
          // The send button is hidden whenever the field becomes empty, including after send
          // clears it.
          sendButton.setVisibility(GONE);
          return;
        }

        int selectIndex = 0;
        //输入框有内容则拿到文本长度
        int length = editText.getText().length();
        if (length > 0 && sendButton.getVisibility() == GONE) {
          sendButton.setVisibility(View.VISIBLE);
        }
        selectIndex = length;
        // Only the newly inserted range is tested, so typing plain text after an emoji does not
        // trigger re-rendering.
        String input = s.subSequence(start, start + count).toString();
        if (AndroidEmoji.isEmoji(input)) {
          //当匹配到表情包的时候则替换插入
          editText.removeTextChangedListener(this);
          // The listener is removed first because setText would otherwise call afterTextChanged
          // again from inside itself.
          String text = AndroidEmoji.replaceEmojiWithText(s.toString());
          editText.setText(AndroidEmoji.ensure(text), TextView.BufferType.SPANNABLE);
          //重置光标位置
          editText.setSelection(selectIndex);
          // The cursor goes back to the length the text had before re-rendering, then the watcher
          // is reattached for later edits.
          editText.addTextChangedListener(this);
        }
      }
    });
  }

  public final void initViews() {
    // Inflating with a null root and no attach means the layout's root parameters are dropped;
    // addView then applies default LinearLayout parameters.
    View binding = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_live_message, null, false);
    addView(binding);
    editText = binding.findViewById(R.id.edit_text);
    emotionButton = binding.findViewById(R.id.emotion_btn);
    sendButton = binding.findViewById(R.id.send);
    LinearLayout indicatorLinearLayout = binding.findViewById(R.id.rc_indicator);
    // Pressing send does nothing unless a listener is set.
    sendButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (sendMessageResultListener != null) {
          // The text is read before the field is cleared. The empty check and the listener both
          // use this captured Editable.
          Editable editable = editText.getText();
          editText.setText("");
          // panelManager must already be built by initPanel, since it is used here without a null
          // check.
          panelManager.hookSystemBackByPanelSwitcher();
          if (TextUtils.isEmpty(editable)) {
            return;
          }
          sendMessageResultListener.onInputChanged(editText, editable);
        }
      }
    });
    initTextWatcher();
  }

  public void initPanel(Activity context) {
    // The helper is built only once per view; later calls keep the first Activity's helper.
    if (panelManager == null) {
      PanelSwitchHelper.Builder builder = new PanelSwitchHelper.Builder(context);
      builder.addKeyboardStateListener((isShowing, newHeight) -> {
        AppLogger.errorWithTag("InputEditText", "系统键盘是否可见 : "+isShowing+" 高度为："+newHeight);
      });
      builder.addEditTextFocusChangeListener((v, hasFocus) -> {
        AppLogger.errorWithTag("InputEditText", "输入框是否获得焦点 : "+hasFocus);
      });
      builder.addViewClickListener(v -> {
        switch (v.getId()) {
        }
        Log.d("InputEditText", "点击了View : "+v);
      });
      builder.addPanelChangeListener(new OnPanelChangeListener() {
        @Override
        public void onPanel(IPanelView panelView) {
          AppLogger.errorWithTag("InputEditText", "唤起面板 : "+panelView);
          // The emotion button shows as selected only while the emotion panel is the active one.
          if (panelView instanceof PanelView) {
            emotionButton.setSelected(((PanelView) panelView).getId() == R.id.panel_emotion);
          }
        }

        @Override
        public void onPanelSizeChange(IPanelView panelView, boolean isKeyboardOpen, int previousKeyboardHeight, int currentKeyboardHeight, int oldKeyboardHeight, int keyboardHeight) {
          if (panelView instanceof PanelView) {
            switch (((PanelView) panelView).getId()) {
              case R.id.panel_emotion:
                // Looked up from this view's own hierarchy, so the emotion panel layout must sit
                // inside this view.
                EmotionPagerView emotionPagerView = InputEditText.this.findViewById(R.id.view_pager);
                //防止遮挡输入框
                int height = keyboardHeight - AppUtils.dpToPx(30);
                // The two height values only serve as the key that bindEmojiPanel compares to skip
                // rebuilding, so a new binding happens only when they change.
                emotionPagerView.bindEmojiPanel((PageIndicatorView) InputEditText.this.findViewById(R.id.pageIndicatorView), editText, oldKeyboardHeight, height);
                emotionPagerView.setOnItemClickListener(new EmotionPagerView.OnEmojiClickListener() {
                  @Override
                  public void onEmojiClick(String emoji) {
                    // The emoji goes in at the selection start. The text watcher then sees it as
                    // inserted text and re-renders it as a span.
                    int i = editText.getSelectionStart();
                    editText.getText().insert(i, emoji);
                  }
                });
                break;
            }
          }
        }

        @Override
        public void onNone() {
          AppLogger.errorWithTag("InputEditText", "隐藏所有面板");
          emotionButton.setSelected(false);
          // Closing every panel and the keyboard hides the whole input bar; showInput makes it
          // visible again.
          InputEditText.this.setVisibility(GONE);
        }

        @Override
        public void onKeyboard() {
          AppLogger.errorWithTag("InputEditText", "唤起系统输入法");
          emotionButton.setSelected(false);
        }
      });
      builder.logTrack(true);
      // Assigning the built helper marks initialisation as done for isPanelShowing, showInput and
      // the send button.
      panelManager=builder.build();
    }
  }

  public void showInput() {
    if (panelManager != null) {
      // The request for focus on the field comes right after the bar is made visible.
      setVisibility(VISIBLE);
      editText.requestFocus();
    }
  }

  public void setSendMessageResultListener(TextInputListener sendMessageResultListener) {
    this.sendMessageResultListener = sendMessageResultListener;
  }
}
