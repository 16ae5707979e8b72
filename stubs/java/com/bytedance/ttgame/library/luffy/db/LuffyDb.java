// Stand-in for the luffy_db storage library (an in-house object store no registry serves): the
// objects of each class are kept as one JSON list in the app's files, keyed by the field marked
// @PrimaryKey.
package com.bytedance.ttgame.library.luffy.db;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LuffyDb<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> clazz;

    public LuffyDb(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** Adds the object; one stored under the same key is replaced. */
    public void insert(T item) {
        save(item);
    }

    /** Stores the object, replacing the one with the same key. */
    public void save(T item) {
        synchronized (LuffyDb.class) {
            List<T> all = read();
            remove(all, item);
            all.add(item);
            write(all);
        }
    }

    public void delete(T item) {
        synchronized (LuffyDb.class) {
            List<T> all = read();
            remove(all, item);
            write(all);
        }
    }

    public Query<T> query() {
        return new Query<>(this);
    }

    public static class Query<T> {
        private final LuffyDb<T> db;
        private String orderColumn;
        private boolean desc;
        private int offset;
        private int count = -1;

        Query(LuffyDb<T> db) {
            this.db = db;
        }

        public Query<T> orderBy(String column, boolean desc) {
            this.orderColumn = column;
            this.desc = desc;
            return this;
        }

        public Query<T> limit(int offset, int count) {
            this.offset = offset;
            this.count = count;
            return this;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public List<T> findAll() {
            List<T> all;
            synchronized (LuffyDb.class) {
                all = db.read();
            }
            if (orderColumn != null) {
                Field field = db.field(orderColumn);
                all.sort((a, b) -> {
                    Comparable x = (Comparable) get(field, a);
                    Comparable y = (Comparable) get(field, b);
                    int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    return desc ? -c : c;
                });
            }
            int from = Math.min(offset, all.size());
            int to = count < 0 ? all.size() : Math.min(all.size(), from + count);
            return new ArrayList<>(all.subList(from, to));
        }
    }

    private void remove(List<T> all, T item) {
        Field key = key();
        if (key != null) {
            Object id = get(key, item);
            all.removeIf(other -> Objects.equals(get(key, other), id));
        }
    }

    /** Room's annotations are not kept at run time: without a visible @PrimaryKey the first declared field is the key. */
    private Field key() {
        Field first = null;
        for (Field f : clazz.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                first = f;
                break;
            }
            first = first == null ? f : first;
        }
        if (first != null) {
            first.setAccessible(true);
        }
        return first;
    }

    Field field(String column) {
        for (Field f : clazz.getDeclaredFields()) {
            ColumnInfo info = f.getAnnotation(ColumnInfo.class);
            if (f.getName().equals(column) || (info != null && info.name().equals(column))
                    || f.getName().equalsIgnoreCase(column.replace("_", ""))) {
                f.setAccessible(true);
                return f;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no column " + column);
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private File file() {
        Context context = ModuleManager.getAppContext();
        File dir = new File(context.getFilesDir(), "luffy");
        dir.mkdirs();
        return new File(dir, clazz.getName() + ".json");
    }

    List<T> read() {
        File file = file();
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader in = new FileReader(file)) {
            List<T> list = GSON.fromJson(in, TypeToken.getParameterized(List.class, clazz).getType());
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private void write(List<T> all) {
        try (Writer out = new FileWriter(file())) {
            GSON.toJson(all, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
