/*
 * Shows the YouTube layout under a toolbar titled "YouTube", subtitled with the intent's
 * SEARCH_TERM. It asks for an ad in containerAd on each resume, and the toolbar's home button acts
 * as back.
 */
package de.greenrobot.tvguide.activity.details.tab;

import android.os.Bundle;
import android.view.MenuItem;

import de.greenrobot.tvguide.R;

import app.pelbelor.ToolbarActivity;

/** Hosts YouTubeFragment, which searches for the intent's SEARCH_TERM (the details screen's "YouTube" button). */
public class YouTubeActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        setupToolbar();
        // The subtitle is null when the intent has no SEARCH_TERM extra.
        setActionBarTexts("YouTube", getIntent().getStringExtra("SEARCH_TERM"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not only once at creation.
        getStore().showAd(this, findViewById(R.id.containerAd));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
