/*
 * Keeps one Room database for cities, built from the file city.db on the first getInstance call;
 * later calls return the same holder and ignore the Application they pass. The database allows
 * queries on the main thread.
 */
package com.landelia.doulan.module.city.db;

import android.app.Application;

import androidx.room.Room;

/**
 * Holds the one city database of the process.
 */
public class CityDatabaseHolder {

    private static CityDatabaseHolder instance;

    private final CityDataBase database;

    private CityDatabaseHolder(Application application) {
        database = Room.databaseBuilder(application, CityDataBase.class, "city.db")
                .allowMainThreadQueries().build();
    }

    /**
     * Synchronized, so two first calls on different threads cannot each build a database.
     */
    public static synchronized CityDatabaseHolder getInstance(Application application) {
        if (instance == null) {
            instance = new CityDatabaseHolder(application);
        }
        return instance;
    }

    public CityDataBase getDatabase() {
        return database;
    }
}
