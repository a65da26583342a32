/*
 * Nests an InitiatePaymentRequest under a cart field; UserRepository.checkout passes this wrapper
 * to its checkout call.
 */
package ng.zama.zama.data.dto;

public class InitiatePaymentRequestWrapper {
  private InitiatePaymentRequest cart;

  public InitiatePaymentRequestWrapper(InitiatePaymentRequest cart) {
    this.cart = cart;
  }

  public InitiatePaymentRequest getCart() {
    return cart;
  }
}
