/*
 * Shows the notifications layout with an up arrow in the action bar and treats a tap on that arrow
 * as a back press.
 */
package ng.zama.zama.ui.notifications;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;

public final class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, and then no up
        // arrow is shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item gives a null itemId, which fails the check instead of throwing when it is
        // unboxed. Every item, home included, is still passed to the superclass.
        Integer itemId = item != null ? item.getItemId() : null;
        if (itemId != null && itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
