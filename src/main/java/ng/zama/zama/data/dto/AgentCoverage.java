/*
 * Links a user id to a covered location id, with that location's City details.
 */
package ng.zama.zama.data.dto;

public class AgentCoverage {
  public long userId;
  public long locationId;
  public City location;
}
