/*
 * Keeps a directory with a fixed name under the app's external files folder. Callers can delete
 * per-key .txt files there or every file in it, and can turn bitmaps into PNG bytes and back. The
 * context and directory are static and are rebuilt on each getInstance call, while the single
 * instance is created only once.
 */
package com.drameto.frame.photo.editor_apps.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    private static Context context;
    static AISPreference aisPreference;
    static File prefFile;


    public AISPreference(Context context) {
        this.context = context;
        this.prefFile = new File(this.context.getExternalFilesDir(null),
                "aisPreferece");
        // mkdirs also creates any missing parents, and its false result when the directory already
        // exists is ignored.
        this.prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        AISPreference.prefFile = new File(AISPreference.context.getExternalFilesDir(null),
                "aisPreferece");
        AISPreference.prefFile.mkdirs();
        return aisPreference;
    }


    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] byteArray) {
        if (byteArray != null) {
            // decodeByteArray yields null when the bytes are not a decodable image, so callers get
            // null both for that case and for null input.
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        return null;
    }

    public void remove(String... keys) {


        for (String key : keys) {
            // Each key maps to a file named key plus ".txt" inside the directory, and keys with no
            // such file are skipped.
            File file = new File(prefFile, key + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }


    }

    public void clear() {
        File[] listFiles = prefFile.listFiles();
        // Only direct children are deleted, and a subdirectory that still holds files is not
        // removed by File.delete.
        for (File file:listFiles){
            file.delete();
        }
    }
}
