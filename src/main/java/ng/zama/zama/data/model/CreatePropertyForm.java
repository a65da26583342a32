/*
 * Holds the property creation form as six sections (type detail, location, description, pricing,
 * features, pictures) and converts between it and the Property DTO. fromPropertyDto starts from
 * getEmptyForm so every section exists, then writes ids and values straight into the section
 * fields. toPropertyDto reads every section back, so none may be null when it runs. Sections pair
 * a selected model object with its id, and their setters keep the two in step, while
 * fromPropertyDto sets only the ids. Each section's validate returns an empty string when valid,
 * or newline-prefixed messages otherwise.
 */
package ng.zama.zama.data.model;

import android.app.Application;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.NearbyLandmark;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.data.dto.PropertyImage;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.dto.ZamaFile;

/**
 * Helps with modelling the create property form
 */
public class CreatePropertyForm {

    /**
     * Server id of the property; toPropertyDto writes it to both id and propertyId.
     */
    public long id;
    private PropertyDescription propertyDescription;
    private PropertyFeatures propertyFeatures;
    private PropertyLocation propertyLocation;
    private List<ZamaFile> propertyPictures;
    private PropertyPricing propertyPricing;
    private PropertyTypeDetail propertyTypeDetail;
    /**
     * status and draftId pass through both conversions unchanged.
     */
    public int status;
    public long draftId;

    /**
     * Leaves every section null; forms are obtained through getEmptyForm or fromPropertyDto
     * instead.
     */
    private CreatePropertyForm(){};

    /**
     * With true, gives each section a fresh empty instance so callers can write fields without
     * null checks. PropertyDescription and PropertyPricing are inner classes, so they are created
     * with this form as their enclosing instance.
     */
    private CreatePropertyForm(boolean withEmptySections){
        if(withEmptySections){
            this.propertyLocation = new PropertyLocation();
            this.propertyTypeDetail = new PropertyTypeDetail();
            this.propertyDescription = new PropertyDescription();
            this.propertyPricing = new PropertyPricing();
            this.propertyFeatures = new PropertyFeatures();
            this.propertyPictures = new ArrayList<>();
        }
    }

    /**
     * Builds a form from a DTO, which must be non-null because it is logged and read before any
     * check. Private ids such as cityId, stateId and the type ids are assigned directly. The
     * paired City, State and NameIdModel objects therefore stay null until the matching setters
     * run, and isLand and PropertyTypeDetail.validate read those objects.
     */
    public static CreatePropertyForm fromPropertyDto(Property property){
        Timber.d(property.toString());
        CreatePropertyForm form = CreatePropertyForm.getEmptyForm();
        form.id = property.id;
        form.propertyLocation.addressLine1 = property.addressLine1;
        form.propertyLocation.addressLine2 = property.addressLine2;
        form.propertyLocation.cityId = property.locationId;
        // Fall back to the state of the location details when the property has no state
        form.propertyLocation.stateId = property.stateId <= 0 && property.locationDetails != null
                ? property.locationDetails.stateId : property.stateId;
        form.propertyLocation.longitude = property.longitude;
        form.propertyLocation.latitude = property.latitude;

        form.propertyTypeDetail.propertyPurposeId = property.propertyPurposeId;
        form.propertyTypeDetail.propertySubTypeId = property.propertySubtypeId;
        form.propertyTypeDetail.propertyTypeId = property.propertyTypeId;

        form.propertyPricing.price = property.price;
        form.propertyPricing.securityDeposit = property.securityDeposit;
        form.propertyPricing.pricePerSqm = property.pricePerSqm;
        // Only the currency name is known here, so the model carries id 0. currencyTypeId keeps
        // its default of 0, the value PropertyPricing.validate reports as no currency selected.
        form.propertyPricing.currencyType = new NameIdModel(0, property.currency);


        form.propertyDescription.arePetsAllowed = property.arePetsAllowed;
        form.propertyDescription.hasKitchen = property.hasKitchen;
        // Room counts are held as text in the form; toPropertyDto turns them back into numbers
        // with ResponseUtils.parseInt.
        form.propertyDescription.numberOfToilets = ResponseUtils.toStringOrEmpty(property.toiletNo);
        form.propertyDescription.numberOfBedrooms = ResponseUtils.toStringOrEmpty(property.bedroomNo);
        form.propertyDescription.numberOfBathrooms = ResponseUtils.toStringOrEmpty(property.bathroomNo);
        form.propertyDescription.kitchenSize = property.kitchenSize;
        form.propertyDescription.leaseDuration = property.leaseDuration;
        form.propertyDescription.yearBuilt = property.yearBuilt;
        form.propertyDescription.builtUpArea = property.builtUpArea;
        form.propertyDescription.leasableArea = property.leasableArea;
        form.propertyDescription.title = property.title;
        form.propertyDescription.description = property.description;
        form.propertyDescription.flooringTypeId = property.floorTypeId;
        // A null list becomes an empty one, so PropertyDescription.validate can call size on it.
        form.propertyDescription.parkingOptions = property.parkingOptions != null ? property.parkingOptions : new LinkedList<NameIdModel>();
        form.propertyDescription.plotSize = property.plotSize;
        form.propertyDescription.floorPlateSize = property.floorSize;

        // These assignments replace the empty default lists with the DTO's own lists, so they are
        // null whenever the DTO's are.
        form.propertyFeatures.features = property.featuresAndAmenities;
        form.propertyFeatures.nearbyLandmarks = property.landmarks;

        // Pictures are appended to the list created by getEmptyForm.
        if (property.propertyPictures != null)
            for(PropertyImage propertyImage: property.propertyPictures)
                form.propertyPictures.add(ZamaFile.fromPropertyImage(propertyImage));

        form.status = property.status;
        form.draftId = property.draftId;

        return form;
    }

