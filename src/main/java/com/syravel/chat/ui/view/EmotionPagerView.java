/*
 * Pages the built-in emoji set as a grid per page, with a delete cell after each page's emojis.
 * bindEmojiPanel computes the page count and installs EmojiPagerAdapter. That adapter builds one
 * GridView per page, backed by EmojiGridAdapter, which draws emojis or the delete icon. A page
 * change listener tracks currentPage, and the grid click handler uses it to map a cell to a global
 * emoji index. The handler either reports the emoji string to onEmojiClickListener or sends a
 * delete key to inputView.
 */
package com.syravel.chat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syravel.chat.R;
import com.rd.PageIndicatorView;

import io.rong.imkit.emoticon.AndroidEmoji;

public class EmotionPagerView extends ViewPager {
  /**
   * Read from an app integer resource when one exists, otherwise 20. Both the page adapter and the
   * grid adapter use it to split the emoji list.
   */
  public int emojiCountPerPage;
  public EmojiPagerAdapter emojiPagerAdapter;
  public OnEmojiClickListener onEmojiClickListener;
  /** The input the delete cell deletes from. */
  public EditText inputView;

  /**
   * Updated from onPageSelected. Click handling uses this, not the grid's own page index, to
   * locate the tapped emoji.
   */
  public int currentPage;

  /**
   * Together with lastHeight, these hold the size of the last binding, starting at -1 so the first
   * call always binds.
   */
  public int lastWidth = -1;
  public int lastHeight = -1;

  public EmotionPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 将指定控件绑定
   */
  public void bindEmojiPanel(PageIndicatorView pageIndicatorView, EditText inputView, int gridViewWith, int gridViewHeight) {
    // 避免重复初始化
    if (pageIndicatorView == null || inputView == null || (lastWidth == gridViewWith && lastHeight == gridViewHeight)) {
      // A repeat call with the same size pair is ignored, so the adapter and listener are built
      // once per distinct size.
      return;
    }
    lastWidth = gridViewWith;
    lastHeight = gridViewHeight;
    this.inputView = inputView;

    // 获取表情数量
    int emojiSize = AndroidEmoji.getEmojiSize();

    // 获取每页显示的表情数量
    try {
      // getIdentifier returns 0 when the named resource does not exist, and getInteger then
      // throws, which lands in the fallback below.
      emojiCountPerPage = getContext().getResources().getInteger(
          getContext().getResources().getIdentifier(
              "rc_extension_emoji_count_per_page",
              "integer",
              getContext().getPackageName()
          )
      );
    } catch (Exception e) {
      // 如果反射失败，则使用默认值
      emojiCountPerPage = 20;
    }

    // 计算总页数
    int pageCount = emojiSize / emojiCountPerPage + (emojiSize % emojiCountPerPage > 0 ? 1 : 0);
    // 设置适配器
    // The new adapter shows page 0, so the click index starts from there again.
    currentPage = 0;
    // The page count rounds up. For example, 101 emojis at 20 per page gives 5 full pages plus 1,
    // so 6 pages.
    setAdapter(emojiPagerAdapter = new EmojiPagerAdapter(pageCount));

    // 滑动时更新页数位置
    addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // The indicator follows the selected page.
        pageIndicatorView.setSelection(position);
        // 记录当前页面
        currentPage = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  public void setOnItemClickListener(OnEmojiClickListener onEmojiClickListener) {
    this.onEmojiClickListener = onEmojiClickListener;
  }

  public class EmojiPagerAdapter extends PagerAdapter {

    public int pageCount;

    public EmojiPagerAdapter(int pageCount) {
      this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
      return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {
      // Inflating with a null parent means the layout's own root layout parameters are not applied
      // by the inflater.
      GridView gridView = (GridView) LayoutInflater.from(getContext())
          .inflate(R.layout.rc_ext_emoji_grid_view, null);
      // Page index times the per-page count gives the first global emoji index for this page.
      gridView.setAdapter(new EmojiGridAdapter(index * emojiCountPerPage, AndroidEmoji.getEmojiSize()));
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          //  计算选中索引
          int emojiIndex = currentPage * emojiCountPerPage + position;
          // The trailing delete cell is position emojiCountPerPage on a full page, or the index
          // past the last emoji on the final page.
          if (position != emojiCountPerPage && emojiIndex < AndroidEmoji.getEmojiSize()) {
            //  选中了 emoji
            char[] chars = Character.toChars(AndroidEmoji.getEmojiCode(emojiIndex));
            // The code point is converted to one or two UTF-16 chars, which are joined into the
            // emoji string.
            StringBuilder builder = new StringBuilder(Character.toString(chars[0]));
            for (int i = 1; i < chars.length; i++) {
              builder.append(chars[i]);
            }
            // onEmojiClickListener must be set before a tap, since it is called without a null
            // check.
            onEmojiClickListener.onEmojiClick(builder.toString());
          } else {
            // The delete cell deletes as the keyboard's delete key does.
            inputView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
          }
        }
      });

      // The page must be added to the container here, because destroyItem removes the same object
      // returned below.
      container.addView(gridView);
      return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager treat every page as changed on a data set change, so all
      // pages are rebuilt.
      return POSITION_NONE;
    }
  }

  public class EmojiGridAdapter extends BaseAdapter {

    public int emojiCount;
    public int firstEmojiIndex;

    /**
     * The last page holds only the remainder. With 101 emojis and first index 100, emojiCount is
     * min(20, 1) = 1.
     */
    public EmojiGridAdapter(int firstEmojiIndex, int totalEmojiCount) {
      // 最后一页只显示剩下的表情
      emojiCount = Math.min(
          emojiCountPerPage,
          totalEmojiCount - firstEmojiIndex
      );
      this.firstEmojiIndex = firstEmojiIndex;
    }

    @Override
    public int getCount() {
      // The extra cell is the delete cell. The 1-emoji last page has 2 cells, and a full page has
      // emojiCountPerPage + 1.
      return emojiCount + 1;
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // New cells get a holder stored in the tag; recycled cells reuse it, so findViewById runs
      // once per cell view.
      if (convertView == null) {
        EmojiViewHolder holder = new EmojiViewHolder();
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.rc_ext_emoji_item, null);
        holder.imageView = convertView.findViewById(R.id.rc_ext_emoji_item);
        convertView.setTag(holder);
      }

      EmojiViewHolder holder = (EmojiViewHolder) convertView.getTag();
      // The same two conditions as the click handler mark the delete cell. On the last page of 101
      // emojis, position 1 hits 100 + 1 == 101.
      if (position == emojiCountPerPage || firstEmojiIndex + position == AndroidEmoji.getEmojiSize()) {
        holder.imageView.setImageResource(R.drawable.rc_icon_emoji_delete);
      } else {
        holder.imageView.setImageDrawable(AndroidEmoji.getEmojiDrawable(parent.getContext(), firstEmojiIndex + position));
      }

      return convertView;
    }
  }

  public class EmojiViewHolder {
    public ImageView imageView;
  }

  public interface OnEmojiClickListener {
    void onEmojiClick(String emoji);
  }
}
