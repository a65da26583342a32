/*
 * Holds a chosen subscription package with its quantity, the selected services, and the tax and
 * subtotal. It converts them into a payment request whose total is subtotal plus tax.
 */
package ng.zama.zama.data.model;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.data.dto.InitiatePaymentRequest;
import ng.zama.zama.data.dto.SubscriptionPackage;
import ng.zama.zama.data.dto.SubscriptionService;

public class Cart {
    public SubscriptionPackage subscriptionPackage;
    public List<SubscriptionService> subscriptionServices = new ArrayList<>();
    public int packageQuantity = 1;
    public double tax;
    public double subtotal;

    public double getTotal(){
        return subtotal + tax;
    }

    public InitiatePaymentRequest toPaymentRequest(){
        InitiatePaymentRequest initiatePaymentRequest = new InitiatePaymentRequest();
        initiatePaymentRequest.total = getTotal();
        // A package is sent only when its id is positive; otherwise the request's subscription is
        // set to null. Each selected service adds its id to vas, in list order.
        if(subscriptionPackage != null && subscriptionPackage.id > 0) {
            initiatePaymentRequest.subscription.id = subscriptionPackage.id;
            initiatePaymentRequest.subscription.quantity = packageQuantity;
        }else
            initiatePaymentRequest.subscription = null;
        if(subscriptionServices != null)
            for(int i = 0; i < subscriptionServices.size(); i++)
                initiatePaymentRequest.vas.add(subscriptionServices.get(i).id);
        return  initiatePaymentRequest;
    }
}
