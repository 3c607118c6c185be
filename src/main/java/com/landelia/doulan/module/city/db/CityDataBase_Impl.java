/*
 * Concrete Room database for the three city tables. Room calls createOpenHelper and
 * createInvalidationTracker while it builds the database. RoomOpenHelper then creates the tables
 * on a first open and checks the stored identity hash on every open. clearAllTables empties all
 * three tables but keeps their structure. The DAO getters are synchronized and cache one instance
 * each in a volatile field, so every caller shares the same DAO for a given table.
 */
package com.landelia.doulan.module.city.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.landelia.doulan.module.city.db.table.CityAllDao;
import com.landelia.doulan.module.city.db.table.CityAllDaoImpl;
import com.landelia.doulan.module.city.db.table.CityDao;
import com.landelia.doulan.module.city.db.table.CityDaoImpl;
import com.landelia.doulan.module.city.db.table.ProvinceDao;
import com.landelia.doulan.module.city.db.table.ProvinceDaoImpl;

/**
 * Room implementation of CityDataBase (found by Room by its name).
 */
public final class CityDataBase_Impl extends CityDataBase {
    private volatile CityAllDao cityAllDao;
    private volatile ProvinceDao provinceDao;
    private volatile CityDao cityDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches the @Database declaration. "city-1" is both the identity hash and the
        // legacy hash, and it must equal the value written into room_master_table, or Room refuses
        // to open the database.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_city_all` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `code` TEXT, `pinyin` TEXT, `cityid` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_province` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `code` TEXT, `pinyin` TEXT, `provinceid` TEXT)");
                // Deleting a province deletes its cities by cascade, which works only while
                // foreign keys are switched on in onOpen.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_city` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `province_id` INTEGER NOT NULL, `province_name` TEXT, `name` TEXT, `code` TEXT, `cityid` TEXT, FOREIGN KEY(`province_id`) REFERENCES `table_province`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes province_id so the cascade and per-province lookups need not scan all of
                // table_city.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_table_city_province_id` ON `table_city` (`province_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps exactly one identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'city-1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // table_city is dropped first because it references table_province.
                db.execSQL("DROP TABLE IF EXISTS `table_city`");
                db.execSQL("DROP TABLE IF EXISTS `table_province`");
                db.execSQL("DROP TABLE IF EXISTS `table_city_all`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // SQLite turns foreign keys off for each new connection, so this runs on every
                // open to keep the cascade working.
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
            }
        }, "city-1", "city-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These are the tables whose changes observers can be notified of.
        return new InvalidationTracker(this, "table_city_all", "table_province", "table_city");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Cities go first, so deleting provinces leaves nothing to cascade into.
        db.execSQL("DELETE FROM `table_city`");
        db.execSQL("DELETE FROM `table_province`");
        db.execSQL("DELETE FROM `table_city_all`");
    }

    @Override
    public synchronized CityAllDao cityAllDao() {
        // The DAO is built on first use; synchronized keeps two threads from each creating one.
        if (cityAllDao == null) {
            cityAllDao = new CityAllDaoImpl(this);
        }
        return cityAllDao;
    }

    @Override
    public synchronized ProvinceDao provinceDao() {
        if (provinceDao == null) {
            provinceDao = new ProvinceDaoImpl(this);
        }
        return provinceDao;
    }

    @Override
    public synchronized CityDao cityDao() {
        if (cityDao == null) {
            cityDao = new CityDaoImpl(this);
        }
        return cityDao;
    }
}
