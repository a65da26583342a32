/*
 * Wraps PicassoModule.provideDownloader as a Dagger factory. The module instance and the client
 * provider are kept from construction. Each lookup resolves a client, passes it to the module and
 * checks the result for null.
 */
package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.jakewharton.picasso.OkHttp3Downloader;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Each get() asks clientProvider for an OkHttpClient and builds a new OkHttp3Downloader from it,
 * with no caching.
 */
public final class ProvideDownloaderFactory implements Factory<OkHttp3Downloader> {
  /**
   * Kept because provideDownloader is an instance method, unlike the static providers in
   * DatabaseModule.
   */
  private final PicassoModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ProvideDownloaderFactory(PicassoModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    return proxyProvideDownloader(module, clientProvider.get());
  }

  public static ProvideDownloaderFactory create(PicassoModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ProvideDownloaderFactory(module, clientProvider);
  }

  public static OkHttp3Downloader proxyProvideDownloader(PicassoModule instance, OkHttpClient client) {
    // A null downloader throws a NullPointerException with the message below.
    return checkNotNull(instance.provideDownloader(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the client first, then takes the same path as the overload above.
   */
  public static OkHttp3Downloader proxyProvideDownloader(PicassoModule instance,
      Provider<OkHttpClient> clientProvider) {
    return proxyProvideDownloader(instance, clientProvider.get());
  }
}
