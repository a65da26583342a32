/*
 * Prepares Room statements for the statistics table: an insert that lets SQLite assign ids and a
 * delete of every row, both tied to the database passed in.
 */
package ng.zama.zama.data.source.local.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ng.zama.zama.data.dto.Statistic;

public final class StatisticDao_Impl extends StatisticDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public StatisticDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Statistic>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT picks the next id,
                // while an id of 5 is stored as 5. label and value are bound as SQL NULL when
                // null.
                return "INSERT OR ABORT INTO `statistics`(`id`,`label`,`value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Statistic statistic) {
                statement.bindLong(1, statistic.getId());
                if(statistic.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, statistic.getLabel());
                }

                if(statistic.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, statistic.getValue());
                }

            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Compiled once and reused through acquire and release; it clears every row in the
                // table.
                return "DELETE FROM statistics";
            }
        };
    }
}
