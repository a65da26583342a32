/*
 * Implements the Room database: it opens the SQLite file at schema version 2, creates, drops or
 * validates the three tables, and hands out one lazily built instance of each DAO.
 * createOpenHelper connects a RoomOpenHelper delegate to the configured SQLite open helper
 * factory, createInvalidationTracker names the tables Room watches for changes, and clearAllTables
 * empties them. The favorites and notification DAOs register observers with the tracker built
 * here, so table names must match across these files.
 */
package ng.zama.zama.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ng.zama.zama.data.source.local.dao.FavoriteDao;
import ng.zama.zama.data.source.local.dao.FavoriteDao_Impl;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao_Impl;
import ng.zama.zama.data.source.local.dao.StatisticDao;
import ng.zama.zama.data.source.local.dao.StatisticDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field stays null until its getter first runs. Because the field is volatile, the
     * unlocked check in a getter sees an instance that another thread wrote inside the lock.
     */
    private volatile StatisticDao statisticDaoInstance;
    private volatile FavoriteDao favoriteDaoInstance;
    private volatile InAppNotificationDao inAppNotificationDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; the open helper compares it with the version stored in the
        // file to decide whether to create, migrate, or drop and recreate the tables.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Drops only the three data tables; room_master_table stays, and createAllTables
                // rewrites its row.
                database.execSQL("DROP TABLE IF EXISTS `statistics`");
                database.execSQL("DROP TABLE IF EXISTS `favorites`");
                database.execSQL("DROP TABLE IF EXISTS `in_app_notifications`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // Only statistics uses AUTOINCREMENT, so its ids come from SQLite. favorites and
                // in_app_notifications take the id the caller binds, and a repeated id there
                // breaks the primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `value` TEXT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER NOT NULL, `jsonString` TEXT, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `in_app_notifications` (`id` INTEGER NOT NULL, `message` TEXT, `isRead` INTEGER NOT NULL, `createdDate` TEXT, PRIMARY KEY(`id`))");
                // INSERT OR REPLACE keeps a single row in the master table. That row holds the
                // same identity hash that is passed to RoomOpenHelper below, which Room checks on
                // open.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a95b72ea750334baac85a40745476bc0\")");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // mDatabase is set and the invalidation tracker initialised before any user
                // callback runs, so the callbacks already see a working database.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                // mCallbacks may be null, and then no callbacks run. Otherwise each callback gets
                // onOpen(database) in list order, with count read once before the loop.
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int count = AppDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < count; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                // Runs only when the file is first created, after createAllTables; the callbacks
                // get onCreate in list order.
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int count = AppDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < count; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                    }
                }

            }

            // Checks that every table matches the expected schema
            @Override
            protected void validateMigration(SupportSQLiteDatabase database) {
                // The Column arguments are name, type, not-null flag and primary-key position, so
                // id is INTEGER, not null, key position 1, while label is nullable and outside the
                // key (0). The tables are checked in the order statistics, favorites,
                // in_app_notifications, and the first mismatch throws, so later tables go
                // unchecked.
                HashMap columns = new HashMap(3);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                columns.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                columns.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("statistics", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(database, "statistics");
                if(!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle statistics(ng.zama.zama.data.dto.Statistic).\n Expected:\n" + expected + "\n Found:\n" + existing);
                } else {
                    columns = new HashMap(2);
                    columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    columns.put("jsonString", new TableInfo.Column("jsonString", "TEXT", false, 0));
                    foreignKeys = new HashSet(0);
                    indices = new HashSet(0);
                    expected = new TableInfo("favorites", columns, foreignKeys, indices);
                    existing = TableInfo.read(database, "favorites");
                    if(!expected.equals(existing)) {
                        throw new IllegalStateException("Migration didn't properly handle favorites(ng.zama.zama.data.source.local.entity.Favorite).\n Expected:\n" + expected + "\n Found:\n" + existing);
                    } else {
                        columns = new HashMap(4);
                        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        columns.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                        // isRead is the only non-key column marked not null, matching INTEGER NOT
                        // NULL in createAllTables; a migrated table that allows NULL there fails
                        // this check.
                        columns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
                        columns.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
                        foreignKeys = new HashSet(0);
                        indices = new HashSet(0);
                        expected = new TableInfo("in_app_notifications", columns, foreignKeys, indices);
                        existing = TableInfo.read(database, "in_app_notifications");
                        if(!expected.equals(existing)) {
                            throw new IllegalStateException("Migration didn't properly handle in_app_notifications(ng.zama.zama.data.dto.InAppNotification).\n Expected:\n" + expected + "\n Found:\n" + existing);
                        }
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes FTS sync triggers before migrations run; onPostMigrate below does
                // nothing.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }
        }, "a95b72ea750334baac85a40745476bc0", "8161b37a6579bce30ccc62a47af52a06");
        // The helper is built under the configured file name with openHelper as its callback, so
        // every open, create and upgrade event reaches the delegate above.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables. A write to any of the three named tables notifies
        // observers registered for it, such as the favorites and notifications LiveData.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"statistics", "favorites", "in_app_notifications"});
    }

    @Override
    public void clearAllTables() {
        // Empties the same three tables in one transaction, then checkpoints and compacts the file.
        super.assertNotMainThread();
        // assertNotMainThread makes this fail on the main thread unless the configuration allows
        // main-thread queries.
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `statistics`");
            database.execSQL("DELETE FROM `favorites`");
            database.execSQL("DELETE FROM `in_app_notifications`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction, so the deletes are committed first, and
            // its cursor is closed at once. VACUUM is skipped while a transaction is still open,
            // for example when this is called inside an outer transaction, because SQLite refuses
            // VACUUM inside a transaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if(!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StatisticDao statisticDao() {
        // Double-checked locking: the unlocked read returns an existing instance cheaply, and the
        // second check inside synchronized stops two threads that both saw null from building two
        // DAOs. favoriteDao and inAppNotificationDao follow the same pattern.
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
