package com.solbelor.bannerad.moregames;

/** The default page the manifest declares (action com.forcear.adsdk.action.GOTODEFAULTPAGE). */
public class DefaultPageActivity extends DefaultPage {
}
