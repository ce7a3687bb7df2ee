/*
 * Startup page that clears canFinish, opens SignupActivity as soon as its listeners are set up,
 * and opens XRush from openNext, finishing itself after either start.
 */
package com.solbelor.xrush;

import android.content.Intent;

import com.solbelor.bannerad.firstpage.BannerFirstPage;

public class FirstPage extends BannerFirstPage {
    @Override
    public final void initViews() {
        canFinish = false;
    }

    @Override
    public final void initListeners() {
        startActivity(new Intent(this, SignupActivity.class));
        finish();
    }

    @Override
    public final void openNext() {
        startActivity(new Intent(this, XRush.class));
        finish();
    }
}
