/*
 * Serves the national-marketing routes from the Db lists cities, houses, houseProducts,
 * fieldUsers, nationalTypes and recommends. AddRecommend checks the house, its product, a type of
 * 1 or 2, a customer name, an 11-digit phone starting with 1 and an optional adviser of that
 * house. It rejects a second record with the same house, phone and type, then appends a recommend
 * in state 1 with one userUp step. An adviser manages type-1 records assigned to them, or left at
 * nsuId "0" in their house; GetFieldTable, GetNatUserInfo and UpHouserUser all rely on that check.
 * UpHouserUser moves state one step at a time up to 4, requires a positive amount with at most two
 * decimals on reaching 3, and logs each step. clients lists type-1 records newest first, filtered
 * by state unless it is "5".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 全民营销：城市、楼盘（seed 的 cities、houses、houseProducts）、置业顾问（fieldUsers）、说明（nationalTypes，
 * type 1 活动规则 2 推荐说明 3 预约说明）；推荐客户（type 1）与预约看房（type 2）记在 recommends：
 * nurId、nheId、nhName、nptId、npName、nsuId（"0" 为未指定置业顾问）、userName、sex、userTell、remarks、
 * tell（推荐人）、type、state（1 已报备 2 已到访 3 已签约 4 佣金已结算）、caretTime、userUp（各步 {caretTime, state}）、
 * upRemarks、msg（佣金）。置业顾问看指给他的和他楼盘里未指定顾问的客户，逐步推进状态。
 */
final class NationalApi {

