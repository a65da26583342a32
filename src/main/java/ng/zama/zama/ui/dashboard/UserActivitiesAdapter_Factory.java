package ng.zama.zama.ui.dashboard;

import a.b.h;

/**
 * Builds a new UserActivitiesAdapter on every b() call, using the listener taken from its provider
 * at that moment.
 */
public final class UserActivitiesAdapter_Factory implements a.b.c_2<UserActivitiesAdapter> {
  private final javax.a.a_2<UserActivitiesAdapter.ActivityListener> listenerProvider;

  public UserActivitiesAdapter_Factory(
      javax.a.a_2<UserActivitiesAdapter.ActivityListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public UserActivitiesAdapter b() {

    return provideInstance(listenerProvider);

  }

  /**
   * A static path that builds the adapter without a factory instance.
   */
  public static UserActivitiesAdapter provideInstance(
      javax.a.a_2<UserActivitiesAdapter.ActivityListener> listenerProvider) {
    return provideAdapter(listenerProvider.b());
  }

  public static UserActivitiesAdapter provideAdapter(UserActivitiesAdapter.ActivityListener listener) {
    return h.a(
        UserActivitiesAdapterModule.provideAdapter(listener), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the provider; nothing is resolved until b().
   */
  public static UserActivitiesAdapter_Factory create(
      javax.a.a_2<UserActivitiesAdapter.ActivityListener> listenerProvider) {
    return new UserActivitiesAdapter_Factory(listenerProvider);
  }
}
