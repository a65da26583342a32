/*
 * Immutable pair of a label and a value, with an optional numeric id.
 */
package ng.zama.zama.data.dto;

public class Statistic {
    private long id;
    private String label;
    private String value;

    public Statistic(long id, String label, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }

    /**
     * Leaves id at its default of 0.
     */
    public Statistic(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
