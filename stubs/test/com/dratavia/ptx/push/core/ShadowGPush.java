// Stand-in for the native push library (libgpush, not served by any registry): a Robolectric shadow
// of GPush that answers 0 to every call and hands a message pushed to a user (an alias) to
// GPushCallback while that alias is bound under a registered app id, as the library does.
package com.dratavia.ptx.push.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Implements(GPush.class)
public class ShadowGPush {
    /** App ids registered since init, and the alias bound to each. */
    public static final Set<String> registered = new HashSet<>();
    public static final Map<String, String> aliases = new HashMap<>();

    @Implementation
    protected static int initGPush(String server, String platform, String deviceId) {
        registered.clear();
        aliases.clear();
        return 0;
    }

    @Implementation
    protected static int loginGPush(String pushKey, String pushToken) {
        return 0;
    }

    @Implementation
    protected static int registerGPush(String appId) {
        registered.add(appId);
        return 0;
    }

    @Implementation
    protected static int unregisterGPush(String appId) {
        registered.remove(appId);
        return 0;
    }

    @Implementation
    protected static int bindGPush(String appId, String alias) {
        aliases.put(appId, alias);
        return 0;
    }

    @Implementation
    protected static int unbindGPush(String appId, String alias) {
        aliases.remove(appId);
        return 0;
    }

    @Implementation
    protected static int uninitGPush() {
        registered.clear();
        aliases.clear();
        return 0;
    }

    /** A message from the push server for the user alias of appId (a test's or a run's); dropped unless appId is registered and alias bound to it. */
    public static void push(String appId, String alias, String json) {
        if (registered.contains(appId) && alias.equals(aliases.get(appId))) {
            new GPushCallback().callback(appId, json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
