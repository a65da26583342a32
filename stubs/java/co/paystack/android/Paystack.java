/*
 * Stand-in for the Paystack Android SDK class co.paystack.android.Paystack (the SDK is not served
 * here). Only its TransactionCallback type is used; PaystackSdk (also a stand-in) calls it.
 */
package co.paystack.android;

/**
 * Holder of the charge callback type.
 */
public class Paystack {

    /**
     * Told the outcome of a charge started with PaystackSdk.chargeCard.
     */
    public interface TransactionCallback {
        void onSuccess(Transaction transaction);

        void beforeValidate(Transaction transaction);

        void onError(Throwable error, Transaction transaction);
    }
}
