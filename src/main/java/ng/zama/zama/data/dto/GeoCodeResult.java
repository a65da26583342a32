/*
 * Mirrors a geocoding result: address components with long and short names and type tags, a
 * formatted address, and geometry whose point maps lat and lng to latitude and longitude. It also
 * holds an id, a name and a place id.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeoCodeResult {
  public List<GeocodeAddress> addressComponents;
  public String formattedAddress;
  public GeocodeGeometry geometry;
  public String id;
  public String name;
  public String placeId;

  public class GeocodeGeometry {
    public GeocodeLocation location;
    public String locationType;
  }

  public class GeocodeAddress {
    public String longName;
    public String shortName;
    public List<String> types;
  }

  public class GeocodeLocation {
    @SerializedName(value = "lat")
    public double latitude;
    @SerializedName(value = "lng")
    public double longitude;
  }
}
