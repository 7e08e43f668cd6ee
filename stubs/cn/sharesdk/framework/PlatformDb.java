// Stand-in for ShareSDK's PlatformDb (not served here): the signed-in account's fields, by name.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, Object> values = new HashMap<>();

    public PlatformDb(String token, String userId, String userName) {
        values.put("token", token);
        values.put("userId", userId);
        values.put("userName", userName);
        values.put("userIcon", "");
        values.put("userGender", "");
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public String getToken() {
        return get("token");
    }

    public String getUserId() {
        return get("userId");
    }

    public String getUserName() {
        return get("userName");
    }

    public String getUserIcon() {
        return get("userIcon");
    }

    public String getUserGender() {
        return get("userGender");
    }

    HashMap<String, Object> values() {
        return new HashMap<>(values);
    }
}
