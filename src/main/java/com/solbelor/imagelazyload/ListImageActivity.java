package com.solbelor.imagelazyload;

import android.app.ListActivity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** A list screen whose rows' images come from LazyImageLoaders. */
public class ListImageActivity extends ListActivity implements ImageLoadCallback {

    /** Shows the image and hides its progress bar, on the UI thread. */
    public void onImageLoaded(final ImageView imageView, final Drawable image,
                              final ProgressBar progressBar) {
        // The callback arrives off the UI thread. progressBar must be non-null: it is hidden even
        // when the placeholder is shown.
        runOnUiThread(new Runnable() {
            public void run() {
                imageView.setImageDrawable(image);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
