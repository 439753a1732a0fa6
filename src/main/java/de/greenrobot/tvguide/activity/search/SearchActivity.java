package de.greenrobot.tvguide.activity.search;

import android.content.Intent;
import android.os.Bundle;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;

import app.pelbelor.ToolbarActivity;

/**
 * The search screen (missing from the first commit): hosts SearchFragment, which takes the
 * "searchTerm" extra from this activity's intent. A picked broadcast opens the details screen.
 */
public class SearchActivity extends ToolbarActivity implements SearchFragment.SearchContract {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolbar();
        // On recreation the fragment manager restores SearchFragment itself. Adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.searchFragment, new SearchFragment()).commit();
        }
    }

    @Override
    public void onProgress(long broadcastId) {
        Intent intent = new Intent(this, BroadcastDetailsActivity.class);
        // The broadcast id is passed as a long under EXTRA_BROADCAST_ID.
        intent.putExtra("EXTRA_BROADCAST_ID", broadcastId);
        startActivity(intent);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onNoBroadcastToShow() {
    }
}