    /**
     * Every section is non-null and pictures is an empty list; fromPropertyDto builds on this.
     */
    public static CreatePropertyForm getEmptyForm(){
        return new CreatePropertyForm(true);
    }

    /**
     * True when the chosen subtype name contains "land" in any case; for example, "Commercial
     * Land" gives true. A null subtype or name gives false, which is the case after
     * fromPropertyDto until setPropertySubType is called. The result decides which rules
     * PropertyDescription.validate applies.
     */
    private boolean isLand() {
        NameIdModel propertySubType = getPropertyTypeDetail().getPropertySubType();
        if(propertySubType == null)
            return false;
        String type = propertySubType.name;
        return type != null && type.toLowerCase().contains("land");
    }

    public PropertyDescription getPropertyDescription() {
        return propertyDescription;
    }

    public PropertyFeatures getPropertyFeatures() {
        return propertyFeatures;
    }

    public PropertyLocation getPropertyLocation() {
        return propertyLocation;
    }

    public List<ZamaFile> getPropertyPictures() {
        return propertyPictures;
    }

    public PropertyPricing getPropertyPricing() {
        return propertyPricing;
    }

    public PropertyTypeDetail getPropertyTypeDetail() {
        return propertyTypeDetail;
    }

    /**
     * Type id 1 counts as commercial and 2 as residential; any other id, including the unset 0, is
     * neither. PropertyPricing.validate and PropertyDescription.validate rely on these checks.
     */
    public boolean isCommercial(){
        return this.propertyTypeDetail.propertyTypeId == 1;
    }

    public boolean isResidential(){
        return this.propertyTypeDetail.propertyTypeId == 2;
    }

    /**
     * Setters replace a whole section; passing null makes toPropertyDto throw NullPointerException
     * when it reads that section.
     */
    public void setPropertyDescription(PropertyDescription propertyDescription) {
        this.propertyDescription = propertyDescription;
    }

    public void setPropertyFeatures(PropertyFeatures propertyFeatures) {
        this.propertyFeatures = propertyFeatures;
    }

    public void setPropertyLocation(PropertyLocation propertyLocation) {
        this.propertyLocation = propertyLocation;
    }

    public void setPropertyPictures(List<ZamaFile> propertyPictures) {
        this.propertyPictures = propertyPictures;
    }

