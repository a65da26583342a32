/*
 * Collects property search choices through setters and turns them into request parameters with
 * toHashMap. setCity keeps the city object and its id together; every other field is stored as
 * given.
 */
package ng.zama.zama.data.model;

import java.util.HashMap;

import ng.zama.zama.data.dto.City;
import ng.zama.zama.common.StringUtils;

/**
 * Help to filter properties by various params
 */
public class PropertyFilter {

    private String agentType;
    private City city;
    private int cityId;
    private int stateId;
    private int propertyTypeId;
    private int propertySubtypeId;
    private String minPrice;
    private String maxPrice;
    private String numOfRooms;

    public City getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public int getStateId() {
        return stateId;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public void setCity(City city) {
        this.city = city;
        cityId = city == null ? 0 : city.id;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setNumOfRooms(String numOfRooms) {
        this.numOfRooms = numOfRooms;
    }

    public void setPropertySubtypeId(int propertySubtypeId) {
        this.propertySubtypeId = propertySubtypeId;
    }

    public void setPropertyTypeId(int propertyTypeId) {
        this.propertyTypeId = propertyTypeId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    /**
     * Transforms this into a key-value map
     */
    public HashMap<String, String> toHashMap(){
        HashMap<String, String> params = new HashMap<>();
        // Only set values are added: ids above zero and non-empty strings, so unset filters leave
        // no key. For example, stateId 3, no city and minPrice "1000" give {state_id=3,
        // min_price=1000}.
        if(stateId > 0)
            params.put("state_id", stateId + "");
        if(cityId > 0)
            params.put("city_id", cityId + "");
        // The city name is added whenever a city object is set, even if its name is null.
        if(city != null)
            params.put("city", city.name);

        if(propertyTypeId > 0)
            params.put("property_type_id", propertyTypeId + "");
        if(propertySubtypeId > 0)
            params.put("property_sub_type_id", propertySubtypeId + "");
        if(!StringUtils.isNullOrEmpty(minPrice))
            params.put("min_price", minPrice);
        if(!StringUtils.isNullOrEmpty(maxPrice))
            params.put("max_price", maxPrice + "");
        if(!StringUtils.isNullOrEmpty(numOfRooms))
            params.put("room_no", numOfRooms + "");
        if(!StringUtils.isNullOrEmpty(agentType))
            params.put("agent_type", agentType);

        return params;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
