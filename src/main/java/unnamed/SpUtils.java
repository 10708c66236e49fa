/*
 * Static wrapper over one private SharedPreferences file named by PREF_NAME, reached through the
 * application instance. put and get pick the typed accessor from the runtime type of the value or
 * the default, and every write goes through EditorApplier.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fennevik.app.FenneVikApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 *  应用数据持久化
*/

public class SpUtils {

    public static final String PREF_NAME = "new_banker_config";

    private SpUtils() {
        // Throwing here also blocks instantiation by reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void put(String key, Object object) {
        SharedPreferences sp = FenneVikApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString() text, so get must then be called with a
            // String default. A null value reaches toString() and throws NullPointerException.
            editor.putString(key, object.toString());
        }
        EditorApplier.apply(editor);
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = FenneVikApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The default's type chooses the getter, so get(key, 0) returns an Integer. If the stored
        // value has another type, SharedPreferences throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default, or a default of any other type, returns null without reading the
            // file.
            return null;
        }
    }

    public static void remove(String key) {
        SharedPreferences sp = FenneVikApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorApplier.apply(editor);
    }

    public static void clear() {
        SharedPreferences sp = FenneVikApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorApplier.apply(editor);
    }
    public static boolean contains2(String key) {
        SharedPreferences sp = FenneVikApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll2() {
        SharedPreferences sp = FenneVikApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    static class EditorApplier {

        /**
         * Looked up once, when the class loads; it is null when Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private EditorApplier() {
        }

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ex) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                // apply() writes to disk asynchronously. When no method was found or the
                // reflective call fails, commit() writes synchronously instead.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }
            editor.commit();
        }

    }
}