    public void setPropertyPricing(PropertyPricing propertyPricing) {
        this.propertyPricing = propertyPricing;
    }

    public void setPropertyTypeDetail(PropertyTypeDetail propertyTypeDetail) {
        this.propertyTypeDetail = propertyTypeDetail;
    }

    /**
     * Copies every section into a new DTO, so all six sections must be non-null. Lists such as
     * parkingOptions, landmarks and features are assigned by reference, so later changes to them
     * show in the DTO.
     */
    public Property toPropertyDto(){
        Property property = new Property();
        property.id = id;

        //Property Description
        property.title = propertyDescription.title;
        property.description = propertyDescription.description;

        //Property Detail
        property.propertyTypeId = propertyTypeDetail.propertyTypeId;
        property.propertySubtypeId = propertyTypeDetail.propertySubTypeId;
        property.propertyPurposeId = propertyTypeDetail.propertyPurposeId;
        property.propertyPurpose = propertyTypeDetail.propertyPurpose;

        //Pricing and location details
        property.currency = propertyPricing.currencyType != null ? propertyPricing.currencyType.name : "";
        property.currencyId = propertyPricing.currencyTypeId;
        property.locationId = propertyLocation.cityId;
        property.stateId = propertyLocation.stateId;
        property.state = propertyLocation.state;
        property.addressLine1 = propertyLocation.addressLine1;
        property.addressLine2 = propertyLocation.addressLine2;
        property.latitude = propertyLocation.latitude;
        property.longitude = propertyLocation.longitude;
        property.price = propertyPricing.price;
        property.pricePerSqm = propertyPricing.pricePerSqm;
        property.securityDeposit = propertyPricing.securityDeposit;

        //Property description
        property.floorSize = propertyDescription.floorPlateSize;
        property.plotSize = propertyDescription.plotSize;
        property.builtUpArea = propertyDescription.builtUpArea;
        property.floorType = propertyDescription.getFlooringType();
        property.floorTypeId = propertyDescription.getFlooringTypeId();
        property.yearBuilt = propertyDescription.yearBuilt;
        property.parkingOptions = propertyDescription.parkingOptions;

        //Commercial Property Parameters
        property.leasableArea = propertyDescription.leasableArea;
        property.leaseDuration = propertyDescription.leaseDuration;

        //Residential Property Parameters
        property.bathroomNo = ResponseUtils.parseInt(propertyDescription.numberOfBathrooms);
        property.bedroomNo = ResponseUtils.parseInt(propertyDescription.numberOfBedrooms);
        property.toiletNo = ResponseUtils.parseInt(propertyDescription.numberOfToilets);
        property.kitchenSize = propertyDescription.kitchenSize;
        property.hasKitchen = propertyDescription.hasKitchen;
        property.arePetsAllowed = propertyDescription.arePetsAllowed;

        //Property features - amenities and near landmarks
        property.landmarks = propertyFeatures.nearbyLandmarks;
        property.featuresAndAmenities = propertyFeatures.features;

        //Property pictures
        List<Long> imageIds = new ArrayList<>();
        List<PropertyImage> result = new ArrayList<>();
        for(int i = 0; i < propertyPictures.size(); i++){
            ZamaFile file = propertyPictures.get(i);
            if(!file.isDeleted && file.id > 0) {
                imageIds.add(file.id);
                result.add(new PropertyImage(file.id, file.imageUrl, file.id));
            }
        }
        property.imageIds = imageIds;
        property.propertyPictures = result;

        //Remaining properties
        property.status = status;
        property.draftId = draftId;
        // The same id is sent as both id and propertyId.
        property.propertyId = id;
        return property;
    }

    /**
     * Starts with empty lists so a fresh form has no null feature lists.
     */
    public static class PropertyFeatures {
        public List<NameIdModel> features = new ArrayList<>();
        public List<NearbyLandmark> nearbyLandmarks = new ArrayList<>();
    }

