/*
 * Generic envelope for list responses: a message, a response code, the list, and paging details
 * such as page numbers, page URLs, item range and total.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrayResponse<T> {
  public String message;

  /**
   * On reading, the list may arrive under data, results or candidates.
   */
  @SerializedName(value = "data", alternate = {"results", "candidates"})
  public List<T> data;

  public int responseCode;

  public int currentPage;

  public String firstPageUrl;

  public int from;

  public int lastPage;

  public String lastPageUrl;

  public String nextPageUrl;

  public String path;

  public int perPage;

  public String prevPageUrl;

  public int to;

  public int total;

  /**
   * Sets only message, code and list; every paging field keeps its default of zero or null.
   */
  public ArrayResponse(String message, int responseCode, List<T> data) {
    this.message = message;
    this.responseCode = responseCode;
    this.data = data;
  }
}
