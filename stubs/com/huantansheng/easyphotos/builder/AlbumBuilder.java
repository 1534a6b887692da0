// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): called members only, written from the callers.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings of one pick. start() opens the system's picker (or camera) from a small child fragment
 * of the caller's and tells the callback the picked photos.
 */
public class AlbumBuilder {
    private final Fragment fragment;
    private final FragmentActivity activity;
    private final boolean camera;
    private final ImageEngine imageEngine;
    private int count = 1;
    private boolean gif;
    private boolean puzzle;
    private boolean video;
    private boolean originalMenu;
    private String fileProviderAuthority;
    private int videoMinSecond;
    private int videoMaxSecond;

    public AlbumBuilder(Fragment fragment, boolean camera, ImageEngine imageEngine) {
        this.fragment = fragment;
        this.activity = null;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder(FragmentActivity activity, boolean camera, ImageEngine imageEngine) {
        this.fragment = null;
        this.activity = activity;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean puzzle) {
        this.puzzle = puzzle;
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public AlbumBuilder showGif(boolean gif) {
        return setGif(gif);
    }

    public AlbumBuilder showVideo(boolean video) {
        return setVideo(video);
    }

    /** Whether the pick screen offers "original image"; the system picker always hands originals. */
    public AlbumBuilder showOriginalMenu(boolean show) {
        this.originalMenu = show;
        return this;
    }

    /** Videos longer than this many seconds are left out of the answer (0: no limit). */
    public AlbumBuilder setVideoMaxSecond(int second) {
        this.videoMaxSecond = second;
        return this;
    }

    /** Videos shorter than this many seconds are left out of the answer. */
    public AlbumBuilder setVideoMinSecond(int second) {
        this.videoMinSecond = second;
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /**
     * Unlike EasyPhotos, which opens its own album screen, this stub hands off to the system
     * picker (ACTION_GET_CONTENT) or camera intent, and the gif, puzzle and original-menu flags
     * and the image engine are stored but never read.
     */
    public void start(SelectCallback callback) {
        PickFragment pick = new PickFragment();
        pick.builder = this;
        pick.callback = callback;
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        manager.beginTransaction().add(pick, "easyphotos-pick").commitAllowingStateLoss();
    }

    /** Starts the picker and hands back its answer. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST = 0x3ea;
        AlbumBuilder builder;
        SelectCallback callback;
        private File cameraFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                remove();
                return;
            }
            Intent intent;
            if (builder.camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File dir = requireContext().getExternalCacheDir() != null ? requireContext().getExternalCacheDir() : requireContext().getCacheDir();
                cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                Uri out = builder.fileProviderAuthority == null ? Uri.fromFile(cameraFile)
                        : FileProvider.getUriForFile(requireContext(), builder.fileProviderAuthority, cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(builder.video ? "*/*" : "image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.count > 1);
            }
            try {
                startActivityForResult(intent, REQUEST);
            } catch (Exception e) {
                cancel();
            }
        }

        private void cancel() {
            if (callback != null) {
                callback.onCancel();
            }
            remove();
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private Photo photoOf(Uri uri) {
            String name = uri.getLastPathSegment();
            long size = 0;
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : null;
            try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int n = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int s = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (n >= 0) name = cursor.getString(n);
                    if (s >= 0) size = cursor.getLong(s);
                }
            } catch (Exception ignored) {
            }
            String type = requireContext().getContentResolver().getType(uri);
            long duration = 0;
            if (type != null && type.startsWith("video/")) {
                android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                try {
                    retriever.setDataSource(requireContext(), uri);
                    String value = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = value == null ? 0 : Long.parseLong(value);
                } catch (Exception ignored) {
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            // Width, height and orientation are left 0, where EasyPhotos reads them from the media
            // store.
            return new Photo(name, uri, path == null ? "" : path, System.currentTimeMillis(), 0, 0, 0, size, duration, type == null ? "image/jpeg" : type);
        }

        /** A video whose length is known and outside the builder's seconds range. */
        private boolean outOfRange(Photo photo) {
            if (photo.type == null || !photo.type.startsWith("video/") || photo.duration <= 0) {
                return false;
            }
            return photo.duration < builder.videoMinSecond * 1000L
                    || (builder.videoMaxSecond > 0 && photo.duration > builder.videoMaxSecond * 1000L);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) {
                return;
            }
            if (resultCode != Activity.RESULT_OK) {
                cancel();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            if (builder.camera) {
                if (cameraFile != null && cameraFile.exists()) {
                    photos.add(new Photo(cameraFile.getName(), Uri.fromFile(cameraFile), cameraFile.getAbsolutePath(),
                            cameraFile.lastModified(), 0, 0, 0, cameraFile.length(), 0, "image/jpeg"));
                }
            } else if (data != null) {
                if (data.getClipData() != null) {
                    // The system picker has no cap on how many items are chosen, so items beyond
                    // count are dropped here without telling the user.
                    for (int i = 0; i < data.getClipData().getItemCount() && photos.size() < builder.count; i++) {
                        photos.add(photoOf(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    photos.add(photoOf(data.getData()));
                }
                photos.removeIf(this::outOfRange);
            }
            if (photos.isEmpty()) {
                cancel();
                return;
            }
            if (callback != null) {
                // isOriginal is always false here, whatever showOriginalMenu was set to.
                callback.onResult(photos, false);
            }
            remove();
        }
    }
}
