/*
 * Checks that the running app's lowercased package name has the length given by one Base64-encoded
 * number and contains three Base64-encoded fragments. If any check fails, it finishes the given
 * context as an Activity.
 */
package com.drameto.frame.photo.editor_apps.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    /**
     * The context must be an Activity, since it is cast to one when a check fails.
     */
    public static void cameraAllowed(Context mContext) {
        byte[] file1 = Base64.decode("Y29tLm5pZ2h0Lg==", Base64.DEFAULT);
        byte[] file2 = Base64.decode("LmZyYW1lLnBob3Rv", Base64.DEFAULT);
        byte[] file3 = Base64.decode("LmVkaXRvcl9hcHA=", Base64.DEFAULT);
        // The package name and the decoded fragments are lowercased with the same locale, so the
        // containment checks ignore case.
        String packageName = mContext.getPackageName().toLowerCase(Locale.getDefault());


        if ((packageName.length() != Integer.valueOf(new String(Base64.decode("MzM=", Base64.DEFAULT)))) ||
                (!packageName.contains(new String(file3).toLowerCase(Locale.getDefault())) ||
                        !packageName.contains(new String(file1).toLowerCase(Locale.getDefault()))) ||
                !packageName.contains(new String(file2).toLowerCase(Locale.getDefault()))) {
            ((Activity) mContext).finish();
        }
    }
}
