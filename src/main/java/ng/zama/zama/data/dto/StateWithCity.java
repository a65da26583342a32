/*
 * Describes a state with its zip code, coordinates and cities, which Gson reads from the locals
 * key.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateWithCity {
    public int            id;
    public String         name;
    public String         zipCode;
    public int            countryId;
    public double         latitude;
    public double         longitude;
    @SerializedName("locals") public List<City> cities;

    /**
     * Returns only the name, so any view that shows these objects through toString lists state
     * names.
     */
    @Override
    public String toString() {
        return name;
    }
}
