/*
 * Opens the Room database named "ng_zama_zama" and hands out its three DAOs. Each DAO is taken
 * from the AppDatabase passed in, so all of them share one database object when callers pass the
 * same one.
 */
package ng.zama.zama.di;

import android.content.Context;

import androidx.room.Room;

import ng.zama.zama.data.source.local.AppDatabase;
import ng.zama.zama.data.source.local.dao.FavoriteDao;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;
import ng.zama.zama.data.source.local.dao.StatisticDao;

public abstract class DatabaseModule {

    /**
     * Each call builds a new database object. If the schema version changes with no migration,
     * Room drops and recreates the tables, and the stored rows are lost.
     */
    public static AppDatabase provideAppDatabase(Context context) {
        return Room.databaseBuilder(context,
                AppDatabase.class, "ng_zama_zama").fallbackToDestructiveMigration().build();
    }

    public static FavoriteDao provideFavoriteDao(AppDatabase database) {
        return database.favoriteDao();
    }

    public static InAppNotificationDao provideInAppNotificationDao(AppDatabase database) {
        return database.inAppNotificationDao();
    }

    public static StatisticDao provideStatisticDao(AppDatabase database) {
        return database.statisticDao();
    }
}
