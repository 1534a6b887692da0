// Stand-in for RongCloud IM (not served): told when an emoji or the delete key of the emoji
// board is tapped.
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}
