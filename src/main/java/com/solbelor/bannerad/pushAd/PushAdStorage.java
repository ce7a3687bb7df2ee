/*
 * Keeps push ad state as small JSON files on external storage: time.dat holds the last push time
 * in milliseconds, and ad.dat holds one PushAdRecord. recordPushAndSchedule writes the current
 * time and then sets a wakeup alarm that fires the "com.solbelor.bannerad.ACTION_PUSHAD" service
 * intent six hours later. readLastPushTime reads that time back and passes its errors to the
 * caller. readAdRecord and writeAdRecord map each PushAdRecord field to a fixed "push_ad_*" key,
 * so the two key lists must stay in step.
 */
package com.solbelor.bannerad.pushAd;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solbelor.util.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushAdStorage {
	public static void recordPushAndSchedule(final Context context) {
		// The time is captured before the write, and the alarm below reads the clock again, so the
		// two values can differ by the time the write takes.
		final long now = System.currentTimeMillis();
		// write now to external storage
		File file = new File("/sdcard/.gameAd/pushAd/time.dat");
		FileUtil.ensureParentDir(file);
		try {
			// Deleting and recreating the file means it holds only the latest timestamp object.
			if (file.exists())
				file.delete();
			file.createNewFile();
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			JSONObject json = new JSONObject();
			json.put("push_ad_time", now);
			String content = json.toString();
			bw.write(content);
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent("com.solbelor.bannerad.ACTION_PUSHAD");
		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same intent and request
		// code 0, so an alarm set by an earlier call no longer fires.
		PendingIntent pending = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// 21600000 ms = 6 × 60 × 60 × 1000, so the alarm fires six hours from now, and RTC_WAKEUP
		// wakes the device at that wall-clock time.
		long nextAlarm = System.currentTimeMillis()
				+ 21600000L;
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, nextAlarm, pending);
	}

	/**
	 * Joins the file's lines without separators into one string and returns its "push_ad_time"
	 * value. A missing file, bad JSON or a missing key reaches the caller as IOException or
	 * JSONException, and the stream is closed either way.
	 */
	public static long readLastPushTime() throws IOException, JSONException {
		File file = new File("/sdcard/.gameAd/pushAd/time.dat");
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = "";
			StringBuffer buffer = new StringBuffer();
			while ((strLine = br.readLine()) != null) {
				buffer.append(strLine);
			}
			String fileContent = buffer.toString();
			JSONObject json = new JSONObject(fileContent);
			return json.getLong("push_ad_time");
		} catch (IOException e) {
			throw e;
		} catch (JSONException e) {
			throw e;
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Returns null when ad.dat is absent or unreadable, or when any key read below is missing,
	 * because getString and getBoolean throw JSONException in that case; a partly filled record is
	 * not returned for these errors.
	 */
	public static PushAdRecord readAdRecord() {
		PushAdRecord adRecord = null;
		File file = new File("/sdcard/.gameAd/pushAd/ad.dat");
		FileUtil.ensureParentDir(file);
		if (!file.exists()) {
			// file does not exist
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine = "";
			StringBuffer buffer = new StringBuffer();
			while ((strLine = br.readLine()) != null) {
				buffer.append(strLine);
			}
			String fileContent = buffer.toString();
			adRecord = new PushAdRecord();
			JSONObject json = new JSONObject(fileContent);
			adRecord.expired = json.getBoolean("push_ad_isexpired");
			adRecord.promoApp.gameName = json
					.getString("push_ad_gamename");
			adRecord.promoApp.packageName = json
					.getString("push_ad_packagename");
			adRecord.promoApp.description = json
					.getString("push_ad_desc");
			adRecord.promoApp.iconLink = json
					.getString("push_ad_iconlink");
			adRecord.promoApp.marketLink = json
					.getString("push_ad_marketlink");
			adRecord.promoApp.httpLink = json
					.getString("push_ad_httplink");
			adRecord.promoApp.needNoti = json
					.getBoolean("push_ad_isneednotification");
			adRecord.promoApp.bannerLink = json
					.getString("push_ad_bannerlink");
			adRecord.promoApp.appearOnce = json
					.getBoolean("push_ad_isappearonce");
			adRecord.promoApp.cleanable = json
					.getBoolean("push_ad_isclearable");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Close errors are swallowed, so they cannot replace the record or the null already
			// chosen.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}

		return adRecord;
	}

	/**
	 * A null record writes nothing. Otherwise the file is replaced with one JSON object that uses
	 * the same keys readAdRecord expects.
	 */
	public static void writeAdRecord(final PushAdRecord adRecord) {
		if (adRecord == null)
			return;
		File file = new File("/sdcard/.gameAd/pushAd/ad.dat");
		FileUtil.ensureParentDir(file);
		try {
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			JSONObject json = new JSONObject();
			json.put("push_ad_isexpired", adRecord.expired);
			json.put("push_ad_gamename",
					adRecord.promoApp.gameName);
			json.put("push_ad_packagename",
					adRecord.promoApp.packageName);
			json.put("push_ad_desc",
					adRecord.promoApp.description);
			json.put("push_ad_iconlink",
					adRecord.promoApp.iconLink);
			json.put("push_ad_marketlink",
					adRecord.promoApp.marketLink);
			json.put("push_ad_httplink",
					adRecord.promoApp.httpLink);
			json.put("push_ad_isneednotification",
					adRecord.promoApp.needNoti);
			json.put("push_ad_bannerlink",
					adRecord.promoApp.bannerLink);
			json.put("push_ad_isappearonce",
					adRecord.promoApp.appearOnce);
			json.put("push_ad_isclearable",
					adRecord.promoApp.cleanable);
			String content = json.toString();
			bw.write(content);
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
