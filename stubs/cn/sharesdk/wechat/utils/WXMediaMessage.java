// Stand-in for ShareSDK's WXMediaMessage (not served here): a message with its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
