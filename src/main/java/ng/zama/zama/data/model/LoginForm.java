/*
 * Holds login credentials, lets them be passed between Android components as a Parcelable, and
 * checks that both fields are filled.
 */
package ng.zama.zama.data.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import ng.zama.zama.R;
import ng.zama.zama.common.StringUtils;

/**
 * Represents the login form
 */
public class LoginForm implements Parcelable
{

    public String email;
    public String password;

    public LoginForm(){}

    /**
     * Reads email then password, the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    protected LoginForm(Parcel in)
    {
        email = in.readString();
        password = in.readString();
    }

    public static final Creator<LoginForm> CREATOR = new Creator<LoginForm>() {
        @Override
        public LoginForm createFromParcel(Parcel in) {
            return new LoginForm(in);
        }

        @Override
        public LoginForm[] newArray(int size) {
            return new LoginForm[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return "User{" +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(email);
        dest.writeString(password);
    }

    /**
     * Returns an empty string when valid. An error is added when email or password is
     * empty.
     */
    public String validate(Application application) {
        String errorMessage = "";
        // Unlike the property form validators, one message covers both fields and it has no
        // leading newline.
        if(StringUtils.isNullOrEmpty(email) || StringUtils.isNullOrEmpty(password))
            errorMessage += application.getString(R.string.please_set_email_and_password);

        return errorMessage;
    }
}
