/*
 * Declares the Room database with three DAO accessors, for statistics, favorites and in-app
 * notifications; AppDatabase_Impl supplies their bodies.
 */
package ng.zama.zama.data.source.local;

import androidx.room.RoomDatabase;

import ng.zama.zama.data.source.local.dao.FavoriteDao;
import ng.zama.zama.data.source.local.dao.InAppNotificationDao;
import ng.zama.zama.data.source.local.dao.StatisticDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract StatisticDao statisticDao();
    public abstract FavoriteDao favoriteDao();
    public abstract InAppNotificationDao inAppNotificationDao();
}
