/*
 * Dashboard data made of statistics, user activity entries and in-app notifications, each exposed
 * through a getter. Statistics are read from the key statistics or items. The constructor fills
 * only statistics and activities. So notifications stays null unless the object is read from data
 * that holds a notifications key.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dashboard {
  @SerializedName(value = "statistics", alternate = {"items"})
  private List<Statistic> statistics;

  @SerializedName(value = "activity")
  private List<UserActivity> activities;

  @SerializedName(value = "notifications")
  private List<InAppNotification> notifications;

  public Dashboard(List<Statistic> statistics, List<UserActivity> activities) {
    this.statistics = statistics;
    this.activities = activities;
  }

  public List<UserActivity> getActivities() {
    return activities;
  }

  public List<InAppNotification> getNotifications() {
    return notifications;
  }

  public List<Statistic> getStatistics() {
    return statistics;
  }

}
