/*
 * Holds an id with a text and a type string.
 */
package ng.zama.zama.data.dto;

public class UserActivityType {
    public long id;
    public String text;
    public String type;

}
