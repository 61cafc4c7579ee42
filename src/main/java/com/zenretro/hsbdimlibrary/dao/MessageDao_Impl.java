package com.zenretro.hsbdimlibrary.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.zenretro.hsbdimlibrary.entity.Message;
import com.zenretro.hsbdimlibrary.entity.User;
import com.zenretro.hsbdimlibrary.pojo.converters.ContentTypeEnumConverter;
import com.zenretro.hsbdimlibrary.pojo.converters.DateConverter;
import io.reactivex.Maybe;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of MessageDao, in the form its annotation processor generates (written by
 * hand here, as the processor is not part of the build). Every value goes in as a bound parameter.
 */
@SuppressWarnings("unchecked")
public class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Message`(`messageId`,`content`,`contentType`,`destinationId`,`sourceId`,`time`,`name`,`avatar`,`address`,`areaName`,`roleName`,`telephone`,`sex`,`mediaFilePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        final String _tmp;
        _tmp = ContentTypeEnumConverter.toString(value.contentType);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.destinationId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.destinationId);
        }
        if (value.sourceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.sourceId);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.time);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.mediaFilePath == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.mediaFilePath);
        }
        final User _tmpUser = value.user;
        if(_tmpUser != null) {
          if (_tmpUser.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUser.getName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpUser.getAvatar());
          }
          if (_tmpUser.getAddress() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpUser.getAddress());
          }
          if (_tmpUser.getAreaName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getAreaName());
          }
          if (_tmpUser.getRoleName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.getRoleName());
          }
          if (_tmpUser.getTelephone() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getTelephone());
          }
          if (_tmpUser.getSex() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpUser.getSex());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Message SET mediaFilePath = ? WHERE messageId = ?";
        return _query;
      }
    };
  }

  @Override
  public void add(Message message) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(String messageId, String mediaFilePath) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (mediaFilePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mediaFilePath);
      }
      _argIndex = 2;
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Maybe<List<Message>> getMessages(String destinationId) {
    final String _sql = "SELECT * FROM Message WHERE destinationId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    return Maybe.fromCallable(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          return __readMessages(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Message> getGroupLastMessage() {
    final String _sql = "SELECT * FROM Message m WHERE m.time = (SELECT MAX(time) FROM Message WHERE destinationId = m.destinationId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      return __readMessages(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Message> __readMessages(Cursor _cursor) {
    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
    final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
    final int _cursorIndexOfDestinationId = _cursor.getColumnIndexOrThrow("destinationId");
    final int _cursorIndexOfSourceId = _cursor.getColumnIndexOrThrow("sourceId");
    final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
    final int _cursorIndexOfMediaFilePath = _cursor.getColumnIndexOrThrow("mediaFilePath");
    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
    final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
    final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
    final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("roleName");
    final int _cursorIndexOfTelephone = _cursor.getColumnIndexOrThrow("telephone");
    final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
    final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Message _item;
      final User _tmpUser;
      if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAreaName) && _cursor.isNull(_cursorIndexOfRoleName) && _cursor.isNull(_cursorIndexOfTelephone) && _cursor.isNull(_cursorIndexOfSex))) {
        _tmpUser = new User();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _tmpUser.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _tmpUser.setAvatar(_tmpAvatar);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _tmpUser.setAddress(_tmpAddress);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _tmpUser.setAreaName(_tmpAreaName);
        final String _tmpRoleName;
        _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        _tmpUser.setRoleName(_tmpRoleName);
        final String _tmpTelephone;
        _tmpTelephone = _cursor.getString(_cursorIndexOfTelephone);
        _tmpUser.setTelephone(_tmpTelephone);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _tmpUser.setSex(_tmpSex);
      }  else  {
        _tmpUser = null;
      }
      _item = new Message();
      _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
      _item.content = _cursor.getString(_cursorIndexOfContent);
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfContentType);
      _item.contentType = ContentTypeEnumConverter.toEnum(_tmp);
      _item.destinationId = _cursor.getString(_cursorIndexOfDestinationId);
      _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
      final Long _tmp_1;
      if (_cursor.isNull(_cursorIndexOfTime)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
      }
      _item.time = DateConverter.toDate(_tmp_1);
      _item.mediaFilePath = _cursor.getString(_cursorIndexOfMediaFilePath);
      _item.user = _tmpUser;
      _result.add(_item);
    }
    return _result;
  }
}
