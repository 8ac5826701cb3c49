/*
 * Drives account flows end to end through the UI against the stub server. Outcomes are checked in
 * three places: toasts, the app's login state and saved user, and the server's stored users and
 * SMS codes. Private helpers cover the repeated steps: opening the login page from the mine tab,
 * signing in and waiting for every follow-up of login, reading the stored password and the saved
 * phone number, and requesting a fresh SMS code. Server data is restored between tests by the base
 * class's cleanUp.
 */
package com.jalbetia.taihe.account;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasalin.common.ZSharedPreferences;
import com.drasalin.encryption.MD5Encryption;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.AidLoginActivity;
import com.jalbetia.taihe.activity.ForgotPasswordActivity;
import com.jalbetia.taihe.activity.ForgotPasswordTwoActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.ModificationPwdActivity;
import com.jalbetia.taihe.activity.MyClientActivity;
import com.jalbetia.taihe.activity.OneCartoonActivity;
import com.jalbetia.taihe.activity.PeopleMarketingActivity;
import com.jalbetia.taihe.activity.RegisterActivity;
import com.jalbetia.taihe.activity.RegisterStepOneActivity;
import com.jalbetia.taihe.activity.SettingActivity;
import com.jalbetia.taihe.activity.UserAgreementActivity;
import com.jalbetia.taihe.bean.UserBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 注册、登录（密码、验证码）、忘记密码、修改密码、退出登录、案场助理登录 */
public class AccountTest extends AppTest {

    /**
     * A phone number the stub server already has registered, with password 123456.
     */
    private static final String USER = "13800000001";

    /** 在“我的”标签点“登录/注册” */
    private static LoginActivity loginScreen(View mine) {
        click(mine, R.id.tv_name);
        return next(LoginActivity.class);
    }

    /** 登录成功，等到登录后的认证查询和推送标签都完成 */
    private static void signedIn(LoginActivity login, String tel) {
        signIn(login, tel, "123456");
        // Login counts as complete only when the page has finished, the push alias equals the
        // phone, the first-auth result is set and the checked preference key exists. Waiting on
        // fewer of these could let those background steps overlap the next test step.
        waitUntil(() -> login.isFinishing() && tel.equals(JPushInterface.getAlias(app()))
                && app().getFirstAuthed() != null && ZSharedPreferences.getInstance(app()).getString("全园区认证过", null) != null);
    }

    private static String pwd(String tel) {
        // Returns the server's stored form, which the tests compare with
        // MD5Encryption.getPassword32 of the plain password.
        return server.db().user(tel).get("pwd").getAsString();
    }

    private static String savedTel() {
        UserBean user = ZSharedPreferences.getInstance(app()).getJsonBean("user", UserBean.class);
        // Null when nothing is saved under "user", as after a logout.
        return user == null ? null : user.getData().getTel();
    }

    /** 点“获取验证码”，等到服务器发出新的验证码、app 也处理完答复（它的提示不会盖过后面的） */
    private static String code(Activity a, String tel) {
        // Remembering the previous code makes the wait require a newly sent one, even when the
        // number already had a code.
        String old = server.db().lastSmsCode(tel);
        click(a, R.id.verifyCodeTextView);
        waitUntil(() -> server.db().lastSmsCode(tel) != null && !server.db().lastSmsCode(tel).equals(old));
        settle();
        return server.db().lastSmsCode(tel);
    }

