/*
 * Hosts the add/edit property screen. On first creation it passes the launching intent's property
 * id and drafted flag into a new AddEditPropertyFragment, placed in the content container without
 * a back-stack entry. The up button finishes the activity.
 */
package ng.zama.zama.ui.addeditproperty;

import android.os.Bundle;
import android.view.MenuItem;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

public class AddEditPropertyActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_property);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// After recreation the fragment manager restores the fragment, so it is added only on
		// first creation.
		if ( savedInstanceState == null ) {
			long propertyId = getIntent().getLongExtra("PROPERTY_ID_KEY", 0L);
			boolean isDrafted = getIntent().getBooleanExtra("IS_DRAFTED_PROPERTY_KEY", false);
			ResponseUtils.replaceFragmentNoBackStack(
					getSupportFragmentManager(),
					AddEditPropertyFragment.newInstance(propertyId, isDrafted),
					AddEditPropertyFragment.TAG,
					R.id.content_add_property);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch ( item.getItemId() ) {
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
