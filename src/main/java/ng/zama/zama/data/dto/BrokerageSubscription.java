/*
 * Records a brokerage's subscription: package, quantity, active flag, creation date, and start and
 * expiry dates.
 */
package ng.zama.zama.data.dto;

public class BrokerageSubscription {
    public int quantity;
    public boolean isActive;
    public SubscriptionPackage subscription;
    public TimezonedDate createdDate;
    public String expiryDate;
    public String startDate;
}
