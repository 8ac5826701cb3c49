/*
 * Checks that an account without authentication is sent to the card page at login to set a payment
 * password, and that login finishes only after the password is set. loginToCard opens the login
 * from the "me" tab and keeps the login activity in a field. The test replaces that field after
 * logging out so it can wait on the second login. setPassword types both fields and submits,
 * leaving the outcome for the caller to check.
 */
package com.jalbetia.taihe.pay;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.OneCartoonActivity;
import com.jalbetia.taihe.activity.SetUpToPayThePasswordActivity;
import com.jalbetia.taihe.activity.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardPasswordTest extends PayTest {

    private static final String TEL = "13800000002";
    /**
     * Holds the current login screen; it is set in loginToCard and again after logout, so waiting
     * on its finish always watches the latest login.
     */
    private LoginActivity login;

    /** 未认证的用户每次登录都到一卡通页设支付密码：两次输入须一致；设好后卡上有了密码，后台记为已设置，一卡通页关闭，登录完成 */
    @Test
    public void setPasswordAtEachLogin() {
        OneCartoonActivity card = loginToCard();
        // The card number is already shown before any password is set.
        assertEquals("6217000000000002", text(card, R.id.tv_card_number));
        // Mismatched entries leave the form open with a toast, so the same screen is fixed by
        // retyping only the second field.
        SetUpToPayThePasswordActivity set = setPassword(card, "654321", "123456");
        assertEquals(set.getString(R.string.passwords_dont_match), lastToast());
        type(set, R.id.againPasswordEditText, "654321");
        click(set, R.id.tv_login);
        waitUntil(set::isFinishing);
        assertTrue(card.isFinishing());
        // 登录随之完成
        waitUntil(login::isFinishing);
        // The server now stores the new password as cardPwd with ispwd 1.
        assertEquals("654321", user().get("cardPwd").getAsString());
        assertEquals(1, user().get("ispwd").getAsInt());
        assertNoCardMessageLogged();

        // 退出后再用密码登录：又到一卡通页，重设支付密码后登录完成
        settle();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_login_out);
        click(dialog(), R.id.tv_comfirm);
        login = next(LoginActivity.class);
        // After logout the app reports that no one is logged in, before signing in again.
        assertFalse(app().isLoggedIn());
        signIn(login, TEL, "123456");
        // This time both entries match on the first try, and the new 112233 replaces 654321 on the
        // server.
        setPassword(next(OneCartoonActivity.class), "112233", "112233");
        waitUntil(login::isFinishing);
        assertTrue(app().isLoggedIn());
        assertEquals("112233", user().get("cardPwd").getAsString());
    }

    /** 从启动进首页，在“我的”点“登录/注册”，登录后到一卡通页 */
    private OneCartoonActivity loginToCard() {
        // The third tab (index 2) holds tv_name, which opens the login screen here.
        click(tab(home(), 2), R.id.tv_name);
        login = next(LoginActivity.class);
        signIn(login, TEL, "123456");
        return next(OneCartoonActivity.class);
    }

    private static SetUpToPayThePasswordActivity setPassword(OneCartoonActivity card, String first, String second) {
        click(card, R.id.btn_setting_pay_password);
        SetUpToPayThePasswordActivity set = next(SetUpToPayThePasswordActivity.class);
        type(set, R.id.passwordEditText, first);
        type(set, R.id.againPasswordEditText, second);
        click(set, R.id.tv_login);
        return set;
    }

    private static JsonObject user() {
        // Reads the account record from the stub server by phone number, so it shows changes made
        // through the app.
        return server.db().user(TEL);
    }
}
