package ng.zama.zama.data.model;

import android.app.Application;

import ng.zama.zama.R;
import ng.zama.zama.common.StringUtils;

public class RequestRatingForm {
    public String phone;
    public String email;
    public String message;

    /**
     * An empty result means valid. A phone or an email is enough, and the message gets no
     * trailing newline.
     */
    public String validate(Application application){
        String errors = "";

        if(StringUtils.isNullOrEmpty(email) && StringUtils.isNullOrEmpty(phone)){
            errors+= application.getString(R.string.please_set_phone_or_email);
        }

        return errors;
    }
}
