/*
 * Pairs a menu entry id with its drawable resource id. Both are fixed at construction, since
 * nothing here changes them; MenuLoad builds the entries.
 */
package com.drameto.frame.photo.editor_apps.model;

/**
 * One entry of the bottom menu: the id that CropActivity switches on and its drawable.
 */
public class BottomMenuModel {

    private int itemId;
    private int image;

    public BottomMenuModel(int itemId, int image) {
        this.itemId = itemId;
        this.image = image;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }
}
