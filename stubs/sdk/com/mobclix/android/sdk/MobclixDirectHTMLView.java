package com.mobclix.android.sdk;

/** Stand-in for the Mobclix SDK's HTML ad view, named by its listener only. */
public class MobclixDirectHTMLView {
}
