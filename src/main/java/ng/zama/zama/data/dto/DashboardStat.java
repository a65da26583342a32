/*
 * Pairs a label with a value, both held as text.
 */
package ng.zama.zama.data.dto;

public class DashboardStat {
  public String label;
  public String value;
}
