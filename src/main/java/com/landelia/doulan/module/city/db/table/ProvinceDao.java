/*
 * Declares insert, update and full-listing operations on table_province rows.
 */
package com.landelia.doulan.module.city.db.table;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ProvinceDao {

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ProvinceTable province);

    /**
     * Returns the row id of the stored province, which CityTable.province_id can refer to.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ProvinceTable province);

    @Query("SELECT * FROM table_province")
    List<ProvinceTable> getAll();

}
