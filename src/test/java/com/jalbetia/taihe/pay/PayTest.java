package com.jalbetia.taihe.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasalin.view.WheelView;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 缴费测试共用：从服务标签进入、在滚轮里选、在密码框输支付密码、读服务器里的一卡通余额 */
abstract class PayTest extends AppTest {

    /** 登录后到首页的"服务"标签，点物业服务里的一项（如 R.id.tv_property_cost） */
    static HomeActivity serviceTab(String tel) {
        login(tel, "123456");
        HomeActivity home = home();
        ((ViewGroup) home.findViewById(R.id.myTabWidget)).getChildAt(1).performClick();
        waitUntil(() -> home.findViewById(R.id.tv_property_cost) != null);
        return home;
    }

    /** 等滚轮的数据到达后点开 id 的滚轮，选中 text 并点完成 */
    static void choose(Activity activity, int id, String text) {
        waitUntil(PayTest::settled);
        click(activity, id);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        View v = p.getContentView();
        WheelView wheel = v.findViewById(R.id.wheelView);
        for (int i = 0; !text.equals(wheel.getSelectedText()); i++) wheel.setDefault(i);
        v.findViewById(R.id.tv_complete).performClick();
    }

    /** 请求都已答复（进度框都已关闭） */
    static boolean settled() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return false;
        }
        return true;
    }

    /** 等请求都答复后点 id（如"缴费"），在弹出的支付密码框里输入并确定 */
    static void pay(Activity activity, int id, String pwd) {
        waitUntil(PayTest::settled);
        click(activity, id);
        password(pwd);
    }

    /** 在弹出的支付密码框里输入并确定 */
    static void password(String pwd) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.passwordEditText)).setText(pwd);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    static BigDecimal balance(String tel) {
        return new BigDecimal(server.db().user(tel).get("balance").getAsString());
    }

    static void setBalance(String tel, String balance) {
        server.db().user(tel).addProperty("balance", balance);
    }

    /** 界面上 root 之下的全部文字 */
    static String texts(View root) {
        if (root instanceof TextView) return ((TextView) root).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return sb.toString();
    }
}
