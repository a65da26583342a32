package ng.zama.zama.di;

import android.content.Context;

import com.b.a.t;

import d.x;

public class PicassoModule {

    public com.a.a.a_2 provideDownloader(x client) {
        return new com.a.a.a_2(client);
    }

    /**
     * Each call builds a new t wrapping the given downloader; nothing is cached here.
     */
    t providePicasso(Context context, com.a.a.a_2 downloader) {
        return new t.a_2(context)
                .a(downloader)
                .a();
    }
}
