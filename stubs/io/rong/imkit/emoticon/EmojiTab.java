// Stand-in for RongCloud IM (not served): the emoji board: a grid of the AndroidEmoji set and a
// delete key, reporting taps to its listener.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Builds one eight-column grid holding every emoji and a single delete key at the end, whereas the
 * RongCloud kit splits the set over swiped pages that each end in a delete key.
 */
public class EmojiTab {
    private IEmojiItemClickListener listener;

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        this.listener = listener;
    }

    public View obtainTabPager(Context context) {
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        final int count = AndroidEmoji.getEmojiSize() + 1;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return position == count - 1 ? null
                        : new String(Character.toChars(AndroidEmoji.getEmojiCode(position)));
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                Object item = getItem(position);
                view.setText(item == null ? "\u232B" : (String) item);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) return;
            Object item = parent.getItemAtPosition(position);
            if (item == null) listener.onDeleteClick();
            else listener.onEmojiClick((String) item);
        });
        return grid;
    }
}
