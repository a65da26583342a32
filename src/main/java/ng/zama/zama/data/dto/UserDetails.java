/*
 * Holds the role-specific profile that User keeps in details. It covers name, picture, contact,
 * ratings, sales and coverage, with image_url, location_details and num_rating mapped to their
 * keys. It links back to a User and offers display helpers for coverage, address and name.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ng.zama.zama.common.StringUtils;

public class UserDetails {
    public String name;

    @SerializedName("image_url") public String pictureUrl;
    public String about;
    public String address;
    @SerializedName("location_details") public City   location;

    public String           designation;
    public User             user;

    public String youtubeUrl;

    public String videoUrl;
    public String videoType;
    public String firstName;
    public String lastName;
    public String email;
    public long   userId;
    public String telephone;
    public long   id;
    public String specialities;
    @SerializedName("num_rating") public int    numOfRatings;
    public float  rateAverage;
    public long   rateTotal;
    public int    numberOfSales;
    public long agencyId;

    public String industryYears;
    public String           yearOfExperience;
    public String           website;
    public String           createdAt;
    public String           updatedAt;
    public String           profileLink;
    public int stateId;
    public int locationId;
    public boolean active;
    public boolean suspended;

    public List<AgentCoverage> coverageAreas = new ArrayList<>();

    /**
     * Joins the coverage location names with a comma and a space. A null list returns early, and
     * an empty list yields an empty string through the loop. Every area must have a non-null
     * location.
     */
    public String coverageToString() {
        if (coverageAreas == null) {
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

    /**
     * Gives the local name followed by the state name, the same format as User.getAddress.
     */
    public String getAddress() {
        if (location == null) {
            return "";
        }
        return String.format(Locale.ENGLISH, "%s, %s", location.name, location.stateName);
    }

    /**
     * Prefers name when it has text. Otherwise joins the first and last name with a space, so if
     * both are null the result is "null null".
     */
    public String getName() {
        if (!StringUtils.isNullOrEmpty(name)) {
            return name;
        }
        return String.format(Locale.ENGLISH, "%s %s", firstName, lastName);
    }

    /**
     * Labels the object Agent and the name field agencyName, and nests the linked user's toString;
     * User's toString does not print details, so the nesting does not loop.
     */
    @Override
    public String toString() {
        return "Agent{" +
                "agencyName='" + name + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", about='" + about + '\'' +
                ", address='" + address + '\'' +
                ", location='" + location + '\'' +
                ", coverageAreas='" + coverageAreas + '\'' +
                ", website='" + website + '\'' +
                ", designation='" + designation + '\'' +
                ", user=" + user +
                '}';
    }
}
