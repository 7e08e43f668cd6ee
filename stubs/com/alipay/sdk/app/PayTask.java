// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk): the real payV2 opens Alipay's own
// screens and servers, which cannot be had here. Billing stays in force: payV2 answers unpaid
// (resultStatus "6001") unless a test has called nextPaymentSucceeds(true) for the next payment.
// A payment that succeeds is told to the merchant as Alipay does: a notice posted to the order
// string's notify_url with its out_trade_no.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {

    private static final AtomicBoolean nextSucceeds = new AtomicBoolean();

    /** Test hook: the next payV2 call (one only) answers resultStatus "9000". */
    public static void nextPaymentSucceeds(boolean succeeds) {
        nextSucceeds.set(succeeds);
    }

    public PayTask(Activity activity) {
    }

    /**
     * Ignores isShowPayLoading and answers at once; Alipay's payV2 blocks while the user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextSucceeds.getAndSet(false);
        if (paid) {
            // The notice is posted from this thread before payV2 returns and carries no signature,
            // unlike Alipay, whose servers send signed notices themselves.
            notifyMerchant(HttpUrl.get("http://order/?" + orderInfo));
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? "success=true" : "");
        result.put("memo", paid ? "" : "not paid (stand-in)");
        return result;
    }

    /** Alipay's notice of a paid order to the merchant; a failed delivery leaves the payer's answer as it is. */
    private static void notifyMerchant(HttpUrl order) {
        FormBody notice = new FormBody.Builder()
                .add("out_trade_no", order.queryParameter("out_trade_no"))
                .add("total_amount", order.queryParameter("total_amount"))
                .add("trade_status", "TRADE_SUCCESS")
                .build();
        Request request = new Request.Builder().url(order.queryParameter("notify_url")).post(notice).build();
        try (Response ignored = new OkHttpClient().newCall(request).execute()) {
            // the merchant answers "success"
        } catch (IOException e) {
            System.err.println("Alipay notice not delivered: " + e);
        }
    }
}
