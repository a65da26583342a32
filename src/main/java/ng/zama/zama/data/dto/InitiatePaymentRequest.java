/*
 * Checkout cart holding one package id and quantity, a list of vas ids, and a total. The nested
 * objects start non-null, so callers can fill them directly.
 */
package ng.zama.zama.data.dto;

import java.util.ArrayList;
import java.util.List;

public class InitiatePaymentRequest {
  public PackageRequest subscription = new PackageRequest();
  public List<Integer> vas = new ArrayList<>();
  public double total;

  public class PackageRequest {
    public int id;
    public int quantity;
  }
}
