/*
 * Generic wrapper for one payload with a message, a response code and error text; Gson fills data
 * from either a data or a result key.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class SingleResponse<T> {
    public String message;
    public int    responseCode;
    public String error;
    @SerializedName(value = "data", alternate = "result") public T data;

    public SingleResponse(String message, int responseCode, T data) {
        this.message = message;
        this.responseCode = responseCode;
        this.data = data;
    }

    /**
     * The error field is left out of this text.
     */
    @Override
    public String toString() {
        return "SingleResponse{" +
                "message='" + message + '\'' +
                ", responseCode=" + responseCode +
                ", data=" + data +
                '}';
    }
}
