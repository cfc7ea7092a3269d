/*
 * Shows one image file filling the whole window. The path comes from the FILE_PATH intent extra,
 * and Picasso loads it only when the path is present and the file exists. Tapping the image or the
 * close button finishes the activity.
 */
package com.norridex.ecat.view.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.norridex.ecat.R;
import com.norridex.ecat.util.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageDialog extends Activity {
    private ImageView mDialog;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_dialog_popup);

        // Change layout size
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        mDialog = (ImageView) findViewById(R.id.dialog_image);
        closeButton = (ImageView) findViewById(R.id.close_button);

        ImageLoader imageLoader = new ImageLoader();

        String filePath = getIntent().getStringExtra("FILE_PATH");

        // With a null path or a missing file the image view stays empty, but both tap handlers
        // below still close the screen.
        if (filePath != null) {
            mDialog.setClickable(true);
            File imgFile = new File(filePath);
            if (imgFile.exists()) {
                Picasso.get().load(imgFile).into(mDialog);
            }
        }

        mDialog.setOnClickListener(v -> finish());
        closeButton.setOnClickListener(view -> finish());
    }

}
