/*
 * Hosts the subscription flow. On first creation it puts SubscribeFragment into content_subscribe
 * without a back-stack entry, then sets the title and the up arrow and initializes the Paystack
 * SDK. The toolbar's home button acts like the back button.
 */
package ng.zama.zama.ui.subscribe;

import android.os.Bundle;
import android.view.MenuItem;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

public class SubscribeActivity extends BaseActivity {
    SubscribeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard that restored instance.
        if (savedInstanceState == null)
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
                    SubscribeFragment.newInstance(),
                    SubscribeFragment.TAG,
                    R.id.content_subscribe);
        setTitle(R.string.subscribe);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set up the payment SDK with the application context
        co.paystack.android.PaystackSdk.initialize(getApplicationContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed and the event is reported handled; any other
        // item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
