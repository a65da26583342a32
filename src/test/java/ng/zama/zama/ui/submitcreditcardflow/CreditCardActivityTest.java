/*
 * Drives the card-entry screen under Robolectric. Each test opens it with a payment amount extra,
 * fills the fields, presses submit, and then reads the result the screen set on itself. The first
 * test follows one card through formatting, return to the caller, saving, prefilling on a later
 * open and clearing from the menu, so each of its steps relies on state saved by the step before.
 * The second test checks that each invalid field gets its own error and that the screen stays
 * open.
 */
package ng.zama.zama.ui.submitcreditcardflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import co.paystack.android.model.Card;

import ng.zama.zama.Backend;
import ng.zama.zama.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CreditCardActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Passes 20000.0 under PAYMENT_AMOUNT_BUNDLE_KEY, which the first test expects to see as
     * 20,000.00 in the amount label. setup() runs the lifecycle through to resume, so the views
     * are ready to use.
     */
    private static CreditCardActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditCardActivity.class)
                .putExtra("PAYMENT_AMOUNT_BUNDLE_KEY", 20000.0);
        return Robolectric.buildActivity(CreditCardActivity.class, intent).setup().get();
    }

    /**
     * Appends one character at a time, unlike setText, so the per-keystroke formatting runs as it
     * would while typing: the card number then reads 4084 0840 8408 4081, and 1230 becomes 12/30.
     */
    private static void type(EditText field, String keys) {
        for (char c : keys.toCharArray()) field.append(String.valueOf(c));
    }

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void aTypedCardIsReturnedSavedPrefilledNextTimeAndCleared() {
        CreditCardActivity screen = open();
        assertTrue(((TextView) screen.findViewById(R.id.paymentAmount)).getText().toString().contains("20,000.00"));

        // The help icon shows an alert with the cvc_help string; it is dismissed before typing
        // continues.
        screen.findViewById(R.id.cvcHelp).performClick();
        assertEquals(screen.getString(R.string.cvc_help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        type(field(screen, R.id.cardNumber), "4084084084084081");
        assertEquals("4084 0840 8408 4081", field(screen, R.id.cardNumber).getText().toString());
        field(screen, R.id.cardName).setText("Ada Obi");
        type(field(screen, R.id.cardExpiry), "1230");
        assertEquals("12/30", field(screen, R.id.cardExpiry).getText().toString());
        type(field(screen, R.id.cardCvc), "408");
        ((CheckBox) screen.findViewById(R.id.saveCard)).setChecked(true);
        screen.findViewById(R.id.submit).performClick();

        // A valid submit finishes with RESULT_OK and a Card under CARD_BUNDLE_KEY that holds the
        // digits without spaces and the expiry split into 12 and 30.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Card card = (Card) shadowOf(screen).getResultIntent().getSerializableExtra("CARD_BUNDLE_KEY");
        assertEquals("4084084084084081", card.getNumber());
        assertEquals(12, card.getExpiryMonth());
        assertEquals(30, card.getExpiryYear());
        assertEquals("408", card.getCvc());

        // next time the saved card fills the form, without its CVC
        CreditCardActivity again = open();
        assertEquals("4084 0840 8408 4081", field(again, R.id.cardNumber).getText().toString());
        assertEquals("Ada Obi", field(again, R.id.cardName).getText().toString());
        assertEquals("12/30", field(again, R.id.cardExpiry).getText().toString());
        assertEquals("", field(again, R.id.cardCvc).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.saveCard)).isChecked());

        // Clear empties the form and also drops the saved card, so a third open starts blank.
        shadowOf(again).clickMenuItem(R.id.action_clear);
        assertEquals("", field(again, R.id.cardNumber).getText().toString());
        assertEquals("", field(again, R.id.cardExpiry).getText().toString());
        CreditCardActivity third = open();
        assertEquals("", field(third, R.id.cardNumber).getText().toString());
    }

    @Test
    public void submitRefusesABadNumberExpiryOrCvc() {
        CreditCardActivity screen = open();
        // setText fills the fields at once. The number ending 4082 differs from the accepted one
        // only in its last digit and is refused with invalid_card_number.
        field(screen, R.id.cardNumber).setText("4084084084084082");
        field(screen, R.id.cardExpiry).setText("1230");
        field(screen, R.id.cardCvc).setText("408");
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.invalid_card_number), field(screen, R.id.cardNumber).getError().toString());

        field(screen, R.id.cardNumber).setText("4084084084084081");
        // The number is corrected first, so this submit is refused on the expiry alone: month 13
        // gets invalid_expiry_date.
        field(screen, R.id.cardExpiry).setText("1320");
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.invalid_expiry_date), field(screen, R.id.cardExpiry).getError().toString());

        // A month of 01 with year 20 is refused with the same error as month 13.
        field(screen, R.id.cardExpiry).setText("0120");
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.invalid_expiry_date), field(screen, R.id.cardExpiry).getError().toString());

        field(screen, R.id.cardExpiry).setText("1230");
        // A two-digit CVC gets invalid_cvc_code.
        field(screen, R.id.cardCvc).setText("12");
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.invalid_cvc_code), field(screen, R.id.cardCvc).getError().toString());

        // After four refused submits the screen is still open and no result intent was set.
        assertTrue(!screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
    }
}
