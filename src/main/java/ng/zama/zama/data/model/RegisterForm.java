/*
 * Holds the fields a user enters to sign up, or that are sent to create or update an agent
 * account, checks them according to the chosen role, and carries them between Android components
 * as a Parcelable. The object is also sent as a request body, and with Gson the phone number goes
 * out under the key "telephone". validate reads the fields and returns error text; writeToParcel
 * and the Parcel constructor must keep the same field order, or the fields read back will shift
 * into the wrong places.
 */
package ng.zama.zama.data.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ng.zama.zama.R;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.ui.register.UserRole;

public class RegisterForm implements Parcelable{

    public long id;
    public String agencyName;
    public String email;
    /**
     * Gson writes and reads this field under the JSON key "telephone", not under the field name.
     */
    @SerializedName("telephone")
    public String phoneNumber;
    public String password;
    public String confirmPassword;
    public boolean receiveNewsletter;
    /**
     * Compared with the UserRole role ids in validate; a value matching none of those roles skips
     * both the name check and the agency name check.
     */
    public int roleId;
    public String firstname, lastname;
    public String designation;

    public RegisterForm() {
    }

    /**
     * Returns an empty string when the form is valid, otherwise one message per problem, each
     * ending in "\n". Example: an agency role with an empty agencyName and password "a" against
     * confirmPassword "b" gives two lines: the agency-name message, then the mismatch message.
     */
    public String validate(Application application){
        String errors = "";

        if (roleId == UserRole.PROPERTY_OWNER.getRoleId() || roleId == UserRole.INDEPENDENT_AGENT.getRoleId()){
            if (StringUtils.isNullOrEmpty(firstname) ||
                    StringUtils.isNullOrEmpty(lastname)){
                errors+= application.getString(R.string.first_name_and_last_name_required)+"\n";
            }
        }else if (roleId == UserRole.AGENCY.getRoleId()){
            if(StringUtils.isNullOrEmpty(agencyName)){
                errors+=application.getString(R.string.agency_name_is_required)+"\n";
            }
        }

        if(StringUtils.isNullOrEmpty(email)){
            errors+= application.getString(R.string.email_is_required)+"\n";
        }
        if (StringUtils.isNullOrEmpty(password)){
            errors+=application.getString(R.string.please_set_account_password)+"\n";
        }else if (!password.equals(confirmPassword)){
            errors+=application.getString(R.string.passwords_do_not_match)+"\n";
        }

        return errors;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", agencyName='" + agencyName + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", roleId=" + roleId +
                '}';
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; a new field needs the same
     * position in both methods.
     */
    protected RegisterForm(Parcel in) {
        id = in.readLong();
        agencyName = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        password = in.readString();
        confirmPassword = in.readString();
        phoneNumber = in.readString();
        roleId = in.readInt();
        // The boolean travels as a byte; any non-zero byte reads back as true.
        receiveNewsletter = in.readByte() != 0;
        designation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(agencyName);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(confirmPassword);
        dest.writeString(phoneNumber);
        dest.writeInt(roleId);
        dest.writeByte((byte) (receiveNewsletter ? 1 : 0));
        dest.writeString(designation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild a form, or an array of forms, from a Parcel.
     */
    public static final Creator<RegisterForm> CREATOR = new Creator<RegisterForm>() {
        @Override
        public RegisterForm createFromParcel(Parcel in) {
            return new RegisterForm(in);
        }

        @Override
        public RegisterForm[] newArray(int size) {
            return new RegisterForm[size];
        }
    };
}
