// Stand-in for afinal's FinalDb: a small object store over Android's SQLite (database "afinal.db"), one table per entity class.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.db.sqlite.DbModel;
import net.tsz.afinal.db.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entities are mapped by {@link TableInfo}. Field values are bound as parameters; the where
 * clauses callers pass ("admin='x' order by ...") are used as given. Booleans are stored as 1/0,
 * dates as milliseconds.
 */
public class FinalDb {

    private static final String DB_NAME = "afinal.db";

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = Collections.synchronizedSet(new HashSet<String>());

    private FinalDb(Context context) {
        db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    public static FinalDb create(Context context) {
        return new FinalDb(context);
    }

    /** Creates the entity's table when it does not exist yet. */
    public void checkTableExist(Class<?> clazz) {
        TableInfo table = TableInfo.get(clazz);
        if (checkedTables.contains(table.getTableName())) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.getTableName()).append("\" ( \"")
                .append(table.getIdField().getName()).append("\" ")
                .append(table.isAutoIncrementId() ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY");
        for (Field column : table.getColumns()) {
            sql.append(", \"").append(column.getName()).append("\"");
        }
        sql.append(" )");
        db.execSQL(sql.toString());
        checkedTables.add(table.getTableName());
    }

    /** Inserts the entity and writes the key the database gave it back into its id field. */
    public boolean saveBindId(Object entity) {
        TableInfo table = TableInfo.get(entity.getClass());
        checkTableExist(entity.getClass());
        ContentValues values = toValues(table, entity);
        if (!table.isAutoIncrementId()) {
            putValue(values, table.getIdField().getName(), readField(table.getIdField(), entity));
        }
        long rowId = db.insert("\"" + table.getTableName() + "\"", null, values);
        if (rowId == -1) {
            return false;
        }
        if (table.isAutoIncrementId()) {
            Field idField = table.getIdField();
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(entity, (int) rowId);
                } else {
                    idField.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** Writes every column of the entity to the row with its id. */
    public void update(Object entity) {
        TableInfo table = TableInfo.get(entity.getClass());
        checkTableExist(entity.getClass());
        db.update("\"" + table.getTableName() + "\"", toValues(table, entity),
                "\"" + table.getIdField().getName() + "\"=?", new String[]{idText(table, entity)});
    }

    /** Deletes the row with the entity's id. */
    public void delete(Object entity) {
        TableInfo table = TableInfo.get(entity.getClass());
        checkTableExist(entity.getClass());
        db.delete("\"" + table.getTableName() + "\"",
                "\"" + table.getIdField().getName() + "\"=?", new String[]{idText(table, entity)});
    }

    /** Deletes the rows matching the where clause; an empty clause deletes all rows. */
    public void deleteByWhere(Class<?> clazz, String strWhere) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(clazz);
        String sql = "DELETE FROM \"" + table.getTableName() + "\"";
        if (strWhere != null && strWhere.trim().length() > 0) {
            sql += " WHERE " + strWhere;
        }
        db.execSQL(sql);
    }

    /** The row with this key, or null. */
    public <T> T findById(Object id, Class<T> clazz) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(clazz);
        List<T> list = query(clazz, "SELECT * FROM \"" + table.getTableName() + "\" WHERE \""
                + table.getIdField().getName() + "\"=?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The rows matching the where clause (which may end in "order by ..."). */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        checkTableExist(clazz);
        return query(clazz, selectWhere(clazz, strWhere), null);
    }

    /** As {@link #findAllByWhere(Class, String)}, at most {@code limit} rows. */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, int limit) {
        checkTableExist(clazz);
        return query(clazz, selectWhere(clazz, strWhere) + " LIMIT ?", new String[]{String.valueOf(limit)});
    }

    /** The first row of a free query, every value as text, or null when there is no row. */
    public DbModel findDbModelBySQL(String strSQL) {
        Cursor cursor = db.rawQuery(strSQL, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DbModel model = new DbModel();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                model.set(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
            }
            return model;
        } finally {
            cursor.close();
        }
    }

    private String selectWhere(Class<?> clazz, String strWhere) {
        String sql = "SELECT * FROM \"" + TableInfo.get(clazz).getTableName() + "\"";
        if (strWhere != null && strWhere.trim().length() > 0) {
            sql += " WHERE " + strWhere;
        }
        return sql;
    }

    private <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        TableInfo table = TableInfo.get(clazz);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(clazz);
                readColumn(cursor, table.getIdField(), entity);
                for (Field column : table.getColumns()) {
                    readColumn(cursor, column, entity);
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    private static ContentValues toValues(TableInfo table, Object entity) {
        ContentValues values = new ContentValues();
        for (Field column : table.getColumns()) {
            putValue(values, column.getName(), readField(column, entity));
        }
        return values;
    }

    private static Object readField(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String idText(TableInfo table, Object entity) {
        return String.valueOf(readField(table.getIdField(), entity));
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else {
            values.put(key, String.valueOf(value));
        }
    }

    private static void readColumn(Cursor cursor, Field field, Object entity) {
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            String text = cursor.getString(index);
            value = "1".equals(text) || "true".equalsIgnoreCase(text);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            value = text.isEmpty() ? '\0' : text.charAt(0);
        } else if (type == java.sql.Date.class) {
            value = new java.sql.Date(cursor.getLong(index));
        } else if (type == Date.class) {
            value = new Date(cursor.getLong(index));
        } else {
            return;
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
