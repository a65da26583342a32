/*
 * Immutable record of an activity text tied to a property id and a user id, with creation and
 * update dates. Each field is set once in the constructor. The getters return the same Date
 * objects that are held here.
 */
package ng.zama.zama.data.dto;

import java.util.Date;

public class UserActivityEntity {
    private long id;
    private String text;
    private long propertyId;
    private long userId;
    private Date createdAt;
    private Date updatedAt;

    public UserActivityEntity(long id, String text, long propertyId, long userId, Date createdAt, Date updatedAt) {
        this.id = id;
        this.text = text;
        this.propertyId = propertyId;
        this.userId = userId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public String getText() {
        return text;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public long getUserId() {
        return userId;
    }
}
