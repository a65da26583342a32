/*
 * Implements the notifications DAO over in_app_notifications through Room. The constructor
 * prepares one insert and two shared statements, and each write runs in its own transaction.
 * getAll returns LiveData that re-queries when the table changes, and replaceAll wraps the
 * inherited delete-then-insert in an outer transaction. isRead is stored as INTEGER 1 or 0.
 */
package ng.zama.zama.data.source.local.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ng.zama.zama.data.dto.InAppNotification;

public final class InAppNotificationDao_Impl extends InAppNotificationDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement setAllReadStatement;

    public InAppNotificationDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<InAppNotification>(database) {
            @Override
            public String createQuery() {
                // Slots are id, message, isRead and createdDate. A null message or createdDate is
                // bound as SQL NULL, and isRead true becomes 1. OR ABORT makes a repeated id fail
                // instead of replacing the row.
                return "INSERT OR ABORT INTO `in_app_notifications`(`id`,`message`,`isRead`,`createdDate`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InAppNotification notification) {
                statement.bindLong(1, notification.getId());
                if(notification.getMessage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, notification.getMessage());
                }

                statement.bindLong(3, notification.isRead() ? 1 : 0);
                if(notification.getCreatedDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, notification.getCreatedDate());
                }

            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM in_app_notifications";
            }
        };
        this.setAllReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row gets the same flag.
                return "UPDATE in_app_notifications SET isRead = ?";
            }
        };
    }

    @Override
    public LiveData<List<InAppNotification>> getAll() {
        // Acquired once per getAll call, shared by every recompute and released when the computer
        // is finalized. The observer below is registered lazily and held weakly by the tracker, as
        // in the favorites LiveData.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM in_app_notifications", 0);
        return new ComputableLiveData(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected Object compute() {
                return queryNotifications();
            }

            protected List<InAppNotification> queryNotifications() {
                if(this.observer == null) {
                    // Recompute whenever the notifications table changes
                    this.observer = new InvalidationTracker.Observer("in_app_notifications") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    InAppNotificationDao_Impl.this.db.getInvalidationTracker().addWeakObserver(this.observer);
                }

                Cursor cursor = DBUtil.query(InAppNotificationDao_Impl.this.db, query, false);

                ArrayList<InAppNotification> result;
                try {
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    int messageIndex = cursor.getColumnIndexOrThrow("message");
                    int isReadIndex = cursor.getColumnIndexOrThrow("isRead");
                    int createdDateIndex = cursor.getColumnIndexOrThrow("createdDate");
                    ArrayList<InAppNotification> notifications = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String message = cursor.getString(messageIndex);
                        boolean isRead;
                        // Any nonzero value counts as read, so a stored 2 also comes back as true.
                        if(cursor.getInt(isReadIndex) != 0) {
                            isRead = true;
                        } else {
                            isRead = false;
                        }

                        String createdDate = cursor.getString(createdDateIndex);
                        InAppNotification notification = new InAppNotification(id, message, isRead, createdDate);
                        notifications.add(notification);
                    }

                    result = notifications;
                } finally {
                    cursor.close();
                }

                return result;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        }.getLiveData();
    }

    @Override
    public void replaceAll(List<InAppNotification> notifications) {
        // deleteAll and insert open their own transactions, which nest inside this one. If insert
        // throws, for example when two notifications share an id, endTransaction rolls back the
        // delete too and the old rows remain.
        db.beginTransaction();

        try {
            super.replaceAll(notifications);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void setAllRead(boolean isRead) {
        SupportSQLiteStatement statement = setAllReadStatement.acquire();
        db.beginTransaction();

        try {
            long value;
            // false binds 0 and true binds 1, matching how insert stores the flag.
            if(isRead) {
                value = 1L;
            } else {
                value = 0L;
            }

            statement.bindLong(1, value);
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            setAllReadStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        // The statement is released in finally, after endTransaction(), on every path.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        db.beginTransaction();

        try {
            // Removes every row; the invalidation tracker then makes getAll observers recompute.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insert(List<InAppNotification> notifications) {
        // The whole list goes in one transaction, so if any row fails none are kept; an empty list
        // commits nothing.
        db.beginTransaction();

        try {
            insertionAdapter.insert(notifications);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
