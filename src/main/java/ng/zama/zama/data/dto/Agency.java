/*
 * Holds an agency's public profile: name, description, picture path, timestamps, owner id, sales
 * count, address and coverage details, links, and the related User record.
 */
package ng.zama.zama.data.dto;

public class Agency {
  public String name;

  public String about;
  public String picturePath;
  public String updatedAt;
  public String createdAt;
  public long userId;
  public int numberOfSales;
  public String address;
  public String location;
  public String coverage;
  public String yearOfExperience;
  public String website;
  public String designation;
  public String specialities;
  public String youtubeUrl;
  public User user;

  @Override
  public String toString() {
    // The text is labelled Agent and shows only name, picture path, about, address, location,
    // coverage, website, designation and the nested user. The other fields are left out.
    return "Agent{" +
        "agencyName='" + name + '\'' +
        ", pictureUrl='" + picturePath + '\'' +
        ", about='" + about + '\'' +
        ", address='" + address + '\'' +
        ", location='" + location + '\'' +
        ", coverage='" + coverage + '\'' +
        ", website='" + website + '\'' +
        ", designation='" + designation + '\'' +
        ", user=" + user +
        '}';
  }
}
