/*
 * Holds a token string and two flags for email confirmation and verification.
 */
package ng.zama.zama.data.dto;

public class RegisterResponse {
    public String  token;
    public boolean isEmailConfirmed;
    public boolean isVerified;
}
