/*
 * A property listing with identifiers, title, location, coordinates, type and purpose, rooms,
 * sizes, prices, pictures, landmarks, owner and nearby agents. It also builds display text.
 * getAddress and getLocation join address lines with the city and state from locationDetails.
 * getOtherDetails joins localized lines from string resources. getPropertyPictures yields the
 * image paths. Equality and hashing depend on id alone, so two copies with the same id count as
 * one listing in sets and in list lookups.
 */
package ng.zama.zama.data.dto;

import android.app.Application;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

import ng.zama.zama.R;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;

public class Property {
  public long id;
  public long propertyId;

  public long draftId;
  public String title;
  public NameIdModel location;
  public double latitude;
  public double longitude;
  public boolean isFavorite;
  public String createdAt;
  public String updatedAt;

  public PropertyType propertyType;

  /**
   * Read from property_type_id or type_id. isCommercial compares it with 1, which decides which
   * room lines getOtherDetails adds.
   */
  @SerializedName(value = "property_type_id", alternate = "type_id")
  public int propertyTypeId;

  @SerializedName(value = "property_sub_type_id", alternate = "sub_type_id")
  public int propertySubtypeId;

  public NameIdModel propertySubtype;

  /**
   * Picture objects under the key property_image; getPropertyPictures reads their paths.
   */
  @SerializedName(value = "property_image")
  public List<PropertyImage> propertyPictures;


  /**
   * Image ids under the plural key property_images, kept apart from propertyPictures.
   */
  @SerializedName(value = "property_images")
  public List<Long> imageIds;

  /**
   * getPropertyPictures returns this alone when propertyPictures is null.
   */
  @SerializedName(value = "banner")
  public String bannerUrl;

  public int bedroomNo;
  public int bathroomNo;
  public List<NameIdModel> featuresAndAmenities;
  public boolean arePetsAllowed;
  public double kitchenSize;
  public double leaseDuration;
  public String applicancesIncluded;
  public double floorSize;
  public String servantQuarters;
  public NameIdModel floorType;
  public int floorTypeId;

  public int locationId;
  public int stateId;
  public double builtUpArea;
  public double plotSize;
  public List<NameIdModel> parkingOptions;
  public boolean hasKitchen;
  public double securityDeposit;
  public String yearBuilt;
  public double price;
  public double leasableArea;
  public double pricePerSqm;
  public String currency;
  public String description;
  public NameIdModel propertyPurpose;
  public User user;
  public List<NearbyLandmark> landmarks;

  /**
   * isForRent compares this with 1.
   */
  public int propertyPurposeId;
  public int currencyId;
  public int status;
  public int toiletNo;

  public int availabilityStatus;

  @SerializedName(value = "agents_within_area")
  public List<User> relatedAgents;

  public String addressLine2;
  public String addressLine1;
  public String otherDetails;

  /**
   * Supplies the city name and state name to getAddress and getLocation, which fall back when it
   * is null.
   */
  public City locationDetails;

  public State state;

  /**
   * Joins names with a comma and a space, adding the separator before every entry but the first.
   * For example, Pool and Gym give "Pool, Gym". A null or empty list gives an empty string.
   */
  private String amenitiesToString() {
    if (featuresAndAmenities == null || featuresAndAmenities.size() < 1) {
      return "";
    }

    StringBuilder amenitiesString = new StringBuilder();
    for (int i = 0; i < featuresAndAmenities.size(); i++) {
      if (i > 0) {
        amenitiesString.append(", ");
      }

      amenitiesString.append(featuresAndAmenities.get(i).name);
    }

    return amenitiesString.toString();
  }

  /**
   * Same joining as amenitiesToString, applied to parking option names.
   */
  private String parkingOptionsToString() {
    if (parkingOptions == null || parkingOptions.size() < 1) {
      return "";
    }

    StringBuilder parkingOptionsString = new StringBuilder();
    for (int i = 0; i < parkingOptions.size(); i++) {
      if (i > 0) {
        parkingOptionsString.append(", ");
      }

      parkingOptionsString.append(parkingOptions.get(i).name);
    }

    return parkingOptionsString.toString();
  }

  /**
   * Compares only id. Null and non-Property objects fail the instanceof test and are unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Property)) {
      return false;
    }

    Property anotherProperty = (Property) obj;
    return id == anotherProperty.id;
  }

  /** Consistent with equals: the id alone decides it. */
  @Override
  public int hashCode() {
    return Long.hashCode(id);
  }

