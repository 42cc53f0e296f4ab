/*
 * Wraps one private SharedPreferences file, FILE_NAME, in static calls that store, read, remove
 * and list values by key. put picks the typed setter from the runtime class of the value. get
 * picks the typed getter from the class of the default, so a value must be read with a default of
 * the type it was stored as. SharedPreferences throws ClassCastException on a mismatch. Every
 * write goes through SharedPreferencesCompat.apply, which calls Editor.apply when reflection finds
 * it and commit otherwise.
 */
package com.peltevex.unzip.privacyview;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtil {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";


    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Any other non-null object is stored as its toString(), so a Double 1.5 becomes the
        // String "1.5" and must be read back with a String default. A null value writes nothing,
        // but the empty edit is still applied.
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
        } else if(object!=null){
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // A null default, or one outside these five types such as a Double, returns null without
        // reading the key.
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
        }

        return null;
    }


    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // Includes every key in FILE_NAME, such as the per-date flags that AppUtil.getTodayAd
        // stores.
        return sp.getAll();
    }


    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {

        /**
         * SharedPreferences.Editor 类中是否有apply方法
         */
        private static final Method sApplyMethod = findApplyMethod();


        /**
         * 通过反射找到apply的方法
         */
        private static Method findApplyMethod() {
            // Runs once, when the static field is initialised. NoSuchMethodException leaves that
            // field null, which sends every write to commit.
            try {
                // SharedPreferences.Editor中是否有apply方法
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                // 直接返回SharedPreferences.Editor类中apply方法
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }


        /**
         * 如果找到则反射调用，如果未找到则调用commit方法
         */
        public static void apply(SharedPreferences.Editor editor) {
            // After a successful invoke the return skips commit, so the edit is not written twice.
            // A reflective failure falls through to a synchronous commit, so the edit is still
            // saved.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
