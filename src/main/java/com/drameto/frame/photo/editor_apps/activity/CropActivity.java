/*
 * Shows a picture, passed as a file path or content URI, in a crop view and lets the user pick a
 * free or fixed aspect ratio from a horizontal bottom menu. onCreate calls initCrop, which builds
 * the menu and finds the views, before anything touches imageLoader or the views. It then loads
 * the bitmap synchronously and sizes the crop area once the layout has been measured. Tapping a
 * menu item centres it in the strip and changes the crop ratio. Save stores the cropped bitmap
 * through setFinalCropedImage and opens ShapeActivity or EditActivity depending on typeActivity.
 */
package com.drameto.frame.photo.editor_apps.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.drameto.frame.photo.editor_apps.Interface.bottomMenuItemClickListener;
import com.drameto.frame.photo.editor_apps.R;
import com.drameto.frame.photo.editor_apps.adapter.BottomMenuAdapter;
import com.drameto.frame.photo.editor_apps.app.Ads;
import com.drameto.frame.photo.editor_apps.constants.Constants;
import com.drameto.frame.photo.editor_apps.model.BottomMenuModel;
import com.drameto.frame.photo.editor_apps.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends BaseActivity {


    //crop
    private RelativeLayout ratio_free;
    private RelativeLayout ratio_1_1;
    private RelativeLayout ratio_3_2;
    private RelativeLayout ratio_9_16;
    private RelativeLayout ratio_16_9;
    ImageView btnClose, btnSave;
    RelativeLayout rl_cropper_layout;
    RelativeLayout rl_cropresize;
    CropImageView iv_cropimage;
    Bitmap origBitmap;
    RelativeLayout main_layout;
    private ImageLoader imageLoader;

    /**
     * Display options shared from Constants and passed to both synchronous image loads.
     */
    public DisplayImageOptions options = Constants.options;
    private Ads ads;


    /****************Bottom menu*****************/
    private BottomMenuAdapter mbottomMenuAdapter;
    private RecyclerView BottomMenuRecyclerView;
    /**
     * Filled by loadMenu from MenuLoad's crop list, and the listener indexes it by the tapped
     * position.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Scrolls the tapped item so it sits centred in the strip: the offset is half the
            // strip width minus half the item width, so a 1080 px strip and a 200 px item give 540
            // - 100 = 440 px.
            int itemPosition = BottomMenuRecyclerView.getChildPosition(v);
            int x = (BottomMenuRecyclerView.getWidth() / 2) - (v.getWidth() / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, x);
            // Chooses by the item's id, not its position. Id 1 frees the crop box, ids 2 to 12
            // lock it to the ratio given to setAspectRatio as width then height, and any other id
            // leaves the crop view unchanged.
            switch (BottomMenuList.get(position).getItemId()) {


                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // initCrop must run first because it assigns imageLoader and the views that the lines
        // below and the click handlers use; moving it later would dereference null fields.
        initCrop();
        ads = new Ads(getApplicationContext());
        // The loader is initialised with a default configuration before loadImageSync is called
        // below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // With no photo loaded the cropper has no image to crop.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The cropped bitmap is stored through setFinalCropedImage for the next screen,
                // and typeActivity then picks ShapeActivity when it is 1 and EditActivity
                // otherwise.
                setFinalCropedImage(iv_cropimage.getCroppedImage());
                if (typeActivity==1) {
                    intent = new Intent(CropActivity.this, ShapeActivity.class);

                } else {
                    intent = new Intent(CropActivity.this, EditActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent goes to showInterstitial instead of being started here, and this
                // screen closes either way.
                ads.showInterstitial(intent);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("imageuri");
        if (path.startsWith("content:")) {
            origBitmap = imageLoader.loadImageSync(path, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + path, options);
        }

        // If loading produced no bitmap, setCropLayout returns at once and the cropper layout is
        // never shown.
        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {

        if (bitmap == null) {

            return;
        }

        // Posted so it runs after main_layout has been laid out, since before that its width and
        // height can be zero and the ratio maths below would fail.
        main_layout.post(new Runnable() {
            @Override
            public void run() {

                float screenRatio = main_layout.getWidth() * 1.0f / main_layout.getHeight();
                float imageRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();

                int boundLayoutWidth, boundLayoutHeight;
                // Fits the image inside the layout while keeping its shape: a relatively wider
                // layout makes height the limit, otherwise width is. A 1080x1600 layout (0.675)
                // and a 3000x2000 image (1.5) take the else branch, giving width 1080 and height
                // 1080*2000/3000 = 720.
                if (screenRatio > imageRatio) {
                    boundLayoutHeight = main_layout.getHeight();
                    boundLayoutWidth = boundLayoutHeight * bitmap.getWidth() / bitmap.getHeight();
                } else {
                    boundLayoutWidth = main_layout.getWidth();
                    boundLayoutHeight = boundLayoutWidth * bitmap.getHeight() / bitmap.getWidth();
                }

                // The bitmap is scaled, without filtering, to exactly the box size, and
                // rl_cropresize gets the same size centred in its parent, so the crop view and its
                // container line up with the image.
                Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, boundLayoutWidth, boundLayoutHeight, false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(boundLayoutWidth, boundLayoutHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rl_cropresize.setLayoutParams(layoutParams);

                iv_cropimage.setImageBitmap(scaledImage);
                // The cropper layout is made visible and raised only after it holds the scaled
                // image.
                rl_cropper_layout.setVisibility(View.VISIBLE);
                rl_cropper_layout.bringToFront();
            }
        });
    }

    public void initCrop() {
        // bottom menu
        loadMenu();

        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);

    }

    /****************Load Bottom Menu*****************/
    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed for
        // the items to appear.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }


    /**
     * Writes the bitmap into the device's shared image collection under the title "Title" through
     * MediaStore, then parses the returned string as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
