/*
 * Describes a priced package with a display colour, a currency and a list of label and value
 * items; Gson accepts either colour or color as the key.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionPackage {
    public int    id;
    public String name;
    @SerializedName(value = "colour", alternate = "color") public String color;
    public double price;
    public String currency;
    public List<SubscriptionPackageItem> items;
    public boolean isSelected = false;

    /**
     * Static nested class, so items are created without needing a package instance.
     */
    public static class SubscriptionPackageItem {
        public String label;
        public String value;

        @Override
        public String toString() {
            return "SubscriptionPackageItem{" +
                    "label='" + label + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
