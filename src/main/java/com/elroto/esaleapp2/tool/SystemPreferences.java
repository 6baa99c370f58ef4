/*
 * Wraps the app-wide default SharedPreferences held by XutilsApplication in static helpers: typed
 * writes through save, typed reads with defaults, key removal, and whole objects stored as Base64
 * text of their Java serialization. Each call fetches the preferences through
 * XutilsApplication.getInstance(), so none may run before the application's onCreate has assigned
 * that instance and its preferences. Writes use commit, which stores the change before returning.
 * getObject decodes only strings in the format putObject produces.
 */
package com.elroto.esaleapp2.tool;

import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.Base64;

import com.elroto.esaleapp2.tools.MyLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Set;

public class SystemPreferences {

    /**
     * Picks the typed put from the runtime class of tester. Anything that is not a String, Set,
     * Boolean or Long is cast to Integer. A Float or Double fails that cast, and a null fails when
     * it is unboxed. In each of these cases the exception is printed and nothing is stored.
     */
    public static void save(String key, Object tester) {
        try {
            SharedPreferences.Editor editor = XutilsApplication.getInstance().getPreferences().edit();
            if (tester instanceof String) {
                editor.putString(key, (String) tester);
            } else if (tester instanceof Set) {
                editor.putStringSet(key, (Set<String>) tester);
            } else if (tester instanceof Boolean) {
                editor.putBoolean(key, (Boolean) tester);
            } else if (tester instanceof Long) {
                editor.putLong(key, (Long) tester);
            } else {
                editor.putInt(key, (Integer) tester);
            }
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void remove(String key) {
        if (XutilsApplication.getInstance().getPreferences() != null) {
            SharedPreferences.Editor editor = XutilsApplication.getInstance().getPreferences().edit();
            editor.remove(key).commit();
            editor.commit();
        }
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * When getPreferences() returns null, the fixed empty fallback is returned rather than
     * defaultValue.
     */
    public static String getString(String key, String defaultValue) {
        if (XutilsApplication.getInstance().getPreferences() != null) {
            return XutilsApplication.getInstance().getPreferences().getString(key, defaultValue);
        }
        return "";
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static Boolean getBoolean(String key, boolean bool) {
        if (XutilsApplication.getInstance().getPreferences() != null) {
            return XutilsApplication.getInstance().getPreferences().getBoolean(key, bool);
        }
        return false;
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * As in getString and getBoolean, when getPreferences() returns null the result is the fixed
     * fallback, 0 here, even if a different default is passed, because b keeps its initial value.
     * getLong behaves the same way.
     */
    public static int getInt(String key, int value) {
        int b = 0;
        if (XutilsApplication.getInstance().getPreferences() != null) {
            b = XutilsApplication.getInstance().getPreferences().getInt(key, value);
        }
        return b;
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long value) {
        long l = 0;
        if (XutilsApplication.getInstance().getPreferences() != null) {
            l = XutilsApplication.getInstance().getPreferences().getLong(key, value);
        }
        return l;
    }

    /**
     * Only builds the edit: the caller must commit or apply the returned editor, or the value is
     * never stored. Parcelable objects that are not also Serializable pass the check but make
     * writeObject throw, and that exception is passed on to the caller.
     */
    public static SharedPreferences.Editor putObject(String key, Object obj) throws Exception {
        SharedPreferences.Editor editor = XutilsApplication.getInstance().getPreferences().edit();
        if (obj instanceof Serializable || obj instanceof Parcelable) {
            String temp = "";
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(b);
                oos.writeObject(obj);
                // Base64.DEFAULT wraps the output into lines. getObject decodes with the same
                // flag, which accepts those line breaks.
                temp = new String(Base64.encode(b.toByteArray(), Base64.DEFAULT));
                editor.putString(key, temp);
                MyLog.e("putString(key, temp)");
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            throw new Exception("obj must implements Serializable or Parcelable");
        }
        return editor;
    }

    public static Object getObject(String key) {
        // A missing key yields an empty string, which decodes to no bytes. ObjectInputStream then
        // fails to read its stream header with an EOFException, which is caught below, so the
        // method returns null. Text that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException, and that is not caught.
        String result = XutilsApplication.getInstance().getPreferences().getString(key, "");
        Object savedObject = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(result.getBytes(), Base64.DEFAULT));
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The caller must cast the result to the stored type. If the class has changed
            // incompatibly since the value was written, readObject throws InvalidClassException,
            // an IOException, and the method returns null.
            savedObject = ois.readObject();
            MyLog.e("ois.readObject();");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return savedObject;
    }
}
