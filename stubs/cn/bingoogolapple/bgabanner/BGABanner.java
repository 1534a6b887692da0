// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): the one version served, 2.1.7, is built on the old support library (android.support.v4.view.ViewPager), which is not served; called members only, written from the callers.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Pages of views (from a layout, or images) in a ViewPager; the last page can show enter/skip. */
public class BGABanner extends RelativeLayout {
    private final ViewPager viewPager;
    private final List<View> views = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private Adapter<View, Object> adapter;
    private int enterResId;
    private int skipResId;
    private GuideDelegate guideDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the bare ViewPager is added, so this banner has no indicator points, no tip text
        // and no automatic or looping page turning, all of which BGABanner itself can show or do.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews(position);
            }
        });
    }

    /** Fills a page's view with its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told when the enter or skip view is clicked. */
    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public <V extends View, M> void setAdapter(Adapter<V, M> adapter) {
        this.adapter = (Adapter) adapter;
    }

    /** One page per model, each inflated from layoutResId and filled by the adapter. */
    public void setData(@LayoutRes int layoutResId, List models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        int count = models == null ? 0 : models.size();
        for (int i = 0; i < count; i++) {
            pages.add(LayoutInflater.from(getContext()).inflate(layoutResId, viewPager, false));
        }
        setData(pages, models, tips);
    }

    /** One image page per drawable. */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, @DrawableRes int... resIds) {
        // localImageSize is never read: each drawable is set on its ImageView at full size, while
        // BGABanner decodes local images scaled down to the given largest width and height.
        List<View> pages = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        if (resIds != null) {
            for (int id : resIds) {
                ImageView image = new ImageView(getContext());
                if (scaleType != null) {
                    image.setScaleType(scaleType);
                }
                image.setImageResource(id);
                pages.add(image);
                ids.add(id);
            }
        }
        setData(pages, ids, null);
    }

    /**
     * tips are ignored and no text is shown for any page, whereas BGABanner shows the tip of the
     * current page under the banner.
     */
    public void setData(List<View> pages, List models, List<String> tips) {
        views.clear();
        if (pages != null) {
            views.addAll(pages);
        }
        this.models = models == null ? new ArrayList<>() : models;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (adapter != null && position < BGABanner.this.models.size()) {
                    adapter.fillBannerItem(BGABanner.this, view, BGABanner.this.models.get(position), position);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateGuideViews(0);
    }

    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, GuideDelegate delegate) {
        this.enterResId = enterResId;
        this.skipResId = skipResId;
        this.guideDelegate = delegate;
        View.OnClickListener click = v -> {
            if (guideDelegate != null) {
                guideDelegate.onClickEnterOrSkip();
            }
        };
        View root = getRootView();
        View enter = enterResId == 0 ? null : root.findViewById(enterResId);
        View skip = skipResId == 0 ? null : root.findViewById(skipResId);
        if (enter != null) {
            enter.setOnClickListener(click);
        }
        if (skip != null) {
            skip.setOnClickListener(click);
        }
        updateGuideViews(getCurrentItem());
    }

    private void updateGuideViews(int position) {
        View root = getRootView();
        boolean last = views.isEmpty() || position == views.size() - 1;
        View enter = enterResId == 0 ? null : root.findViewById(enterResId);
        View skip = skipResId == 0 ? null : root.findViewById(skipResId);
        if (enter != null) {
            enter.setVisibility(last ? VISIBLE : GONE);
        }
        if (skip != null) {
            skip.setVisibility(last ? GONE : VISIBLE);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public int getItemCount() {
        return views.size();
    }

    public List<View> getViews() {
        return views;
    }
}
