/*
 * Declares the favorites DAO: insert and delete-by-id writes, a LiveData of all rows, and a Single
 * of the id list.
 */
package ng.zama.zama.data.source.local.dao;

import androidx.lifecycle.LiveData;

import io.reactivex.Single;

import java.util.List;

import ng.zama.zama.data.source.local.entity.Favorite;

public abstract class FavoriteDao {

    public abstract void insert(Favorite favorite);

    public abstract void deleteById(long id);

    public abstract LiveData<List<Favorite>> getFavorites();

    public abstract Single<List<Favorite>> getFavoriteIds();
}
