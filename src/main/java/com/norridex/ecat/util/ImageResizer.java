/*
 * Encodes a bitmap as JPEG bytes on a background AsyncTask, loading it from a content Uri when
 * none was supplied. The result is written into the enclosing ImageResizer's imageBytes field on
 * completion.
 */
package com.norridex.ecat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageResizer {

    Context context;
    byte[] imageBytes;

    public ImageResizer(Context context){
        this.context = context;
    }

    public class ImageResizerBackgroundTask extends AsyncTask<Uri, Integer, byte[]>{

        Bitmap bitmap = null;

        public ImageResizerBackgroundTask(Bitmap bitmap) {
            if(bitmap != null){
                this.bitmap = bitmap;
            }
        }

        @Override
        protected void onPostExecute(byte[] imageBytes) {
            super.onPostExecute(imageBytes);

            // Written in onPostExecute on the main thread; reads before the task finishes see the
            // previous value, null at first.
            ImageResizer.this.imageBytes = imageBytes;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(Uri... uris) {

            // The Uri is used only when no bitmap was given; a failed load returns null, which is
            // what imageBytes then receives.
            if(bitmap == null){
                try{
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uris[0]);
                }catch (IOException e){
                    e.printStackTrace();
                    return null;
                }
            }

            // Quality 100 is the highest JPEG quality; no scaling happens here.
            return getBytesFromBitmap(bitmap, 100);
        }
    }

    /**
     * Compresses into an in-memory stream and returns its bytes; quality follows Bitmap.compress's
     * 0 to 100 range.
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        return stream.toByteArray();
    }

}
