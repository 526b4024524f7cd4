/*
 * Static helpers that write and read String, int, boolean and long values in SharedPreferences
 * opened with MODE_PRIVATE. Each type has three overloads. One takes an explicit preferences file
 * name. One takes the caller's Context and uses the fixed PREKEY file. One takes no Context and
 * uses MApplication.getContext() with PREKEY. Writers commit synchronously, so a later read sees
 * the value, and readers return the given default when the key is absent. Every call reopens the
 * preferences by name instead of keeping a handle.
 */
package com.dormetix.android.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormetix.android.shop.api.MApplication;

/**
 * 本地保存数据的工具类
 */

public class DataUtil {

    /**
     * Name of the preferences file used by every overload without a pre_key. The "isFirst" and
     * "loginAlias" flags written through the two-argument overloads are stored here.
     */
    private static final String PREKEY = "LIMA";

    /**
     * 保存数据
     */
    public static void setStringData(Context context, String pre_key, String key, String value) {
        // pre_key selects a separate preferences file, so the same key name here never collides
        // with an entry in the PREKEY file.
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putString(key, value);
        // commit writes to disk before returning and blocks the calling thread until then. Its
        // boolean success result is discarded, so a failed write goes unnoticed here.
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setStringData(Context context, String key, String value) {
        // Same write as the overload above, but always in the PREKEY file.
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setStringData(String key, String value) {
        // The Context comes from MApplication.getContext() instead of the caller, so this can be
        // used where no activity is at hand.
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setIntData(Context context, String pre_key, String key, int value) {
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        // Storing a key as int and later reading it as long, String or boolean makes those getters
        // throw ClassCastException. Each key must keep one type.
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setIntData(Context context, String key, int value) {
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setIntData(String key, int value) {
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setBooleanData(Context context, String pre_key, String key, Boolean value) {
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        // value is a boxed Boolean and is unboxed here, so passing null throws
        // NullPointerException. This holds for all three Boolean setters.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setBooleanData(Context context, String key, Boolean value) {
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setBooleanData(String key, Boolean value) {
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        // MainUI writes "loginAlias" and SplashUI writes "isFirst" through this overload.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setLongData(Context context, String pre_key, String key, long value) {
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setLongData(Context context, String key, long value) {
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setLongData(String key, long value) {
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = db.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 读取数据
     */
    public static String getStringData(Context context, String pre_key, String key,
                                       String defvalue) {
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        // Returns defvalue when the key is absent. If the key holds another type, getString throws
        // ClassCastException.
        return db.getString(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static String getStringData(Context context, String key,
                                       String defvalue) {
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        return db.getString(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static String getStringData(String key,
                                       String defvalue) {
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        // A null defvalue is passed through unchanged and comes back when the key is missing.
        return db.getString(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static int getIntData(Context context, String pre_key, String key,
                                 int defvalue) {
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        // The int default is returned only for a missing key; a stored zero is returned as zero,
        // not replaced by defvalue.
        return db.getInt(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static int getIntData(Context context, String key,
                                 int defvalue) {
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        return db.getInt(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static int getIntData(String key,
                                 int defvalue) {
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        return db.getInt(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static Boolean getBooleanData(Context context, String pre_key, String key,
                                         Boolean defvalue) {
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        // defvalue is unboxed before getBoolean runs, so a null default throws
        // NullPointerException even when the key exists. The primitive result is boxed on return.
        return db.getBoolean(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static Boolean getBooleanData(Context context, String key,
                                         Boolean defvalue) {
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        return db.getBoolean(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static Boolean getBooleanData(String key,
                                         Boolean defvalue) {
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        // The "isFirst" and "loginAlias" checks both read through this overload, with false as the
        // default.
        return db.getBoolean(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static long getLongData(Context context, String pre_key, String key,
                                   long defvalue) {
        SharedPreferences db = context.getSharedPreferences(pre_key,
                Context.MODE_PRIVATE);
        // A value saved with setIntData under the same key is not widened. getLong throws
        // ClassCastException for it.
        return db.getLong(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static long getLongData(Context context, String key,
                                   long defvalue) {
        SharedPreferences db = context.getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        return db.getLong(key, defvalue);
    }

    /**
     * 读取数据
     */
    public static long getLongData(String key,
                                   long defvalue) {
        SharedPreferences db = MApplication.getContext().getSharedPreferences(PREKEY,
                Context.MODE_PRIVATE);
        return db.getLong(key, defvalue);
    }

}
