/*
 * Lets the host app open a photo album from an Activity and pull the chosen photo paths out of the
 * result Intent.
 */
package com.lornetec.live800lib.live800sdk.manager;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * 作用：获取照片
 */

public interface TakeAlbumListener {

    void openAlbum(Activity activity, int request_code);

    List<String> getPhotoPathList(Intent data);
}
