/*
 * Turns PicassoModule.providePicasso into a Dagger factory. It keeps the module and two providers
 * from construction, and each lookup resolves a Context and a downloader, hands both to the module
 * and rejects a null Picasso. The static create() and the proxy overloads reach the same method
 * without a factory instance.
 */
package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a Picasso from a Context and an OkHttp3Downloader. Each get() pulls fresh values from both
 * providers and calls providePicasso again.
 */
public final class ProvidePicassoFactory implements Factory<Picasso> {
  /**
   * Kept because providePicasso is an instance method on the module, so the proxies need an object
   * to call it on.
   */
  private final PicassoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttp3Downloader> downloaderProvider;

  public ProvidePicassoFactory(PicassoModule module, Provider<Context> contextProvider,
      Provider<OkHttp3Downloader> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public Picasso get() {
    // The Context is resolved before the downloader, following Java's left-to-right argument
    // order.
    return proxyProvidePicasso(module, contextProvider.get(), downloaderProvider.get());
  }

  public static ProvidePicassoFactory create(PicassoModule module,
      Provider<Context> contextProvider, Provider<OkHttp3Downloader> downloaderProvider) {
    return new ProvidePicassoFactory(module, contextProvider, downloaderProvider);
  }

  public static Picasso proxyProvidePicasso(PicassoModule instance, Context context,
      OkHttp3Downloader downloader) {
    // A null Picasso throws a NullPointerException carrying the message below instead of being
    // injected.
    return checkNotNull(instance.providePicasso(context, downloader), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves in the same order as get(): Context first, then downloader.
   */
  public static Picasso proxyProvidePicasso(PicassoModule instance, Provider<Context> contextProvider,
      Provider<OkHttp3Downloader> downloaderProvider) {
    return proxyProvidePicasso(instance, contextProvider.get(), downloaderProvider.get());
  }
}
