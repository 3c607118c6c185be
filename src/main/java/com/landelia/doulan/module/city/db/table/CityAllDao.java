/*
 * Declares the read and write operations on table_city_all rows that CityAllDaoImpl carries out.
 */
package com.landelia.doulan.module.city.db.table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CityAllDao {

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(CityAllTable table);

    /**
     * Returns the row id the stored row ends up with.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CityAllTable table);

    @Query("SELECT * FROM table_city_all")
    List<CityAllTable> getAll();

}
