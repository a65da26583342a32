/*
 * Stand-in for the Paystack Android SDK class co.paystack.android.model.Card (the SDK is not served
 * here). It holds the typed card details and checks them locally (digits and Luhn checksum of the
 * number, a month/year not in the past, a 3-4 digit CVC); it does not know card brands and checks
 * nothing with a bank.
 */
package co.paystack.android.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Card details as typed on the card entry screen. Serializable so it can travel in an Intent.
 */
public class Card implements Serializable {
    private final String number;
    private final int expiryMonth;
    private final int expiryYear;
    private final String cvc;
    private final String name;

    public Card(String number, int expiryMonth, int expiryYear, String cvc, String name) {
        this.number = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getCvc() {
        return cvc;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return validNumber() && validExpiryDate() && validCVC();
    }

    /** 3 or 4 digits. */
    public boolean validCVC() {
        return cvc != null && cvc.matches("\\d{3,4}");
    }

    /** 12 to 19 digits that pass the Luhn checksum. */
    public boolean validNumber() {
        if (number == null || !number.matches("\\d{12,19}")) return false;
        int sum = 0;
        boolean doubleIt = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /** Month 1-12 and a year (two or four digits) whose month has not ended yet. */
    public boolean validExpiryDate() {
        if (expiryMonth < 1 || expiryMonth > 12) return false;
        int year = expiryYear < 100 ? 2000 + expiryYear : expiryYear;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && expiryMonth >= thisMonth);
    }
}
