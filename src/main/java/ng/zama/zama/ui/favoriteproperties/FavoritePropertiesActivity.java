/*
 * Activity shell for the favourites list: it sets the layout, shows the Up arrow when an action
 * bar exists, and places FavoritePropertiesFragment into R.id.content_favorite_properties on first
 * creation only.
 */
package ng.zama.zama.ui.favoriteproperties;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

/**
 * Hosts FavoritePropertiesFragment, the list of properties the user liked. Opened from the More
 * tab; the Up arrow closes it.
 */
public class FavoritePropertiesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_properties);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
                    FavoritePropertiesFragment.newInstance(), FavoritePropertiesFragment.TAG,
                    R.id.content_favorite_properties);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity instead of navigating to a parent, and returning
        // true marks the item handled; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
