// Stand-in for afinal's TableInfo: the table an entity class maps to, read by reflection over its fields.
package net.tsz.afinal.db.table;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table name: {@code @Table(name)}, else the class name with dots turned into underscores. Key:
 * the {@code @Id} field, else a field named "id" or "_id". Columns: every other instance field of
 * a plain type (numbers, boolean, char, String, Date) that is neither transient nor
 * {@code @Transient}; the column is named like the field.
 */
public class TableInfo {

    private static final ConcurrentHashMap<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<Class<?>, TableInfo>();

    private static final List<Class<?>> PLAIN_TYPES = Arrays.<Class<?>>asList(
            String.class, Integer.class, Long.class, Short.class, Byte.class, Float.class, Double.class,
            Boolean.class, Character.class, Date.class, java.sql.Date.class);

    private final String tableName;
    private final Field idField;
    private final List<Field> columns;

    private TableInfo(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        tableName = (table != null && table.name().trim().length() > 0)
                ? table.name() : clazz.getName().replace('.', '_');
        Field id = null;
        Field namedId = null;
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Transient.class) || !isPlainType(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.isAnnotationPresent(Id.class)) {
                    id = field;
                } else if (namedId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                    namedId = field;
                }
                fields.add(field);
            }
        }
        if (id == null) {
            id = namedId;
        }
        if (id == null) {
            throw new IllegalArgumentException("the entity [" + clazz.getName() + "] has no id field");
        }
        fields.remove(id);
        idField = id;
        columns = Collections.unmodifiableList(fields);
    }

    public static TableInfo get(Class<?> clazz) {
        TableInfo info = TABLES.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            TABLES.put(clazz, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    /** The primary key field (made accessible). */
    public Field getIdField() {
        return idField;
    }

    /** The stored fields other than the key (made accessible). */
    public List<Field> getColumns() {
        return columns;
    }

    /** True when the key is a number the database assigns on insert. */
    public boolean isAutoIncrementId() {
        Class<?> type = idField.getType();
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static boolean isPlainType(Class<?> type) {
        return type.isPrimitive() || PLAIN_TYPES.contains(type);
    }
}
