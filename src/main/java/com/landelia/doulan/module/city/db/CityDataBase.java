/*
 * Declares the Room database over three entity tables at schema version 1, with no schema file
 * exported. Room supplies the concrete class, and each abstract method returns the DAO for one
 * table.
 */
package com.landelia.doulan.module.city.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.landelia.doulan.module.city.db.table.CityAllDao;
import com.landelia.doulan.module.city.db.table.CityAllTable;
import com.landelia.doulan.module.city.db.table.CityDao;
import com.landelia.doulan.module.city.db.table.CityTable;
import com.landelia.doulan.module.city.db.table.ProvinceDao;
import com.landelia.doulan.module.city.db.table.ProvinceTable;

/**
 * The local city database: all cities, provinces and the cities of each province.
 */
@Database(entities = {CityAllTable.class, ProvinceTable.class, CityTable.class}, version = 1, exportSchema = false)
public abstract class CityDataBase extends RoomDatabase {
    public abstract CityAllDao cityAllDao();
    public abstract ProvinceDao provinceDao();
    public abstract CityDao cityDao();
}
