package com.dratavia.wd.account;

import com.alibaba.fastjson.JSON;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.util.Constants.SPKey;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.util.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The signed-in session (uid, token, mobile), the user's info and the current child, kept in the
 * preferences under Constants.SPKey's keys; "" when not signed in. Also the relations to a child,
 * between their ids ("1" to "7") and labels.
 */
public class AccountHelper {
    private static final List<String> IDENTITIES = Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他");

    public static void saveSession(String uid, String token, String mobile) {
        PreferenceUtils.save(SPKey.PREFERENCE_KEY_UID, uid);
        PreferenceUtils.save(SPKey.PREFERENCE_KEY_TOKEN, token);
        PreferenceUtils.save(SPKey.PREFERENCE_KEY_MOBILE, mobile);
    }

    /** Forgets the session, the user's info and the current child. */
    public static void clearSession() {
        for (String key : new String[]{SPKey.PREFERENCE_KEY_UID, SPKey.PREFERENCE_KEY_TOKEN, SPKey.PREFERENCE_KEY_MOBILE,
                SPKey.PREFERENCE_KEY_USER_INFO, SPKey.PREFERENCE_KEY_BABY_ID}) {
            PreferenceUtils.save(key, null);
        }
    }

    public static boolean isLogin() {
        return !StringUtils.isEmpty(getCurrentToken());
    }

    public static String getCurrentToken() {
        return PreferenceUtils.getValue(SPKey.PREFERENCE_KEY_TOKEN, "");
    }

    public static String getCurrentUid() {
        return PreferenceUtils.getValue(SPKey.PREFERENCE_KEY_UID, "");
    }

    public static String getCurrentMobile() {
        return PreferenceUtils.getValue(SPKey.PREFERENCE_KEY_MOBILE, "");
    }

    public static void setUserInfo(UserInfo userInfo) {
        PreferenceUtils.save(SPKey.PREFERENCE_KEY_USER_INFO, JSON.toJSONString(userInfo));
    }

    /** Empty when none was kept. */
    public static UserInfo getCurrentUserInfo() {
        return JSON.parseObject(PreferenceUtils.getValue(SPKey.PREFERENCE_KEY_USER_INFO, "{}"), UserInfo.class);
    }

    public static String getCurrentChildId() {
        return PreferenceUtils.getValue(SPKey.PREFERENCE_KEY_BABY_ID, "");
    }

    public static void saveCurrentChildId(String cid) {
        PreferenceUtils.save(SPKey.PREFERENCE_KEY_BABY_ID, cid);
    }

    /** The child of that id in the cached child list, or null. */
    public static ChildInfo getCurrentChildInfo(String cid) {
        List<ChildInfo> children = DiscCacheUtils.getCachedChildList();
        if (children != null) {
            for (ChildInfo child : children) {
                if (child.getCid().equals(cid)) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The label of a relation id; an unknown id is "其他". */
    public static String getIdentity(String relationId) {
        for (int i = 0; i < IDENTITIES.size(); i++) {
            if (String.valueOf(i + 1).equals(relationId)) {
                return IDENTITIES.get(i);
            }
        }
        return IDENTITIES.get(IDENTITIES.size() - 1);
    }

    /** The relation id of a label; an unknown label is that of "其他". */
    public static String setIdentity(String relationName) {
        int index = IDENTITIES.indexOf(relationName);
        return String.valueOf(index < 0 ? IDENTITIES.size() : index + 1);
    }
}
