/*
 * Stand-in for the Paystack Android SDK class co.paystack.android.Transaction (the SDK is not
 * served here). It only carries the reference of a charge; it talks to no payment server. It is
 * sent by the data layer (UserRepository.subscribe, MainApiService.subscribe) and handed to the
 * charge callbacks by the PaystackSdk stand-in (null reference for a declined charge).
 */
package co.paystack.android;

/**
 * The outcome of one card charge, identified by its reference. Gson sends it as {"reference": ...}.
 */
public class Transaction {
    private String reference;

    public Transaction(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
