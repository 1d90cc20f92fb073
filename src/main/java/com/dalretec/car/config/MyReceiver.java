/*
 * Handles JPush broadcasts. A registration broadcast stores the device's registration ID. A
 * notification-opened broadcast whose JSON extra carries code "0" or "1" leads to the message
 * screen: when the app is in the foreground it opens MessageActivity directly, and when it is in
 * the background it starts at LogoActivity with a MESSAGE extra instead.
 */
package com.dalretec.car.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalretec.car.bean.PushCodeBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.logo.LogoActivity;
import com.dalretec.car.ui.pub.MessageActivity;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Broadcasts without extras carry neither the ID nor the payload, so they are dropped.
        if (bundle != null) {
            // 来自JPush的广播
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // 注册成功
                AppConstants.registrationId = AppConstants.pushId = AppConstants.ACC_LEVEL = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } // 点击
            else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String content = bundle.getString("cn.jpush.android.EXTRA");
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                boolean appInBackGround = AppUtils.isAppInBackground(context);
                Gson gson = new Gson();
                // A payload of JSON null yields null, which the next check handles; malformed JSON
                // makes fromJson throw, and nothing here catches it.
                PushCodeBean pushCode = gson.fromJson(content, PushCodeBean.class);
                if (pushCode == null || (!TextUtils.equals(pushCode.code, "1") && !TextUtils.equals(pushCode.code, "0"))) {
                    return;
                }
                if (!appInBackGround) {
                    Intent messageIntent = new Intent(context, MessageActivity.class);
                    // A receiver's Context is not an Activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(messageIntent);
                } else {
                    Intent launchIntent = new Intent(context, LogoActivity.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.putExtra("MESSAGE", "MESSAGE");
                    context.startActivity(launchIntent);
                }
            }
        }
    }
}
