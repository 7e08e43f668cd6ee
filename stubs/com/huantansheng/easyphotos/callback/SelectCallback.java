// Stand-in for EasyPhotos' result callback (not served here).
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);

    public void onCancel() {
    }
}
