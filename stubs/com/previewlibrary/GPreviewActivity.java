// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): called members only, written from the callers.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

/** The preview screen: the images in a pager on black, a page mark at the bottom; a tap closes it. */
public class GPreviewActivity extends Activity {
    private List<IThumbViewInfo> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(GPreviewBuilder.KEY_FULLSCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Images come from the static list that GPreviewBuilder.start fills, whereas
        // ZoomPreviewPicture passes them in the intent.
        images = GPreviewBuilder.pending;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(this);
        mark.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mark, lp);
        boolean dots = !"Number".equals(getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView with no pinch zoom, no drag and no opening animation from the
                // thumbnail bounds, all of which ZoomPreviewPicture provides.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ZoomMediaLoader.getInstance().getLoader().displayImage(GPreviewActivity.this, images.get(position).getUrl(), image);
                // A tap closes the screen at once with no transition back to the thumbnail, unlike
                // the library's exit animation.
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ViewPager.SimpleOnPageChangeListener marker = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dots) {
                    StringBuilder s = new StringBuilder();
                    for (int i = 0; i < images.size(); i++) {
                        s.append(i == position ? '\u25CF' : '\u25CB');
                    }
                    mark.setText(images.size() > 1 ? s : "");
                } else {
                    mark.setText((position + 1) + "/" + images.size());
                }
            }
        };
        pager.addOnPageChangeListener(marker);
        int index = Math.max(0, Math.min(getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0), images.size() - 1));
        pager.setCurrentItem(index, false);
        marker.onPageSelected(index);
        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
