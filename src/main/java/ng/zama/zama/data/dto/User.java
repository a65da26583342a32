/*
 * Models an account, including profile, contact, location, coverage and subscription fields. Gson
 * maps several payload shapes onto it through alternate keys. Role-specific profile data lands in
 * details, and getName chooses between details and the top-level names by the first role. The
 * helper methods build display text for coverage, address and name.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ng.zama.zama.ui.register.UserRole;

public class User {
    @SerializedName(value = "id", alternate = "user_id") public long             id;
    public String           agencyName;
    public String           firstName;
    public String           lastName;
    public String           email;
    public String           address;
    public String           about;
    @SerializedName("location_details")                    public City             location;
    public String           password;
    @SerializedName("telephone") public String           phoneNumber;
    public boolean          isEmailConfirmed;
    public boolean suspended;

    public List<Role> roles;

    public int              roleId;
    public long             pictureId;
    @SerializedName(value = "image_url", alternate = "photo") public String           pictureUrl;
    /**
     * The alternates let an agent, property_owner or agency payload fill details. The Expose flag
     * only applies when the Gson instance honours Expose annotations.
     */
    @Expose(serialize = false) @SerializedName(value = "agent", alternate = {"property_owner", "agency"})
    public UserDetails      details;
    @Expose(serialize = false) @SerializedName(value = "agent_id", alternate = {"property_owner_id", "agency_id"})
    public long             detailId;
    public String profileLink;
    public String youtubeUrl;
    public String website;
    public String industryYears;
    public String specialities;

    public int locationId;
    public int stateId;

    public List<City>   coverage;

    @SerializedName("coverage_area") public List<Integer> coverageIds;

    /**
     * Starts as an empty list, but an explicit JSON null replaces it with null, which
     * coverageToString checks.
     */
    public List<AgentCoverage> coverageAreas = new ArrayList<>();

    public String videoUrl;
    public String videoType;
    public String accessToken;
    public boolean activeSubscription;
    public boolean verified;

    /**
     * Joins the coverage area location names with a comma and a space, so areas named A and B give
     * "A, B". Every area must have a non-null location.
     */
    public String coverageToString() {
        if (coverageAreas == null || coverageAreas.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < coverageAreas.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(coverageAreas.get(i).location.name);
        }
        return sb.toString();
    }

    public String getAddress() {
        if (location == null) {
            return "";
        }
        return String.format(Locale.ENGLISH, "%s, %s", location.name, location.stateName);
    }

    /**
     * Unlike getAddress, puts the street address first; a null address prints as the text null.
     */
    public String getFullAddress() {
        if (location == null) {
            return "";
        }
        return String.format(Locale.ENGLISH, "%s, %s, %s", address, location.name, location.stateName);
    }

    /**
     * Looks only at the first role. With details present, an agency shows details.name, and any
     * other role, or no role, shows the first and last name from details. Without details, an
     * agency shows agencyName. Everyone else falls back to the top-level first and last name.
     */
    public String getName() {
        if (details != null) {
            UserRole roleEnum = roles == null || roles.isEmpty() ? null : UserRole.fromRoleId(roles.get(0).id);
            if (roleEnum == UserRole.AGENCY) {
                return details.name;
            } else {
                return String.format(Locale.ENGLISH, "%s %s", details.firstName, details.lastName);
            }
        } else if (roles != null && roles.size() > 0) {
            UserRole roleEnum = UserRole.fromRoleId(roles.get(0).id);
            if (roleEnum == UserRole.AGENCY) {
                return agencyName;
            }
        }
        return String.format(Locale.ENGLISH, "%s %s", firstName, lastName);
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", agencyName='" + agencyName + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", isEmailConfirmed=" + isEmailConfirmed +
                ", roleId=" + roleId +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", role=" + roles +
                ", token='" + accessToken + '\'' +
                '}';
    }

    /**
     * Needs roles to be non-null and non-empty; unlike getName, it does not check either.
     */
    public UserRole getUserRole() {
        return roles.get(0).getUserRole();
    }
}
