package com.dratavia.wd.util;

import com.sunnybear.library.util.PreferenceUtils;

/**
 * Per child and ability, how many ability notices the parent has not looked at yet.
 */
public class PreferencesHelper {

    public static int getChildAbilityLog(String cid, String abilityId) {
        return PreferenceUtils.getValue(abilityKey(cid, abilityId), 0L).intValue();
    }

    public static void saveChildAbilityLog(String cid, String abilityId, int count) {
        PreferenceUtils.save(abilityKey(cid, abilityId), (long) count);
    }

    public static void removeChildAbilityLog(String cid, String abilityId) {
        PreferenceUtils.save(abilityKey(cid, abilityId), null);
    }

    private static String abilityKey(String cid, String abilityId) {
        return "child_ability_log_" + cid + "_" + abilityId;
    }
}
