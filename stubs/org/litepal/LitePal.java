// Stand-in for LitePal (org.litepal, not served by a registry): entities stored with Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One table per entity class (named after it), an id column and a column per declared field.
 */
public class LitePal {
    /** Opened by initialize. */
    public static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The entity's stored fields: its declared instance fields. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Creates the entity's table when missing and returns its quoted name. */
    public static String table(Class<?> modelClass) {
        String table = '"' + modelClass.getSimpleName().toLowerCase() + '"';
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append('"');
        }
        database.execSQL(sql.append(')').toString());
        return table;
    }

    /** The rows with the given ids, or all rows when none are given. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        String sql = "SELECT * FROM " + table(modelClass);
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        if (ids.length > 0) {
            sql += " WHERE id IN (" + TextUtils.join(",", Collections.nCopies(ids.length, "?")) + ")";
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            Field baseObjId = LitePalSupport.class.getDeclaredField("baseObjId");
            baseObjId.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                baseObjId.set(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns(modelClass)) {
                    int i = cursor.getColumnIndex(field.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(i));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(i));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(i));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(row, cursor.getInt(i) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(row, cursor.getDouble(i));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    /**
     * Deletes the rows matching conditions (a where clause, then its arguments), or all rows when
     * none are given. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return database.delete(table(modelClass), where, args);
    }
}
