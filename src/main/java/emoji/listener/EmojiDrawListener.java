package emoji.listener;

import androidx.annotation.NonNull;

import app.emoji.bean.EmojiBean;

import com.fennetec.emoji.EmojiImageView;

/**
 * Implementations show the emoji in the given view. Neither argument may be null.
 */
public interface EmojiDrawListener {

    /**
     * 绑定图片显示
     *
     * @param originImageView 要显示表情的View
     * @param emojiBean       表情实体
     */
    void bindEmoji(@NonNull EmojiImageView originImageView, @NonNull EmojiBean emojiBean);
}
