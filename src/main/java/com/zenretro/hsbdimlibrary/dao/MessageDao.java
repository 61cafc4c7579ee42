package com.zenretro.hsbdimlibrary.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenretro.hsbdimlibrary.entity.Message;

import java.util.List;

import io.reactivex.Maybe;

@Dao
public interface MessageDao {

    /**
     * The messages of one group, newest first.
     */
    @Query("SELECT * FROM Message WHERE destinationId = :destinationId ORDER BY time DESC")
    Maybe<List<Message>> getMessages(String destinationId);

    /**
     * The newest message of each group.
     */
    @Query("SELECT * FROM Message m WHERE m.time = (SELECT MAX(time) FROM Message WHERE destinationId = m.destinationId)")
    List<Message> getGroupLastMessage();

    /**
     * Records where the downloaded file of a message was written.
     */
    @Query("UPDATE Message SET mediaFilePath = :mediaFilePath WHERE messageId = :messageId")
    void update(String messageId, String mediaFilePath);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(Message message);
}
