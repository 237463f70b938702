/*
 * Callback for a tap on a sticker menu item, with its position.
 */
package com.drameto.frame.photo.editor_apps.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View v, int position);
}
