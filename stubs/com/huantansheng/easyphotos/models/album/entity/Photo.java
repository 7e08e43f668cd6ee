// Stand-in for EasyPhotos' picked photo (not served here): its file path and uri.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

import java.io.File;

public class Photo {

    public final String path;
    public final Uri uri;

    public Photo(String path) {
        this.path = path;
        this.uri = Uri.fromFile(new File(path));
    }
}
