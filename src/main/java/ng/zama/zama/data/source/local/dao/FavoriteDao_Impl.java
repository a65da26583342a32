package ng.zama.zama.data.source.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.g_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.n;

import b.b.o;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import ng.zama.zama.data.source.local.entity.Favorite;

public final class FavoriteDao_Impl extends FavoriteDao {
    private final j db;
    private final androidx.room.d_2 insertionAdapter;
    private final androidx.room.c_2 updateAdapter;
    private final n deleteByIdStatement;

    public FavoriteDao_Impl(j database) {
        this.db = database;
        this.insertionAdapter = new androidx.room.d_2<Favorite>(database) {
            @Override
            public String a() {
                // With OR ABORT, an id already in favorites makes the insert fail with a
                // constraint error instead of replacing the row.
                return "INSERT OR ABORT INTO `favorites`(`id`,`jsonString`) VALUES (?,?)";
            }

            @Override
            public void a(androidx.j.a.f_2 statement, Favorite favorite) {
                // Placeholders are 1-based: 1 is id and 2 is jsonString. A null jsonString is
                // bound as SQL NULL.
                statement.a(1, favorite.getFavoriteId());
                if(favorite.getJsonString() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, favorite.getJsonString());
                }

            }
        };
        this.updateAdapter = new androidx.room.c_2<Favorite>(database) {
            @Override
            public String a() {
                return "UPDATE OR ABORT `favorites` SET `id` = ?,`jsonString` = ? WHERE `id` = ?";
            }
        };
        this.deleteByIdStatement = new n(database) {
            @Override
            public String a() {
                return "DELETE FROM favorites WHERE id = ?";
            }
        };
    }

    @Override
    public LiveData<List<Favorite>> getFavorites() {
        final m query = m.a("SELECT * FROM favorites", 0);
        return new androidx.lifecycle.c_2(this.db.h()) {
            private g_2.b_2 observer;

            @Override
            protected Object c() {
                return queryFavorites();
            }

            protected List<Favorite> queryFavorites() {
                // The observer is registered only on the first computation, so recomputing never
                // adds a second one.
                if(this.observer == null) {
                    // Recompute whenever the favorites table changes
                    this.observer = new g_2.b_2("favorites") {
                        @Override
                        public void a(Set<String> tables) {
                            b();
                        }
                    };
                    FavoriteDao_Impl.this.db.j().b(this.observer);
                }

                // The cursor is closed in finally, even when a column lookup throws for a missing
                // column.
                Cursor cursor = androidx.room.b.b_2.a(FavoriteDao_Impl.this.db, query, false);

                ArrayList<Favorite> result;
                try {
                    int idIndex = cursor.getColumnIndexOrThrow("id");
                    int jsonStringIndex = cursor.getColumnIndexOrThrow("jsonString");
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
                query.a();
            }
        }.a();
    }

    @Override
    public void deleteById(long id) {
        // The statement is released in finally after g(), on success and failure alike. i() is
        // reached only if the delete ran without throwing. Deleting an absent id changes no rows
        // and raises no error.
        androidx.j.a.f_2 statement = deleteByIdStatement.c();
        db.f();

        try {
            statement.a(1, id);
            statement.a();
            db.i();
        } finally {
            db.g();
            deleteByIdStatement.a(statement);
        }
    }

    @Override
    public void insert(Favorite favorite) {
        // If the insert throws, as on a duplicate id, i() is skipped and g() still runs.
        db.f();

        try {
            insertionAdapter.a(favorite);
            db.i();
        } finally {
            db.g();
        }
    }

    @Override
    public o<List<Favorite>> getFavoriteIds() {
        // Only id is selected, so every Favorite returned here has a null jsonString.
        final m statement = m.a("SELECT id FROM favorites", 0);
        return o.b(new Callable() {
            @Override
            public List<Favorite> call() {
                Cursor cursor = androidx.room.b.b_2.a(FavoriteDao_Impl.this.db, statement, false);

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
                statement.a();
            }
        });
    }
}
