/*
 * Supplies a ViewModelFactory built around the class-to-Provider map from creatorsProvider. get
 * goes through provideViewModelFactory to newViewModelFactory, which resolves the map and wraps it
 * in a new factory.
 */
package ng.zama.zama.di.viewmodel2;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return provideViewModelFactory();
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryProvider(creatorsProvider);
  }

  public static ViewModelFactory newViewModelFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    // Each call makes a fresh ViewModelFactory around whatever map the provider returns at that
    // moment; nothing is cached here.
    return new ViewModelFactory(creatorsProvider.get());
  }

  public ViewModelFactory provideViewModelFactory() {
    return newViewModelFactory(creatorsProvider);
  }
}
