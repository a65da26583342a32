/*
 * Implements the favorites DAO over the favorites table through Room. The constructor prepares the
 * insert, update and delete statements once, and each write wraps its statement in a transaction.
 * getFavorites returns LiveData that re-queries whenever the table changes, while getFavoriteIds
 * returns a Single that queries once per subscription. Rows map to Favorite through its (id,
 * jsonString) constructor.
 */
package ng.zama.zama.data.source.local.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import ng.zama.zama.data.source.local.entity.Favorite;

public final class FavoriteDao_Impl extends FavoriteDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;

    public FavoriteDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Favorite>(database) {
            @Override
            public String createQuery() {
                // Slot 1 is the id and slot 2 is jsonString, bound as SQL NULL when null. OR ABORT
                // makes an existing id fail with a constraint error rather than replace the row.
                return "INSERT OR ABORT INTO `favorites`(`id`,`jsonString`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite favorite) {
                statement.bindLong(1, favorite.getFavoriteId());
                if(favorite.getJsonString() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favorite.getJsonString());
                }

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Favorite>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `favorites` SET `id` = ?,`jsonString` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite favorite) {
                // 1 and 2 are the new id and jsonString; 3 is the id of the row to update.
                statement.bindLong(1, favorite.getFavoriteId());
                if(favorite.getJsonString() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favorite.getJsonString());
                }

                statement.bindLong(3, favorite.getFavoriteId());
            }
        };
        // Compiled once and lent out through acquire and release, as deleteById does.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorites WHERE id = ?";
            }
        };
    }

    @Override
    public LiveData<List<Favorite>> getFavorites() {
        // Acquired once per getFavorites call, reused by every recompute, and released only when
        // the LiveData's computer is finalized.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorites", 0);
        // ComputableLiveData runs compute on Room's query executor when the LiveData becomes
        // active, and again after each invalidate().
        return new ComputableLiveData(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected Object compute() {
                return queryFavorites();
            }

            protected List<Favorite> queryFavorites() {
                // The observer is created on the first compute and kept in a field. The tracker
                // holds it only weakly, so it fires for as long as this computer is alive.
                if(this.observer == null) {
                    // Recompute whenever the favorites table changes
                    this.observer = new InvalidationTracker.Observer("favorites") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    FavoriteDao_Impl.this.db.getInvalidationTracker().addWeakObserver(this.observer);
                }

                // The cursor is closed in finally, even if a column lookup throws;
                // getColumnIndexOrThrow fails with IllegalArgumentException when the column is
                // missing.
                Cursor cursor = DBUtil.query(FavoriteDao_Impl.this.db, query, false);

                ArrayList<Favorite> result;
                try {
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    int jsonStringIndex = cursor.getColumnIndexOrThrow("jsonString");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    ArrayList<Favorite> favorites = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        Favorite favorite = new Favorite(cursor.getLong(idIndex), cursor.getString(jsonStringIndex));
                        favorites.add(favorite);
                    }

                    result = favorites;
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
    public void deleteById(long id) {
        // The statement is released in finally after endTransaction(), on success and failure alike. setTransactionSuccessful() is
        // reached only if the delete ran without throwing. Deleting an absent id changes no rows
        // and raises no error.
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        db.beginTransaction();

        try {
            statement.bindLong(1, id);
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteByIdStatement.release(statement);
        }
    }

    @Override
    public void insert(Favorite favorite) {
        // If the insert throws, as on a duplicate id, setTransactionSuccessful() is skipped and endTransaction() still runs.
        db.beginTransaction();

        try {
            insertionAdapter.insert(favorite);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Single<List<Favorite>> getFavoriteIds() {
        // Only id is selected, so each Favorite gets a null jsonString; rows 3 and 7 give
        // Favorite(3, null) and Favorite(7, null).
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id FROM favorites", 0);
        // fromCallable runs the query on every subscription, on the subscribing thread, not when
        // this method is called.
        return Single.fromCallable(new Callable() {
            @Override
            public List<Favorite> call() {
                Cursor cursor = DBUtil.query(FavoriteDao_Impl.this.db, statement, false);

                ArrayList<Favorite> result;
                try {
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    ArrayList<Favorite> favorites = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        Favorite favorite = new Favorite(cursor.getLong(idIndex), null);
                        favorites.add(favorite);
                    }

                    result = favorites;
                } finally {
                    cursor.close();
                }

                return result;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
