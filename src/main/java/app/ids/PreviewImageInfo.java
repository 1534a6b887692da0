package app.ids;

import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image for the previewer: its url and the on-screen bounds of its thumbnail.
 */
public class PreviewImageInfo implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
