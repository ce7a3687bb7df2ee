package com.solbelor.imagelazyload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solbelor.util.Downloader;

import java.io.IOException;

/**
 * Downloads an image in the background to cacheDir + the URL's last segment,
 * then hands it to the callback; a URL that can't be had leaves the placeholder.
 */
public final class LazyImageLoader {

    public LazyImageLoader(final String url, final ImageLoadCallback callback,
                           final ImageView imageView, final Drawable placeholder,
                           final ProgressBar progressBar, final String cacheDir) {
        // One thread per image; the constructor returns at once.
        new Thread() {
            @Override
            public void run() {
                String filePath = cacheDir + url.substring(url.lastIndexOf('/') + 1);
                Drawable image = null;
                try {
                    Downloader.download(url, filePath);
                    // createFromPath answers null for a file it can't decode, which also leaves
                    // the placeholder.
                    image = Drawable.createFromPath(filePath);
                } catch (IOException e) {
                    // a bad URL or no storage: the placeholder stays
                }
                callback.onImageLoaded(imageView, image != null ? image : placeholder, progressBar);
            }
        }.start();
    }
}
