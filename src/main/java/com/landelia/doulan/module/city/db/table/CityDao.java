/*
 * Declares the operations on table_city rows, including a lookup of cities by their province_id
 * and a check on whether the table itself exists.
 */
package com.landelia.doulan.module.city.db.table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CityDao {

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(CityTable city);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CityTable city);

    @Query("SELECT * FROM table_city")
    List<CityTable> getAll();

    @Query("SELECT * FROM table_city WHERE province_id = :provinceid")
    List<CityTable> getByProvinceId(long provinceid);

    /**
     * Returns 1 when table_city exists in the schema and 0 otherwise.
     */
    @Query("SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='table_city'")
    int countCityTable();

}
