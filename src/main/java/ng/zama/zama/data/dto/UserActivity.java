/*
 * Holds an activity title and a date string under a numeric id; the title and date are readable
 * only through getters.
 */
package ng.zama.zama.data.dto;

public class UserActivity {
    public long id;
    private String activityTitle;
    private String activityDate;

    public UserActivity(long id, String activityTitle, String activityDate) {
        this.id = id;
        this.activityTitle = activityTitle;
        this.activityDate = activityDate;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public long getId() {
        return id;
    }
}
