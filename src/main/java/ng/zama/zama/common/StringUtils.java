/*
 * Treats null and "" as empty. Text made only of whitespace counts as non-empty.
 */
package ng.zama.zama.common;

public class StringUtils {

  public static boolean isNullOrEmpty(String str) {
    return str == null || str.isEmpty();
  }
}
