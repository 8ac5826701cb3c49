package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 园区认证与员工：员工认证的申请、重新申请；园区的公司与房间（seed 的 companies、rooms）；房间变更申请；
 * 认证详情的查看、修改、删除；企业主审核、解除员工；员工取消认证。认证记录在 auths（形状见 MyApi），新的为
 * 审核中（state 1），由平台在服务器上通过或不通过。房间变更申请在 roomApplies：tell、sapId、comID、isComID、
 * comName、applySub（[{sucID, house, floor, unit}]）、state（0 审核中 2 不通过 3 通过）。
 */
final class AuthApi {

    private AuthApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        // 申请成为该公司的员工；业主或租户随该公司企业主的认证，没有企业主时为租户
        s.route("/api/UserAuth/GetSapAddAuth", req -> {
            JsonObject u = db.sessionUser(req.get("userTell"));
            if (u == null) return Answer.ended();
            if (req.missing("userName")) return Answer.fail("请输入真实姓名");
            JsonObject com = company(db, req);
            if (com == null) return Answer.fail("请选择公司");
            for (JsonElement e : Answer.where(db.list("auths"), "tell", MyApi.tel(u))) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("comID").equals(com.get("comID")) && a.get("state").getAsInt() != 3) return Answer.fail("您已提交过该公司的认证");
            }
            JsonObject boss = boss(db, com.get("comID").getAsString());
            JsonObject a = new JsonObject();
            a.addProperty("sctId", "sct" + db.newId());
            a.addProperty("tell", MyApi.tel(u));
            a.addProperty("type", boss == null ? 2 : boss.get("type").getAsInt());
            a.addProperty("typeTion", 2);
            a.addProperty("imagerPath", "");
            apply(db, a, req.get("userName").trim(), com);
            db.list("auths").add(a);
            return Answer.ok("提交成功，请等待审核");
        });
        // 未通过的认证重新提交
        s.route("/api/UserAuth/GetFailSpaff", req -> {
            JsonObject u = db.sessionUser(req.get("userTell"));
            if (u == null) return Answer.ended();
            JsonObject a = own(db, u, req.get("sctId"));
            if (a == null || a.get("state").getAsInt() != 3) return Answer.fail("没有未通过的该认证");
            if (req.missing("userName")) return Answer.fail("请输入真实姓名");
            JsonObject com = company(db, req);
            if (com == null) return Answer.fail("请选择公司");
            apply(db, a, req.get("userName").trim(), com);
            return Answer.ok("已重新提交，请等待审核");
        });
        s.route("/api/UserAuth/GetComIdForHouse", req -> {
            JsonObject com = company(db, req);
            if (com == null) return Answer.fail("没有该公司");
            return Answer.ok(houses(db, com.get("comID").getAsString(), true));
        });
        // name 为 "0" 时全部，否则按名称模糊查询
        s.route("/api/UserAuth/GetComName", req -> {
            JsonArray all = inPark(db, req, "companies");
            if (all == null) return Answer.fail("没有该园区");
            String name = req.get("name", "0").trim();
            JsonArray data = new JsonArray();
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (name.equals("0") || c.get("comName").getAsString().contains(name)) data.add(Answer.pick(c, "comID", "comName"));
            }
            return Answer.ok(data);
        });
        s.route("/api/UserAuth/GetComHouse", req -> {
            JsonArray rooms = inPark(db, req, "rooms");
            return rooms == null ? Answer.fail("没有该园区") : Answer.ok(distinct(rooms, "house"));
        });
        s.route("/api/UserAuth/GetComFloor", req -> {
            JsonArray rooms = inPark(db, req, "rooms");
            if (rooms == null) return Answer.fail("没有该园区");
            if (req.missing("house")) return Answer.fail("请先选择楼栋");
            return Answer.ok(distinct(Answer.where(rooms, "house", req.get("house")), "floor"));
        });
        s.route("/api/UserAuth/GetComUnit", req -> {
            JsonArray rooms = inPark(db, req, "rooms");
            if (rooms == null) return Answer.fail("没有该园区");
            if (req.missing("house", "floor")) return Answer.fail("请先选择楼栋和楼层");
            JsonArray data = new JsonArray();
            for (JsonElement r : Answer.where(Answer.where(rooms, "house", req.get("house")), "floor", req.get("floor"))) {
                data.add(Answer.pick(r.getAsJsonObject(), "sucID", "unit"));
            }
            return Answer.ok(data);
        });
        // 房间所属的公司及其全部房间；空房间的公司为空
        s.route("/api/UserAuth/GetSapComPany", req -> {
            JsonArray rooms = inPark(db, req, "rooms");
            if (rooms == null) return Answer.fail("没有该园区");
            JsonObject room = req.missing("sucID") ? null : Answer.first(rooms, "sucID", req.get("sucID"));
            if (room == null) return Answer.fail("没有该房间");
            String comID = room.get("comID").getAsString();
            JsonObject com = Answer.first(db.list("companies"), "comID", comID);
            JsonObject d = new JsonObject();
            d.addProperty("comID", com == null ? "" : comID);
            d.addProperty("comName", com == null ? "" : com.get("comName").getAsString());
            d.add("getComHouse", com == null ? new JsonArray() : houses(db, comID, false));
            return Answer.ok(d);
        });
        // 房间变更申请的状态：没有申请时为 1（可申请）
        s.route("/api/UserAuth/AppyHome", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject last = null;
            for (JsonElement e : Answer.where(db.list("roomApplies"), "tell", MyApi.tel(u))) {
                if (e.getAsJsonObject().get("sapId").getAsString().equals(req.get("sapId", ""))) last = e.getAsJsonObject();
            }
            JsonObject d = new JsonObject();
            d.addProperty("state", last == null ? 1 : last.get("state").getAsInt());
            d.addProperty("upName", last == null ? "" : last.get("comName").getAsString());
            d.add("applySub", last == null ? new JsonArray() : last.get("applySub"));
            return Answer.ok(d);
        });
        // Value = {Tell, SapId, ComID, IsComID, ComName, data: [{SucID}]}
        s.route("/api/UserAuth/AddSapComApply", req -> {
            if (req.missing("Value")) return Answer.fail("缺少申请内容");
            JsonObject v = JsonParser.parseString(req.get("Value")).getAsJsonObject();
            JsonObject u = db.sessionUser(v.has("Tell") ? v.get("Tell").getAsString() : null);
            if (u == null) return Answer.ended();
            String sapId = v.has("SapId") ? v.get("SapId").getAsString() : "";
            String comName = v.has("ComName") ? v.get("ComName").getAsString().trim() : "";
            if (comName.isEmpty() || comName.equals("请输入公司名称")) return Answer.fail("请先选择公司");
            JsonArray sub = new JsonArray();
            for (JsonElement e : v.has("data") ? v.getAsJsonArray("data") : new JsonArray()) {
                JsonObject room = Answer.first(Answer.where(db.list("rooms"), "sapId", sapId), "sucID", e.getAsJsonObject().get("SucID").getAsString());
                if (room == null) return Answer.fail("没有该房间");
                sub.add(Answer.pick(room, "sucID", "house", "floor", "unit"));
            }
            if (sub.size() == 0) return Answer.fail("请添加房间");
            for (JsonElement e : Answer.where(db.list("roomApplies"), "tell", MyApi.tel(u))) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("sapId").getAsString().equals(sapId) && o.get("state").getAsInt() == 0) return Answer.fail("您的变更申请正在审核中");
            }
            JsonObject o = new JsonObject();
            o.addProperty("tell", MyApi.tel(u));
            o.addProperty("sapId", sapId);
            o.add("comID", v.get("ComID"));
            o.add("isComID", v.get("IsComID"));
            o.addProperty("comName", comName);
            o.add("applySub", sub);
            o.addProperty("state", 0);
            db.list("roomApplies").add(o);
            return Answer.ok("提交成功，请等待审核");
        });
        // UserListBean：该园区的四类认证（含审核中、未通过的）
        s.route("/api/My/GetUserAuthList", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.ok(MyApi.authLists(db, u, req.get("sapid"), false));
        });
        s.route("/api/My/GetUserCompanyAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject a = own(db, u, req.get("suaid"));
            if (a == null) return Answer.fail("没有该认证");
            JsonObject d = MyApi.house(a);
            d.add("suaId", a.get("sctId"));
            d.add("company", a.get("comName"));
            d.add("sap", a.get("sapName"));
            d.add("image", a.get("imagerPath"));
            d.add("state", a.get("state"));
            d.add("authFail", a.get("fail"));
            return Answer.ok(d);
        });
        s.route("/api/My/DeleteUserCompanyAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject a = own(db, u, req.get("suaid"));
            if (a == null) return Answer.fail("没有该认证");
            db.list("auths").remove(a);
            return Answer.ok(null, "删除成功");
        });
        // 各类认证资料的示例图
        s.route("/api/My/GetUserAuthDemo", req -> req.missing("type") ? Answer.fail("缺少认证类型") : Answer.ok(db.object("authDemo")));
        // 修改后重新审核；fl 为新的证件照片
        s.route("/api/My/UpdateUserCompanyAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject a = own(db, u, req.get("suaid"));
            if (a == null) return Answer.fail("没有该认证");
            JsonObject park = HomeApi.park(db, req);
            if (park == null) return Answer.fail("请选择园区");
            if (req.missing("house", "floor")) return Answer.fail("请填写楼栋和楼层");
            if (req.get("type", "").matches("[12]") && req.missing("company")) return Answer.fail("请填写公司名称");
            a.add("sapId", park.get("sapId"));
            a.add("sapName", park.get("name"));
            if (!req.missing("company")) {
                JsonObject com = Answer.first(Answer.where(db.list("companies"), "sapId", park.get("sapId").getAsString()), "comName", req.get("company").trim());
                a.addProperty("comID", com == null ? "" : com.get("comID").getAsString());
                a.addProperty("comName", req.get("company").trim());
            }
            JsonObject h = new JsonObject();
            for (String k : new String[]{"house", "floor", "unit"}) h.addProperty(k, req.get(k, "").trim());
            JsonArray hs = new JsonArray();
            hs.add(h);
            a.add("sapAuthHouse", hs);
            if (req.files.containsKey("fl")) a.addProperty("imagerPath", "http://img.example/images/auth" + db.newId() + ".png");
            a.addProperty("state", 1);
            a.addProperty("fail", "");
            return Answer.ok(null, "提交成功，请等待审核");
        });
        // 企业主（认证通过）看本公司的员工认证
        s.route("/api/UserAuth/GetSapAuthEmployee", req -> {
            JsonObject b = req.missing("sctId") ? null : Answer.first(db.list("auths"), "sctId", req.get("sctId"));
            if (b == null) return Answer.fail("没有该认证");
            if (b.get("typeTion").getAsInt() != 1 || b.get("state").getAsInt() != 2) return Answer.fail("只有认证通过的企业主可以管理员工");
            JsonArray data = new JsonArray();
            for (JsonElement e : staff(db, b.get("comID").getAsString())) data.add(Answer.pick(e.getAsJsonObject(), "sctId", "name", "tell", "state"));
            return Answer.ok(data);
        });
        s.route("/api/TwoStage/GetStaffUserInfo", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject a = staffOf(db, u, req.get("sctId"));
            if (a == null) return Answer.fail("没有该员工");
            return Answer.ok(Answer.pick(a, "sctId", "name", "comName", "state", "fail", "imagerPath"));
        });
        // type 1 通过，2 不通过（fail 为原因），3 解除，4 删除未通过的
        s.route("/api/TwoStage/EndStaff", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject a = staffOf(db, u, req.get("sctId"));
            if (a == null) return Answer.fail("没有该员工");
            switch (req.get("type", "")) {
                case "1":
                    a.addProperty("state", 2);
                    a.addProperty("fail", "");
                    break;
                case "2":
                    if (req.missing("fail")) return Answer.fail("请填写未通过原因");
                    a.addProperty("state", 3);
                    a.addProperty("fail", req.get("fail").trim());
                    break;
                case "3":
                case "4":
                    db.list("auths").remove(a);
                    break;
                default:
                    return Answer.fail("未知操作");
            }
            return Answer.ok("操作成功");
        });
        // 员工看自己的员工认证
        s.route("/api/UserAuth/GetAuthSataff", req -> {
            JsonObject a = req.missing("sctId") ? null : Answer.first(db.list("auths"), "sctId", req.get("sctId"));
            if (a == null) return Answer.fail("没有该认证");
            return Answer.ok(Answer.pick(a, "sctId", "name", "comName", "tell", "state", "fail"));
        });
        // 员工取消自己的认证
        s.route("/api/UserAuth/GetCancelAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject a = own(db, u, req.get("sctId"));
            if (a == null) return Answer.fail("没有该认证");
            db.list("auths").remove(a);
            return Answer.ok("已取消认证");
        });
    }

    /** 认证（重新）提交：姓名、公司、园区与该公司的房屋，待审核 */
    private static void apply(Db db, JsonObject a, String name, JsonObject com) {
        JsonObject park = Answer.first(db.list("parks"), "sapId", com.get("sapId").getAsString());
        a.addProperty("name", name);
        a.add("sapId", park.get("sapId"));
        a.add("sapName", park.get("name"));
        a.add("comID", com.get("comID"));
        a.add("comName", com.get("comName"));
        a.addProperty("state", 1);
        a.addProperty("fail", "");
        a.add("sapAuthHouse", houses(db, com.get("comID").getAsString(), false));
    }

    /** 请求里 sapId、comID 所指的公司；没有时为 null */
    private static JsonObject company(Db db, Req req) {
        JsonArray all = inPark(db, req, "companies");
        return all == null || req.missing("comID") ? null : Answer.first(all, "comID", req.get("comID").trim());
    }

    /** 列表中在请求的园区里的项；没有该园区时为 null */
    private static JsonArray inPark(Db db, Req req, String list) {
        JsonObject park = HomeApi.park(db, req);
        return park == null ? null : Answer.where(db.list(list), "sapId", park.get("sapId").getAsString());
    }

    /** 公司的房屋：{house, floor, unit}，withId 时带 sucID */
    private static JsonArray houses(Db db, String comID, boolean withId) {
        JsonArray out = new JsonArray();
        for (JsonElement r : Answer.where(db.list("rooms"), "comID", comID)) {
            JsonObject h = Answer.pick(r.getAsJsonObject(), "house", "floor", "unit");
            if (withId) h.add("sucID", r.getAsJsonObject().get("sucID"));
            out.add(h);
        }
        return out;
    }

    private static JsonArray distinct(JsonArray rooms, String field) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement r : rooms) values.add(r.getAsJsonObject().get(field).getAsString());
        JsonArray out = new JsonArray();
        values.forEach(out::add);
        return out;
    }

    /** 用户自己的某条认证；没有时为 null */
    private static JsonObject own(Db db, JsonObject u, String sctId) {
        JsonObject a = sctId == null ? null : Answer.first(db.list("auths"), "sctId", sctId.trim());
        return a != null && a.get("tell").getAsString().equals(MyApi.tel(u)) ? a : null;
    }

    /** 公司认证通过的企业主；没有时为 null */
    private static JsonObject boss(Db db, String comID) {
        for (JsonElement e : Answer.where(db.list("auths"), "comID", comID)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("typeTion").getAsInt() == 1 && a.get("state").getAsInt() == 2) return a;
        }
        return null;
    }

    private static JsonArray staff(Db db, String comID) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Answer.where(db.list("auths"), "comID", comID)) {
            if (e.getAsJsonObject().get("typeTion").getAsInt() == 2) out.add(e);
        }
        return out;
    }

    /** 用户作为企业主所管的某条员工认证；没有或无权时为 null */
    private static JsonObject staffOf(Db db, JsonObject u, String sctId) {
        JsonObject a = sctId == null ? null : Answer.first(db.list("auths"), "sctId", sctId.trim());
        if (a == null || a.get("typeTion").getAsInt() != 2) return null;
        JsonObject b = boss(db, a.get("comID").getAsString());
        return b != null && b.get("tell").getAsString().equals(MyApi.tel(u)) ? a : null;
    }
}
