package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import d.x;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() asks clientProvider for an x and builds a new com.a.a.a_2 from it, with no caching.
 */
public final class ProvideDownloaderFactory implements Factory<com.a.a.a_2> {
  private final PicassoModule module;

  private final Provider<x> clientProvider;

  public ProvideDownloaderFactory(PicassoModule module, Provider<x> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public com.a.a.a_2 get() {
    return proxyProvideDownloader(module, clientProvider.get());
  }

  public static ProvideDownloaderFactory create(PicassoModule module,
      Provider<x> clientProvider) {
    return new ProvideDownloaderFactory(module, clientProvider);
  }

  public static com.a.a.a_2 proxyProvideDownloader(PicassoModule instance, x client) {
    // If provideDownloader returns null, this throws NullPointerException with this message, so a
    // caller never receives null.
    return checkNotNull(instance.provideDownloader(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static com.a.a.a_2 proxyProvideDownloader(PicassoModule instance,
      Provider<x> clientProvider) {
    return proxyProvideDownloader(instance, clientProvider.get());
  }
}
