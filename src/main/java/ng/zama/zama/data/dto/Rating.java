/*
 * Holds a reviewer's star rating, comment and contact details, with Gson mapping the stars and
 * contact fields to their JSON keys, and checks the required fields through validate.
 */
package ng.zama.zama.data.dto;

import android.app.Application;

import com.google.gson.annotations.SerializedName;

import ng.zama.zama.R;
import ng.zama.zama.common.StringUtils;

public class Rating {
    @SerializedName("num_stars")      public int numberOfStars;
    @SerializedName("name")           public String reviewerName;
    @SerializedName("email")          public String reviewerEmail;
    @SerializedName("telephone")      public String reviewerPhoneNumber;
    public String comment;
    public long   userId;

    /**
     * Builds one localized message per failed check, each ending in a newline, and returns an
     * empty string when all four checks pass. For example, zero stars and a missing email give two
     * lines. comment and userId are not checked.
     */
    public String validate(Application app) {
        String errorText = "";

        if (numberOfStars <= 0) {
            errorText += app.getString(R.string.please_set_rating) + "\n";
        }

        if (StringUtils.isNullOrEmpty(reviewerName)) {
            errorText += app.getString(R.string.your_name_is_required) + "\n";
        }

        if (StringUtils.isNullOrEmpty(reviewerEmail)) {
            errorText += app.getString(R.string.your_email_is_required) + "\n";
        }

        if (StringUtils.isNullOrEmpty(reviewerPhoneNumber)) {
            errorText += app.getString(R.string.your_phone_number_is_required) + "\n";
        }

        return errorText;
    }
}
