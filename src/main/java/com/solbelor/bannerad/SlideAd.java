/*
 * A LinearLayout that builds a popup window holding an ad card and, when message 19 reaches its
 * handler, lays the card out as a bare icon, a full banner image or an icon with name, description
 * and button. Clicking the card or its button dismisses the popup, opens the store for the current
 * ad and reports the click. The handler writes _adType and handleClick reads it, so the click
 * report reflects the last layout pass; before any pass it is 0 and no analytics event is logged.
 */
package com.solbelor.bannerad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.bannerad.link.StoreLauncher;
import com.solbelor.promo.PromoApp;
import com.solbelor.token.ConnectionUtil;

public class SlideAd extends LinearLayout {

	public SlideAd(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		// The context must be an Activity; this cast sits outside the try, so any other context
		// throws from the constructor.
		_activity = (Activity) ctx;

		// Any failure below is only printed, leaving later fields null; handleClick checks _popup
		// for that case.
		try {
			_popup = new PopupWindow(ctx, attrs);

			_adView = (RelativeLayout) inflate(ctx, ResourceIds.LayoutIds.slideAd,
					null);
			_adView.setBackgroundDrawable(AdImageCache.promptButtonBackground);
			// The card and its button share handleClick, so both clicks behave the same.
			_adView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					handleClick();
				}

			});

			_icon = (ImageView) _adView
					.findViewById(ResourceIds.ViewIds.icon);
			_gameName = (TextView) _adView
					.findViewById(ResourceIds.ViewIds.gameName);
			_description = (TextView) _adView
					.findViewById(ResourceIds.ViewIds.description);
			_button = (Button) _adView
					.findViewById(ResourceIds.ViewIds.button);

			// Without a cached item background the button keeps the one from the layout.
			if (AdImageCache.itemButtonBackground != null) {
				_button.setBackgroundDrawable(AdImageCache.itemButtonBackground);
			}

			_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					handleClick();

				}

			});

			_popup.setContentView(_adView);

			DisplayMetrics dm = new DisplayMetrics();
			_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

			// Height is a fixed 100 pixels, while the width follows the display, read through
			// DisplayMetrics above.
			_popup.setHeight(100);
			_popup.setWidth(dm.widthPixels);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void handleClick() {

		// Dismissing comes first, so the popup closes even when there is no ad to open.
		if (_popup != null) {
			_popup.dismiss();
		}

		try {
			if (_adInfo != null) {
				StoreLauncher.openStoreWithFallback(_activity, _adInfo.packageName,
						_adInfo.marketLink, _adInfo.httpLink);
				BannerAdManager.sendReport(_activity, _adInfo.packageName, _adType);

				// Only 6 and 5 log an analytics event; any other type is still reported to
				// BannerAdManager above.
				switch(_adType) {
				case 6:
					//banner ad clicked
					com.flurry.android.FlurryAgent.logEvent("SlideBannerAdClick");
					break;
				case 5:
					// icon ad clicked
					com.flurry.android.FlurryAgent.logEvent("SlideIconAdClick");
					break;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private Handler _handler = new Handler() {
		public final void handleMessage(Message msg) {

			switch (msg.what) {
			// 19: show the ad as icon, banner or text layout
			case 19:
				try {

					// Icon mode shrinks the popup to 80 by 80, uses the icon bitmap as the whole
					// background and hides every child; the break leaves the switch at once, so
					// _adType keeps its previous value.
					if (_iconMode) {
						_popup.setWidth(80);
						_popup.setHeight(80);

						BitmapDrawable bd = new BitmapDrawable(_iconImage);

						_adView.setBackgroundDrawable(bd);

						_icon.setVisibility(View.GONE);
						_gameName.setVisibility(View.GONE);
						_description.setVisibility(View.GONE);
						_button.setVisibility(View.GONE);
						break;
					}

					boolean isBannerAvailable = false;

					// A banner needs a valid link and a bitmap that is present and not recycled,
					// since a recycled bitmap cannot be drawn.
					if (ConnectionUtil.isValidLink(_adInfo.bannerLink)
							&& _bannerImage != null
							&& !_bannerImage.isRecycled()) {
						isBannerAvailable = true;
					}

					if (isBannerAvailable) {

						BitmapDrawable bd = new BitmapDrawable(_bannerImage);

						_adView.setBackgroundDrawable(bd);

						_icon.setVisibility(View.GONE);
						_gameName.setVisibility(View.GONE);
						_description.setVisibility(View.GONE);
						_button.setVisibility(View.GONE);

						_adType = 6; // banner ad
					} else {

						// Falling back restores the prompt background the constructor set, which a
						// banner pass may have replaced.
						_adView.setBackgroundDrawable(AdImageCache.promptButtonBackground);

						_icon.setVisibility(View.VISIBLE);
						_gameName.setVisibility(View.VISIBLE);
						_description.setVisibility(View.VISIBLE);
						_button.setVisibility(View.VISIBLE);

						_icon.setImageBitmap(_iconImage);
						_gameName.setText(_adInfo.gameName);
						_description.setText(_adInfo.description);

						_adType = 5; // icon ad
					}

				} catch (OutOfMemoryError e) {
					// Clearing the ad makes a later click only dismiss the popup.
					_adInfo = null;
				}

				break;
			}
		}
	};

	private PopupWindow _popup;

	private boolean _iconMode = false;
	private Activity _activity;

	private PromoApp _adInfo;
	private Bitmap _iconImage;
	private Bitmap _bannerImage;

	/**
	 * Set by the handler: 5 for the icon and text layout, 6 for the banner.
	 */
	private int _adType;

	RelativeLayout _adView;
	ImageView _icon;
	TextView _gameName;
	TextView _description;
	Button _button;

}
