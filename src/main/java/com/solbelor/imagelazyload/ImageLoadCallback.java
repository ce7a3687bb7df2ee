package com.solbelor.imagelazyload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** Told by a LazyImageLoader, off the UI thread, when its image is ready (or the placeholder, when it can't be had). */
public interface ImageLoadCallback {
    /**
     * Runs on the loader's thread, so touch the views only by posting to the UI thread.
     */
    void onImageLoaded(ImageView imageView, Drawable image, ProgressBar progressBar);
}
