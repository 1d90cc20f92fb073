/*
 * Builds the ShanYanUIConfig for the one-tap login page. Sizes and offsets are worked out in dp
 * from fixed pixel values and the screen width, so the logo and the number field are centred
 * horizontally. Two custom views are added: a back image, while the built-in navigation return
 * image is hidden, and an "other login" text whose click opens LoginActivity.
 */
package com.dalretec.car.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.dalretec.car.R;
import com.dalretec.car.ui.login.LoginActivity;

import org.xutils.common.util.DensityUtil;

public class LoginPageFactory {

    public static ShanYanUIConfig buildLoginPage(Context context) {
        // The logo size is given in pixels and converted to dp below, so its size in dp depends on
        // screen density.
        int logoHeightPx = 216;

        ImageView backIv = new ImageView(context);
        backIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_back));
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // dip2px turns 10 dp into pixels because layout margins are set in pixels.
        int backMargin = DensityUtil.dip2px(10);
        backLp.setMargins(backMargin, backMargin, 0, 0);
        backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backIv.setLayoutParams(backLp);

        TextView tvOtherLogin = new TextView(context);
        tvOtherLogin.setText("其他方式登录");
        tvOtherLogin.setTextColor(0xff222222);
        tvOtherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams otherLoginLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the text 420 dp below the top of its parent, centred horizontally.
        otherLoginLp.setMargins(0, DensityUtil.dip2px(420), 0, 0);
        otherLoginLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOtherLogin.setLayoutParams(otherLoginLp);
        int logoWidthPx = 297;
        int logoHeight = DensityUtil.px2dip(logoHeightPx);
        int logoWidth = DensityUtil.px2dip(logoWidthPx);
        int deviceWidth = DensityUtil.px2dip(DensityUtil.getScreenWidth());
        // Centres the logo. On a 1080-pixel-wide screen at density 3, deviceWidth is 360 dp and
        // logoWidth is 99 dp, so logoOffsetX = (360 - 99) / 2 = 130.
        int logoOffsetX = (deviceWidth - logoWidth) / 2;

        int logoOffsetY = 50;
        int r = 15;
        int margin = 20;
        int margin_left_right = 30;
        // The login button spans the screen minus 30 dp, for example 330 dp on a 360-dp screen.
        int btnWidth = deviceWidth - margin_left_right;
        int buttonWidth = 110;
        // Centres the 110-dp number field: (360 - 110) / 2 = 125 on the same screen.
        int btnLogoOffsetX = (deviceWidth - buttonWidth) / 2;
        // Logo height plus its top offset plus a 20 margin puts the next element below the logo.
        int logoBottomY = logoHeight + logoOffsetY + margin;
        // In the density-3 example the number field sits at 72 + 50 + 20 = 142. The slogan (320)
        // and login button (350) use fixed offsets instead, and r is passed as the button text
        // size.
        return new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(0xFF080808)
                .setNavReturnImgPath("icon_back")
                .setNavReturnImgHidden(true)
                .setLogoImgPath("ic_launcher")
                .setLogoWidth(logoWidth)
                .setLogoHeight(logoHeight)
                .setLogoOffsetY(logoOffsetY)
                .setLogoOffsetX(logoOffsetX)
                .setLogoHidden(false)
                .setNumberColor(0xFF222222)
                .setNumFieldOffsetY(logoBottomY)
                .setNumFieldWidth(buttonWidth)
                .setNumberSize(18)
                .setNumFieldOffsetX(btnLogoOffsetX)
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(0xFF222222)
                .setLogBtnImgPath("bg_radiu_yellow")
                .setLogBtnOffsetY(350)
                .setLogBtnTextSize(r)
                .setLogBtnHeight(45)
                .setLogBtnWidth(btnWidth)
                .setSloganTextColor(0xff999999)
                .setSloganOffsetY(320)
                .setSloganHidden(false)
                .setAppPrivacyColor(0xff999999, 0xff0085d0)
                .setPrivacyOffsetBottomY(30)
                .setUncheckedImgPath("un_storechoose_pic")
                .setCheckedImgPath("storechoose_pic")
                .setPrivacyState(false)
                .addCustomView(backIv, true, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
            }
        })
                .addCustomView(tvOtherLogin, true, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
                try {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context given to onClick may
                    // not be an Activity, and Android requires the flag to start an activity from
                    // any other context. Any exception is swallowed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        })
                .build();
    }
}
