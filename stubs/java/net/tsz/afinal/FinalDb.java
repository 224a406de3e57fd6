// Stand-in for afinal's FinalDb (no Maven artifact serves afinal): stores objects in an SQLite
// database, one table a class (its @Table name), one column a field that is not @Transient, the
// @Id column (or "id") as key. Only the members the app calls.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FinalDb {
    private final SQLiteDatabase db;

    private FinalDb(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static FinalDb create(Context context, String dbName) {
        return new FinalDb(context, dbName);
    }

    public void save(Object entity) {
        checkTable(entity.getClass());
        db.insert(tableName(entity.getClass()), null, values(entity));
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        checkTable(clazz);
        db.delete(tableName(clazz), where, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        checkTable(clazz);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(tableName(clazz), null, where, null, null, null, null);
        try {
            Map<String, Field> fields = fields(clazz);
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Map.Entry<String, Field> entry : fields.entrySet()) {
                    int index = cursor.getColumnIndex(entry.getKey());
                    if (index >= 0 && !cursor.isNull(index)) {
                        set(entry.getValue(), entity, cursor.getString(index));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void checkTable(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
        String id = column(idField(clazz));
        boolean first = true;
        for (String column : fields(clazz).keySet()) {
            // The key column is a plain PRIMARY KEY with no type, and save writes the field's own
            // value into it, unlike afinal, which makes an int or Integer id INTEGER PRIMARY KEY
            // AUTOINCREMENT and leaves it out of the insert.
            sql.append(first ? "" : ",").append(column).append(column.equals(id) ? " PRIMARY KEY" : "");
            first = false;
        }
        db.execSQL(sql.append(")").toString());
    }

    private static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        return table != null && table.name().length() > 0 ? table.name() : clazz.getName().replace('.', '_');
    }

    private static Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Transient.class)
                        || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.put(column(field), field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> clazz) {
        Field byName = null;
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
            if (field.getName().equals("id")) {
                byName = field;
            }
        }
        // With neither @Id nor a field named id this gives null and the table gets no key, where
        // afinal also accepts _id and otherwise throws for a class without an id field.
        return byName;
    }

    private static String column(Field field) {
        if (field == null) {
            return "";
        }
        Id id = field.getAnnotation(Id.class);
        if (id != null && id.column().length() > 0) {
            return id.column();
        }
        Property property = field.getAnnotation(Property.class);
        return property != null && property.column().length() > 0 ? property.column() : field.getName();
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> entry : fields(entity.getClass()).entrySet()) {
            Object value = get(entry.getValue(), entity);
            values.put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        return values;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only String, int and boolean fields are read back; a field of any other type keeps its
     * default, while afinal also converts long, float, double and Date columns.
     */
    private static void set(Field field, Object entity, String value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(entity, value);
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, Integer.valueOf(value));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, Boolean.valueOf(value));
        }
    }
}
