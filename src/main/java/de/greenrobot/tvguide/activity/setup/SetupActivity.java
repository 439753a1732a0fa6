package de.greenrobot.tvguide.activity.setup;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import d.m.b.g0;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;

import app.pelbelor.ToolbarActivity;

public final class SetupActivity extends ToolbarActivity {

	@Override
	public void setupToolbar() {
		super.setupToolbar();
		final d.b.c.a supportActionBar = this.getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.p(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setup);
		this.setupToolbar();
		if (savedInstanceState == null) {
			FragmentManager mgr = this.getSupportFragmentManager();
			g0 transaction = new d.m.b.a(mgr);
			transaction.b(
					R.id.container_setup,
					AccountDialogFragment.FACTORY.create(R.string.description_ask_to_sign_in, false, true)
			);
			transaction.e();
		}
	}

}
