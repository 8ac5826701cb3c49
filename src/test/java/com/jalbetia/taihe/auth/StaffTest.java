/*
 * Tests an owner approving and refusing staff certifications. The staff helper logs in as the
 * owner, opens My Certification and enters staff management through the owner's own row. The
 * pending helper opens the first staff row and waits for the awaiting status. Each test then acts
 * on the detail page and checks the sct002 server record: state 2 after approval, state 3 after
 * refusal, and no record after deletion.
 */
package com.jalbetia.taihe.auth;

import android.view.View;
import android.view.ViewGroup;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.AuthenticationUserActivity;
import com.jalbetia.taihe.activity.StaffDetaileActivity;
import com.jalbetia.taihe.activity.StaffManagementActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StaffTest extends AuthTest {

    /** 企业主在“我的认证”里点自己的那一行，进员工管理 */
    private static StaffManagementActivity staff() {
        login("13800000001", "123456");
        myCertification(home());
        AuthenticationUserActivity list = next(AuthenticationUserActivity.class);
        // Waits for the owner's name so the list has loaded before its first row is clicked.
        waitUntil(() -> text(list, R.id.tv_real_name).equals("王小明"));
        row(list, R.id.flv_owner, 0);
        return next(StaffManagementActivity.class);
    }

    /** 点员工列表的第一行，等到详情显示待审核 */
    private static StaffDetaileActivity pending(StaffManagementActivity staff) {
        row(staff, R.id.recyclerView, 0);
        StaffDetaileActivity detail = next(StaffDetaileActivity.class);
        waitUntil(() -> text(detail, R.id.tv_auth_going).equals("等待认证"));
        return detail;
    }

    /** 企业主在“我的认证”里管理员工，通过一个待审核的员工 */
    @Test
    public void ownerApprovesStaff() {
        StaffDetaileActivity detail = pending(staff());
        assertEquals("陈小红", text(detail, R.id.tv_real_name));
        click(detail, R.id.ll_authen_wait_pass);
        waitUntil(detail::isFinishing);
        assertEquals(2, auth("sct002").get("state").getAsInt());
    }

    /** 不通过须写原因；不通过的员工可删除，删除后不在列表里 */
    @Test
    public void ownerRefusesThenDeletesStaff() {
        StaffManagementActivity staff = staff();
        StaffDetaileActivity detail = pending(staff);
        click(detail, R.id.ll_authen_wait_fial);
        View why = popup();
        // Confirming with an empty reason is refused by toast, and the dialog stays open for the
        // reason to be typed.
        click(why, R.id.tv_comfirm);
        assertEquals("信息不能为空", lastToast());
        type(why, R.id.et_fial_detail, "工作证明不清晰");
        click(why, R.id.tv_comfirm);
        waitUntil(detail::isFinishing);
        assertEquals(3, auth("sct002").get("state").getAsInt());

        // The refused staff member is still the list's first row, now with the failed status and
        // the reason.
        row(staff, R.id.recyclerView, 0);
        StaffDetaileActivity failed = next(StaffDetaileActivity.class);
        waitUntil(() -> text(failed, R.id.tv_faild).equals("工作证明不清晰"));
        assertEquals("认证失败", text(failed, R.id.tv_auth_going));
        click(failed, R.id.ll_authen_fail_delete);
        waitUntil(failed::isFinishing);
        assertNull(auth("sct002"));
        // Deletion also removes the row from the still-open staff list.
        waitUntil(() -> ((ViewGroup) staff.findViewById(R.id.recyclerView)).getChildCount() == 0);
    }
}
