// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk): the real payV2 opens Alipay's own
// screens and servers, which cannot be had here. Billing stays in force: payV2 answers unpaid
// (resultStatus "6001") unless a test has called nextPaymentSucceeds(true) for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    private static final AtomicBoolean nextSucceeds = new AtomicBoolean();

    /** Test hook: the next payV2 call (one only) answers resultStatus "9000". */
    public static void nextPaymentSucceeds(boolean succeeds) {
        nextSucceeds.set(succeeds);
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextSucceeds.getAndSet(false);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? "success=true" : "");
        result.put("memo", paid ? "" : "not paid (stand-in)");
        return result;
    }
}
