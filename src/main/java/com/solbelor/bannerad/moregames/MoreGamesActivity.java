package com.solbelor.bannerad.moregames;

/** The more-games page the manifest declares (action com.solbelor.bannerad.moregames). */
public class MoreGamesActivity extends MoreGamesPage {
    @Override
    public void onCloseClicked() {
        // Closing the page ends the activity and returns to the one beneath it.
        finish();
    }
}
