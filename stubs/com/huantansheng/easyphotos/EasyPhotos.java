// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served here; camera and album are a
// device): start() answers the photo file a test set with setNextPhoto (used once), else the
// callback's onCancel, on the main thread as the real result arrives later.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotos {

    private static String nextPhoto;

    /** Test hook: the next start() (camera or album) picks the file at this path. */
    public static void setNextPhoto(String path) {
        nextPhoto = path;
    }

    /**
     * Both factories ignore their arguments here. EasyPhotos opens its camera or album screen from
     * the given activity.
     */
    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder();
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder();
    }

    public static class AlbumBuilder {

        public AlbumBuilder isCrop(boolean isCrop) {
            return this;
        }

        public AlbumBuilder setFreeStyleCropEnabled(boolean enabled) {
            return this;
        }

        public void start(SelectCallback callback) {
            String path = nextPhoto;
            nextPhoto = null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (path == null) {
                    callback.onCancel();
                    return;
                }
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(new Photo(path));
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                callback.onResult(photos, paths, false);
            });
        }
    }
}
