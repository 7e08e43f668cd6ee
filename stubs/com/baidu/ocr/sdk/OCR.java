// Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served here; the real one is native and
// asks Baidu's servers). The token always arrives; each recognition answers the words a test set
// for it (setNextIDCardWords / setNextDrivingLicenseWords, used once), else an OCRError.
// Results reach the listener on the main thread, as the SDK's asynchronous calls do.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class OCR {

    private static OCR instance;
    private static IDCardResult nextIDCard;
    private static OcrResponseResult nextDrivingLicense;

    /** Test hook: the next recognizeIDCard answers this name and ID number. */
    public static void setNextIDCardWords(String name, String idNumber) {
        nextIDCard = new IDCardResult(new Word(name), new Word(idNumber));
    }

    /** Test hook: the next recognizeDrivingLicense answers these words, by the licence's field label. */
    public static void setNextDrivingLicenseWords(Map<String, String> words) {
        try {
            JSONObject fields = new JSONObject();
            for (Map.Entry<String, String> e : words.entrySet()) {
                fields.put(e.getKey(), new JSONObject().put("words", e.getValue()));
            }
            nextDrivingLicense = new OcrResponseResult(new JSONObject()
                    .put("words_result", fields).put("words_result_num", words.size()).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * A fixed text here, where the SDK answers the licence it was set up with.
     */
    public String getLicense() {
        return "stub-license";
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        post(listener, new AccessToken());
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        // The params, image file and card side included, are ignored here, while the SDK
        // recognises the image they name.
        IDCardResult result = nextIDCard;
        nextIDCard = null;
        post(listener, result);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        // The params and their image file are ignored here, as they are for ID cards.
        OcrResponseResult result = nextDrivingLicense;
        nextDrivingLicense = null;
        post(listener, result);
    }

    private static <T> void post(OnResultListener<T> listener, T result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onResult(result);
            } else {
                listener.onError(new OCRError("no recognition result (stand-in)"));
            }
        });
    }
}
