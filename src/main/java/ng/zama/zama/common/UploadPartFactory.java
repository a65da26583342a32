package ng.zama.zama.common;

import d.ab;
import d.v;
import d.w;

import java.io.File;

import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.dto.UploadResponse;

public class UploadPartFactory {

  private final File file;

  private final String contentType;

  public UploadPartFactory(File file, String contentType) {
    this.file = file;
    this.contentType = contentType;
  }

  private ab createRequestBody() {
    return ab.a(v.a(contentType), file);
  }

  private static void reportProgress(b.b.g_2<SingleResponse<UploadResponse>> emitter,
                                              long bytesRead,
                                              long contentLength) {
    // A fraction, not a percentage: 512 of 2048 bytes gives 0.25. A length of -1 gives a negative
    // value, and 0 gives NaN or infinity.
    double percentCompleted = bytesRead * 1.0d / contentLength;
    // A fresh response per callback; this path never sets uploadComplete to true.
    SingleResponse<UploadResponse> response = new SingleResponse("", 0, new UploadResponse());
    response.data.progress = percentCompleted;
    response.data.uploadComplete = false;
    emitter.a(response);
  }

  public w.b_2 createPart(b.b.g_2<SingleResponse<UploadResponse>> emitter, String name) {
    ab requestBody = createRequestBody();
    ProgressRequestBody progressRequestBody = new
        ProgressRequestBody(requestBody, (bytesRead, contentLength) -> {
        reportProgress(emitter, bytesRead, contentLength);
    });

    return w.b_2.a(name, file.getName(), progressRequestBody);
  }
}
