/*
 * Adapter that turns a list of AdBanner entries into list rows, each showing an app's icon, name
 * and description, plus a button that opens the app's store page, reports the click and logs an
 * analytics event. setAds supplies the list and enableCompactMode picks the alternate row layout;
 * both are read when rows are built, so the mode should be set before the list is shown. Each row
 * is tagged with its AdBanner, so a recycled row that already shows the same ad is returned
 * unchanged.
 */
package com.solbelor.bannerad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.bannerad.link.StoreLauncher;

import java.util.List;

public final class AdListAdapter extends BaseAdapter
{
  private List<AdBanner> ads;
  private LayoutInflater inflater;
  private boolean compactMode = false;
  private Context context;

  public AdListAdapter(Context context)
  {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
  }

  public final void setAds(List<AdBanner> ads)
  {
    this.ads = ads;
  }

  public final void enableCompactMode()
  {
    this.compactMode = true;
  }

  public final int getCount()
  {
    // A list not yet set counts as empty, so the list view asks for no rows.
    return this.ads == null ? 0 : this.ads.size();
  }

  public final Object getItem(int position)
  {
    return this.ads.get(position);
  }

  public final long getItemId(int position)
  {
    // The position doubles as the id, so ids follow list order and change when setAds supplies a
    // different list.
    return position;
  }

  public final View getView(final int position, View convertView, ViewGroup parent)
  {
    if (this.ads == null)
      return null;
    // a recycled row is built again unless it already shows this ad
    if (convertView == null || convertView.getTag() != this.ads.get(position))
    {
      // The recycled row is dropped; if the lookup or inflation below throws, the method returns
      // null.
      convertView = null;
      try
      {
        AdBanner ad = this.ads.get(position);
        if (this.compactMode)
          convertView = this.inflater.inflate(ResourceIds.LayoutIds.FORCED_LAYOUT_ITEM, parent, false);
        else {
          convertView = this.inflater.inflate(ResourceIds.LayoutIds.AD_LIST_ITEM, parent, false);
        }
        // The tag is the identity tested above, compared by reference against the ad at this
        // position.
        convertView.setTag(ad);
        ((RelativeLayout)convertView.findViewById(ResourceIds.ViewIds.AD_LABEL)).setBackgroundDrawable(AdImageCache.promptButtonBackground);
        
        final ImageView icon = (ImageView)convertView.findViewById(ResourceIds.ViewIds.AD_ICON);
        TextView text = (TextView)convertView.findViewById(ResourceIds.ViewIds.AD_TEXT);
        TextView name = (TextView)convertView.findViewById(ResourceIds.ViewIds.AD_ITEM_NAME);
        Button button = (Button)convertView.findViewById(ResourceIds.ViewIds.AD_BUTTON);
        if (ad.icon != null) {
          icon.setImageBitmap(ad.icon);
        }
        if (AdImageCache.itemButtonBackground != null)
          button.setBackgroundDrawable(AdImageCache.itemButtonBackground);
        text.setText(ad.app.description);
        name.setText(ad.app.gameName);

        button.setOnClickListener(new View.OnClickListener()
        {
          public final void onClick(View v)
          {
            // The ad is looked up again at click time by position, so the click follows the list
            // held when the button is pressed.
            StoreLauncher.openStoreWithFallback(AdListAdapter.this.context, AdListAdapter.this.ads.get(position)
              .app.packageName, AdListAdapter.this.ads.get(position)
              .app.marketLink, AdListAdapter.this.ads.get(position)
              .app.httpLink);
            BannerAdManager.reportClick(AdListAdapter.this.context, AdListAdapter.this.ads.get(position)
              .app.packageName);
            com.flurry.android.FlurryAgent.logEvent("BannerAdClick");
          }
        });
      }
      catch (Exception e)
      {
        // A failure while binding is only printed, and the row is still returned, possibly partly
        // filled.
        e.printStackTrace();
      }
    }
    return convertView;
  }
}