    private NationalApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("/api/National/GetAllCity", req -> Answer.ok(db.list("cities")));
        // entyId 为 "0" 时是全部城市
        s.route("/api/National/GetAllHouse", req -> {
            if (req.missing("entyId")) return Answer.fail("请选择城市");
            String city = req.get("entyId").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : city.equals("0") ? db.list("houses") : Answer.where(db.list("houses"), "cityId", city)) {
                out.add(Answer.pick(e.getAsJsonObject(), "nheId", "name", "offer", "tell", "imagePath", "cityId", "cityName"));
            }
            return Answer.ok(out);
        });
        s.route("/api/National/GetHouseInfo", req -> {
            JsonObject house = house(db, req.get("nheID"));
            return house == null ? Answer.fail("没有该楼盘") : Answer.ok(house);
        });
        // 楼盘的产品与置业顾问
        s.route("/api/National/GetHouseProduct", req -> {
            JsonObject house = house(db, req.get("nheId"));
            if (house == null) return Answer.fail("没有该楼盘");
            String nheId = house.get("nheId").getAsString();
            JsonArray fields = new JsonArray();
            for (JsonElement f : Answer.where(db.list("fieldUsers"), "nheId", nheId)) {
                fields.add(Answer.pick(f.getAsJsonObject(), "nsuId", "fieldName", "fieldTell"));
            }
            JsonObject d = new JsonObject();
            d.add("houserProduct", Answer.where(db.list("houseProducts"), "nheId", nheId));
            d.add("houseField", fields);
            return Answer.ok(d);
        });
        s.route("/api/National/GetNationalType", req -> {
            JsonObject t = Answer.first(db.list("nationalTypes"), "type", req.get("typeInfo", ""));
            return t == null ? Answer.fail("没有该说明") : Answer.ok(t);
        });
        s.route("/api/National/AddRecommend", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject house = house(db, req.get("nheId"));
            if (house == null) return Answer.fail("请选择楼盘");
            String nheId = house.get("nheId").getAsString();
            JsonObject product = Answer.first(Answer.where(db.list("houseProducts"), "nheId", nheId), "nptId", req.get("nptId", ""));
            if (product == null) return Answer.fail("请选择产品类型");
            String type = req.get("type", "");
            if (!type.equals("1") && !type.equals("2")) return Answer.fail("推荐类型错误");
            if (req.missing("userName")) return Answer.fail("请输入客户姓名");
            String userTell = req.get("userTell", "").trim();
            if (!userTell.matches("1\\d{10}")) return Answer.fail("请输入正确的客户手机号");
            String nsuId = req.get("nsuId", "0").trim();
            if (!nsuId.equals("0") && Answer.first(Answer.where(db.list("fieldUsers"), "nheId", nheId), "nsuId", nsuId) == null) {
                return Answer.fail("该置业顾问不在此楼盘");
            }
            for (JsonElement e : Answer.where(Answer.where(db.list("recommends"), "nheId", nheId), "userTell", userTell)) {
                if (e.getAsJsonObject().get("type").getAsString().equals(type)) return Answer.fail("该客户已报备此楼盘，请勿重复提交");
            }
            JsonObject r = new JsonObject();
            r.addProperty("nurId", "nur" + db.newId());
            r.addProperty("nheId", nheId);
            r.add("nhName", house.get("name"));
            r.add("nptId", product.get("nptId"));
            r.add("npName", product.get("contText"));
            r.addProperty("nsuId", nsuId);
            r.addProperty("userName", req.get("userName").trim());
            r.addProperty("sex", req.getInt("sex", 1));
            r.addProperty("userTell", userTell);
            r.addProperty("remarks", req.get("remarks", "0"));
            r.addProperty("tell", MyApi.tel(u));
            r.addProperty("type", Integer.parseInt(type));
            r.addProperty("state", 1);
            r.addProperty("caretTime", Answer.now());
            r.add("userUp", new JsonArray());
            step(r, 1);
            r.addProperty("upRemarks", "");
            r.addProperty("msg", "");
            db.list("recommends").add(r);
            return Answer.ok(null, type.equals("1") ? "推荐成功" : "预约成功");
        });
        // 推荐人的客户；state 1~4 按状态，5 为全部
        s.route("/api/National/GetMyRecom", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.page(clients(Answer.where(db.list("recommends"), "tell", MyApi.tel(u)), req), req);
        });
        // 置业顾问的客户
        s.route("/api/National/GetFieldTable", req -> {
            JsonObject f = Answer.first(db.list("fieldUsers"), "nsuId", req.get("nsuId", ""));
            if (f == null) return Answer.fail("该置业顾问不存在");
            JsonArray mine = new JsonArray();
            for (JsonElement e : db.list("recommends")) {
                if (manages(f, e.getAsJsonObject())) mine.add(e);
            }
            return Answer.page(clients(mine, req), req);
        });
        // 客户详情；nsuType 2 为管理该客户的置业顾问在看
        s.route("/api/National/GetNatUserInfo", req -> {
            JsonObject r = Answer.first(db.list("recommends"), "nurId", req.get("nurId", ""));
            if (r == null) return Answer.fail("没有该客户");
            JsonObject f = Answer.first(db.list("fieldUsers"), "nsuId", req.get("nsuId", ""));
            JsonObject d = Answer.pick(r, "nurId", "nheId", "userName", "userTell", "state", "msg", "userUp");
            d.add("nName", r.get("nhName"));
            d.addProperty("nsuType", f != null && manages(f, r) ? 2 : 1);
            return Answer.ok(d);
        });
        // 置业顾问推进客户状态：只能进到下一步，签约时须填佣金
        s.route("/api/National/UpHouserUser", req -> {
            JsonObject r = Answer.first(db.list("recommends"), "nurId", req.get("nurId", ""));
            if (r == null) return Answer.fail("没有该客户");
            JsonObject f = Answer.first(db.list("fieldUsers"), "nsuId", req.get("nsuId", ""));
            if (f == null || !manages(f, r)) return Answer.fail("您无权管理该客户");
            int state = r.get("state").getAsInt();
            if (state == 4) return Answer.fail("佣金已结算，不能再更改");
            if (req.getInt("state", 0) != state + 1) return Answer.fail("客户状态不正确");
            if (state + 1 == 3) {
                String money = req.get("money", "").trim();
                if (!money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) return Answer.fail("请输入正确的佣金金额");
                r.addProperty("msg", "佣金" + money + "元");
            }
            r.addProperty("state", state + 1);
            step(r, state + 1);
            r.addProperty("upRemarks", req.get("upRemarks", "0"));
            return Answer.ok(null, "保存成功");
        });
        // 我的预约
        s.route("/api/National/GetMymake", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonArray out = new JsonArray();
            for (JsonElement e : Answer.where(Answer.where(db.list("recommends"), "tell", MyApi.tel(u)), "type", "2")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject house = house(db, r.get("nheId").getAsString());
                JsonObject o = Answer.pick(r, "nurId", "npName");
                o.add("nName", r.get("nhName"));
                o.add("cityName", house.get("cityName"));
                o.add("tell", house.get("tell"));
                o.add("imager", house.get("imagePath"));
                out.add(o);
            }
            return Answer.ok(out);
        });
    }

    private static JsonObject house(Db db, String nheId) {
        return nheId == null ? null : Answer.first(db.list("houses"), "nheId", nheId.trim());
    }

    /** 指给该顾问的，或其楼盘里未指定顾问的推荐客户 */
    private static boolean manages(JsonObject field, JsonObject r) {
        if (r.get("type").getAsInt() != 1) return false;
        String nsuId = r.get("nsuId").getAsString();
        return nsuId.equals(field.get("nsuId").getAsString())
                || nsuId.equals("0") && r.get("nheId").getAsString().equals(field.get("nheId").getAsString());
    }

    /** 推荐客户按 state 筛选（5 为全部），新的在前，按 MyClientBean 的形状 */
    private static JsonArray clients(JsonArray all, Req req) {
        String state = req.get("state", "5");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (r.get("type").getAsInt() == 1 && (state.equals("5") || r.get("state").getAsString().equals(state))) {
                out.add(Answer.pick(r, "nurId", "userName", "userTell", "nhName", "state", "caretTime"));
            }
        }
        return out;
    }

    private static void step(JsonObject r, int state) {
        JsonObject up = new JsonObject();
        up.addProperty("caretTime", Answer.now());
        up.addProperty("state", state);
        r.getAsJsonArray("userUp").add(up);
    }
}
