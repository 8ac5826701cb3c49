package com.jalbetia.taihe.pay;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.OneCartoonActivity;
import com.jalbetia.taihe.activity.SetUpToPayThePasswordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardPasswordTest extends PayTest {

    private static final String TEL = "13800000002";
    private LoginActivity login;

    /** 未认证的用户登录后到一卡通页，设支付密码：卡上有了密码，后台记为已设置，一卡通页关闭，登录完成 */
    @Test
    public void setPasswordAfterLogin() {
        OneCartoonActivity card = loginToCard();
        assertEquals("6217000000000002", text(card, R.id.tv_card_number));
        SetUpToPayThePasswordActivity set = setPassword(card, "654321", "654321");
        waitUntil(set::isFinishing);
        assertTrue(card.isFinishing());
        // 登录随之完成
        waitUntil(login::isFinishing);
        assertEquals("654321", user().get("cardPwd").getAsString());
        assertEquals(1, user().get("ispwd").getAsInt());
    }

    /** 两次输入不一致时提示；卡已有支付密码时不再初始化 */
    @Test
    public void mismatchAndAlreadySet() {
        OneCartoonActivity card = loginToCard();
        SetUpToPayThePasswordActivity set = setPassword(card, "654321", "123456");
        assertEquals(set.getString(R.string.passwords_dont_match), lastToast());
        user().addProperty("cardPwd", "111111");
        type(set, R.id.againPasswordEditText, "654321");
        click(set, R.id.tv_login);
        waitUntil(() -> "支付密码已设置".equals(lastToast()));
        assertEquals("111111", user().get("cardPwd").getAsString());
        assertEquals(0, user().get("ispwd").getAsInt());
    }

    private OneCartoonActivity loginToCard() {
        login = start(LoginActivity.class);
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
        return server.db().user(TEL);
    }
}
