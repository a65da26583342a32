/*
 * Declares the notifications DAO. replaceAll deletes every row and then inserts the given list,
 * and InAppNotificationDao_Impl runs both steps in one transaction.
 */
package ng.zama.zama.data.source.local.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import ng.zama.zama.data.dto.InAppNotification;

public abstract class InAppNotificationDao {

    public abstract LiveData<List<InAppNotification>> getAll();

    public abstract void deleteAll();

    public abstract void insert(List<InAppNotification> notifications);

    public abstract void setAllRead(boolean isRead);

    public void replaceAll(List<InAppNotification> notifications) {
        deleteAll();
        insert(notifications);
    }
}
