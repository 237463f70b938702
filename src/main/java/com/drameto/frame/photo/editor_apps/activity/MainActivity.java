/*
 * Opening screen. It counts a launch for the rating timer, hands itself to CalledClass.RateUs, and
 * lets the user pick a photo with the system content picker. Each button first stores its choice
 * in the shared typeActivity and then opens the picker. A successful result is passed to
 * CropActivity as a URI string.
 */
package com.drameto.frame.photo.editor_apps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drameto.frame.photo.editor_apps.R;
import com.drameto.frame.photo.editor_apps.app.CalledClass;
import com.drameto.frame.photo.editor_apps.customlibs.rateme.RateMeDialogTimer;

/**
 * Launcher. "Frame" or "Shape" chooses where the crop goes next, then the system is asked for a
 * photo, which is handed to CropActivity as "imageuri".
 */
public class MainActivity extends BaseActivity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every creation so that the launch count and first-launch time read by
        // shouldShowRateDialog keep moving.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);

        findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(0);
            }
        });
        findViewById(R.id.btnShape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(1);
            }
        });
    }

    private void pickImage(int type) {
        // Stored before the picker opens, because the choice is read from the static field only
        // later, when CropActivity saves.
        typeActivity = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result with no URI starts nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            // Sent as a string, under the key that CropActivity reads.
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
