/*
 * Room database with the three entity tables, reached through one lazily built process-wide
 * instance whose DAOs do all reads and writes.
 */
package com.telrolio.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telrolio.database.dao.LogEntityDao;
import com.telrolio.database.dao.LogFrameDao;
import com.telrolio.database.dao.PointEntityDao;
import com.telrolio.database.entity.LogEntity;
import com.telrolio.database.entity.LogFrame;
import com.telrolio.database.entity.PointEntity;

/**
 * The app's one local database: map points and CatchX logs. The CatchX screens query it on the
 * main thread.
 */
@Database(entities = {PointEntity.class, LogEntity.class, LogFrame.class}, version = 1, exportSchema = false)
public abstract class TelrolioDatabase extends RoomDatabase {

    // volatile so that a thread reading outside the lock sees a fully built instance.
    private static volatile TelrolioDatabase instance;

    public static TelrolioDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TelrolioDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to an activity.
                    // The second null check under the lock stops two threads from each building an
                    // instance.
                    instance = Room.databaseBuilder(context.getApplicationContext(), TelrolioDatabase.class, "telrolio.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract PointEntityDao pointEntityDao();

    public abstract LogEntityDao logEntityDao();

    public abstract LogFrameDao logFrameDao();
}
