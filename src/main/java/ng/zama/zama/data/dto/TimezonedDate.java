/*
 * Holds a date string with its timezone name and a numeric timezone type.
 */
package ng.zama.zama.data.dto;

public class TimezonedDate {
    public String date;
    public String timezone;
    public int timezoneType;
}
