package ng.zama.zama.ui.dashboard;

import dagger.internal.Preconditions;

/**
 * Builds a new UserActivitiesAdapter on every get() call, using the listener taken from its provider
 * at that moment.
 */
public final class UserActivitiesAdapter_Factory implements dagger.internal.Factory<UserActivitiesAdapter> {
  private final javax.inject.Provider<UserActivitiesAdapter.ActivityListener> listenerProvider;

  public UserActivitiesAdapter_Factory(
      javax.inject.Provider<UserActivitiesAdapter.ActivityListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public UserActivitiesAdapter get() {

    return provideInstance(listenerProvider);

  }

  /**
   * A static path that builds the adapter without a factory instance.
   */
  public static UserActivitiesAdapter provideInstance(
      javax.inject.Provider<UserActivitiesAdapter.ActivityListener> listenerProvider) {
    return provideAdapter(listenerProvider.get());
  }

  public static UserActivitiesAdapter provideAdapter(UserActivitiesAdapter.ActivityListener listener) {
    return Preconditions.checkNotNull(
        UserActivitiesAdapterModule.provideAdapter(listener), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the provider; nothing is resolved until get().
   */
  public static UserActivitiesAdapter_Factory create(
      javax.inject.Provider<UserActivitiesAdapter.ActivityListener> listenerProvider) {
    return new UserActivitiesAdapter_Factory(listenerProvider);
  }
}
