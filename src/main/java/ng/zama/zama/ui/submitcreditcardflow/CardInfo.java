/*
 * Holds one saved card's number, expiry, holder name and security code as plain strings. They are
 * set once in the constructor and read through getters, and nothing is validated or formatted
 * here.
 */
package ng.zama.zama.ui.submitcreditcardflow;

/**
 * A card saved for prefilling the card entry screen. AppPreferences stores it as JSON through Gson.
 * The card entry screen passes an empty cvc, so no security code is kept.
 */
public class CardInfo {
    /**
     * Stored as given, unmasked, so Gson writes the full number out with the other private fields.
     */
    private String cardNumber;
    private String expiryDate;
    private String cardHolder;
    private String cvc;

    public CardInfo(String cardNumber, String expiryDate, String cardHolder, String cvc) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.cardHolder = cardHolder;
        this.cvc = cvc;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCvc() {
        return cvc;
    }
}
