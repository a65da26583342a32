package ng.zama.zama.data.source.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.g_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.n;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ng.zama.zama.data.dto.InAppNotification;

public final class InAppNotificationDao_Impl extends InAppNotificationDao {
    private final j db;
    private final androidx.room.d_2 insertionAdapter;
    private final n deleteAllStatement;
    private final n setAllReadStatement;

    public InAppNotificationDao_Impl(j database) {
        this.db = database;
        this.insertionAdapter = new androidx.room.d_2<InAppNotification>(database) {
            @Override
            public String a() {
                // With OR ABORT, an id already in the table makes the insert fail rather than
                // overwrite the row.
                return "INSERT OR ABORT INTO `in_app_notifications`(`id`,`message`,`isRead`,`createdDate`) VALUES (?,?,?,?)";
            }

            @Override
            public void a(androidx.j.a.f_2 statement, InAppNotification notification) {
                statement.a(1, notification.getId());
                if(notification.getMessage() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, notification.getMessage());
                }

                // isRead is stored as 1 or 0. The read path treats any nonzero value as true.
                statement.a(3, (long)(notification.isRead() ? 1 : 0));
                if(notification.getCreatedDate() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, notification.getCreatedDate());
                }

            }
        };
        this.deleteAllStatement = new n(database) {
            @Override
            public String a() {
                return "DELETE FROM in_app_notifications";
            }
        };
        this.setAllReadStatement = new n(database) {
            @Override
            public String a() {
                // There is no WHERE clause, so every row gets the same flag.
                return "UPDATE in_app_notifications SET isRead = ?";
            }
        };
    }

    @Override
    public LiveData<List<InAppNotification>> getAll() {
        final m query = m.a("SELECT * FROM in_app_notifications", 0);
        return new androidx.lifecycle.c_2(this.db.h()) {
            private g_2.b_2 observer;

            @Override
            protected Object c() {
                return queryNotifications();
            }

            protected List<InAppNotification> queryNotifications() {
                // Registered once, on the first computation only, so recomputes never stack
                // observers.
                if(this.observer == null) {
                    // Recompute whenever the notifications table changes
                    this.observer = new g_2.b_2("in_app_notifications") {
                        @Override
                        public void a(Set<String> tables) {
                            b();
                        }
                    };
                    InAppNotificationDao_Impl.this.db.j().b(this.observer);
                }

                // The cursor is closed in finally, even when a column lookup throws.
                Cursor cursor = androidx.room.b.b_2.a(InAppNotificationDao_Impl.this.db, query, false);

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
                query.a();
            }
        }.a();
    }

    @Override
    public void replaceAll(List<InAppNotification> notifications) {
        db.f();

        try {
            super.replaceAll(notifications);
            db.i();
        } finally {
            db.g();
        }
    }

    @Override
    public void setAllRead(boolean isRead) {
        androidx.j.a.f_2 statement = setAllReadStatement.c();
        db.f();

        try {
            long value;
            if(isRead) {
                value = 1L;
            } else {
                value = 0L;
            }

            // true binds 1 and false binds 0, matching how insert stores isRead.
            statement.a(1, value);
            statement.a();
            db.i();
        } finally {
            db.g();
            setAllReadStatement.a(statement);
        }
    }

    @Override
    public void deleteAll() {
        // The statement is released in finally, after g(), on every path.
        androidx.j.a.f_2 statement = deleteAllStatement.c();
        db.f();

        try {
            statement.a();
            db.i();
        } finally {
            db.g();
            deleteAllStatement.a(statement);
        }
    }

    @Override
    public void insert(List<InAppNotification> notifications) {
        db.f();

        try {
            insertionAdapter.a(notifications);
            db.i();
        } finally {
            db.g();
        }
    }
}
