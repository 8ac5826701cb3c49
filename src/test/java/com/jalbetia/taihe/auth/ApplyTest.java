/*
 * Drives staff certification flows from start to finish against the stub server's auths list. The
 * screens involved are the home screen, the certification list, the staff detail page, the
 * application form and the company picker. Each test first sets the sct002 record with review and
 * logs in with the staff phone number. It then steps through the screens and checks both the text
 * and toasts on screen and the stored server record afterward. The second test also checks that a
 * second application to the same company is refused.
 */
package com.jalbetia.taihe.auth;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.AuthenticationUserActivity;
import com.jalbetia.taihe.activity.AuthentivationActivity;
import com.jalbetia.taihe.activity.ChooseTheCompanyActivity;
import com.jalbetia.taihe.activity.ComPanyStaffManagementActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.global.MyApplication;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ApplyTest extends AuthTest {

    /** 员工取消认证后，“我的认证”打开认证页；选公司提交后为审核中，再次进入是认证列表 */
    @Test
    public void staffCancelsThenApplies() {
        // Marks sct002 approved (state 2, empty reason) before login, so the staff detail page
        // opens with the approved status and the cancel control.
        review("sct002", 2, "");
        login("13800000003", "123456");
        myCertification(home());
        AuthenticationUserActivity list = next(AuthenticationUserActivity.class);
        row(list, R.id.flv_owner, 0);
        ComPanyStaffManagementActivity mine = next(ComPanyStaffManagementActivity.class);
        waitUntil(() -> text(mine, R.id.tv_auth_going).equals("认证通过"));
        click(mine, R.id.ll_com_staff_delete);
        click(dialog(), R.id.tv_comfirm);
        back(list, mine);
        waitUntil(() -> list.findViewById(R.id.ll_yezhu).getVisibility() == View.GONE);
        assertEquals("已取消认证", lastToast());
        // Cancelling removes the record from the server, so the check is that auth finds nothing
        // rather than that a state changed.
        assertNull(auth("sct002"));

        // 重新打开 app：没有认证了
        HomeActivity home = home();
        MyApplication app = (MyApplication) home.getApplication();
        // With no certification left, the application's all-park-auth flag reads "0". After the
        // new application is pending it reads "1", as checked at the end.
        waitUntil(() -> app.getAllParkAuth().equals("0") && text(home, R.id.tv_certification).equals("去认证"));
        settle();
        click(home, R.id.tv_certification);
        AuthentivationActivity apply = next(AuthentivationActivity.class);
        type(apply, R.id.et_real_name, "陈小红");
        // Submitting with only the name filled must be refused with the required-items toast,
        // because no company has been chosen yet.
        topRight(apply);
        assertEquals(apply.getString(R.string.you_have_necessary_item), lastToast());
        click(apply, R.id.ll_company);
        ChooseTheCompanyActivity choose = next(ChooseTheCompanyActivity.class);
        row(choose, R.id.recyclerView, 0);
        back(apply, choose);
        assertEquals("泰合科技有限公司", text(apply, R.id.tv_company_name));
        // The room text fills in after a company is chosen, so submission waits until it is not
        // empty.
        waitUntil(() -> !text(apply, R.id.tv_room).isEmpty());
        topRight(apply);
        AuthenticationUserActivity again = next(AuthenticationUserActivity.class);
        View pending = row(again, R.id.flv_owner, 0);
        assertEquals("泰合科技有限公司", ((TextView) pending.findViewById(R.id.tv_company)).getText().toString());
        // The new record is found by phone number because sct002 no longer exists. State 1 is the
        // pending state, and com001 is the company in the picker's first row.
        JsonObject a = Answer.first(server.db().list("auths"), "tell", "13800000003");
        assertEquals(1, a.get("state").getAsInt());
        assertEquals("com001", a.get("comID").getAsString());
        waitUntil(() -> app.getAllParkAuth().equals("1"));
    }

    /** 未通过的员工看到原因，换公司重新认证后为审核中；同一公司不能再申请 */
    @Test
    public void refusedStaffAppliesAgain() {
        review("sct002", 2, "");
        login("13800000003", "123456");
        // The rejection (state 3 with a reason) is applied after login, on top of the approval set
        // before login.
        review("sct002", 3, "照片不清晰");
        myCertification(home());
        AuthenticationUserActivity list = next(AuthenticationUserActivity.class);
        row(list, R.id.flv_owner, 0);
        ComPanyStaffManagementActivity mine = next(ComPanyStaffManagementActivity.class);
        waitUntil(() -> text(mine, R.id.tv_faild).equals("照片不清晰"));
        click(mine, R.id.ll_com_staff_fail_alter);
        AuthentivationActivity apply = next(AuthentivationActivity.class);
        assertEquals("陈小红", text(apply, R.id.et_real_name));
        click(apply, R.id.ll_company);
        ChooseTheCompanyActivity choose = next(ChooseTheCompanyActivity.class);
        // Row 1 is a different company from the refused one, so the resubmission is accepted. The
        // same sct002 record then holds com002 with state 1.
        row(choose, R.id.recyclerView, 1);
        back(apply, choose);
        topRight(apply);
        waitUntil(apply::isFinishing);
        assertEquals("已重新提交，请等待审核", lastToast());
        // The still-open detail page refreshes to the pending text after the form closes.
        waitUntil(() -> text(mine, R.id.tv_auth_going).equals("等待认证"));
        assertEquals("福州云端信息技术有限公司", text(mine, R.id.tv_com_name));
        assertEquals("com002", auth("sct002").get("comID").getAsString());
        assertEquals(1, auth("sct002").get("state").getAsInt());

        // Opens a new application from the list's top-right button and picks the same company
        // again; this duplicate must be refused by toast.
        topRight(list);
        AuthentivationActivity twice = next(AuthentivationActivity.class);
        click(twice, R.id.ll_company);
        ChooseTheCompanyActivity same = next(ChooseTheCompanyActivity.class);
        row(same, R.id.recyclerView, 1);
        back(twice, same);
        topRight(twice);
        waitUntil(() -> "您已提交过该公司的认证".equals(lastToast()));
    }
}
