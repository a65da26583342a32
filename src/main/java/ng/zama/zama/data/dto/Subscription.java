/*
 * Empty class with no fields or methods.
 */
package ng.zama.zama.data.dto;

public class Subscription {

}
