/*
 * Stand-in for the Paystack Android SDK entry point co.paystack.android.PaystackSdk (the SDK is not
 * served here). It is a billing stand-in that never contacts a payment server: initialize only
 * records the application context, and chargeCard answers unpaid (onError with a declined-payment
 * exception) unless a test has called approveChargesForTest, in which case a valid card gets
 * onSuccess with a Transaction carrying the charge's access code, as the real SDK does. An invalid card is always refused.
 * Callbacks run at once on the calling thread; there is no OTP/3-D Secure validation step.
 */
package co.paystack.android;

import android.app.Activity;
import android.content.Context;

import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

/**
 * Starts the SDK and charges cards.
 */
public final class PaystackSdk {

    private static Context applicationContext;

    /** False (the default) declines every charge. */
    private static boolean approveCharges;

    private PaystackSdk() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * For tests only: true makes later charges of valid cards succeed; false goes back to
     * declining every charge.
     */
    public static void approveChargesForTest(boolean approve) {
        approveCharges = approve;
    }

    /**
     * Charges the card of the given charge and reports the outcome to the callback.
     */
    public static void chargeCard(Activity activity, Charge charge, Paystack.TransactionCallback callback) {
        if (applicationContext == null) {
            callback.onError(new IllegalStateException("PaystackSdk.initialize was not called."),
                    new Transaction(null));
            return;
        }
        Card card = charge.getCard();
        if (card == null || !card.isValid()) {
            callback.onError(new IllegalArgumentException("Invalid card details."), new Transaction(null));
            return;
        }
        // Unlike the Paystack SDK, which sends the charge to Paystack's servers, this stub
        // contacts no server and declines every valid card with onError unless
        // approveChargesForTest(true) was called.
        if (!approveCharges) {
            callback.onError(new Exception("The payment was declined."), new Transaction(null));
            return;
        }
        callback.onSuccess(new Transaction(charge.getAccessCode()));
    }
}
