/*
 * Holds the access code found inside UserRepository.checkout's response.
 */
package ng.zama.zama.data.dto;

public class InitiatePaystackPaymentResponse {
  public String accessCode;
}
