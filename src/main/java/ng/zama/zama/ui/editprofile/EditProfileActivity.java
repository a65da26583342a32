/*
 * Hosts the profile editing screen. It sets the layout and the up arrow, and on first creation
 * places an EditProfileFragment in the content container with no back stack entry. The
 * COVERAGE_AREAS_VALIDATION_KEY extra, false by default, is passed to the fragment.
 */
package ng.zama.zama.ui.editprofile;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

public class EditProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // After a recreation the fragment manager restores the fragment itself, and adding it
        // again would create a duplicate.
        if(savedInstanceState == null) {
            boolean coverageValidation = getIntent().getBooleanExtra("COVERAGE_AREAS_VALIDATION_KEY",false);
            Fragment fragment = EditProfileFragment.newInstance(coverageValidation);
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(), fragment, EditProfileFragment.TAG, R.id.content_edit_profile);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
