/*
 * Describes a landmark near a property by name, type and distance, with the owning property's id.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class NearbyLandmark {
    public long id;
    public long propertyId;

    public String placeName;
    public NameIdModel placeType;
    public double distance;

    @SerializedName(value = "nearby_type_id")
    public int placeTypeId;

    /**
     * Keeps placeTypeId, read from nearby_type_id, in step with the type. A type with id 4 gives
     * 4, and null gives 0.
     */
    public void setPlaceType(NameIdModel placeType) {
        this.placeType = placeType;
        this.placeTypeId = placeType != null ? placeType.id : 0;
    }
}
