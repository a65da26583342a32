/*
 * Pairs an amount with a country code and turns it into display text: a custom label when one is
 * set, otherwise the amount in that country's currency format using English.
 */
package ng.zama.zama.data.model;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats an amount into a currency string pertaining to the country code
 */
public class CurrencyFormatter {
    private String label;
    private final double amount;
    private final String countryCode;

    public CurrencyFormatter(double amount, String countryCode) {
        this.amount = amount;
        this.countryCode = countryCode;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Returns this so the label can be set in a chain right after the constructor.
     */
    public CurrencyFormatter setCustomLabel(String label){
        this.label = label;
        return this;
    }

    @Override
    public String toString() {
        if(label != null)
            return label;
        return NumberFormat.getCurrencyInstance(new Locale("en", countryCode)).format(amount);
    }
}
