/*
 * Shared steps for the payment tests. serviceTab logs in and opens a property-service entry from
 * service page 0. pay and password drive the card password dialog. balance and setBalance read and
 * write the card balance kept in the stub server's user record, so tests can stage and check
 * payments without the app.
 */
package com.jalbetia.taihe.pay;

import android.app.Activity;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.util.DES3Util;

import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertFalse;

/** 缴费测试共用：从服务标签进入、在密码框输支付密码、读写服务器里的一卡通余额 */
abstract class PayTest extends AppTest {

    /** 登录后到首页的"服务"标签，点物业服务里的 id（如 R.id.tv_property_cost），返回首页 */
    static HomeActivity serviceTab(String tel, int id) {
        login(tel, "123456");
        HomeActivity home = home();
        click(servicePage(home, 0), id);
        return home;
    }

    /** 等请求都答复后点 id（如"缴费"），在弹出的支付密码框里输入并确定 */
    static void pay(Activity activity, int id, String pwd) {
        settle();
        click(activity, id);
        password(pwd);
    }

    /** 在弹出的支付密码框里输入并确定 */
    static void password(String pwd) {
        type(dialog(), R.id.passwordEditText, pwd);
        click(dialog(), R.id.tv_confirm);
    }

    /** 日志里没有一卡通报文：没有一段 base64 能解出含支付密码的 json */
    static void assertNoCardMessageLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any run of 24 or more base64 characters, with up to two '=' of padding, is a
            // candidate message; shorter runs are ignored.
            Matcher m = Pattern.compile("[A-Za-z0-9+/]{24,}={0,2}").matcher(String.valueOf(item.msg));
            while (m.find()) {
                try {
                    // Candidates that fail to decrypt throw RuntimeException and are skipped. The
                    // AssertionError from assertFalse is an Error, so the catch does not swallow
                    // it.
                    assertFalse(item.msg, DES3Util.decrypt(m.group()).contains("password"));
                } catch (RuntimeException notAMessage) {
                    // 不是报文
                }
            }
        }
    }

    static BigDecimal balance(String tel) {
        // The stub's string is parsed as is, so its scale is kept: "800.00" and "800.0" are
        // unequal BigDecimals.
        return new BigDecimal(server.db().user(tel).get("balance").getAsString());
    }

    static void setBalance(String tel, String balance) {
        // Stored as a string, matching how balance() reads it. It must be set before the payment
        // it is meant to affect.
        server.db().user(tel).addProperty("balance", balance);
    }
}
