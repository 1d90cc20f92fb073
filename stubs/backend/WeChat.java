// Stand-in for WeChat's sign-in web API (api.weixin.qq.com: sns/oauth2/access_token),
// served by Server on 127.0.0.1 under /sns/.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * A WeChat account that authorizes the app gets a one-time code (the code the WeChat app hands back
 * in SendAuth.Resp). The code is exchanged once for an access token and the account's openid.
 * Failures answer with errcode and errmsg.
 */
final class WeChat {
    private final Map<String, String> openIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The account authorizes the app: a new code for its openid, made on its first use. */
    synchronized String authorize(String account) {
        String openId = openIds.computeIfAbsent(account, a -> "o" + token(14));
        String code = token(16);
        codes.put(code, openId);
        return code;
    }

    synchronized JsonObject answer(String path, Map<String, String> q) {
        if (path.endsWith("/sns/oauth2/access_token")) {
            // appid and secret are not checked here, unlike WeChat, which rejects a wrong appid or
            // secret.
            String openId = codes.remove(q.getOrDefault("code", ""));
            if (openId == null || !"authorization_code".equals(q.get("grant_type"))) {
                return error(40029, "invalid code");
            }
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token(32));
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", token(32));
            o.addProperty("openid", openId);
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        }
        return error(40066, "invalid url");
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private String token(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }
}
