/*
 * Describes a place by id, name, zip code, coordinates, state, country and whether coverage
 * already exists there.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class City {

  public int id;

  /**
   * Read from either name or location_name.
   */
  @SerializedName(value ="name", alternate = {"location_name"})
  public String name;
  public String zipCode;
  public double latitude;
  public double longitude;
  public int stateId;
  public String stateName;
  public boolean existingCoverage;
  public String countryName;

  /**
   * Returns only the name, which may be null.
   */
  @Override
  public String toString() {
    return name;
  }
}
