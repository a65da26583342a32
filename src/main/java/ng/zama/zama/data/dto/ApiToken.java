/*
 * Holds one token string, which its sole constructor sets.
 */
package ng.zama.zama.data.dto;

public class ApiToken {
  public String token;

  public ApiToken(
          String token) {
    this.token = token;
  }
}
