/*
 * Describes a priced, selectable service. Gson reads title, subtitle, body and price from the
 * header, sub_header, description and amount keys, and accepts either colour or color.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class SubscriptionService {
    public int id;
    @SerializedName("header")                public String title;
    @SerializedName("sub_header")            public String subtitle;
    @SerializedName("description")           public String body;
    @SerializedName("amount")                public double price;
    @SerializedName(value = "colour", alternate = "color") public String color;
    public String currency;
    /**
     * Starts false after construction and keeps that value unless the JSON holds a matching key.
     */
    public boolean isSelected;

    /**
     * Lists every field, with the string fields wrapped in quotes.
     */
    @Override
    public String toString() {
        return "SubscriptionService{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", body='" + body + '\'' +
                ", color='" + color + '\'' +
                ", currency='" + currency + '\'' +
                ", price=" + price +
                ", isSelected=" + isSelected +
                '}';
    }

}