  /**
   * With no locationDetails, returns addressLine1 as it is, possibly null. Otherwise addressLine2
   * is added only when non-empty, then city and state follow. For example, "12 Road", "Flat 3",
   * Ikeja and Lagos give "12 Road, Flat 3, Ikeja, Lagos". With an empty second line the result is
   * "12 Road, Ikeja, Lagos".
   */
  public String getAddress() {
    if (locationDetails == null) {
      return addressLine1;
    }

    String address = addressLine1;
    if (!StringUtils.isNullOrEmpty(addressLine2)) {
      address = address + ", " + addressLine2;
    }

    return String.format(Locale.ENGLISH, "%s, %s, %s", address,
        locationDetails.name, locationDetails.stateName);
  }

  /**
   * Returns "city, state", or an empty string when locationDetails is null.
   */
  public String getLocation() {
    if (locationDetails == null) {
      return "";
    }

    return String.format(Locale.ENGLISH, "%s, %s",
            locationDetails.name, locationDetails.stateName);
  }

  /**
   * Appends one formatted string resource per detail in a fixed order and adds no separator
   * itself, so any line breaks come from the resources. Nine lines always appear. The type,
   * category, floor type and purpose lines appear only when those objects are non-null. The
   * security deposit is formatted with the listing's currency.
   */
  public String getOtherDetails(Application application) {
    StringBuilder otherDetailsString = new StringBuilder();

    otherDetailsString.append(application.getString(R.string.features_and_amenities_with_value,
            amenitiesToString()));
    otherDetailsString.append(application.getString(R.string.are_pets_allowed_with_value,
            String.valueOf(arePetsAllowed)));
    otherDetailsString.append(application.getString(R.string.kitchen_size_with_value,
            kitchenSize));
    otherDetailsString.append(application.getString(R.string.lease_duration_with_value,
            leaseDuration));
    otherDetailsString.append(application.getString(R.string.floor_size_with_value,
            floorSize));
    otherDetailsString.append(application.getString(R.string.plot_size_with_value,
            plotSize));
    otherDetailsString.append(application.getString(R.string.parking_options_with_value,
            parkingOptionsToString()));
    otherDetailsString.append(application.getString(R.string.security_deposit_with_value,
            ResponseUtils.formatCurrencyWithCode(securityDeposit, currency)));
    otherDetailsString.append(application.getString(R.string.year_built_with_value,
            yearBuilt));

    if (propertyType != null) {
      otherDetailsString.append(application.getString(R.string.property_type_with_value,
              propertyType.name));
    }

    if (propertySubtype != null) {
      otherDetailsString.append(application.getString(R.string.property_category_with_value,
              propertySubtype.name));
    }

    if (floorType != null) {
      otherDetailsString.append(application.getString(R.string.floor_type_with_value,
              floorType.name));
    }

    if (propertyPurpose != null) {
      otherDetailsString.append(application.getString(R.string.property_purpose_with_value,
              propertyPurpose.name));
    }

    // Commercial listings show kitchen availability in place of bedroom and bathroom counts.
    if (isCommercial()) {
      otherDetailsString.append(application.getString(R.string.kitchen_available_with_value,
              hasKitchen + ""));
    } else {
      otherDetailsString.append(application.getString(R.string.number_of_rooms_with_value,
              bedroomNo + ""));
      otherDetailsString.append(application.getString(R.string.number_of_bathrooms_with_value,
              bathroomNo + ""));
    }

    return otherDetailsString.toString();
  }

  /**
   * A null list yields a one-element array holding bannerUrl, which may itself be null. An empty
   * list yields an empty array without the banner. Otherwise the paths keep list order, so three
   * images give three paths.
   */
  public String[] getPropertyPictures() {
    if (propertyPictures == null) {
      return new String[]{bannerUrl};
    }

    String[] images = new String[propertyPictures.size()];
    for (int i = 0; i < images.length; i++) {
      images[i] = propertyPictures.get(i).path;
    }

    return images;
  }

  public boolean isCommercial() {
    return propertyTypeId == 1;
  }

  public boolean isForRent() {
    return propertyPurposeId == 1;
  }

  /**
   * Shows identifiers, title, location, year built, first address line and coordinates; the other
   * fields are left out.
   */
  @Override
  public String toString() {
    return "Property{" + "id=" + id + "propertyId=" + propertyId +
        ", title='" + title + '\'' +
        ", location=" + location +
        ", locationId=" + locationId +
        ", stateId=" + stateId +
        ", yearBuilt='" + yearBuilt + '\'' +
        ", addressLine1='" + addressLine1 + '\'' +
        ", latitude=" + latitude +
        ", longitude=" + longitude +
        '}';
  }
}
