/*
 * Stand-in for the Paystack Android SDK class co.paystack.android.model.Charge (the SDK is not
 * served here). It only holds the card and the access code of one charge for PaystackSdk.chargeCard
 * (also a stand-in); nothing is sent anywhere.
 */
package co.paystack.android.model;

/**
 * One charge: the card to charge and the access code the server issued for the payment.
 */
public class Charge {
    /**
     * Unlike the SDK's Charge, this stub keeps no email, amount or other charge fields.
     */
    private Card card;
    private String accessCode;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }
}
