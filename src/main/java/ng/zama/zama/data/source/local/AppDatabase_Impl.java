package ng.zama.zama.data.source.local;

import androidx.room.g_2;
import androidx.room.j;
import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ng.zama.zama.data.source.local.dao.FavoriteDao;
import ng.zama.zama.data.source.local.dao.FavoriteDao_Impl;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao_Impl;
import ng.zama.zama.data.source.local.dao.StatisticDao;
import ng.zama.zama.data.source.local.dao.StatisticDao_Impl;

/**
 * Keeps one DAO per table for the life of this object. The open-helper callbacks below create,
 * drop and check the three tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets the unlocked read in each getter see a fully built DAO that another thread
     * stored.
     */
    private volatile StatisticDao statisticDaoInstance;
    private volatile FavoriteDao favoriteDaoInstance;
    private volatile InAppNotificationDao inAppNotificationDaoInstance;

    @Override
    protected androidx.j.a.c_2 b(androidx.room.a_2 configuration) {
        l openHelper = new l(configuration, new l.a_2(2) {
            @Override
            public void a(androidx.j.a.b_2 database) {
                // IF EXISTS lets these drops run whether or not each table is present.
                database.c("DROP TABLE IF EXISTS `statistics`");
                database.c("DROP TABLE IF EXISTS `favorites`");
                database.c("DROP TABLE IF EXISTS `in_app_notifications`");
            }

            @Override
            public void b(androidx.j.a.b_2 database) {
                // statistics ids use AUTOINCREMENT, so SQLite assigns them. The favorites and
                // in_app_notifications ids have no default, so the caller must supply them.
                database.c("CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `value` TEXT)");
                database.c("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER NOT NULL, `jsonString` TEXT, PRIMARY KEY(`id`))");
                database.c("CREATE TABLE IF NOT EXISTS `in_app_notifications` (`id` INTEGER NOT NULL, `message` TEXT, `isRead` INTEGER NOT NULL, `createdDate` TEXT, PRIMARY KEY(`id`))");
                database.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must stay identical to the first string passed to the
                // helper at the end of this constructor call.
                database.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a95b72ea750334baac85a40745476bc0\")");
            }

            @Override
            public void c(androidx.j.a.b_2 database) {
                AppDatabase_Impl.this.a = database;
                AppDatabase_Impl.this.a(database);
                // c may be null, and then no callbacks run. Otherwise each callback gets
                // b(database) in list order, with count read once before the loop.
                if(AppDatabase_Impl.this.c != null) {
                    int count = AppDatabase_Impl.this.c.size();

                    for(int i = 0; i < count; ++i) {
                        ((j.b_2)AppDatabase_Impl.this.c.get(i)).b(database);
                    }
                }

            }

            @Override
            protected void d(androidx.j.a.b_2 database) {
                if(AppDatabase_Impl.this.c != null) {
                    int count = AppDatabase_Impl.this.c.size();

                    for(int i = 0; i < count; ++i) {
                        ((j.b_2)AppDatabase_Impl.this.c.get(i)).a(database);
                    }
                }

            }

            // Checks that every table matches the expected schema
            @Override
            protected void e(androidx.j.a.b_2 database) {
                // Tables are checked in the order statistics, favorites, in_app_notifications. The
                // first mismatch throws IllegalStateException with both forms, and later tables
                // are not checked. Each expectation must list the same columns as the matching
                // CREATE TABLE above.
                HashMap columns = new HashMap(3);
                columns.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
                columns.put("label", new androidx.room.b.c_2.a_2("label", "TEXT", false, 0));
                columns.put("value", new androidx.room.b.c_2.a_2("value", "TEXT", false, 0));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                androidx.room.b.c_2 expected = new androidx.room.b.c_2("statistics", columns, foreignKeys, indices);
                androidx.room.b.c_2 existing = androidx.room.b.c_2.a(database, "statistics");
                if(!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle statistics(ng.zama.zama.data.dto.Statistic).\n Expected:\n" + expected + "\n Found:\n" + existing);
                } else {
                    columns = new HashMap(2);
                    columns.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
                    columns.put("jsonString", new androidx.room.b.c_2.a_2("jsonString", "TEXT", false, 0));
                    foreignKeys = new HashSet(0);
                    indices = new HashSet(0);
                    expected = new androidx.room.b.c_2("favorites", columns, foreignKeys, indices);
                    existing = androidx.room.b.c_2.a(database, "favorites");
                    if(!expected.equals(existing)) {
                        throw new IllegalStateException("Migration didn't properly handle favorites(ng.zama.zama.data.source.local.entity.Favorite).\n Expected:\n" + expected + "\n Found:\n" + existing);
                    } else {
                        columns = new HashMap(4);
                        columns.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
                        columns.put("message", new androidx.room.b.c_2.a_2("message", "TEXT", false, 0));
                        columns.put("isRead", new androidx.room.b.c_2.a_2("isRead", "INTEGER", true, 0));
                        columns.put("createdDate", new androidx.room.b.c_2.a_2("createdDate", "TEXT", false, 0));
                        foreignKeys = new HashSet(0);
                        indices = new HashSet(0);
                        expected = new androidx.room.b.c_2("in_app_notifications", columns, foreignKeys, indices);
                        existing = androidx.room.b.c_2.a(database, "in_app_notifications");
                        if(!expected.equals(existing)) {
                            throw new IllegalStateException("Migration didn't properly handle in_app_notifications(ng.zama.zama.data.dto.InAppNotification).\n Expected:\n" + expected + "\n Found:\n" + existing);
                        }
                    }
                }
            }

            @Override
            public void f(androidx.j.a.b_2 database) {
                androidx.room.b.b_2.a(database);
            }

            @Override
            public void g(androidx.j.a.b_2 database) {
            }
        }, "a95b72ea750334baac85a40745476bc0", "8161b37a6579bce30ccc62a47af52a06");
        androidx.j.a.c_2.b_2 sqliteConfig = androidx.j.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openHelper).a();
        return configuration.a.a(sqliteConfig);
    }

    @Override
    protected g_2 c() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Names the same three tables created above; keep this list in step with them.
        return new g_2(this, shadowTables, viewTables, new String[]{"statistics", "favorites", "in_app_notifications"});
    }

    @Override
    public StatisticDao statisticDao() {
        // The unlocked read serves later calls without locking. The re-check inside the lock stops
        // two racing threads from each building a StatisticDao_Impl.
        if(this.statisticDaoInstance != null) {
            return this.statisticDaoInstance;
        } else {
            synchronized(this) {
                if(this.statisticDaoInstance == null) {
                    this.statisticDaoInstance = new StatisticDao_Impl(this);
                }

                return this.statisticDaoInstance;
            }
        }
    }

    @Override
    public FavoriteDao favoriteDao() {
        // Same double-checked pattern as statisticDao().
        if(this.favoriteDaoInstance != null) {
            return this.favoriteDaoInstance;
        } else {
            synchronized(this) {
                if(this.favoriteDaoInstance == null) {
                    this.favoriteDaoInstance = new FavoriteDao_Impl(this);
                }

                return this.favoriteDaoInstance;
            }
        }
    }

    @Override
    public InAppNotificationDao inAppNotificationDao() {
        // Same double-checked pattern as statisticDao().
        if(this.inAppNotificationDaoInstance != null) {
            return this.inAppNotificationDaoInstance;
        } else {
            synchronized(this) {
                if(this.inAppNotificationDaoInstance == null) {
                    this.inAppNotificationDaoInstance = new InAppNotificationDao_Impl(this);
                }

                return this.inAppNotificationDaoInstance;
            }
        }
    }
}
