/*
 * Process-wide key/value store over a private SharedPreferences file named "mmkv". init must run
 * first; any access before it makes getPreferences throw a RuntimeException. Each typed put writes
 * through apply(), and each get returns the stored value or a fixed default of null, false or 0.
 */
package com.nornetor.lib_mmkv.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store. SharedPreferences stands behind it: MMKV's native library cannot load here.
 * Absent keys read as null, false and 0.
 */
public class MMKVManager {

    private static final String FILE_NAME = "mmkv";

    private SharedPreferences mPreferences;

    private static class Singleton {
        private static MMKVManager sInstance = new MMKVManager();
    }

    private MMKVManager() {
    }

    public static MMKVManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Takes the application context, so the singleton holds no Activity. Calling init again
        // only replaces the reference with the same file's preferences.
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences getPreferences() {
        if (mPreferences == null) {
            throw new RuntimeException("The MMKVManager has not been initialized.");
        }
        return mPreferences;
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getString right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key and a stored 0 read the same; callers cannot tell them apart through these
        // getters.
        return getPreferences().getInt(key, 0);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }
}
