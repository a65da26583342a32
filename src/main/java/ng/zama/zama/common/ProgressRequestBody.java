/*
 * OkHttp request body that wraps another body to report upload progress. writeTo routes the
 * delegate's bytes through a CountingSink, which calls the listener after each write with the
 * running total and the delegate's length. Content type and length are taken from the delegate.
 */
package ng.zama.zama.common;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

  private final RequestBody delegate;
  private final ProgressListener progressListener;

  public ProgressRequestBody(RequestBody delegate, ProgressListener progressListener) {
    this.delegate = delegate;
    this.progressListener = progressListener;
  }

  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Each call to writeTo gets a new CountingSink that starts at 0, so a repeated write counts
    // from zero again.
    BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
    delegate.writeTo(bufferedSink);
    // Flushing pushes the last buffered bytes through CountingSink, so the final callback reports
    // the full length.
    bufferedSink.flush();
  }

  @Override
  public long contentLength() {
    try {
      return delegate.contentLength();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // -1 tells OkHttp the length is unknown, and the listener then receives -1 as the total.
    return -1;
  }

  public interface ProgressListener {
    void onRequestProgress(long bytesRead, long contentLength);
  }

  final class CountingSink extends ForwardingSink {

    private long bytesWritten = 0;

    CountingSink(Sink delegate) {
      super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
      super.write(source, byteCount);
      bytesWritten += byteCount;
      // The length is queried again on every write, and progress arrives in buffered chunks rather
      // than byte by byte.
      progressListener.onRequestProgress(bytesWritten, ProgressRequestBody.this.contentLength());
    }
  }
}
