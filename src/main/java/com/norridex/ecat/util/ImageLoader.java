package com.norridex.ecat.util;

import android.net.Uri;
import android.widget.ImageView;

import com.norridex.ecat.R;

import java.io.File;

/**
 * Shows a downloaded image file in an ImageView.
 */
public class ImageLoader {

    /**
     * uri is a "file://" uri or a plain path. When the file exists it is shown, otherwise the
     * placeholder; a placeholder of 0 means the product placeholder.
     */
    public void setUpDisplayImageView(ImageView imageView, String uri, int placeholder) {
        String path = uri == null ? null : Uri.parse(uri).getPath();
        if (path != null && new File(path).exists()) {
            imageView.setImageURI(Uri.fromFile(new File(path)));
        } else {
            imageView.setImageResource(placeholder != 0 ? placeholder : R.drawable.product_placeholder);
        }
    }
}