    @Test
    public void register() {
        LoginActivity login = loginScreen(tab(home(), 2));
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        TextView prompt = (TextView) register.findViewById(R.id.tv_prompt);
        Spanned spanned = (Spanned) prompt.getText();
        // Calls onClick on the first ClickableSpan in the prompt, acting as a tap that opens the
        // agreement page.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(prompt);
        UserAgreementActivity agreement = next(UserAgreementActivity.class);
        waitUntil(() -> text(agreement, R.id.tv_content).startsWith("泰合广场创业会员用户协议"));

        String tel = "13900000801";
        type(register, R.id.et_phone, tel);
        type(register, R.id.et_vcode, code(register, tel));
        assertTrue(register.findViewById(R.id.tv_next).isEnabled());
        click(register, R.id.tv_next);
        RegisterStepOneActivity step = next(RegisterStepOneActivity.class);
        type(step, R.id.et_nickname, "新用户甲");
        type(step, R.id.et_pwd, "abc123");
        type(step, R.id.et_comfirm_pwd, "abc123");
        click(step, R.id.tv_next);
        // Success finishes both registration pages, bringing the login page underneath back to the
        // front.
        waitUntil(register::isFinishing);
        assertTrue(step.isFinishing());
        assertEquals("注册成功", lastToast());
        assertEquals("新用户甲", server.db().user(tel).get("nikeName").getAsString());
        // 新用户没有一卡通密码：登录打开一卡通；含字母的密码用键盘照样打得进
        type(login, R.id.et_phone, tel);
        EditText pwd = login.findViewById(R.id.et_password);
        // Key events from the virtual keyboard go through the field's input path, unlike setText,
        // so the field's key listener and input filters apply to them.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("abc123".toCharArray())) {
            pwd.dispatchKeyEvent(key);
        }
        click(login, R.id.tv_login);
        // The card number from the server, shown on the card page, confirms that login led there.
        assertEquals(server.db().user(tel).get("cardno").getAsString(), text(next(OneCartoonActivity.class), R.id.tv_card_number));
    }

    @Test
    public void registerRules() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, USER);
        type(register, R.id.et_vcode, code(register, USER));
        click(register, R.id.tv_next);
        // USER is already registered, so registration stops here with a toast.
        waitUntil(() -> "该手机号已注册".equals(lastToast()));

        String tel = "13900000802";
        type(register, R.id.et_phone, tel);
        String code = code(register, tel);
        // Appending a digit makes the code wrong while keeping the phone the same.
        type(register, R.id.et_vcode, code + "1");
        click(register, R.id.tv_next);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        type(register, R.id.et_vcode, code);
        click(register, R.id.tv_next);
        RegisterStepOneActivity step = next(RegisterStepOneActivity.class);
        type(step, R.id.et_nickname, "乙");
        // A one-character nickname keeps the next button disabled.
        assertFalse(step.findViewById(R.id.tv_next).isEnabled());
        type(step, R.id.et_nickname, "新用户乙");
        type(step, R.id.et_pwd, "abc123");
        type(step, R.id.et_comfirm_pwd, "abc124");
        click(step, R.id.tv_next);
        // The mismatch toast is asserted without waiting, and no user is created on the server.
        assertEquals(step.getString(R.string.passwords_dont_match), lastToast());
        assertNull(server.db().user(tel));
    }

    @Test
    public void loginWithPasswordIsKept() {
        View mine = tab(home(), 2);
        signedIn(loginScreen(mine), USER);
        waitUntil(() -> "泰合小王".equals(text(mine, R.id.tv_name)));
        assertEquals(USER, savedTel());
        // The push tags must be exactly these four; order does not matter because both sides are
        // sets.
        assertEquals(new HashSet<>(Arrays.asList("person", "boss", "owner", "1")), JPushInterface.getTags(app()));
        // 重启：内存里的用户没了，MyApplication.onCreate 从保存的 "user" 读回
        app().clearUser();
        app().onCreate();
        // After onCreate the user is logged in again, with the same phone.
        assertTrue(app().isLoggedIn());
        assertEquals(USER, app().getTell());
    }

    @Test
    public void loginWithSmsCode() {
        LoginActivity login = loginScreen(tab(home(), 2));
        String tel = "13800000002";//未认证、未设一卡通密码
        type(login, R.id.et_phone, tel);
        // The SMS code goes into the password field.
        type(login, R.id.et_password, code(login, tel));
        click(login, R.id.tv_login);
        next(OneCartoonActivity.class);
        // 验证码只能用一次
        click(login, R.id.tv_login);
        // A reused code fails with the same toast as a wrong password.
        waitUntil(() -> "验证码或密码错误".equals(lastToast()));
    }

    @Test
    public void loginRules() {
        LoginActivity login = start(LoginActivity.class);
        // The checks below hit one rule each, in this order: empty phone, a ten-digit number,
        // empty password, wrong password, unregistered number. The first three toasts are asserted
        // without waiting.
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.mobile_phone_number_cant_be_empty), lastToast());
        signIn(login, "1380000000", "123456");
        assertEquals(login.getString(R.string.you_entered_a_wrong_phone_number), lastToast());
        signIn(login, USER, "");
        assertEquals(login.getString(R.string.code_cant_be_empty), lastToast());
        signIn(login, USER, "654321");
        waitUntil(() -> "验证码或密码错误".equals(lastToast()));
        signIn(login, "13900000899", "123456");
        waitUntil(() -> "该手机号未注册，请先注册".equals(lastToast()));
        // Requesting a code for an unregistered number makes the button usable again, and the
        // server records no code.
        click(login, R.id.verifyCodeTextView);
        waitUntil(() -> login.findViewById(R.id.verifyCodeTextView).isEnabled());
        assertNull(server.db().lastSmsCode("13900000899"));
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void endedSessionLogsOut() {
        HomeActivity home = home();
        View mine = tab(home, 2);
        signedIn(loginScreen(mine), USER);
        settle();
        // Ends the server session while the app still holds its login, so the next request is
        // answered as an expired login.
        server.db().endSession(USER);
        click(mine, R.id.iv_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.ll_modification_pwd);
        ModificationPwdActivity modify = next(ModificationPwdActivity.class);
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_new_pwd, "654321");
        type(modify, R.id.et_comfirm_pwd, "654321");
        click(modify, R.id.tv_comfirm);
        // The expired session opens the login page and clears the saved user, while the server
        // keeps the old password.
        next(LoginActivity.class);
        assertTrue(modify.isFinishing());
        assertFalse(app().isLoggedIn());
        assertNull(savedTel());
        assertEquals(MD5Encryption.getPassword32("123456"), pwd(USER));
        waitUntil(() -> mine.getContext().getString(R.string.login_register).equals(text(mine, R.id.tv_name)));
    }

    @Test
    public void forgotPassword() {
        LoginActivity login = loginScreen(tab(home(), 2));
        String tel = "13800000002";
        click(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.et_phone, tel);
        String code = code(forgot, tel);
        type(forgot, R.id.et_vcode, code + "1");
        click(forgot, R.id.tv_next);
        // This page reports a wrong code with different text from the registration page.
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        type(forgot, R.id.et_vcode, code);
        click(forgot, R.id.tv_next);
        ForgotPasswordTwoActivity two = next(ForgotPasswordTwoActivity.class);
        type(two, R.id.et_new_password, "654321");
        type(two, R.id.et_confirm_password, "654320");
        click(two, R.id.tv_confirm);
        assertEquals(two.getString(R.string.the_new_password_and_confirm_password_dont_match), lastToast());
        type(two, R.id.et_confirm_password, "654321");
        click(two, R.id.tv_confirm);
        waitUntil(two::isFinishing);
        // The reset page returns RESULT_OK to the page that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals("密码重置成功", lastToast());
        assertEquals(MD5Encryption.getPassword32("654321"), pwd(tel));
        // 旧密码不行，新密码登录
        signIn(login, tel, "123456");
        waitUntil(() -> "验证码或密码错误".equals(lastToast()));
        // The login page stayed open under the reset pages, so signing in reuses it.
        signIn(login, tel, "654321");
        next(OneCartoonActivity.class);
    }

    @Test
    public void changePassword() {
        View mine = tab(home(), 2);
        signedIn(loginScreen(mine), USER);
        click(mine, R.id.iv_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.ll_modification_pwd);
        ModificationPwdActivity modify = next(ModificationPwdActivity.class);
        // A wrong old password with a mismatched confirmation: the mismatch is reported
        // immediately, and the wrong old password only after the server answers.
        type(modify, R.id.et_old_pwd, "123457");
        type(modify, R.id.et_new_pwd, "654321");
        type(modify, R.id.et_comfirm_pwd, "654320");
        click(modify, R.id.tv_comfirm);
        assertEquals(modify.getString(R.string.passwords_dont_match), lastToast());
        type(modify, R.id.et_comfirm_pwd, "654321");
        click(modify, R.id.tv_comfirm);
        waitUntil(() -> "原密码错误".equals(lastToast()));
        type(modify, R.id.et_old_pwd, "123456");
        click(modify, R.id.tv_comfirm);
        LoginActivity login = next(LoginActivity.class);
        assertEquals("密码修改成功，请重新登录", lastToast());
        assertTrue(modify.isFinishing());
        // Success finishes the settings page as well and opens the login page with the user signed
        // out.
        assertTrue(setting.isFinishing());
        assertFalse(app().isLoggedIn());
        assertNull(savedTel());
        assertEquals(MD5Encryption.getPassword32("654321"), pwd(USER));
        signIn(login, USER, "123456");
        waitUntil(() -> "验证码或密码错误".equals(lastToast()));
        signIn(login, USER, "654321");
        waitUntil(login::isFinishing);
        assertEquals(USER, savedTel());
    }

    @Test
    public void logOutFromSetting() {
        View mine = tab(home(), 2);
        signedIn(loginScreen(mine), USER);
        click(mine, R.id.iv_setting);
        SettingActivity setting = next(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_login_out).getVisibility());
        click(setting, R.id.tv_login_out);
        // Confirms the logout in the dialog that the settings page shows.
        click(dialog(), R.id.tv_comfirm);
        next(LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(app().isLoggedIn());
        assertNull(savedTel());
        // Logout clears the push tags set at login.
        assertTrue(JPushInterface.getTags(app()).isEmpty());
        waitUntil(() -> mine.getContext().getString(R.string.login_register).equals(text(mine, R.id.tv_name)));
        // 未登录时设置里没有修改密码
        click(mine, R.id.iv_setting);
        // isShown is false when the row or any of its ancestors is not visible.
        assertFalse(next(SettingActivity.class).findViewById(R.id.ll_modification_pwd).isShown());
        // 重启后仍是未登录
        app().onCreate();
        // The logout survives a simulated restart, because nothing is read back from storage.
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void fieldAssistantLogin() {
        login(USER, "123456");
        HomeActivity home = home();
        click(home, R.id.tv_people_marketing);
        PeopleMarketingActivity marketing = next(PeopleMarketingActivity.class);
        topRight(marketing);
        AidLoginActivity aid = next(AidLoginActivity.class);
        // A ten-digit number keeps the login button disabled.
        type(aid, R.id.et_tell, "1370000000");
        assertFalse(aid.findViewById(R.id.ll_aid_login).isEnabled());
        type(aid, R.id.et_tell, "13700000002");
        type(aid, R.id.et_password, "123456");
        click(aid, R.id.ll_aid_login);
        waitUntil(() -> "该置业顾问不存在".equals(lastToast()));
        type(aid, R.id.et_tell, "13700000001");
        type(aid, R.id.et_password, "123457");
        click(aid, R.id.ll_aid_login);
        waitUntil(() -> "密码错误".equals(lastToast()));
        type(aid, R.id.et_password, "123456");
        click(aid, R.id.ll_aid_login);
        next(MyClientActivity.class);
        assertTrue(aid.isFinishing());
        assertEquals("周助理", app().getAidFieldName().getData().getFieldName());
        // 已登录过：右上角直接进我的客户，重启后也是
        app().setAidFieldName(null);
        // onCreate restores the assistant cleared just above from storage, so the top-right button
        // skips the login page.
        app().onCreate();
        topRight(marketing);
        next(MyClientActivity.class);
    }
}
