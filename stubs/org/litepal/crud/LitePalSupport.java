// Stand-in for LitePal's LitePalSupport (org.litepal, not served by a registry): the base of a stored entity.
package org.litepal.crud;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class LitePalSupport {
    /** The row id, 0 until saved or read. */
    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this entity's fields as a row, or replaces its row once it has one. */
    public boolean save() {
        String table = LitePal.table(getClass());
        List<Field> fields = LitePal.columns(getClass());
        StringBuilder names = new StringBuilder("id");
        for (Field field : fields) {
            names.append(", \"").append(field.getName()).append('"');
        }
        SQLiteStatement statement = LitePal.database.compileStatement("INSERT OR REPLACE INTO " + table + " (" + names
                + ") VALUES (" + TextUtils.join(",", Collections.nCopies(fields.size() + 1, "?")) + ")");
        try {
            DatabaseUtils.bindObjectToProgram(statement, 1, baseObjId == 0 ? null : baseObjId);
            for (int i = 0; i < fields.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 2, fields.get(i).get(this));
            }
            // Errors throw here, whereas LitePal's save catches them and returns false.
            baseObjId = statement.executeInsert();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            statement.close();
        }
        return baseObjId != -1;
    }
}
