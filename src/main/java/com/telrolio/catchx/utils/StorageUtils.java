package com.telrolio.catchx.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the console keeps its files: the app's own external files folder (its internal one
 * without external storage).
 */
public class StorageUtils {

    /**
     * The folder of the sonar pictures, made when missing.
     */
    public static File getSonarImageDirectory(Context context) {
        return getSonarImageDirectory(context, "sonar_image/");
    }

    public static File getSonarImageDirectory(Context context, String folder) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, folder);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
