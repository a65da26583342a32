/*
 * Wires the views of one subscription row into the holder's fields and releases them again. The
 * constructor looks up each id in the inflated row. A missing optional id leaves its field null,
 * while a missing required id fails the lookup, so both row layouts must contain the start date,
 * expiry date and expiry label views.
 */
package ng.zama.zama.ui.subscriptions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class SubscriptionsAdapter$SubscriptionViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SubscriptionsAdapter.SubscriptionViewHolder target;

    public SubscriptionsAdapter$SubscriptionViewHolder_ViewBinding(SubscriptionsAdapter.SubscriptionViewHolder target, View source) {
        this.target = target;
        // Name and title views exist in only one of the two item layouts
        target.brokerageName = Utils.findOptionalViewAsType(source, R.id.tv_subscription_name, "field 'brokerageName'", TextView.class);
        target.vasTitle = Utils.findOptionalViewAsType(source, R.id.tv_vas_title, "field 'vasTitle'", TextView.class);
        target.vasSubTitle = Utils.findOptionalViewAsType(source, R.id.tv_vas_subtitle, "field 'vasSubTitle'", TextView.class);
        target.subscriptionDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'subscriptionDate'", TextView.class);
        target.expiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'expiryDate'", TextView.class);
        target.expiryDateLabel = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date_label, "field 'expiryDateLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        SubscriptionsAdapter.SubscriptionViewHolder target = this.target;
        // A second unbind throws here, so each binding is cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to the row's views.
        target.brokerageName = null;
        target.vasTitle = null;
        target.vasSubTitle = null;
        target.subscriptionDate = null;
        target.expiryDate = null;
        target.expiryDateLabel = null;
    }
}
