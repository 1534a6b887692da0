// Stand-in for uCrop (com.yalantis.ucrop): the one version served, com.yalantis:ucrop:2.2.0, is built on the old support library (its start() takes android.support.v4.app.Fragment), which is not served; called members only, written from the callers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops an image to an aspect ratio. This stand-in has no cropping screen: start() crops the
 * middle of the source at once, writes it to the destination, and hands the fragment its result
 * as the cropping screen would (REQUEST_CROP, RESULT_OK, the output in the intent).
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public void start(Context context, Fragment fragment) {
        start(context, fragment, REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int code;
        try {
            crop(context);
            result.putExtra(EXTRA_OUTPUT_URI, destination);
            code = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            code = RESULT_ERROR;
        }
        final int resultCode = code;
        // As the cropping screen would, the answer arrives later on the main thread (the picker
        // fragment has no window, so a post on its view would never run).
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, result));
    }

    private InputStream open(Context context, Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(new File(uri.getPath()));
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private void crop(Context context) throws Exception {
        Bitmap bitmap;
        InputStream in = open(context, source);
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
                // a provider's stream that fails to close has still been read
            }
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) {
                cw = Math.max(1, Math.round(h * aspectX / aspectY));
            } else {
                ch = Math.max(1, Math.round(w * aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        OutputStream out;
        if (ContentResolver.SCHEME_FILE.equals(destination.getScheme()) || destination.getScheme() == null) {
            File file = new File(destination.getPath());
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            out = new java.io.FileOutputStream(file);
        } else {
            out = context.getContentResolver().openOutputStream(destination);
        }
        try (OutputStream o = out) {
            cropped.compress(options.format, options.quality, o);
        }
    }

    /** How the result is written. */
    public static class Options {
        private int quality = 90;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public Bundle getOptionBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt("quality", quality);
            return bundle;
        }
    }
}
