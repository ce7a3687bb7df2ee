/*
 * Feeds a list of achievements to a ListView, one row per item, using the item's position as its
 * id. A new row inflates achievement_list_row once, gets the shared achievement background and
 * keeps its flag, title and description views in a ViewHolder tag, so recycled rows skip the
 * lookups. The flag shows the done or undone bitmap from GameTextures according to the item's
 * reached field.
 */
package com.solbelor.xrush;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.xrush.achievement.Achievement;
import com.solbelor.xrush.texture.GameTextures;

import java.util.ArrayList;

public final class AchievementAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;

	private ArrayList<Achievement> items = new ArrayList<Achievement>();

	/**
	 * Creates an adapter over the given achievements.
	 * 
	 * @param c
	 * @param arrayList
	 */
	public AchievementAdapter(Context c, ArrayList<Achievement> arrayList) {
		// The Context is cast to Activity, so passing any other kind of Context throws
		// ClassCastException.
		context = (Activity) c;
		items = arrayList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		Achievement achievement = items.get(position);
		ViewHolder viewholder;
		if (view == null) {
			view = inflater.inflate(R.layout.achievement_list_row, null);
			view.setBackgroundDrawable(GameTextures.achievementBgDrawable);
			viewholder = new ViewHolder();
			viewholder.flag = (ImageView) view.findViewById(R.id.flag);
			viewholder.title = (TextView) view.findViewById(R.id.title);
			viewholder.desc = (TextView) view.findViewById(R.id.desc);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		// Both branches set the bitmap because a recycled row still holds the image of the item it
		// showed before.
		if (achievement.reached) {
			viewholder.flag.setImageBitmap(GameTextures.achievementDoneBitmap);
		} else {
			viewholder.flag
					.setImageBitmap(GameTextures.achievementUndoneBitmap);
		}
		viewholder.title.setText(achievement.title);
		viewholder.desc.setText(achievement.content);
		return view;
	}

	/**
	 * Caches the child views of a row.
	 */
	private static final class ViewHolder {
		ImageView flag;
		TextView title;
		TextView desc;
	}
}
