// Stand-in for LitePal 1.x's org.litepal.crud.DataSupport, which no registry serves: a base class
// whose subclasses are stored in SQLite (android.database.sqlite), one table per subclass named after
// it, one column per declared instance field (int, long or String: the types of the app's
// ProvinceBean). Only what the app calls: isExist, saveAll, findAll. Values go in as parameters
// (ContentValues). It holds no instance fields, so Gson sees only the subclass's own.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String DATABASE_NAME = "litepal.db";
    private static SQLiteDatabase sDatabase;
    private static Context sDatabaseContext;
    private static final Set<String> sCreatedTables = new HashSet<>();

    /** True when the table of modelClass holds at least one row. */
    public static synchronized boolean isExist(Class<?> modelClass) {
        SQLiteDatabase db = tableFor(modelClass);
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + quote(tableName(modelClass)), null);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Inserts every model as a new row, in one transaction. */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection.isEmpty()) {
            return;
        }
        Class<?> modelClass = collection.iterator().next().getClass();
        SQLiteDatabase db = tableFor(modelClass);
        List<Field> fields = columns(modelClass);
        String table = tableName(modelClass);
        db.beginTransaction();
        try {
            for (T model : collection) {
                ContentValues values = new ContentValues();
                for (Field field : fields) {
                    putValue(values, field, model);
                }
                db.insertOrThrow(quote(table), null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Every row of the table of modelClass, in insertion order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        SQLiteDatabase db = tableFor(modelClass);
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(tableName(modelClass)) + " ORDER BY id", null);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    readValue(cursor, field, model);
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        Context context = LitePal.getContext();
        // A new context (LitePal.initialize again, e.g. a new Application) gets its own database.
        if (sDatabase == null || !sDatabase.isOpen() || sDatabaseContext != context) {
            sDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            sDatabaseContext = context;
            sCreatedTables.clear();
        }
        String table = tableName(modelClass);
        if (!sCreatedTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(table)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            sql.append(')');
            sDatabase.execSQL(sql.toString());
            sCreatedTables.add(table);
        }
        return sDatabase;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    /** The stored fields: the declared instance fields of the class. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        return type == String.class ? "TEXT" : "INTEGER";
    }

    private static void putValue(ContentValues values, Field field, Object model) {
        try {
            Object value = field.get(model);
            if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void readValue(Cursor cursor, Field field, Object model) throws IllegalAccessException {
        int index = cursor.getColumnIndex(field.getName());
        if (cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        if (type == int.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class) {
            field.set(model, cursor.getLong(index));
        } else {
            field.set(model, cursor.getString(index));
        }
    }
}
