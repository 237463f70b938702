/*
 * Holds two Universal Image Loader option sets, built once when the class loads: one for the full
 * photo and one for menu thumbnails. They are public, static and not final, so a reassignment
 * applies to every later load.
 */
package com.drameto.frame.photo.editor_apps.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {

    /**
     * Loads the photo to crop, turned by its EXIF orientation, at full colour depth.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * Thumbnails in the adapters, kept in memory so that scrolling does not load them again.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
