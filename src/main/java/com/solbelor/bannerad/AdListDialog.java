/*
 * Full-screen dialog listing up to two promoted apps. showAds turns the first one or two PromoApp
 * entries into AdBanner items in a static list shared by every instance. A background thread then
 * downloads each icon, and the banner image where its link is valid, and posts message 1 to
 * uiHandler, which binds the list to the adapter and swaps the loading bar for the content.
 * Because the list is static it is filled only once per process; later calls skip the downloads
 * and post message 1 at once. initViews looks up the views the handler uses, so showAds calls it
 * first.
 */
package com.solbelor.bannerad;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solbelor.bannerad.link.StoreLauncher;
import com.solbelor.promo.PromoApp;
import com.solbelor.token.ConnectionUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AdListDialog extends Dialog
{
  protected List<PromoApp> selectedAds = null;
  protected RelativeLayout backgroundLayout;
  protected RelativeLayout contentLayout;
  protected ListView adList;
  protected ProgressBar loadingBar;
  protected Button closeButton;
  protected AdListAdapter adapter = null;
  protected Context context;
  /**
   * Shared by all instances and not cleared by this class; whether it is empty decides if showAds
   * builds and downloads the items again.
   */
  protected static List<AdBanner> adItems = new LinkedList();

  // message 1: the ad images are loaded, show the list
  Handler uiHandler = new Handler()
  {
    public final void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 1:
        // Runs on the thread that created the dialog, and relies on initViews having already found
        // adList, contentLayout and loadingBar.
        AdListDialog.this.adapter.setAds(AdListDialog.adItems);
        AdListDialog.this.adList.setAdapter(AdListDialog.this.adapter);
        AdListDialog.this.adList.setVisibility(View.VISIBLE);
        AdListDialog.this.contentLayout.setVisibility(View.VISIBLE);
        AdListDialog.this.loadingBar.setVisibility(View.GONE);
      }
    }
  };

  public AdListDialog(Context context)
  {
    super(context, ResourceIds.StyleIds.FULL_SCREEN_STYLE);
    int layout = ResourceIds.LayoutIds.NORMAL_DIALOG_LAYOUT;
    setContentView(layout);
    this.context = context;
    this.adapter = new AdListAdapter(this.context);
  }

  public final void showAds(List<PromoApp> ads)
  {
    initViews();
    if (adItems.size() == 0)
    {
      this.selectedAds = new LinkedList();

      // ads must hold at least one entry: one entry takes index 0, and two or more take indexes 0
      // and 1, so five apps yield two rows.
      if (ads.size() < 2)
        this.selectedAds.add(ads.get(0));
      else
      {
        this.selectedAds.add(ads.get(0));
        this.selectedAds.add(ads.get(1));
      }

      if ((this.selectedAds != null) && (this.selectedAds.size() > 0))
      {
        Iterator iterator = this.selectedAds.iterator();
        while (iterator.hasNext())
        {
          PromoApp app = (PromoApp)iterator.next();
          AdBanner item = new AdBanner();
          item.app = app;
          adItems.add(item);
        }
        // Network loads run off the UI thread and write their results into the shared items; only
        // the handler touches the views.
        new Thread()
        {
          public final void run()
          {
            for (AdBanner item : AdListDialog.adItems)
            {
              item.icon = BannerAdManager.loadIcon(item.app.iconLink);
              if (ConnectionUtil.isValidLink(item.app.bannerLink))
                item.image = BannerAdManager.loadIcon(item.app.bannerLink);
            }
            
            // Sent after every item has been processed, so the list is shown only once all
            // downloads have been attempted.
            AdListDialog.this.uiHandler.sendEmptyMessage(1);
          }
        }
        .start();
      }
    }
    else
      this.uiHandler.sendEmptyMessage(1); 
  }

  /**
   * Returns the first item once its icon has been downloaded, otherwise null.
   */
  public static AdBanner firstAd()
  {
    return (adItems != null & adItems.size() > 0)
      && adItems.get(0).icon != null ? adItems.get(0) : null;
  }

  public void initViews()
  {
    this.backgroundLayout = ((RelativeLayout)findViewById(ResourceIds.ViewIds.BACKGROUND));
    this.contentLayout = ((RelativeLayout)findViewById(ResourceIds.ViewIds.CONTENT));

    if (AdImageCache.adBackground != null)
      this.backgroundLayout.setBackgroundDrawable(AdImageCache.adBackground);

    this.adList = ((ListView)findViewById(ResourceIds.ViewIds.LIST_LIST));
    this.loadingBar = ((ProgressBar)findViewById(ResourceIds.ViewIds.LOADING));
    // The list stays hidden until message 1 arrives.
    this.adList.setVisibility(View.GONE);
    if (this.adapter != null)
      this.adList.setAdapter(this.adapter);

    this.adList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // The dialog closes before the store opens; adItems holds the rows in list order, so the
        // tapped position indexes it directly.
        AdListDialog.this.dismiss();
        StoreLauncher.openStoreWithFallback(AdListDialog.this.context, AdListDialog.adItems.get(position)
          .app.packageName, AdListDialog.adItems
          .get(position).app.marketLink, AdListDialog.adItems
          .get(position).app.httpLink);
        try
        {
          if ((AdListDialog.adItems != null) && (AdListDialog.adItems.get(position) != null))
          {
            BannerAdManager.reportClick(AdListDialog.this.context, AdListDialog.adItems
              .get(position).app.packageName);
            com.flurry.android.FlurryAgent.logEvent("BannerAdClick");
          }
        }
        catch (NullPointerException e) {
          e.printStackTrace();
        }
      }
    });
    this.closeButton = ((Button)findViewById(ResourceIds.ViewIds.CLOSE));

    this.closeButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        AdListDialog.this.dismiss();
      }
    });
  }

  public void show()
  {
    // Rebinding on each show makes the list draw from the adapter's current data.
    if (this.adapter != null)
      this.adList.setAdapter(this.adapter);
    super.show();
  }
}
