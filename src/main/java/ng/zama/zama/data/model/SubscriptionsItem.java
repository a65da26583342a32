/*
 * Pairs one BrokerageSubscription with one VasSubscription so both can be handled as a single
 * item. Both are set once in the constructor and can only be read afterwards through the getters.
 */
package ng.zama.zama.data.model;

import ng.zama.zama.data.dto.BrokerageSubscription;
import ng.zama.zama.data.dto.VasSubscription;

public class SubscriptionsItem {
    private BrokerageSubscription subscriptionPackage;
    private VasSubscription subscriptionService;

    public SubscriptionsItem(BrokerageSubscription subscriptionPackage, VasSubscription subscriptionService) {
        this.subscriptionPackage = subscriptionPackage;
        this.subscriptionService = subscriptionService;
    }

    public BrokerageSubscription getSubscriptionPackage() {
        return subscriptionPackage;
    }

    public VasSubscription getSubscriptionService() {
        return subscriptionService;
    }
}
