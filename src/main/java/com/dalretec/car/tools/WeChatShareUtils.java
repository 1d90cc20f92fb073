/*
 * Shares a web page to WeChat in two steps: the thumbnail is loaded asynchronously from imgUrl,
 * and either load callback then builds and sends the message. Sending happens in the callback, so
 * shareToWeChat returns before anything is sent, and a failed image load still sends the share
 * without a thumbnail.
 */
package com.dalretec.car.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

/**
 * 微信分享
 */
public class WeChatShareUtils {

    private static final int THUMB_SIZE = 150;

    /**
     * 分享网页到微信，scene 0：会话，1：朋友圈
     * The thumbnail is loaded from imgUrl first; without it the page is shared with no thumbnail.
     */
    public static void shareToWeChat(final int scene, final String title, final String description, final String linkUrl, String imgUrl) {
        // The target's THUMB_SIZE square is the size requested for the thumbnail bitmap.
        ImageHelper.loadBitmap(imgUrl, new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                send(scene, title, description, linkUrl, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load still sends, with a null thumb.
                send(scene, title, description, linkUrl, null);
            }
        });
    }

    /**
     * A WeChat API client is created and registered on every send, so no client state is kept
     * between shares.
     */
    private static void send(int scene, String title, String description, String linkUrl, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(x.app(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(linkUrl));
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request a distinct transaction id, "webpage" followed by the
        // current milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects the timeline; 0 and any other value go to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
