/*
 * Shows one property's details by placing a PropertyDetailsFragment, built from the
 * "PROPERTY_ID_KEY" long extra, into R.id.content_details without a back-stack entry. onCreate
 * adds it only on a fresh start, onNewIntent swaps in a fragment for the new intent's id, and the
 * toolbar home button acts as back.
 */
package ng.zama.zama.ui.propertydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

public class PropertyDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_property_details);
		// When savedInstanceState is present, the fragment manager restores the earlier fragment,
		// so a new one is built only on a fresh start that carries the id.
		if (getIntent().hasExtra("PROPERTY_ID_KEY") && savedInstanceState == null) {
			
			PropertyDetailsFragment fragment = PropertyDetailsFragment
					.newInstance(getIntent().getLongExtra("PROPERTY_ID_KEY", 0));
			ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
					fragment, PropertyDetailsFragment.TAG,
					R.id.content_details);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent without the key gives getLongExtra's default, id 0.
		PropertyDetailsFragment fragment = PropertyDetailsFragment
				.newInstance(intent.getLongExtra("PROPERTY_ID_KEY", 0));
		ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
				fragment, PropertyDetailsFragment.TAG,
				R.id.content_details);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
}
