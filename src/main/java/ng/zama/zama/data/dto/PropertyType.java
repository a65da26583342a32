/*
 * Mutable id and name pair with public fields. The empty constructor leaves id at 0 and name null
 * until they are set.
 */
package ng.zama.zama.data.dto;

/**
 * A property type from property/property-types: an id and a display name. toString gives the
 * name, so spinners show it.
 */
public class PropertyType {
    public int id;
    public String name;

    public PropertyType() {
    }

    public PropertyType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
