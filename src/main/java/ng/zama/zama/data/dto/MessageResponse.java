/*
 * Carries a status, a message and a code, all as text.
 */
package ng.zama.zama.data.dto;

public class MessageResponse {
  public String status;
  public String message;
  public String code;
}
