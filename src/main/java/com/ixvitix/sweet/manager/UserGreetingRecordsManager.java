/*
 * Persists a map from user id to the epoch-millisecond time that user was greeted, as one JSON
 * string under "greeting_record_key". Each add or update rewrites the whole string, so writing a
 * map read earlier drops any changes stored since.
 */
package com.ixvitix.sweet.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 作爲信息列表的打招呼記錄的表單
 * 採用 Map 數據結構
 * 另外 一般key 爲 user_id 值爲 記錄時間值
 */
public class UserGreetingRecordsManager {

    public static Map<Long, Long> getUserGreetingRecords() {
        String records = MMKVManager.getInstance().getString("greeting_record_key");
        // An empty string, as written by clear, counts the same as a missing value: the result is
        // null, not an empty map.
        if (TextUtils.isEmpty(records)) {
            return null;
        }
        Map<Long, Long> records_result = new Gson().fromJson(records, new TypeToken<Map<Long, Long>>() {
        }.getType());
        return records_result;
    }

    public static Map<Long, Long> addUserGreetingRecordList(Long user_id) {
        Map<Long, Long> timeMap = getUserGreetingRecords();
        if (timeMap == null) {
            timeMap = new HashMap<>();
        }
        // 获取时间戳
        long millTime = System.currentTimeMillis();
        // Greeting the same id again replaces its earlier time, so each id keeps only its latest
        // greeting.
        timeMap.put(user_id, millTime);
        String json = new Gson().toJson(timeMap);
        MMKVManager.getInstance().putString("greeting_record_key", json);
        return timeMap;
    }

    public static void updateUserGreetingRecordList(Map<Long, Long> inputTimeMap) {
        if (inputTimeMap == null) {
            return;
        }
        String json = new Gson().toJson(inputTimeMap);
        MMKVManager.getInstance().putString("greeting_record_key", json);
    }

    /**
     * 清空打招呼记录
     */
    public static void clear() {
        MMKVManager.getInstance().putString("greeting_record_key", "");
    }
}
