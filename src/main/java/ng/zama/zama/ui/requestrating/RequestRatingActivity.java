/*
 * Hosts the rating-request screen. On a fresh start only, it puts a new RequestRatingFragment into
 * content_request_rating without a back-stack entry.
 */
package ng.zama.zama.ui.requestrating;

import android.os.Bundle;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseActivity;
import ng.zama.zama.common.ResponseUtils;

public class RequestRatingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_rating);
        // On re-creation the fragment manager restores the earlier fragment, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            ResponseUtils.replaceFragmentNoBackStack(getSupportFragmentManager(),
                    RequestRatingFragment.newInstance(),
                    RequestRatingFragment.TAG,
                    R.id.content_request_rating);
        }
    }
}
