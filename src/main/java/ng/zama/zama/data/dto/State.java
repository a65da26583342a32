/*
 * Holds public fields only. The two-argument constructor leaves country null, and the empty
 * constructor leaves every field at its default.
 */
package ng.zama.zama.data.dto;

/**
 * A state from the states list: id, name and the country it belongs to. toString gives the name,
 * so spinners show it.
 */
public class State {
    public int id;
    public String name;
    public String country;

    public State() {
    }

    public State(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
