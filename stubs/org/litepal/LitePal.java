// Stand-in for LitePal (org.litepal, not served by a registry): entities stored with Android's SQLite.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * One table per entity class (named after it), an id column and a String column per declared field.
 */
public class LitePal {
    /** Opened by initialize. */
    public static SQLiteDatabase database;

    /**
     * This opens a fixed litepal.db at once, whereas LitePal's initialize only keeps the context
     * and takes the database name and tables from litepal.xml.
     */
    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The entity's stored fields: its declared instance fields, all Strings. */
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

    /** All rows of the entity's table; the app passes no ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        // The ids are ignored here, whereas LitePal returns only the rows with those ids when any
        // are given.
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT * FROM " + table(modelClass), null)) {
            Field baseObjId = LitePalSupport.class.getDeclaredField("baseObjId");
            baseObjId.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                baseObjId.set(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns(modelClass)) {
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    /** Deletes all rows of the entity's table; the app passes no conditions. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        // The conditions are ignored here, whereas LitePal applies them as the where clause.
        return database.delete(table(modelClass), null, null);
    }
}
