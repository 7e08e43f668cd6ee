// Stand-in for ShareSDK's WXAppExtendObject (not served here): an app-extend payload.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
