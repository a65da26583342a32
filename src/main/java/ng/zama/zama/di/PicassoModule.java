package ng.zama.zama.di;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public class PicassoModule {

    public OkHttp3Downloader provideDownloader(OkHttpClient client) {
        return new OkHttp3Downloader(client);
    }

    /**
     * Each call builds a new Picasso wrapping the given downloader; nothing is cached here.
     */
    Picasso providePicasso(Context context, OkHttp3Downloader downloader) {
        return new Picasso.Builder(context)
                .downloader(downloader)
                .build();
    }
}
