/*
 * Builds a multipart form part for a file and pushes its upload progress into an RxJava
 * FlowableEmitter. createPart wraps the file body in a ProgressRequestBody, and each write it
 * reports becomes a SingleResponse holding an UploadResponse with the fraction sent and
 * uploadComplete set to false.
 */
package ng.zama.zama.common;

import io.reactivex.FlowableEmitter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

  private RequestBody createRequestBody() {
    return RequestBody.create(MediaType.parse(contentType), file);
  }

  private static void reportProgress(FlowableEmitter<SingleResponse<UploadResponse>> emitter,
                                              long bytesRead,
                                              long contentLength) {
    // A fraction from 0 to 1, not a percentage: 512 of 2048 bytes gives 0.25. An unknown length of
    // -1 makes it negative.
    double percentCompleted = bytesRead * 1.0d / contentLength;
    SingleResponse<UploadResponse> response = new SingleResponse("", 0, new UploadResponse());
    response.data.progress = percentCompleted;
    response.data.uploadComplete = false;
    // Runs on whichever thread OkHttp uses to write the request body.
    emitter.onNext(response);
  }

  public MultipartBody.Part createPart(FlowableEmitter<SingleResponse<UploadResponse>> emitter, String name) {
    RequestBody requestBody = createRequestBody();
    ProgressRequestBody progressRequestBody = new
        ProgressRequestBody(requestBody, (bytesRead, contentLength) -> {
        reportProgress(emitter, bytesRead, contentLength);
    });

    // name is the form field and the file's own name is sent as the filename. Progress events
    // appear only once the request is actually written.
    return MultipartBody.Part.createFormData(name, file.getName(), progressRequestBody);
  }
}
