/*
 * Checks that an owner's company certification can be viewed, edited and deleted from the
 * personal-information page. The server record for sct001 is moved to the second park, and the app
 * switches to that park. The test opens the detail through the real-name row, edits the room,
 * cancels a park change on the wheel and resubmits. The stored record must then be pending, keep
 * its park and hold the new unit. Finally it reopens the same row, deletes the certification and
 * checks that the list empties.
 */
package com.jalbetia.taihe.auth;

import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.view.WheelView;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ApplyForCertificationDetailActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.ModifyAuthentivationActivity;
import com.jalbetia.taihe.activity.PersonMessageActivity;
import com.jalbetia.taihe.activity.UserAuthenticationaActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CertificationTest extends AuthTest {

    /** 个人信息里点真实姓名看各类认证，改企业认证的房间后重新审核（园区不动就还在原园区），再删掉它 */
    @Test
    public void modifyThenDeleteCertification() {
        // Places the existing record in park SAP002 before login, so the modify form loads with
        // that park.
        auth("sct001").addProperty("sapId", "SAP002");
        auth("sct001").addProperty("sapName", "泰合二期园区");
        login("13800000001", "123456");
        HomeActivity home = home();
        switchPark(home, "泰合二期园区");
        tab(home, 2);
        click(home, R.id.ll_person_message);
        click(next(PersonMessageActivity.class), R.id.rl_real_name);
        UserAuthenticationaActivity auths = next(UserAuthenticationaActivity.class);
        waitUntil(() -> text(auths, R.id.tv_real_name).equals("王小明"));
        row(auths, R.id.flv_company, 0);
        ApplyForCertificationDetailActivity detail = next(ApplyForCertificationDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_company).equals("泰合科技有限公司"));
        assertEquals(detail.getString(R.string.authentication_pass), text(detail, R.id.tv_state));
        click(detail, R.id.tv_modifation);
        ModifyAuthentivationActivity modify = next(ModifyAuthentivationActivity.class);
        assertEquals("101", text(modify, R.id.et_unit));
        // Clearing the building field makes the first submit fail with the required-items toast.
        type(modify, R.id.et_building, "");
        topRight(modify);
        assertEquals(modify.getString(R.string.you_have_necessary_item), lastToast());
        type(modify, R.id.et_building, "A座");
        type(modify, R.id.et_floor, "2层");
        type(modify, R.id.et_unit, "201");
        waitUntil(() -> text(modify, R.id.tv_park).equals("泰合二期园区"));
        settle();
        // 园区滚轮滚到泰合园区再取消：园区不变
        click(modify, R.id.ll_arrow_down);
        WheelView wheel = popup().findViewById(R.id.wheelView);
        // Scrolls the wheel to its first entry and then cancels, so after submit the stored park
        // must still be SAP002.
        wheel.setDefault(0);
        click(popup(), R.id.tv_cancel);
        topRight(modify);
        // Submitting closes the detail screen as well as the modify form.
        waitUntil(detail::isFinishing);
        assertEquals(1, auth("sct001").get("state").getAsInt());
        assertEquals("SAP002", auth("sct001").get("sapId").getAsString());
        assertEquals("201", auth("sct001").getAsJsonArray("sapAuthHouse").get(0).getAsJsonObject().get("unit").getAsString());
        // The list refreshes the first row's unit to 201 without being reopened.
        waitUntil(() -> ((TextView) ((ViewGroup) auths.findViewById(R.id.flv_company)).getChildAt(0).findViewById(R.id.tv_unit_num)).getText().toString().equals("201"));

        row(auths, R.id.flv_company, 0);
        ApplyForCertificationDetailActivity again = next(ApplyForCertificationDetailActivity.class);
        // The reopened detail shows the pending state that the resubmission set.
        waitUntil(() -> text(again, R.id.tv_state).equals(again.getString(R.string.authentication_ing)));
        click(again, R.id.tv_delete);
        click(dialog(), R.id.tv_comfirm);
        waitUntil(again::isFinishing);
        assertEquals("删除成功", lastToast());
        assertNull(auth("sct001"));
        waitUntil(() -> ((ViewGroup) auths.findViewById(R.id.flv_company)).getChildCount() == 0);
    }
}
