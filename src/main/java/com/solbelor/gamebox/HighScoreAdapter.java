/*
 * Renders each leaderboard row of the list it shares with HighScore: rank, name, score, a medal
 * for ranks 1 to 3, and a flag image. The adapter keeps the same list object the activity fills,
 * so getCount sees rows appended after it was built. Rows are recycled through a ViewHolder stored
 * in the view's tag, so every branch of getView sets each image and visibility; otherwise a row
 * would keep a previous row's state. Flag images are read from the /sdcard/.gamebox/ folder or
 * handed to LazyImageLoader.
 */
package com.solbelor.gamebox;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbelor.imagelazyload.ImageLoadCallback;
import com.solbelor.imagelazyload.LazyImageLoader;
import com.solbelor.util.AppSettings;
import com.solbelor.util.FileUtil;
import com.solbelor.util.StringUtil;
import com.solbelor.xrush.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class HighScoreAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
    /**
     * Keeps the row's child views after the first inflate, so recycled rows skip findViewById.
     */
    private static final class ViewHolder {
        ImageView flagView;
        ImageView medalView;
        TextView nameView;
        TextView scoreView;
        TextView rankView;
        ProgressBar loadingBar;
    }

    private LayoutInflater inflater;
    private ImageLoadCallback imageCallback;
    private Drawable placeholder;
    public HighScoreAdapter(Context context,
                            ArrayList<HashMap<String, Object>> data, Drawable placeholder,
                            ImageLoadCallback imageCallback) {
        // The context must be an Activity, since the cast throws otherwise; the activity is also
        // finished on out-of-memory in getView.
        activity = (Activity) context;
        this.data = data;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.placeholder = placeholder;
        this.imageCallback = imageCallback;
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final Object getItem(int id) {
        return data.get(id);
    }

    @Override
    public final long getItemId(int id) {
        // Ids are positions, not stable ids.
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View vi = convertView;
        try {
            HashMap<String, Object> map = data.get(position);
            if (vi == null) {
                vi = inflater.inflate(R.layout.highscore_row, null);
                holder = new ViewHolder();
                holder.flagView = (ImageView) vi
                        .findViewById(R.id.highscore_player_flag);
                holder.loadingBar = (ProgressBar) vi
                        .findViewById(R.id.highscore_player_loading);
                holder.nameView = (TextView) vi
                        .findViewById(R.id.highscore_player_name);
                holder.rankView = (TextView) vi
                        .findViewById(R.id.highscore_player_rank);
                holder.scoreView = (TextView) vi
                        .findViewById(R.id.highscore_player_score);
                holder.medalView = (ImageView) vi
                        .findViewById(R.id.highscore_player_status);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            // The cache file name is the link's last path segment, e.g. 'a/b/us.png' gives
            // '/sdcard/.gamebox/us.png'. A link with no '/' is used whole, because lastIndexOf
            // returns -1 and the substring starts at 0.
            String flagLink = (String) (map.get("flag_link"));
            String filePath = "/sdcard/.gamebox/"
                    + flagLink.substring(flagLink.lastIndexOf('/') + 1, flagLink
                            .length());
            File flagFile = new File(filePath);

            FileUtil.checkFile(flagFile);
            Drawable flag = null;
            if (flagFile.exists()) {
                flag = Drawable.createFromPath(filePath);
            }
            // A cached flag is shown directly. Otherwise the placeholder is shown: with no link
            // there is nothing to fetch, so the spinner is hidden. With a link, the spinner shows
            // while LazyImageLoader gets the link, views, placeholder and cache folder.
            if (flag != null) {
                holder.flagView.setImageDrawable(flag);
                holder.loadingBar.setVisibility(View.GONE);
            } else {
                holder.flagView.setImageDrawable(placeholder);
                if (StringUtil.isEmpty(flagLink)) {
                    holder.loadingBar.setVisibility(View.GONE);
                } else {
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    new LazyImageLoader(flagLink, imageCallback,
                            holder.flagView, placeholder,
                            holder.loadingBar, "/sdcard/.gamebox/");
                }
            }

            // HighScore stores rank as an Integer computed from the position and the page offset.
            int rank = (Integer) (map.get("rank"));
            String name = (String) (map.get("name"));
            if (AppSettings.isMmVersion()) {
                name = AppSettings.convertName(name);
            }
            holder.nameView.setText(name);
            holder.rankView.setText("Rank:" + rank);
            holder.scoreView.setText("Score:"
                    + map.get("score"));
            // Only ranks 1 to 3 get a medal; the else branch hides it because a recycled view may
            // still show one.
            if (rank > 0 && rank < 4) {
                holder.medalView.setVisibility(View.VISIBLE);
                if (rank == 1) {
                    holder.medalView.setImageResource(R.drawable.gamebox_medal1);
                }
                if (rank == 2) {
                    holder.medalView.setImageResource(R.drawable.gamebox_medal2);
                }
                if (rank == 3) {
                    holder.medalView.setImageResource(R.drawable.gamebox_medal3);
                }
            } else {
                holder.medalView.setVisibility(View.GONE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            activity.finish();
        }
        return vi;
    }
}
