/*
 * Creates a new UserActivitiesAdapter around the given listener on each call.
 */
package ng.zama.zama.ui.dashboard;

public abstract class UserActivitiesAdapterModule {
    static UserActivitiesAdapter provideAdapter(UserActivitiesAdapter.ActivityListener listener) {
        return new UserActivitiesAdapter(listener);
    }
}
