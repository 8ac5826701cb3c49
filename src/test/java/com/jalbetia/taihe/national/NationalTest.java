/*
 * Robolectric tests for people marketing: listing houses by city and opening each house sub-page,
 * recommending clients and the checks on it, an assistant moving a client through the states up to
 * settled commission, and booking a visit plus the activity rules. Each test signs in and drives
 * screens by view id through the AppTest helpers. It checks both the views and the records the app
 * wrote into the stub server's recommends list. fill and advance hold the form and state-change
 * steps shared by several tests.
 */
package com.jalbetia.taihe.national;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.drasalin.view.WheelView;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ActDetailActivity;
import com.jalbetia.taihe.activity.ActivityRuleListActivity;
import com.jalbetia.taihe.activity.AidLoginActivity;
import com.jalbetia.taihe.activity.ClientDetailActivity;
import com.jalbetia.taihe.activity.ClientManagerActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.HouseDetailActivity;
import com.jalbetia.taihe.activity.HouseInfoActivity;
import com.jalbetia.taihe.activity.MapActivity;
import com.jalbetia.taihe.activity.MarketingSelectCity;
import com.jalbetia.taihe.activity.MoreActActivity;
import com.jalbetia.taihe.activity.MyClientActivity;
import com.jalbetia.taihe.activity.MyOrderListActivity;
import com.jalbetia.taihe.activity.OnSaleHouseActivity;
import com.jalbetia.taihe.activity.OnsaleHouseDetailActivity;
import com.jalbetia.taihe.activity.PeopleMarketingActivity;
import com.jalbetia.taihe.activity.ProjectImgListActivity;
import com.jalbetia.taihe.activity.WantToRecommendActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 全民营销：楼盘与其子页，推荐客户、我的客户、置业顾问管理客户，预约与活动规则 */
public class NationalTest extends AppTest {

    /** 游客点全民营销先登录，登录后打开；楼盘按城市列出，进楼盘的各个子页 */
    @Test
    public void housesByCity() {
        HomeActivity home = home();
        click(home, R.id.tv_people_marketing);
        // A guest's click on people marketing asks for login first; the marketing page only opens
        // after it.
        loginFor(home, "13800000001", "123456");
        PeopleMarketingActivity marketing = next(PeopleMarketingActivity.class);
        RecyclerView houses = (RecyclerView) marketing.findViewById(R.id.rv_house);
        // Three houses before a city is chosen; choosing 厦门 leaves one.
        waitUntil(() -> houses.getAdapter().getItemCount() == 3);
        click(marketing, R.id.tv_select_city);
        MarketingSelectCity city = next(MarketingSelectCity.class);
        tap(root(city), "厦门");
        assertTrue(city.isFinishing());
        // Going back hands the chosen city to the marketing page, which relabels and reloads.
        back(marketing, city);
        assertEquals("厦门", text(marketing, R.id.tv_select_city));
        waitUntil(() -> houses.getAdapter().getItemCount() == 1);
        tap(root(marketing), "泰合鹭岛");

        HouseDetailActivity detail = next(HouseDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_house_name).equals("泰合鹭岛"));
        assertEquals("45000元/平方米", text(detail, R.id.tv_house_info));
        assertEquals("厦门市中心", text(detail, R.id.tv_map_local));
        click(detail, R.id.ll_goto_house_info);
        assertEquals("泰合集团", text(next(HouseInfoActivity.class), R.id.tv_developers));
        click(detail, R.id.ll_more_house);
        tap(root(next(OnSaleHouseActivity.class)), "A户型");
        assertEquals("120", text(next(OnsaleHouseDetailActivity.class), R.id.tv_house_area));
        click(detail, R.id.iv_house_img);
        RecyclerView images = (RecyclerView) next(ProjectImgListActivity.class).findViewById(R.id.listview);
        assertEquals(1, images.getAdapter().getItemCount());
        click(detail, R.id.ll_more_act);
        tap(root(next(MoreActActivity.class)), "开盘优惠");
        assertEquals("推荐成交送物业费一年。", text(next(ActDetailActivity.class), R.id.tv_act_detail));

