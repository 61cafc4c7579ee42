package com.zenretro.hsbdimlibrary.dao;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.zenretro.hsbdimlibrary.entity.Message;
import com.zenretro.hsbdimlibrary.pojo.converters.ContentTypeEnumConverter;
import com.zenretro.hsbdimlibrary.pojo.converters.DateConverter;

/**
 * The IM's local message store. One instance per process; main-thread queries are allowed, since
 * the chat screen records downloaded files from the main thread.
 */
@Database(entities = {Message.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class, ContentTypeEnumConverter.class})
public abstract class ImDatabase extends RoomDatabase {
    private static final String DB_NAME = "hsbd_im.db";
    private static volatile ImDatabase instance;

    public abstract MessageDao messageDao();

    public static ImDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ImDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), ImDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
