package ng.zama.zama.common;

import d.ab;
import d.v;

import java.io.IOException;

public class ProgressRequestBody extends ab {

  private final ab delegate;
  private final ProgressListener progressListener;

  public ProgressRequestBody(ab delegate, ProgressListener progressListener) {
    this.delegate = delegate;
    this.progressListener = progressListener;
  }

  @Override
  public v a() {
    return delegate.a();
  }

  @Override
  public void a(e.d_2 sink) throws IOException {
    // Every byte the delegate writes passes through CountingSink; the flush pushes buffered bytes
    // through before returning, so the last progress callback fires.
    e.d_2 bufferedSink = e.l.a(new CountingSink(sink));
    delegate.a(bufferedSink);
    bufferedSink.flush();
  }

  @Override
  public long b() {
    try {
      return delegate.b();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // -1 means the length is unknown, so listeners must accept it.
    return -1;
  }

  public interface ProgressListener {
    void onRequestProgress(long bytesRead, long contentLength);
  }

  final class CountingSink extends e.g_2 {

    private long bytesWritten = 0;

    CountingSink(e.r delegate) {
      super(delegate);
    }

    @Override
    public void a_(e.c_2 source, long byteCount) throws IOException {
      super.a_(source, byteCount);
      bytesWritten += byteCount;
      // The total is looked up again on each write.
      progressListener.onRequestProgress(bytesWritten, ProgressRequestBody.this.b());
    }
  }
}