        // 地图：中心与标注都在该楼盘的位置
        click(detail, R.id.ll_map);
        BaiduMap map = next(MapActivity.class).getMap();
        // The map is centred on the house at zoom 15, and the first overlay is its marker.
        assertEquals(24.48, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(118.09, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(15, map.getMapStatus().zoom, 0);
        assertEquals(118.09, ((MarkerOptions) map.getOverlays().get(0)).getPosition().longitude, 1e-9);

        // 分享：服务器给的该楼盘链接
        topRight(detail);
        waitUntil(() -> popup() != null);
        click(popup(), R.id.tv_weixin);
        // The share goes out as a chooser whose EXTRA_INTENT holds the send intent with the link.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/2/nhe101"));
        click(detail, R.id.ll_goto_recommend);
        // Recommending from a house detail prefills that house.
        assertEquals("泰合鹭岛", text(next(WantToRecommendActivity.class), R.id.tv_what_house));
    }

    @Test
    public void recommendClient() {
        login("13800000001", "123456");
        WantToRecommendActivity want = recommendScreen();
        waitUntil(() -> text(want, R.id.tv_prompt).startsWith("推荐规则"));
        fill(want, "泰合首府", "王先生", "13911112222");
        pick(want, R.id.ll_sex, "女");
        // 再滚到“男”却取消：仍是女
        click(want, R.id.ll_sex);
        ((WheelView) popup().findViewById(R.id.wheelView)).setDefault(0);
        click(popup(), R.id.tv_cancel);
        pick(want, R.id.rl_select_aid, "周助理");
        assertEquals("周助理", text(want, R.id.tv_what_aid));
        type(want, R.id.et_remarks, "想要三房");
        click(want, R.id.ll_recommend_now);

        MyClientActivity clients = next(MyClientActivity.class);
        // Submitting closes the form and opens the client list.
        assertTrue(want.isFinishing());
        tap(root(clients), "王先生");
        JsonObject r = Answer.first(server.db().list("recommends"), "userTell", "13911112222");
        assertEquals("13800000001", r.get("tell").getAsString());
        assertEquals("nhe001", r.get("nheId").getAsString());
        assertEquals("npt001", r.get("nptId").getAsString());
        assertEquals("nsu001", r.get("nsuId").getAsString());
        // The record ties the client to the recommender and to the chosen house, product and
        // assistant; 女 is stored here as sex 2.
        assertEquals(2, r.get("sex").getAsInt());
        assertEquals("想要三房", r.get("remarks").getAsString());
        assertTrue(texts(root(clients)).contains("王先生\n13911112222\n泰合首府\n已报备\n"));

        ClientDetailActivity detail = next(ClientDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_client_name).equals("王先生"));
        assertEquals("泰合首府", text(detail, R.id.tv_house));
        // A new recommendation shows the accept stage but not the visit stage.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_accept).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_visit).getVisibility());
        // 推荐人不能管理客户
        assertEquals(View.GONE, detail.findViewById(R.id.iv_client_manager).getVisibility());
    }

    /** 必填项、手机号（app 查），重复报备（服务器查） */
    @Test
    public void recommendChecks() {
        login("13800000001", "123456");
        WantToRecommendActivity want = recommendScreen();
        click(want, R.id.ll_recommend_now);
        // The empty form is refused first; then a 10-digit phone is refused by the app before any
        // request.
        assertEquals("您还有必填项未填写", lastToast());
        fill(want, "泰合首府", "李女士", "1391111333");
        click(want, R.id.ll_recommend_now);
        assertEquals("您输入的手机号有误", lastToast());
        type(want, R.id.et_client_tell, "13911113333");
        click(want, R.id.ll_recommend_now);
        next(MyClientActivity.class);

        WantToRecommendActivity again = recommendScreen();
        fill(again, "泰合首府", "李女士", "13911113333");
        click(again, R.id.ll_recommend_now);
        // The same client and house a second time is refused by the server, so the toast is
        // awaited rather than checked at once.
        waitUntil(() -> "该客户已报备此楼盘，请勿重复提交".equals(lastToast()));
    }