    /**
     * Location section; city and state objects are paired with private ids, and setCity and
     * setState update both together.
     */
    public static class PropertyLocation {
        public long id;
        public String addressLine1;
        public String addressLine2;
        private City city;
        private int cityId;
        public String country;
        public double latitude;
        public double longitude;
        private State state;
        private int stateId;

        public City getCity() {
            return city;
        }

        public int getCityId() {
            return cityId;
        }

        public State getState() {
            return state;
        }

        public int getStateId() {
            return stateId;
        }

        public void setCity(City city) {
            this.city = city;
            // A null city clears the id to 0, the value validate treats as unset.
            cityId = city == null ? 0 : city.id;
        }

        /**
         * Setting a state also sets country to the state's country, or "nigeria" when that is null
         * or empty. Clearing the state resets stateId but leaves country as it was.
         */
        public void setState(State state) {
            this.state = state;
            if(state == null)
                stateId = 0;
            else {
                stateId = state.id;
                country = StringUtils.isNullOrEmpty(state.country) ? "nigeria" : state.country;
            }
        }

        @Override
        public String toString(){
            return String.format("%s%s%s",
                    !StringUtils.isNullOrEmpty(addressLine1) ? (addressLine1 + ", ") : "",
                    !StringUtils.isNullOrEmpty(addressLine2) ? (addressLine2 + ", ") : "",
                    cityId);
        }

        /**
         * Returns "" when the location is complete; otherwise one message per missing part, each
         * prefixed with a newline, so the result starts with "\n". A stateId or cityId of 0 counts
         * as not selected.
         */
        public String validate(Application application) {
            String errorMessage = "";
            if(stateId == 0)
                errorMessage += "\n" + application.getString(R.string.please_select_property_state);
            if(cityId == 0)
                errorMessage += "\n" + application.getString(R.string.please_select_property_city);
            if(StringUtils.isNullOrEmpty(addressLine1))
                errorMessage += "\n" + application.getString(R.string.address_line_1_is_required);
            return errorMessage;
        }
    }

    /**
     * Inner rather than static because validate calls the enclosing form's isLand and
     * isResidential, so each instance belongs to one form.
     */
    public class PropertyDescription {
        public String numberOfBathrooms;
        public String numberOfBedrooms;
        public String numberOfToilets;
        public String title;
        public String description;
        public String yearBuilt;
        public double builtUpArea;
        public double floorPlateSize;
        public double plotSize;
        public double kitchenSize;
        public boolean arePetsAllowed;
        public boolean hasKitchen;
        public double leasableArea;
        public double leaseDuration;
        /**
         * Paired with flooringType through setFlooringType; fromPropertyDto writes this id
         * directly and leaves flooringType null.
         */
        private int flooringTypeId;
        private NameIdModel flooringType;
        public List<NameIdModel> parkingOptions = new LinkedList<>();

        public NameIdModel getFlooringType() {
            return flooringType;
        }

        public int getFlooringTypeId() {
            return flooringTypeId;
        }

        public void setFlooringType(NameIdModel flooringType) {
            this.flooringType = flooringType;
            this.flooringTypeId = flooringType == null ? 0 : flooringType.id;
        }

        /**
         * Title and description are checked in every case. Land needs a nonzero plotSize and skips
         * the other checks. Any other subtype needs at least one parking option, and residential
         * types also need bedroom, bathroom and toilet counts. For example, a residential flat
         * with no parking and blank bedrooms gets both messages.
         */
        public String validate(Application application) {
            String error = "";
            if(StringUtils.isNullOrEmpty(title))
                error += "\n" + application.getString(R.string.property_title_may_not_be_empty);
            if(StringUtils.isNullOrEmpty(description))
                error += "\n" + application.getString(R.string.property_description_may_not_be_empty);

            if(isLand()) {
                if (plotSize == 0)
                    error += "\n" + application.getString(R.string.plot_size_is_required_for_lands);
            }else{
                if (parkingOptions == null || parkingOptions.size() <= 0)
                    error += "\n" + application.getString(R.string.please_select_a_parking_option);

                if(isResidential()){
                    if(StringUtils.isNullOrEmpty(numberOfBedrooms))
                        error += "\n" + application.getString(R.string.please_set_number_of_rooms);
                    if(StringUtils.isNullOrEmpty(numberOfBathrooms))
                        error += "\n" + application.getString(R.string.please_set_number_of_bathrooms);
                    if(StringUtils.isNullOrEmpty(numberOfToilets))
                        error += "\n" + application.getString(R.string.please_set_number_of_toilets);
                }

            }
            return error;
        }
    }

