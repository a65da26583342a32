package ng.zama.zama.data.source.local.dao;

import androidx.room.j;
import androidx.room.n;

import ng.zama.zama.data.dto.Statistic;

public final class StatisticDao_Impl extends StatisticDao {
    private final j db;
    private final androidx.room.d_2 insertionAdapter;
    private final n deleteAllStatement;

    public StatisticDao_Impl(j database) {
        this.db = database;
        this.insertionAdapter = new androidx.room.d_2<Statistic>(database) {
            @Override
            public String a() {
                // nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id. For
                // example, id 0 gets a fresh id, while id 7 is stored as 7 and fails if 7 already
                // exists.
                return "INSERT OR ABORT INTO `statistics`(`id`,`label`,`value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void a(androidx.j.a.f_2 statement, Statistic statistic) {
                statement.a(1, statistic.getId());
                // A null label or value is bound as SQL NULL; both columns allow it.
                if(statistic.getLabel() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, statistic.getLabel());
                }

                if(statistic.getValue() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, statistic.getValue());
                }

            }
        };
        this.deleteAllStatement = new n(database) {
            @Override
            public String a() {
                return "DELETE FROM statistics";
            }
        };
    }
}
