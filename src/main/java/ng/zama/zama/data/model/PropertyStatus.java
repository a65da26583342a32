/*
 * Maps numeric property status values 0 to 2 to constants; typeFromVal searches them in order and
 * returns null for any other value.
 */
package ng.zama.zama.data.model;

/**
 * Represents the property status
 */
public enum PropertyStatus {
    DRAFT(0),
    APPROVED(1),
    PUBLISHED(2);

    private int val;

    PropertyStatus(int val){
        this.val = val;
    }

    public static PropertyStatus typeFromVal(int val){
        for (PropertyStatus propertyStatus : values())
            if(propertyStatus.getVal() == val)
                return propertyStatus;
        return null;
    }

    public int getVal(){
        return val;
    }
}