    /**
     * Inner rather than static because validate asks the enclosing form whether it is commercial.
     */
    public class PropertyPricing {
        private NameIdModel currencyType;
        private int currencyTypeId;
        public double price;
        public double pricePerSqm;
        public double securityDeposit;

        public NameIdModel getCurrencyType() {
            return currencyType;
        }

        public int getCurrencyTypeId() {
            return currencyTypeId;
        }

        public void setCurrencyType(NameIdModel currencyType) {
            this.currencyType = currencyType;
            this.currencyTypeId = currencyType == null ? 0 : currencyType.id;
        }


        /**
         * Needs a selected currency (id not 0) and at least one of price or pricePerSqm above
         * zero. Commercial properties also need pricePerSqm above zero, so price 900000 with
         * pricePerSqm 0 passes for residential but not for commercial. A deposit of zero is
         * accepted; a negative one is not.
         */
        public String validate(Application application) {
            String errorMessage = "";
            if(this.currencyTypeId == 0)
                errorMessage += "\n" + application.getString(R.string.please_select_currency_type);
            if(price <= 0 && pricePerSqm <= 0)
                errorMessage += "\n" + application.getString(R.string.invalid_property_price);
            if(isCommercial()) {
                if(pricePerSqm <= 0)
                    errorMessage += "\n" + application.getString(R.string.price_per_sqm_required);
            }
            if(securityDeposit < 0)
                errorMessage += "\n" + application.getString(R.string.invalid_security_deposit);

            return errorMessage;
        }
    }

    /**
     * Static section for purpose, type and subtype; each setter stores the model and its id, using
     * 0 for null.
     */
    public static class PropertyTypeDetail {
        private int propertyPurposeId;
        private NameIdModel propertyPurpose;
        private int propertySubTypeId;
        private NameIdModel propertySubType;
        private int propertyTypeId;
        private PropertyType propertyType;

        public NameIdModel getPropertyPurpose() {
            return propertyPurpose;
        }

        public int getPropertyPurposeId() {
            return propertyPurposeId;
        }

        public NameIdModel getPropertySubType() {
            return propertySubType;
        }

        public int getPropertySubTypeId() {
            return propertySubTypeId;
        }

        public PropertyType getPropertyType() {
            return propertyType;
        }

        public int getPropertyTypeId() {
            return propertyTypeId;
        }

        public void setPropertyPurpose(NameIdModel propertyPurpose) {
            this.propertyPurpose = propertyPurpose;
            propertyPurposeId = propertyPurpose == null ? 0 : propertyPurpose.id;
        }

        public void setPropertySubType(NameIdModel propertySubType) {
            this.propertySubType = propertySubType;
            propertySubTypeId = propertySubType == null ? 0 : propertySubType.id;
        }

        public void setPropertyType(PropertyType propertyType) {
            this.propertyType = propertyType;
            propertyTypeId = propertyType == null ? 0 : propertyType.id;
        }

        /**
         * Purpose is checked only by id, but type and subtype need both a positive id and a
         * non-null model. A form filled only with ids by fromPropertyDto therefore fails those two
         * checks until setPropertyType and setPropertySubType are called.
         */
        public String validate(Application application) {
            String errorMessage = "";
            if(propertyPurposeId <= 0)
                errorMessage += "\n" + application.getString(R.string.please_select_property_purpose);
            if(propertyTypeId <= 0 || propertyType == null)
                errorMessage += "\n" + application.getString(R.string.please_select_property_type);
            if(propertySubTypeId <= 0 || propertySubType == null)
                errorMessage += "\n" + application.getString(R.string.please_select_property_subtype);
            return errorMessage;
        }
    }
}
