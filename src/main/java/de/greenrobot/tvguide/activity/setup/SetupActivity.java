/*
 * Shows the setup screen: the toolbar is set up without an up arrow, and on first creation an
 * account fragment asking the user to sign in is added to the setup container.
 */
package de.greenrobot.tvguide.activity.setup;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;

import app.pelbelor.ToolbarActivity;

public final class SetupActivity extends ToolbarActivity {

	@Override
	public void setupToolbar() {
		super.setupToolbar();
		final androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setup);
		this.setupToolbar();
		// Runs only on a fresh start; after recreation the fragment manager restores the fragment
		// itself, so adding it again would place a second copy in the container.
		if (savedInstanceState == null) {
			FragmentManager mgr = this.getSupportFragmentManager();
			FragmentTransaction transaction = mgr.beginTransaction();
			transaction.add(
					R.id.container_setup,
					AccountDialogFragment.AccountDialogFactory.newInstance(R.string.description_ask_to_sign_in, false, true)
			);
			transaction.commit();
		}
	}

}
