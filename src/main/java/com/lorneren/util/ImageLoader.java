/*
 * Downloads an image from a URL and shows it in an ImageView. Each loadImage call starts an
 * AsyncTask that opens the URL and decodes the bitmap in the background, then sets it on the view
 * on the UI thread.
 */
package com.lorneren.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.net.URL;

public class ImageLoader {

    public void loadImage(String url, ImageView imageView) {
        new BitmapLoadTask(imageView).execute(url);
    }

    private static class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView imageView;

        public BitmapLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bitmap = null;
            try {
                // Any failure, such as a malformed URL or a network error, is printed and yields
                // null, and a null result leaves the view untouched.
                bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }

    }
}
