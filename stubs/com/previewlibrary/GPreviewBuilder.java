// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): called members only, written from the callers.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Settings of one preview; start() opens GPreviewActivity on them. */
public class GPreviewBuilder {
    public enum IndicatorType {
        Dot, Number
    }

    static final String KEY_INDEX = "position";
    static final String KEY_FULLSCREEN = "isFullscreen";
    static final String KEY_TYPE = "type";
    /** The images of the preview being started; read by GPreviewActivity. */
    static List<IThumbViewInfo> pending = new ArrayList<>();

    private final Activity activity;
    private final Intent intent = new Intent();
    private List<? extends IThumbViewInfo> data = new ArrayList<>();
    private boolean singleFling;
    private boolean drag;
    private boolean scale = true;
    private boolean singleShowType;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_INDEX, index);
        return this;
    }

    /**
     * This flag, like drag, scale and single-show type, is only stored and never reaches
     * GPreviewActivity, while ZoomPreviewPicture passes them on to change how the preview behaves.
     */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        this.drag = drag;
        return this;
    }

    public GPreviewBuilder setIsScale(boolean scale) {
        this.scale = scale;
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra(KEY_FULLSCREEN, fullscreen);
        return this;
    }

    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        this.singleShowType = singleShowType;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        pending = new ArrayList<>(data);
        intent.setClass(activity, GPreviewActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
