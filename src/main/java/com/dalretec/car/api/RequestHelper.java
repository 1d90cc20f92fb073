/*
 * Sends JSON POST requests through xUtils and routes each outcome to a ResultCallback. sendRequest
 * serializes the request object with Gson, and buildSignedParams flattens it into body parameters
 * plus an RSA-encrypted field named key. The xUtils success path goes to handleResponse and the
 * failure path goes to deliverResult. Both paths stop silently when the calling Activity is
 * finishing, and both use KeyValueStore under the caller's cacheKey: a response with code 0 is
 * stored, and a transport failure hands the stored copy back through onError. handleResponse also
 * checks the server's version info and may show an update dialog before dispatching.
 */
package com.dalretec.car.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.VersionDataBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.NetworkUtils;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.RsaUtils;
import com.dalretec.car.ui.logo.LogoActivity;

import java.security.PublicKey;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * RequestHelper
 * <p>
 * 公用帮助请求类
 * <p>
 * 创建请求参数和头信息，加入加密后的key等操作
 */
public class RequestHelper {
    /**
     * cls is the Gson target type for both a successful response and the cached copy, and an empty
     * or null cacheKey turns caching off. When object is null, no body parameters and no key field
     * are added.
     */
    public <T> void sendRequest(final Context context, final String url, final ResultCallback<T> callback,
                                final Object object, final Class<T> cls, final String cacheKey) {
        final RequestParams params = new RequestParams(url);
        params.setConnectTimeout(15000); // 连接超时15秒
        params.setReadTimeout(15000); // 读取超时15秒
        //设置请求头
        params.addHeader("Content-Type", "application/json");
        params.addHeader("User-Agent",
                "Mozilla/5.0 (Linux; Android 4.4.4; SAMSUNG-SM-N900A Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36");
        if (object!=null){
            String jsonStr = new Gson().toJson(object);
            AppUtils.logInfo("——请求：key-value请求接口:" + url + "?" + jsonStr);
            buildSignedParams(jsonStr, params);
        }else {   //请求参数为空时只记录接口地址
            AppUtils.logInfo("——请求：key-value请求接口:" + url);
        }

        // 没有网络走回调
        if (!NetworkUtils.isNetworkConnected() && callback != null) {
            callback.onError("网络连接失败", null);
            return;
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A null throwable yields an empty message, which passes the checks in
                // deliverResult unchanged.
                String msg = "";
                if (throwable != null) {
                    msg = throwable.toString();
                    // A throwable whose text carries an HTTP error code is reported with a generic
                    // server-error message instead of its raw text.
                    if (msg.contains("errorCode: ")) {
                        msg = "服务器错误";
                    }
                }
                deliverResult(context, url, params, msg, cacheKey, cls, callback);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String response) {
                handleResponse(context, url, params, response, cacheKey, cls, callback, object);
            }

        });
    }

    /**
     * Only the response text is logged; url and params are accepted but not used.
     */
    private void logResponse(String url, RequestParams params, String response) {
        AppUtils.logInfo("数据返回结果:" + response);
    }

    private <T> void deliverResult(Context context, String url, RequestParams params, String msg, String cacheKey,
                                   Class<T> cls, ResultCallback<T> callback) {
        logResponse(url, params, msg);
        if (isActivityFinished(context)) {
            return;
        }
        // Any remaining message that names an exception, such as a timeout, is replaced with a
        // generic network-error message.
        if (msg.contains("Exception")) {
            msg = "网络链接错误";
        }

        // The cached JSON is parsed into cls and passed as the second onError argument so the
        // caller can show stale data. It stays null when caching is off or nothing was stored.
        T cached = null;
        if (!TextUtils.isEmpty(cacheKey)) {
            String cache = KeyValueStore.getInstance().getValue(cacheKey);
            cached = new Gson().fromJson(cache, cls);
        }
        if (callback != null) {
            callback.onError(msg, cached);
        }
    }

    private <T> void handleResponse(Context context, String url, RequestParams params, String response, String cacheKey,
                                    final Class<T> cls, ResultCallback<T> callback, Object object) {
        logResponse(url, params, response);
        if (isActivityFinished(context)) {
            return;
        }
        // The envelope is parsed first only to read code, msg and version; the full typed parse
        // into cls happens only on success.
        BaseResBean baseResBean = new Gson().fromJson(response, BaseResBean.class);
        // Only code 0 responses are cached, so a failed response never overwrites the last good
        // copy.
        if (!TextUtils.isEmpty(cacheKey) && baseResBean != null && baseResBean.code == 0) {
            // 如果成功，说明数据是最新的，缓存数据
            KeyValueStore.getInstance().saveValue(cacheKey, response);
        }
        if (callback != null && baseResBean != null) {
            // 有版本更新，弹出更新对话框
            VersionDataBean bean = baseResBean.version;
            if (bean != null) {
                try {
                    // Dots are stripped before the comparison, so a server version of 1.2.3
                    // becomes 123 and is compared with the installed version code. A missing or
                    // non-numeric value throws, the exception is swallowed below, and the update
                    // check is skipped.
                    int serviceCode = Integer.parseInt(bean.getAndroidCode().replace(".", ""));
                    int appCode = AppUtils.getVersionCode();
                    String update = bean.getIsUpdate();
                    if (appCode < serviceCode) {
                        // An isUpdate of 1 marks a forced update: the dialog is shown except on
                        // LogoActivity, and the method returns without calling the callback at
                        // all.
                        if (TextUtils.equals(update, "1")) {
                            if (!(context instanceof LogoActivity)) {
                                DialogHelper.showVersionDialog(context, bean);
                            }
                            return;
                        }

                        // For an optional update, the dialog is skipped when the UpdateIsShow flag
                        // holds true, and processing then continues to the normal result.
                        if (!TextUtils.equals(AppDataManager.getInstance().getString("UpdateIsShow"), "true")) {
                            DialogHelper.showVersionDialog(context, bean);
                        }
                    }
                } catch (Exception e) {
                }
            }
            // 分析处理结果
            if (baseResBean.code == 0) { //请求成功
                callback.onResult(new Gson().fromJson(response, cls));
            } else if (baseResBean.code == 511) {//需要重新登录
                // For code 511, the toast is followed by a login flow and the removal of the
                // stored user info, and only then is the error reported.
                AppUtils.showToast(baseResBean.msg);
                AppUtils.oneKeyLogin(context);
                KeyValueStore.getInstance().deleteValue("USERINFOKEY");
                callback.onError(baseResBean.msg, null);
            } else {
                // 请求失败
                if (!TextUtils.isEmpty(cacheKey)) {
                    String cache = KeyValueStore.getInstance().getValue(cacheKey);
                    T cached = new Gson().fromJson(cache, cls);
                    // The callback gets null data whether or not a cached copy exists; the cached
                    // case only adds a toast of the server message.
                    if (cached != null) {
                        // 有缓存时弹出错误信息吐丝
                        AppUtils.showToast(baseResBean.msg);
                        callback.onError(baseResBean.msg, null);
                    } else {
                        // 没有缓存，都走错误回调接口
                        callback.onError(baseResBean.msg, null);
                    }
                } else {
                    callback.onError(baseResBean.msg, null);
                }
            }

        }
    }

    /**
     * 封装 http 请求参数，加入RSA加密后的key
     *
     * @param jsonStr 请求参数Json 格式字符串
     * @return 拼接后的参数字符串，出错时为空字符串
     */
    public String buildSignedParams(String jsonStr, RequestParams request) {
        // Returns the plain string before encryption; sendRequest ignores this value and relies
        // only on the parameters added to request.
        try {
            String params = "";
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String value = "";
                String key = it.next();
                value = jsonObject.getString(key);
                // Empty values are dropped completely, so they appear neither as body parameters
                // nor in the encrypted string.
                if (!TextUtils.isEmpty(value)) {
                    // For the WeChat API host, each value is also sent as its own body parameter,
                    // and the values are concatenated with no separators.
                    if (request.getUri().contains("https://api.weixin.qq.com")) {
                        request.addBodyParameter(key, value == null ? "" : value);
                        params += value;
                    } else {

                        // Other hosts get key`value pairs joined by ^, so {"a":"1","b":"2"}
                        // becomes a`1^b`2.
                        if (!TextUtils.isEmpty(params)) {
                            params += "^";
                            params += key + "`" + value;
                        } else {
                            params += key + "`" + value;
                        }
                    }
                }
            }
            // The joined string is encrypted with the app's RSA public key and sent as the key
            // body parameter.
            PublicKey publicKey = RsaUtils.getPublicKey(AppConstants.publicKey);
            request.addBodyParameter("key", RsaUtils.encryptByPublicKey(params.getBytes(), publicKey));
            return params;
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a JSON or encryption failure the error is only printed; the key parameter may be
        // missing, and the request still goes out.
        return "";
    }

    /**
     * Contexts that are not Activities, such as the application context, never count as finished.
     */
    private boolean isActivityFinished(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

}
