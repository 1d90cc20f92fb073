/*
 * Lets the user change their nickname. initData sets the header texts and pre-fills the field from
 * the cached user info. The save button checks that user info exists and that the field is not
 * empty, shows a loading dialog, and submits the new nickname together with the unchanged head URL
 * and city. On success the cached JSON under USERINFOKEY is updated, an "IDCARDCHANGE" event is
 * posted and the screen closes. On error the loading dialog closes and the code is shown as a
 * toast.
 */
package com.dalretec.car.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.UserInfoBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.view.MEditText;

public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.met_conent)
    MEditText met_conent;

    /**
     * Null when no user info is cached; saving is then refused with a toast instead of submitting.
     */
    UserInfoBean userInfo;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_editinfo);
    }

    @Override
    protected void handleEvent(EventBean bean) {
    }

    @Override
    protected void initData() {

        tv_title.setText("修改昵称");
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("保存");
        userInfo = AppUtils.getUserInfo();
        if (userInfo != null) {
            met_conent.setText(userInfo.nikeName);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_menu})
    public void onViewClicked(View view) {
        // Runs for both buttons before the switch, so the back button is throttled too.
        ClickThrottle.throttleClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_menu:
                if (userInfo == null) {
                    AppUtils.showToast("未获取到用户信息");
                    return;
                }
                String content = met_conent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast("请输入昵称");
                    return;
                }
                // The loading dialog is dismissed in both callbacks of submitNickname, so every
                // request that starts closes it again.
                DialogHelper.showLoading(EditInfoActivity.this, getResources().getString(R.string.loading), true);
                // The current head URL and city are resent as they are, so only the nickname
                // changes on the server side.
                submitNickname(userInfo.headUrl, content, userInfo.city);
                break;
        }
    }



    /*修改本地缓存数据*/
    private void saveUserInfo(String headUrl, String nikeName, String city) {
        // Updates only non-empty fields. If nothing is cached, cachedInfo is null and Gson writes the
        // JSON null literal under USERINFOKEY.
        UserInfoResBean cachedInfo = AppUtils.getCachedUserInfoRes();
        // A cached response whose data is null is written back unchanged.
        if (cachedInfo != null) {
            UserInfoBean cachedUser = cachedInfo.data;
            if (cachedUser != null) {
                if (!TextUtils.isEmpty(headUrl)) {
                    cachedUser.headUrl = headUrl;
                }
                if (!TextUtils.isEmpty(nikeName)) {
                    cachedUser.nikeName = nikeName;
                }
                if (!TextUtils.isEmpty(city)) {
                    cachedUser.city = city;
                }
            }
            // Reassigns the same object, so it has no effect on the result.
            cachedInfo.data = cachedUser;
        }

        KeyValueStore.getInstance().saveValue("USERINFOKEY", new Gson().toJson(cachedInfo));
    }

    private void submitNickname(String headImageUrl, String nikeName, String city) {
        RequestApi.updateUserInfo(EditInfoActivity.this, headImageUrl, nikeName, city, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean netBean) {
                DialogHelper.dismissLoading();
                // The cache is written before the event is posted, so any receiver that reads the
                // cache while handling the event already sees the new nickname.
                saveUserInfo(headImageUrl, nikeName, city);
                AppUtils.postEvent("IDCARDCHANGE", null);
                finish();
            }

            @Override
            public void onError(String code, BaseResBean errorResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(code);

            }
        });
    }
}
