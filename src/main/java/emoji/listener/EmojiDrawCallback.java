package emoji.listener;

import androidx.annotation.NonNull;

import app.emoji.bean.EmojiBean;

import com.fennetec.emoji.EmojiImageView;

/**
 * Same contract as EmojiDrawListener: both arguments must be non-null.
 */
public interface EmojiDrawCallback {

    /**
     * 绑定图片显示
     *
     * @param originImageView 要显示表情的View
     * @param emojiBean       表情实体
     */
    void bindEmoji(@NonNull EmojiImageView originImageView, @NonNull EmojiBean emojiBean);
}
