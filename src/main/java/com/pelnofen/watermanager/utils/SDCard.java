package com.pelnofen.watermanager.utils;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class SDCard {
    /** The app's folder for cached images, ending in "/" so a file name can be appended. */
    public static final String SDCARD =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/watermanager/";
}
