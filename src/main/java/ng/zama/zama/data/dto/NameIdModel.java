/*
 * Mutable id and name pair with public fields. The empty constructor serves deserialization and
 * leaves id at 0 and name null, so toString then yields null.
 */
package ng.zama.zama.data.dto;

/**
 * A lookup item from the server (purpose, subtype, currency, floor type, parking option, ...):
 * an id and a display name. toString gives the name, so spinners show it.
 */
public class NameIdModel {
    public int id;
    public String name;

    public NameIdModel() {
    }

    public NameIdModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