    /** 置业顾问：看到指给他的客户，逐步推进到佣金结算；签约须填佣金，结算后不能再改 */
    @Test
    public void fieldAssistantManagesClient() {
        login("13800000001", "123456");
        WantToRecommendActivity want = recommendScreen();
        fill(want, "泰合首府", "赵先生", "13911115555");
        click(want, R.id.ll_recommend_now);
        next(MyClientActivity.class);

        PeopleMarketingActivity marketing = marketing();
        topRight(marketing);
        AidLoginActivity aid = next(AidLoginActivity.class);
        // The assistant signs in separately and sees the clients assigned to them.
        type(aid, R.id.et_tell, "13700000001");
        type(aid, R.id.et_password, "123456");
        click(aid, R.id.ll_aid_login);
        MyClientActivity clients = next(MyClientActivity.class);
        tap(root(clients), "赵先生");
        ClientDetailActivity detail = next(ClientDetailActivity.class);
        // The manage icon appears only for the assistant, once detail has loaded.
        waitUntil(() -> detail.findViewById(R.id.iv_client_manager).getVisibility() == View.VISIBLE);

        // advance runs once, before the wait; the wait then polls the returned page's isFinishing.
        waitUntil(advance(detail, "已到访", null)::isFinishing);
        waitUntil(() -> detail.findViewById(R.id.ll_visit).getVisibility() == View.VISIBLE);
        JsonObject r = Answer.first(server.db().list("recommends"), "userTell", "13911115555");
        assertEquals(2, r.get("state").getAsInt());
        // 列表随之刷新；只看已报备的：没有他，已到访的：有
        waitUntil(() -> texts(root(clients)).contains("赵先生\n13911115555\n泰合首府\n已到访\n"));
        click(clients, R.id.ll_select_client_type);
        click(clients, R.id.ll_sign_client);
        // Filtering to 已报备 hides the visited client; filtering to 已到访 shows him again.
        waitUntil(() -> !texts(root(clients)).contains("赵先生"));
        click(clients, R.id.ll_select_client_type);
        click(clients, R.id.ll_then_client);
        waitUntil(() -> texts(root(clients)).contains("赵先生"));

        // An empty commission is refused with a toast, and the page stays open.
        ClientManagerActivity sign = advance(detail, "已签约", "");
        assertEquals("请填写佣金", lastToast());
        // 服务器拒绝的佣金：页面不关，改了再存，仍是进到已签约
        type(sign, R.id.et_money, "0");
        click(sign, R.id.tv_save);
        waitUntil(() -> "请输入正确的佣金金额".equals(lastToast()));
        type(sign, R.id.et_money, "5000");
        click(sign, R.id.tv_save);
        waitUntil(sign::isFinishing);
        waitUntil(() -> text(detail, R.id.tv_commission).equals("佣金5000元"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sign).getVisibility());

        waitUntil(advance(detail, "佣金已结算", null)::isFinishing);
        waitUntil(() -> detail.findViewById(R.id.ll_end).getVisibility() == View.VISIBLE);
        // After settlement the record's state is 4, and a further change is refused by the server.
        assertEquals(4, r.get("state").getAsInt());
        advance(detail, "佣金已结算", null);
        waitUntil(() -> "佣金已结算，不能再更改".equals(lastToast()));
        // userUp ends with four entries.
        assertEquals(4, r.getAsJsonArray("userUp").size());
    }

    @Test
    public void orderAndRules() {
        login("13800000001", "123456");
        PeopleMarketingActivity marketing = marketing();
        click(marketing, R.id.ll_order);
        WantToRecommendActivity order = next(WantToRecommendActivity.class);
        // The booking form prefills the signed-in phone, so fill is called without a tel.
        assertEquals("13800000001", text(order, R.id.et_client_tell));
        waitUntil(() -> text(order, R.id.tv_prompt).startsWith("预约说明"));
        fill(order, "泰合院子", "陈先生", null);
        // The first product of 泰合院子 fills in the product type.
        assertEquals("叠墅 220平方米", text(order, R.id.tv_product_type));
        click(order, R.id.ll_recommend_now);
        MyOrderListActivity orders = next(MyOrderListActivity.class);
        waitUntil(() -> texts(root(orders)).contains("泰合院子\n叠墅 220平方米\n400-800-5678\n福州\n"));
        JsonObject r = Answer.first(server.db().list("recommends"), "userName", "陈先生");
        // The booking is stored in recommends with type 2 and the booker's phone as userTell.
        assertEquals(2, r.get("type").getAsInt());
        assertEquals("13800000001", r.get("userTell").getAsString());

        click(marketing, R.id.ll_rule);
        ActivityRuleListActivity rules = next(ActivityRuleListActivity.class);
        waitUntil(() -> text(rules, R.id.tv_act_time).startsWith("活动规则"));
        // The rules page lists one rule.
        assertEquals(1, ((ListView) rules.findViewById(R.id.recyclerView)).getAdapter().getCount());
    }

    /**
     * Opens people marketing from a fresh home screen; the caller must already be signed in.
     */
    private static PeopleMarketingActivity marketing() {
        click(home(), R.id.tv_people_marketing);
        return next(PeopleMarketingActivity.class);
    }

    private static WantToRecommendActivity recommendScreen() {
        click(marketing(), R.id.ll_recommend);
        return next(WantToRecommendActivity.class);
    }

    /** 选楼盘 house、其第一个产品、性别“男”，填姓名与手机号（tel 为 null 时不填） */
    private static void fill(WantToRecommendActivity want, String house, String name, String tel) {
        // pick with null takes the first product listed for the chosen house.
        pick(want, R.id.rl_select_city, house);
        pick(want, R.id.ll_product_type, null);
        pick(want, R.id.ll_sex, "男");
        type(want, R.id.et_real_name, name);
        if (tel != null) type(want, R.id.et_client_tell, tel);
    }

    /** 客户详情里进客户管理，看到将进的状态，填佣金（null 不填）后保存 */
    private static ClientManagerActivity advance(ClientDetailActivity detail, String label, String money) {
        click(detail, R.id.iv_client_manager);
        ClientManagerActivity manager = next(ClientManagerActivity.class);
        // Checks the state the page will move to before saving; a null money leaves the commission
        // field as it is.
        assertEquals(label, text(manager, R.id.tv_state));
        if (money != null) type(manager, R.id.et_money, money);
        click(manager, R.id.tv_save);
        return manager;
    }
}
