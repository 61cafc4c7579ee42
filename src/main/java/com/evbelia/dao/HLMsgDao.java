/*
 * greenDAO mapping between HLMsg objects and rows of the HLMSG table. Properties gives each field
 * a fixed ordinal, and that ordinal is the column's position in createTable, the cursor offset in
 * readEntity, and, plus one, the parameter index in bindValues. AbstractDao drives the cycle:
 * bindValues fills insert and update statements, updateKeyAfterInsert stores the new row id back
 * into the entity, and readKey and readEntity rebuild objects from query cursors. All of these
 * must move together when a field is added, removed or reordered.
 */
package com.evbelia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rendavio.nmbd.dradebex.bean.HLMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HLMSG".
 */
public class HLMsgDao extends AbstractDao<HLMsg, Long> {

    /**
     * Unquoted name of the table that createTable and dropTable work on.
     */
    public static final String TABLENAME = "HLMSG";

    /**
     * Properties of entity HLMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary key; its column is named _id rather than ID, and a null value lets
         * SQLite assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int, so the column is NOT NULL and always bound.
         */
        public final static Property MsgId = new Property(1, int.class, "msgId", false, "MSG_ID");
        public final static Property IoType = new Property(2, String.class, "ioType", false, "IO_TYPE");
        public final static Property MsgType = new Property(3, String.class, "msgType", false, "MSG_TYPE");
        public final static Property DataStatusType = new Property(4, String.class, "dataStatusType", false, "DATA_STATUS_TYPE");
        public final static Property ChatTo = new Property(5, String.class, "chatTo", false, "CHAT_TO");
        public final static Property CountryCode = new Property(6, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property CreatedTime = new Property(8, String.class, "createdTime", false, "CREATED_TIME");
        public final static Property SendTime = new Property(9, String.class, "sendTime", false, "SEND_TIME");
        public final static Property Admin = new Property(10, String.class, "admin", false, "ADMIN");
        public final static Property SendLocation = new Property(11, String.class, "sendLocation", false, "SEND_LOCATION");
        /**
         * Latitude through direction are primitives, so their columns are NOT NULL and they are
         * always written, zero included.
         */
        public final static Property Latitude = new Property(12, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(13, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(14, double.class, "altitude", false, "ALTITUDE");
        public final static Property Speed = new Property(15, float.class, "speed", false, "SPEED");
        public final static Property Direction = new Property(16, float.class, "direction", false, "DIRECTION");
    }


    public HLMsgDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, tying this DAO to its session.
     */
    public HLMsgDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "HLMSG", so it does
        // nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must equal the Properties ordinals, because reads go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"HLMSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"IO_TYPE\" TEXT," + // 2: ioType
                "\"MSG_TYPE\" TEXT," + // 3: msgType
                "\"DATA_STATUS_TYPE\" TEXT," + // 4: dataStatusType
                "\"CHAT_TO\" TEXT," + // 5: chatTo
                "\"COUNTRY_CODE\" TEXT," + // 6: countryCode
                "\"CONTENT\" TEXT," + // 7: content
                "\"CREATED_TIME\" TEXT," + // 8: createdTime
                "\"SEND_TIME\" TEXT," + // 9: sendTime
                "\"ADMIN\" TEXT," + // 10: admin
                "\"SEND_LOCATION\" TEXT," + // 11: sendLocation
                "\"LATITUDE\" REAL NOT NULL ," + // 12: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 13: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 14: altitude
                "\"SPEED\" REAL NOT NULL ," + // 15: speed
                "\"DIRECTION\" REAL NOT NULL );"); // 16: direction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HLMSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HLMsg entity) {
        // Statements are reused between entities, so old values are cleared first; any parameter
        // left unbound below is written as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite's AUTOINCREMENT chooses the new key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indices start at 1, one above the ordinal: msgId, ordinal 1, binds at 2 and
        // direction, ordinal 16, at 17.
        stmt.bindLong(2, entity.getMsgId());
 
        // Each nullable text field is bound only when set; a null getter result leaves its column
        // NULL.
        String ioType = entity.getIoType();
        if (ioType != null) {
            stmt.bindString(3, ioType);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }
 
        String dataStatusType = entity.getDataStatusType();
        if (dataStatusType != null) {
            stmt.bindString(5, dataStatusType);
        }
 
        String chatTo = entity.getChatTo();
        if (chatTo != null) {
            stmt.bindString(6, chatTo);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(7, countryCode);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(9, createdTime);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(10, sendTime);
        }
 
        String admin = entity.getAdmin();
        if (admin != null) {
            stmt.bindString(11, admin);
        }
 
        String sendLocation = entity.getSendLocation();
        if (sendLocation != null) {
            stmt.bindString(12, sendLocation);
        }
        stmt.bindDouble(13, entity.getLatitude());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getAltitude());
        // Speed and direction are floats, widened to double for the REAL columns.
        stmt.bindDouble(16, entity.getSpeed());
        stmt.bindDouble(17, entity.getDirection());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HLMsg entity) {
        // Same binding for the platform SQLiteStatement; both overloads must list the same columns
        // in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
 
        String ioType = entity.getIoType();
        if (ioType != null) {
            stmt.bindString(3, ioType);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(4, msgType);
        }
 
        String dataStatusType = entity.getDataStatusType();
        if (dataStatusType != null) {
            stmt.bindString(5, dataStatusType);
        }
 
        String chatTo = entity.getChatTo();
        if (chatTo != null) {
            stmt.bindString(6, chatTo);
        }
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(7, countryCode);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(9, createdTime);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(10, sendTime);
        }
 
        String admin = entity.getAdmin();
        if (admin != null) {
            stmt.bindString(11, admin);
        }
 
        String sendLocation = entity.getSendLocation();
        if (sendLocation != null) {
            stmt.bindString(12, sendLocation);
        }
        stmt.bindDouble(13, entity.getLatitude());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getAltitude());
        stmt.bindDouble(16, entity.getSpeed());
        stmt.bindDouble(17, entity.getDirection());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the cursor column where this entity's columns start, so an HLMsg can be read
        // from a row that has other columns before it; offset + 0 holds _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HLMsg readEntity(Cursor cursor, int offset) {
        // Nullable columns become null in the object, and columns for primitive fields are read
        // directly. With offset 3, content is read from column 10.
        HLMsg entity = new HLMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ioType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dataStatusType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatTo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // countryCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sendTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // admin
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sendLocation
            cursor.getDouble(offset + 12), // latitude
            cursor.getDouble(offset + 13), // longitude
            cursor.getDouble(offset + 14), // altitude
            cursor.getFloat(offset + 15), // speed
            cursor.getFloat(offset + 16) // direction
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HLMsg entity, int offset) {
        // Overwrites an existing instance in place, in the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getInt(offset + 1));
        entity.setIoType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataStatusType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountryCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAdmin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendLocation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLatitude(cursor.getDouble(offset + 12));
        entity.setLongitude(cursor.getDouble(offset + 13));
        entity.setAltitude(cursor.getDouble(offset + 14));
        entity.setSpeed(cursor.getFloat(offset + 15));
        entity.setDirection(cursor.getFloat(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HLMsg entity, long rowId) {
        // Copies the row id SQLite returned into the entity; an insert that returns 42 leaves
        // getId() at 42, so later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HLMsg entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HLMsg entity) {
        // True once an id is present, for example after insert; AbstractDao's save uses this to
        // choose between update and insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // The table has a primary key, so updating existing rows is allowed.
        return true;
    }
    
}
