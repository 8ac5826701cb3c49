/*
 * Opens the parking screen from the first service page and checks plate lookup. The checks cover
 * the car info panel, the payment records list with its failure marker, the toasts for an empty or
 * unknown plate, and the history of searched plates. The park helper waits for a known lot in the
 * lot list before returning, so each test starts from a loaded screen. The search test reads the
 * service hotline before and after the search and compares the two values.
 */
package com.jalbetia.taihe.park;

import android.view.View;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.ParkActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 停车：园区停车场，按车牌查车与缴费记录，最近两次查过的车牌 */
public class ParkingTest extends AppTest {

    private static ParkActivity park(HomeActivity home) {
        click(servicePage(home, 0), R.id.tv_park);
        ParkActivity park = next(ParkActivity.class);
        // Waiting for a known lot name ensures the lot list has loaded before a test types a
        // plate.
        waitText(park.findViewById(R.id.lv_park_space), "B座地面停车场");
        return park;
    }

    @Test
    public void searchCar() {
        login("13800000001", "123456");
        HomeActivity home = home();
        String hotline = hotline(home);
        ParkActivity park = park(home);
        type(park, R.id.et_plate_number, "闽A12345");
        click(park, R.id.tv_search_car);
        // The test polls until the info panel is VISIBLE, and only then reads its text.
        waitUntil(() -> park.findViewById(R.id.tv_car_info).getVisibility() == View.VISIBLE);
        assertTrue(text(park, R.id.tv_car_info).contains("停车位置：B1-023"));
        assertTrue(text(park, R.id.tv_car_info).contains("停车费：15元"));
        View records = park.findViewById(R.id.rv_park_record);
        // Waits until the records have loaded before their rows are examined.
        waitText(records, "20.0");
        // The record with amount 20.0 shows its tv_fail marker and the 15.0 record hides it. Each
        // marker is found through the parent of the matched text, so it belongs to that record's
        // own row.
        assertEquals(View.VISIBLE, ((View) waitText(records, "20.0").getParent()).findViewById(R.id.tv_fail).getVisibility());
        assertEquals(View.GONE, ((View) waitText(records, "15.0").getParent()).findViewById(R.id.tv_fail).getVisibility());
        // 查车不改变服务页拨打的客服热线
        assertEquals(hotline, hotline(home));
    }

    /** 服务页点客服热线，拨号提示框里的号码 */
    private static String hotline(HomeActivity home) {
        click(servicePage(home, 2), R.id.tv_service_number);
        // The number is read from the dialog's tv_content, so the dialog opened by the click just
        // above must still be showing.
        return text(dialog(), R.id.tv_content);
    }

    /** 未输入、查无此车；最近两次的车牌（新的在前）点一下再查 */
    @Test
    public void searchChecksAndHistory() {
        login("13800000001", "123456");
        ParkActivity park = park(home());
        // An empty plate field gives the toast at once, with no wait.
        click(park, R.id.tv_search_car);
        assertEquals("请输入车牌号", lastToast());
        type(park, R.id.et_plate_number, "闽A12345");
        click(park, R.id.tv_search_car);
        waitUntil(() -> park.findViewById(R.id.tv_car_info).getVisibility() == View.VISIBLE);
        type(park, R.id.et_plate_number, "闽B00001");
        click(park, R.id.tv_search_car);
        // For the unknown plate the test waits for the toast and then expects the info panel
        // hidden, although it was shown for the previous plate.
        waitUntil(() -> "未查到该车辆的在场信息".equals(lastToast()));
        assertEquals(View.GONE, park.findViewById(R.id.tv_car_info).getVisibility());
        // The history lists the newest plate first, with each entry ending in a newline: the two
        // searches give "闽B00001\n闽A12345\n".
        assertEquals("闽B00001\n闽A12345\n", texts(park.findViewById(R.id.lv_car_history)));
        tap(park.findViewById(R.id.lv_car_history), "闽A12345");
        waitUntil(() -> park.findViewById(R.id.tv_car_info).getVisibility() == View.VISIBLE);
        // Tapping a history entry fills in the plate field as well as searching again.
        assertEquals("闽A12345", text(park, R.id.et_plate_number));
    }
}
