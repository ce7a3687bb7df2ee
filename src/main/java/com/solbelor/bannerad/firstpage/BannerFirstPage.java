/*
 * Abstract splash activity that shows a full-screen image, starts the banner ad manager, and after
 * a delay hands control to the subclass's openNext. onResume schedules openNext two seconds later.
 * When the second-splash setting is on, it swaps the image at two seconds and calls openNext one
 * second after that. onStop cancels whichever is pending, and the more-games, sign-up and skip
 * buttons each cancel the timer too, so the timer does not also fire openNext.
 */
package com.solbelor.bannerad.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.ResourceIds;
import com.solbelor.bannerad.moregames.DefaultPage;
import com.solbelor.bannerad.signup.SignUpChecker;
import com.solbelor.util.AppSettings;

public abstract class BannerFirstPage extends DefaultPage {
    private Button skipButton;

    /**
     * Bound to the looper of the thread that builds the activity, which for activities is the main
     * thread, so posted runnables run on the UI thread.
     */
    private Handler mainHandler = new Handler();
    Runnable nextPageRunnable = new Runnable() {
        @Override
        public void run() {
            openNext();
        }
    };
    /**
     * Passed to BannerAdManager.init. Under the Amazon flag, the sign-up handler closes the page
     * only when this is false. This class never sets it, so it stays false unless a subclass sets
     * it.
     */
    protected boolean canFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceIds.LayoutIds.first_page);
        
        // Runs after setContentView but before skipButton and imageView are assigned, so an
        // override can find views but must not use those two fields.
        initViews();
        
        BannerAdManager.init(getApplicationContext(), canFinish);
        BannerAdManager.load(getApplicationContext());

        skipButton = (Button) findViewById(ResourceIds.ViewIds.skip_button);
        imageView = (ImageView) findViewById(ResourceIds.ViewIds.first_page_image);
        if (SignUpChecker.isSignedUp(getApplicationContext()) 
        		|| AppSettings.isAdDisabled()
        		|| AppSettings.isSkipDisabled()) {
            skipButton.setVisibility(View.GONE);
        }
        AppSettings.isSkipDisabled();
        final Button moreGamesButton = (Button) findViewById(ResourceIds.ViewIds.more_games_button);
        		
        moreGamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.removeCallbacks(nextPageRunnable);
                // With ads disabled and the Amazon flag off, a different default-page action is
                // started; every other case opens the more-games action.
                if (!AppSettings.isAmazonMarket() && AppSettings.isAdDisabled()) {
                    final Intent intent = new Intent("com.forcear.adsdk.action.GOTODEFAULTPAGE");
                    startActivity(intent);
                } else {
                	final Intent intent = new Intent("com.solbelor.bannerad.moregames");
                    startActivity(intent);
                }
            }
        });

        final Button installAndRateButton = (Button) findViewById(ResourceIds.ViewIds.sign_up_button);
        installAndRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent("com.solbelor.bannerad.signup");
                startActivity(intent);
                mainHandler.removeCallbacks(nextPageRunnable);
                
                // Only under the Amazon flag does the page close after opening sign-up, and then
                // only when canFinish is false.
                if(AppSettings.isAmazonMarket()) {
                	 if (!canFinish) {
                         finish();
                     }
                }
            }
        });
        if (AppSettings.isAdDisabled()) {
            installAndRateButton.setVisibility(View.GONE);
            moreGamesButton.setVisibility(View.GONE);
        }
        
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first makes openNext run once, from the button, rather than again
                // from the timer.
                mainHandler.removeCallbacks(nextPageRunnable);
                openNext();
            }
        });
        
         
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.showSecondSplash) {
             // nextPageRunnable is posted on this new handler, not on mainHandler. A Handler
             // removes only its own posts, which is why cancelPendingTasks clears both handlers.
             handler = new Handler();
             delayedRunnable = new Runnable() {

                @Override
                public void run() {
                    imageView.setBackgroundResource(ResourceIds.DrawableIds.second_splash);
                    handler.postDelayed(nextPageRunnable, 1000);
                }
            };
            // Timeline: the image switches 2000 ms after resume and openNext runs at 3000 ms.
            mainHandler.postDelayed(delayedRunnable, 2000);
        } else {
            mainHandler.postDelayed(nextPageRunnable, 2000);
        }
    }

    @Override
    public void onStop() {
        // Stopping removes the pending timers and onResume posts new ones, so returning to this
        // page restarts the full delay.
        cancelPendingTasks();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract void openNext();

    public abstract void initViews();

    public abstract void initListeners();
    private Runnable delayedRunnable;
    Handler handler;
    ImageView imageView;

    /**
     * With the second splash on, nextPageRunnable sits on handler and delayedRunnable on
     * mainHandler, so both are removed; handler is null if onResume never ran.
     */
    final void cancelPendingTasks() {
    	if(AppSettings.showSecondSplash) {
    		if (handler != null) {
    			handler.removeCallbacks(nextPageRunnable);
    		}
    		
    		mainHandler.removeCallbacks(delayedRunnable);
    	} else {
    		mainHandler.removeCallbacks(nextPageRunnable);
    	}
       
    }
}
