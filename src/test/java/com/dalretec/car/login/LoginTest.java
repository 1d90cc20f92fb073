package com.dalretec.car.login;

import static org.junit.Assert.assertEquals;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.login.LoginActivity;

import org.junit.Test;

public class LoginTest extends AppTest {
    @Test
    public void smsCodeLogsIn() {
        logIn();
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_find_code);
        waitFor(() -> server.smsCode(phone) != null);
        waitForReply();
        type(login, R.id.et_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitForReply();
        assertEquals("验证码错误", lastToast());
        assertEquals("", AppUtils.getAccountUserId());
    }
}
