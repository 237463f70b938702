/*
 * Turns a fixed table of crop-ratio drawables into a fresh list of BottomMenuModel entries on each
 * call, numbering them from 1 in table order.
 */
package com.drameto.frame.photo.editor_apps.model;

import android.content.Context;

import com.drameto.frame.photo.editor_apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the entries of the bottom menus.
 */
public class MenuLoad {

    /**
     * Order matters: an entry's id is its index plus one, so crop_free is id 1, crop_1_1 is id 2
     * and crop_16_9 is id 11.
     */
    private static final int[] CROP_IMAGES = {R.drawable.crop_free, R.drawable.crop_1_1,
            R.drawable.crop_2_1, R.drawable.crop_3_2, R.drawable.crop_2_3, R.drawable.crop_4_3,
            R.drawable.crop_5_4, R.drawable.crop_4_5, R.drawable.crop_7_5, R.drawable.crop_5_7,
            R.drawable.crop_16_9, R.drawable.crop_9_16};

    Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, ids 1 to 12 in the order of CropActivity's switch.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < CROP_IMAGES.length; i++) {
            // Ids start at 1, not 0.
            list.add(new BottomMenuModel(i + 1, CROP_IMAGES[i]));
        }
        return list;
    }
}
