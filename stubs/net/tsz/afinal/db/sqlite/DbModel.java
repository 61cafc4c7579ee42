// Stand-in for afinal's DbModel: one result row of a free SQL query, by column name.
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {

    private final HashMap<String, Object> dataMap = new HashMap<String, Object>();

    public void set(String columnName, Object value) {
        dataMap.put(columnName, value);
    }

    /** The column's value as text, or null for SQL NULL. */
    public Object get(String columnName) {
        return dataMap.get(columnName);
    }

    public int getInt(String columnName) {
        return Integer.parseInt(String.valueOf(dataMap.get(columnName)));
    }
}
