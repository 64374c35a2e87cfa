// Stand-in for Realm (io.realm.Realm, realm-android). Objects are kept in memory, one store per
// database file (the files dir given to init plus the configuration's name), shared by every
// instance opened on that file. Writes apply at once: transactions group them but never roll back.
package io.realm;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> FILES = new HashMap<>();
    static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> data;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        synchronized (FILES) {
            Map<Class<?>, List<RealmObject>> file = FILES.get(configuration.path);
            if (file == null) {
                file = new HashMap<>();
                FILES.put(configuration.path, file);
            }
            data = file;
        }
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    /**
     * Every instance reads the shared store directly, so there is nothing newer to load.
     */
    public void refresh() {
        checkOpen();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /**
     * Nested calls pass here, whereas Realm throws an IllegalStateException when a transaction is
     * already in progress.
     */
    public void beginTransaction() {
        checkOpen();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        inTransaction = false;
    }

    /**
     * Ends the transaction; what it wrote stays, as writes apply at once.
     */
    public void cancelTransaction() {
        checkOpen();
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * If execute throws, this stub leaves the transaction marked open, while Realm cancels it
     * before rethrowing.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (data) {
            return new RealmQuery<>(new ArrayList<>((List<E>) objects(clazz)));
        }
    }

    /**
     * An existing key replaces the stored object here, whereas Realm throws a
     * RealmPrimaryKeyConstraintException.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            primaryKey(clazz).set(object, primaryKeyValue);
            return copyToRealmOrUpdate(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Stores the object itself, in place of any stored object of its class with the same key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // No open transaction is needed here, unlike Realm, which throws an IllegalStateException
        // for writes outside one.
        checkOpen();
        String key = primaryKey(object.getClass()).getName();
        Object value = get(object, key);
        synchronized (data) {
            List<RealmObject> list = objects(object.getClass());
            int i = 0;
            while (i < list.size() && !Objects.equals(value, get(list.get(i), key))) i++;
            if (i < list.size()) {
                list.set(i, object);
            } else {
                list.add(object);
            }
            object.data = data;
        }
        return object;
    }

    private List<RealmObject> objects(Class<?> clazz) {
        List<RealmObject> list = data.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            data.put(clazz, list);
        }
        return list;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field.");
    }

    static Object get(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
