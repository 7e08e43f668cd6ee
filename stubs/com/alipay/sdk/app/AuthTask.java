// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk): the real authV2 opens Alipay's own
// sign-in, which cannot be had here. It answers success (resultStatus "9000", result_code 200)
// for a made-up account, in the "key=value&..." result form the app splits.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public static final String USER_ID = "2088000000000001";
    public static final String AUTH_CODE = "stub-auth-code";

    public AuthTask(Activity activity) {
    }

    /**
     * Ignores both arguments; Alipay's authV2 blocks while the user signs in.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + AUTH_CODE + "&user_id=" + USER_ID);
        result.put("memo", "");
        return result;
    }
}
