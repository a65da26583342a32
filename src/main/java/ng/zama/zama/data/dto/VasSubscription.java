/*
 * Links a subscription service to its creation date, an expiry string and an active flag.
 */
package ng.zama.zama.data.dto;

public class VasSubscription {
    public SubscriptionService vas;
    public TimezonedDate       createdDate;
    public String              expiryDate;
    public boolean             isActive;
}
