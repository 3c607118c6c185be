package com.landelia.smack.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.Ignore;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps the public fields of the chat tables to columns of the same name and back.
 */
final class TableRows {

    private TableRows() {
    }

    /** The table's columns, read once: Room's @Ignore and @PrimaryKey are not kept at run time. */
    private static final Map<String, Set<String>> COLUMNS = new ConcurrentHashMap<>();

    /**
     * When withId is false the id field is dropped, so SQLite assigns the id on insert and an
     * update leaves the row's id as it is.
     */
    static ContentValues values(SupportSQLiteDatabase db, String table, Object row, boolean withId) {
        Set<String> columns = COLUMNS.computeIfAbsent(table, t -> {
            Set<String> names = new HashSet<>();
            try (Cursor c = db.query("PRAGMA table_info(`" + t + "`)")) {
                while (c.moveToNext()) names.add(c.getString(c.getColumnIndex("name")));
            }
            return names;
        });
        ContentValues values = new ContentValues();
        try {
            for (Field f : row.getClass().getFields()) {
                // Static fields, fields with no matching column, and id when withId is false are
                // all skipped; for example Conversation.item_type is not a column of
                // table_conversation, so it is never written.
                if (skip(f) || !columns.contains(f.getName()) || (!withId && f.getName().equals("id"))) {
                    continue;
                }
                Object v = f.get(row);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    // Booleans are stored as 1 or 0, which rows() reads back with != 0.
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    // Every number is stored as a long, which holds both int and long fields.
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    // Any other value is stored as its toString() text.
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> List<T> rows(Cursor cursor, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // newInstance needs a public no-argument constructor, which the table classes have
                // by default because they declare none.
                T row = type.newInstance();
                for (Field f : type.getFields()) {
                    int index = cursor.getColumnIndex(f.getName());
                    // A field with no column of the same name in the result keeps its default
                    // value.
                    if (skip(f) || index < 0) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    // Only long, int and boolean fields are read as numbers. The last branch
                    // assigns a String or null, so any other field type makes set throw, and the
                    // whole call fails with IllegalStateException.
                    if (t == long.class) {
                        f.setLong(row, cursor.getLong(index));
                    } else if (t == int.class) {
                        f.setInt(row, cursor.getInt(index));
                    } else if (t == boolean.class) {
                        f.setBoolean(row, cursor.getInt(index) != 0);
                    } else {
                        f.set(row, cursor.isNull(index) ? null : cursor.getString(index));
                    }
                }
                list.add(row);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // The cursor is closed on success and on failure, so callers never close it.
            cursor.close();
        }
        return list;
    }

    private static boolean skip(Field f) {
        // Static fields are never treated as columns.
        return Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Ignore.class);
    }
}
