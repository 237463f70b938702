/*
 * Callback for a tap on a bottom menu item, with its position.
 */
package com.drameto.frame.photo.editor_apps.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View v, int position);
}
