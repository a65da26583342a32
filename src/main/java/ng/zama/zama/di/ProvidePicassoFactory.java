package ng.zama.zama.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.b.a.t;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a t from a Context and a com.a.a.a_2. Each get() pulls fresh values from both providers
 * and calls providePicasso again.
 */
public final class ProvidePicassoFactory implements Factory<t> {
  private final PicassoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<com.a.a.a_2> downloaderProvider;

  public ProvidePicassoFactory(PicassoModule module, Provider<Context> contextProvider,
      Provider<com.a.a.a_2> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public t get() {
    // Java evaluates arguments left to right, so the Context is fetched before the downloader.
    return proxyProvidePicasso(module, contextProvider.get(), downloaderProvider.get());
  }

  public static ProvidePicassoFactory create(PicassoModule module,
      Provider<Context> contextProvider, Provider<com.a.a.a_2> downloaderProvider) {
    return new ProvidePicassoFactory(module, contextProvider, downloaderProvider);
  }

  public static t proxyProvidePicasso(PicassoModule instance, Context context,
      com.a.a.a_2 downloader) {
    // A null result from providePicasso becomes a NullPointerException with this message. A null
    // is never returned.
    return checkNotNull(instance.providePicasso(context, downloader), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static t proxyProvidePicasso(PicassoModule instance, Provider<Context> contextProvider,
      Provider<com.a.a.a_2> downloaderProvider) {
    return proxyProvidePicasso(instance, contextProvider.get(), downloaderProvider.get());
  }
}
