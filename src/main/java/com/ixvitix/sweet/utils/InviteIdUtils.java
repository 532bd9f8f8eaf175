/*
 * Keeps a JSON list of invite IDs in MMKV under one key, so each invite is acted on only once.
 * checkInviteIdHandled reads the list and returns true when the ID is already present. Otherwise
 * it appends the ID, saves the list and returns false, so the first check of an ID returns false
 * and later ones true while the list is kept.
 */
package com.ixvitix.sweet.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.ArrayList;
import java.util.List;

public class InviteIdUtils {

  /**
   * 检查传入的 邀请id 是否已处理，没有则保存，返回true代表已处理
   */
  public static boolean checkInviteIdHandled(String inviteId) {
    LoggerManager.getInstance().e("1.检查 inviteId = " + inviteId);
    boolean inviteIdHandled = false;
    List<String> ids = getInviteIds();

    LoggerManager.getInstance().e("2.存储的 inviteIds = " + ids);

    // A missing or empty stored list is replaced by a new list holding just this ID.
    if (ids == null || ids.size() <= 0) {
      LoggerManager.getInstance().e("5.保存 inviteIds 初次");
      ids = new ArrayList<>();
      ids.add(inviteId);
      saveInviteIds(ids);

    } else if (ids.contains(inviteId)) {
      LoggerManager.getInstance().e("3.inviteIds 已处理");
      inviteIdHandled = true;

    } else {
      LoggerManager.getInstance().e("4.保存 inviteIds");
      // The whole list is rewritten each time a new ID arrives; entries are never removed.
      ids.add(inviteId);
      saveInviteIds(ids);
    }

    return inviteIdHandled;
  }

  /**
   * 获取已保存的InviteId
   */
  public static List<String> getInviteIds() {
    List<String> ids = null;
    String id_json = MMKVManager.getInstance().getString("INVITION_ID_HANDLED_LIST");

    if (!TextUtils.isEmpty(id_json)) {
      // The TypeToken carries the List<String> element type, which a plain class literal would
      // lose to erasure.
      ids = (List<String>) new Gson().fromJson(id_json, new TypeToken<List<String>>(){}.getType());
    }

    // Returns null, not an empty list, when nothing has been stored.
    return ids;
  }

  /**
   * 保存 inviteId
   */
  public static void saveInviteIds(List<String> ids) {
    MMKVManager.getInstance().putString("INVITION_ID_HANDLED_LIST", new Gson().toJson(ids));
  }

}
