/*
 * Maps numeric availability values to enum constants.
 */
package ng.zama.zama.data.model;

/**
 * Represents the property availability status
 */
public enum PropertyAvailabilityStatus {
    AVAILABLE(0),
    SOLD(1);

    private int val;

    PropertyAvailabilityStatus(int val){
        this.val = val;
    }

    /**
     * Searches the constants in order; any value other than 0 or 1 returns null, so callers must
     * handle null.
     */
    public static PropertyAvailabilityStatus typeFromVal(int val){
        for (PropertyAvailabilityStatus propertyStatus : values())
            if(propertyStatus.getVal() == val)
                return propertyStatus;
        return null;
    }

    public int getVal(){
        return val;
    }
}
