/*
 * Shows one game's online leaderboard a page at a time, eight entries per page, with the player's
 * own rank shown above the list. onCreate builds the views and starts LoadScoresTask. Its
 * background loadData calls ScoreService, then posts message 1 with a PersonalBest, or message 2
 * on failure, to handler, which runs showScores or showRetry on the UI thread. adapterData is the
 * one list shared with HighScoreAdapter: showScores appends rows to it and reinstalls the adapter,
 * and reload clears it. offset is changed by the prev and next buttons; it selects the page and is
 * added to each row's rank.
 */
package com.solbelor.gamebox;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbelor.scores.ScoreService;
import com.solbelor.scores.model.GameInfo;
import com.solbelor.scores.model.ScoreEntry;
import com.solbelor.common.log.ErrorLogger;
import com.solbelor.imagelazyload.ListImageActivity;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HighScore extends ListImageActivity {

    TextView myRankValue;
    TextView myRankLabel;
    Button nextButton;
    Button prevButton;
    ProgressBar progressBar;
    Button retryButton;
    TextView statusText;
    private List<ScoreEntry> topScores = null;
    private String packageName;
    ArrayList<HashMap<String, Object>> adapterData = new ArrayList<HashMap<String, Object>>();

    /**
     * Created with the activity on the main thread, so messages are handled on the main looper.
     * what 1 carries a PersonalBest for showScores, what 2 signals that the load failed, and other
     * codes are ignored.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    final HighScore.PersonalBest myBest = (HighScore.PersonalBest) msg.obj;
                    showScores(myBest);
                    break;
                case 2:
                    showRetry();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.highscore_list);

            // Resolved once here; every ScoreService call in loadData uses this name, which gains
            // an MM suffix in that build.
            packageName = PackageNameHelper
                    .resolvePackageName(HighScore.this);

            // Folder where HighScoreAdapter looks for and stores flag images; mkdirs just returns
            // false if the folder exists or can't be made.
            File gameboxFolder = new File("/sdcard/.gamebox/");
            gameboxFolder.mkdirs();

            prevButton = (Button) findViewById(R.id.prevButton);
            nextButton = (Button) findViewById(R.id.nextButton);

            // Both paging buttons stay disabled until showScores knows whether neighbouring pages
            // exist.
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);

            myRankLabel = (TextView) findViewById(R.id.my_rank_label);
            myRankValue = (TextView) findViewById(R.id.my_rank_value);

            // The header holds the status text, spinner and retry button; it is added before
            // setupAdapter sets the list adapter, as older ListView versions require.
            headerView = LayoutInflater.from(HighScore.this).inflate(
                    R.layout.highscore_header, null);
            getListView().addHeaderView(headerView);

            progressBar = (ProgressBar) headerView
                    .findViewById(R.id.progressBar);
            statusText = (TextView) headerView.findViewById(R.id.statusText);
            retryButton = (Button) headerView.findViewById(R.id.retryButton);

            // Retry restores the loading state that showRetry replaced and starts a fresh load at
            // the same offset.
            retryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    retryButton.setVisibility(View.GONE);
                    statusText.setText(R.string.loading);
                    progressBar.setVisibility(View.VISIBLE);
                    new LoadScoresTask().execute(new Void[]{null});
                }

            });

            setupAdapter();
            new LoadScoresTask().execute(new Void[]{null});

            prevButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Steps back one page of 8 and clamps at the first page, e.g. offset 8 gives
                    // 0, and offset 0 gives -8, which becomes 0.
                    offset -= 8;
                    if (offset < 0) {
                        offset = 0;
                    }
                    reload();
                }

            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // There is no upper bound here; showScores disables next when a page comes
                    // back with fewer than 8 entries.
                    offset += 8;
                    reload();
                }

            });

            System.gc();
            System.gc();
        } catch (OutOfMemoryError memError) {
            finish();
        }
    }

    /**
     * Empties the shared rows and reinstalls the adapter so the old page disappears at once, then
     * shows the loading state and disables paging until the new page arrives.
     */
    private void reload() {
        adapterData.clear();
        setupAdapter();

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.loading);
        progressBar.setVisibility(View.VISIBLE);
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        new LoadScoresTask().execute(new Void[]{null});
    }

    int offset = 0;

    /**
     * Runs loadData off the UI thread and returns nothing; results come back through handler
     * messages, not onPostExecute.
     */
    final class LoadScoresTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            loadData();
            return null;
        }

    }

    /**
     * Runs on the background thread; topScores is written here and read by showScores on the UI
     * thread after message 1. Any exception, including one from getRank or listGames after the
     * page was fetched, ends in message 2, and no rows are added.
     */
    private void loadData() {
        try {
            topScores = ScoreService.instance.listTopScores(
                    packageName, offset);

            int highScore = PreferenceHelper.getInt2(HighScore.this,
                    "high_score", 0);

            PersonalBest myBest = new PersonalBest();

            // A stored high score of 0, the default, means none was recorded; myBest then keeps
            // score 0, and showScores hides the rank views.
            if (highScore > 0) {
                myBest.score = highScore;
                myBest.rank = ScoreService.instance.getRank(packageName,
                        highScore);
                myBest.name = PreferenceHelper.getString2(HighScore.this,
                        "high_score_name", "");
            }
            // cachedGames is static, so the game list is fetched once per process and reused by
            // later loads and later instances.
            if (cachedGames == null) {
                cachedGames = ScoreService.instance.listGames();
            }

            Message message = handler.obtainMessage(1, myBest);
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger
                    .log(HighScore.this.getClass(), e
                            .getMessage());
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Builds a new HighScoreAdapter over the same adapterData list on each call. If the icon can't
     * be read, the placeholder stays null. This activity is passed as the image callback.
     */
    final void setupAdapter() {
        Resources res = getResources();
        BitmapDrawable placeholder = null;
        try {
            InputStream is = res.openRawResource(R.drawable.game_icon);
            placeholder = new BitmapDrawable(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError memErr) {
            memErr.printStackTrace();
        }
        HighScoreAdapter adapter = new HighScoreAdapter(HighScore.this,
                adapterData, placeholder, HighScore.this);

        setListAdapter(adapter);
    }

    private void showScores(final PersonalBest myBest) {
        for (int i = 0; i < topScores.size(); i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            // Ranks continue across pages: with offset 16, the first row (i = 0) gets rank 17.
            item.put("rank", Integer.valueOf(i + 1 + offset));
            item.put("name", topScores.get(i).userName);
            item.put("score", Integer.valueOf(topScores.get(i).score));
            item.put("flag_link", topScores.get(i).locale);

            adapterData.add(item);
        }

        // A score of 0 means loadData found no stored high score, so the personal rank is hidden.
        if (myBest.score != 0) {
            myRankLabel.setVisibility(View.VISIBLE);
            myRankValue.setVisibility(View.VISIBLE);
            myRankValue.setText("" + myBest.rank);
        } else {
            myRankLabel.setVisibility(View.GONE);
            myRankValue.setVisibility(View.GONE);
        }

        // Reinstalling the adapter makes the list pick up the rows just appended.
        setupAdapter();
        retryButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        if (offset == 0) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }

        // A short page marks the end of the board: 5 entries disable next, while 8 enable it.
        if (topScores.size() < 8) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    /**
     * Leaves statusText visible with the failure text; the paging buttons stay disabled as they
     * were set before the load.
     */
    private void showRetry() {
        retryButton.setVisibility(View.VISIBLE);
        statusText.setText(R.string.failure);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                result = true;
                break;
            default:
                break;
        }
        if (result) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Filled by loadData and sent in message 1; score 0 marks that no personal best exists.
     */
    final class PersonalBest {
        String name;
        int rank = 0;
        int score = 0;
    }

    public static List<GameInfo> cachedGames = null;
    private View headerView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        System.gc();
        System.gc();
    }
}
