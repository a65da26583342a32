/*
 * Shows the settings screen in its own activity with an up arrow in the action bar. onCreate
 * inflates the layout, sets the title and, on first creation only, places SettingsFragment in
 * activity_settings_nav_host_fragment without a back-stack entry. The up arrow goes through
 * onBackPressed, so it acts like the system back key.
 */
package ng.zama.zama.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

/**
 * Hosts SettingsFragment, opened from the dashboard drawer.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings_title);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then no up arrow
        // is shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the fragment already there.
        if (savedInstanceState == null)
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
                    SettingsFragment.newInstance(), SettingsFragment.TAG,
                    R.id.activity_settings_nav_host_fragment);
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
