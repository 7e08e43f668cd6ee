// Stand-in for the Baidu OCR SDK's access token (not served here): the app only waits for one.
package com.baidu.ocr.sdk.model;

/**
 * Empty here, while the SDK's token holds the token string.
 */
public class AccessToken {
}
