package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * 办公预订与商务服务：会议室、保洁、桶装水、宽带电话、办公用品、办公商旅的商家与项目列表（seed 的各列表），
 * 用户在园区里认证过的房屋，以及会议室预订、送水、宽带电话、办公商旅的申请。
 * 申请存进 applications（我的服务申请的条目形状：myid、type 3 饮用水 4 宽带电话 5 会议室 6 办公商旅、lefttop 日期、
 * leftdown 服务类型、rightdown 内容、righttop 状态 0 …，加 tel、sapId），并带上各详情页读的字段。
 * 商家详情页的浏览、拨打电话记在 statistics（sapId、type、entityId、typeTion 1 浏览 2 拨打电话）。
 */
final class ServiceListsApi {

    private ServiceListsApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        list(s, db, "/api/Service/GetMeetingPlace", "meetingPlaces", "sapId", "sapid");
        list(s, db, "/api/Service/GetMeetingRoom", "meetingRooms", "morId", "morid");
        list(s, db, "/api/Service/GetCleanCompany", "cleanCompanies", "sapId", "sapid");
        list(s, db, "/api/Service/GetCleanSer", "cleanServices", "clyId", "clyid");
        list(s, db, "/api/Service/GetWaterCompany", "waterCompanies", "sapId", "sapid");
        list(s, db, "/api/Service/GetWaterInfo", "waters", "wtfId", "wtfid");
        list(s, db, "/api/Service/ApplyWaterTime", "waterTimes", "sapId", "sapid");
        list(s, db, "/api/Service/GetNetCompany", "netCompanies", "sapId", "sapid");
        list(s, db, "/api/Service/GetNetInfo", "netInfos", "ntfId", "ntfid");
        list(s, db, "/api/Service/GetNetServicePage", "netServices", "nbbId", "nbbid");
        list(s, db, "/api/Service/GetOfficeCompany", "officeCompanies", "sapId", "sapid");
        list(s, db, "/api/Service/GetOfficeType", "officeTypes", "sapId", "sapid");
        list(s, db, "/api/Service/GetBusCompany", "busCompanies", "sapId", "sapid");
        list(s, db, "/api/Service/GetOfficeWork", "officeWorks", "bufId", "bufid");
        // ogtid 为 "0" 时是该商家的全部用品
        s.route("/api/Service/GetOfficeGoods", req -> {
            if (req.missing("odcid")) return Answer.fail("缺少商家编号");
            JsonArray goods = Answer.where(db.list("officeGoods"), "odcId", req.get("odcid").trim());
            String type = req.get("ogtid", "0").trim();
            return Answer.page(type.equals("0") ? goods : Answer.where(goods, "ogtId", type), req);
        });
        s.route("/api/TwoStage/AddDataStatistical", req -> {
            if (req.missing("sapId", "type", "entityId", "typeTion")) return Answer.fail("缺少统计信息");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"sapId", "type", "entityId", "typeTion"}) o.addProperty(k, req.get(k).trim());
            db.list("statistics").add(o);
            return Answer.ok(null);
        });
        // 在该园区有审核通过的认证为 "1"，否则 "0"
        s.route("/api/Account/IsAuthBySapID", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            if (req.missing("sapid")) return Answer.fail("缺少园区编号");
            return Answer.ok(MyApi.passed(db, MyApi.tel(u), req.get("sapid").trim()) ? "1" : "0");
        });
        // 可选的单元：该园区审核通过的各类认证（UnitListBean）
        s.route("/api/Service/GetUserAuthList", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject park = HomeApi.park(db, req);
            if (park == null) return Answer.fail("没有该园区");
            return Answer.ok(MyApi.authLists(db, u, park.get("sapId").getAsString(), true));
        });
        // 该园区审核通过的认证里的每处房屋
        s.route("/api/UserAuth/GetAuthHome", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            if (req.missing("sapId")) return Answer.fail("缺少园区编号");
            JsonArray homes = new JsonArray();
            for (JsonElement e : Answer.where(db.list("auths"), "tell", MyApi.tel(u))) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("state").getAsInt() != 2 || !a.get("sapId").getAsString().equals(req.get("sapId").trim())) continue;
                for (JsonElement h : a.getAsJsonArray("sapAuthHouse")) {
                    JsonObject o = Answer.pick(h.getAsJsonObject(), "house", "floor", "unit");
                    o.add("sapName", a.get("sapName"));
                    homes.add(o);
                }
            }
            return Answer.ok(homes);
        });
        s.route("/api/Service/CreateMeetingRoom", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject room = req.missing("mofid") ? null : Answer.first(db.list("meetingRooms"), "mofId", req.get("mofid").trim());
            if (room == null) return Answer.fail("没有该会议室");
            String sapId = Answer.first(db.list("meetingPlaces"), "morId", room.get("morId").getAsString()).get("sapId").getAsString();
            if (!MyApi.passed(db, MyApi.tel(u), sapId)) return Answer.fail("您还未通过该园区的认证，不能预订会议室");
            String date = futureDate(req.get("meetingtime"));
            if (date == null) return Answer.fail("请选择今天以后的会议日期");
            int number = req.getInt("meetingnum", 0);
            if (number <= 0) return Answer.fail("请输入正确的参会人数");
            if (number > room.get("capacity").getAsInt()) return Answer.fail("参会人数超过会议室容量");
            int length = req.getInt("meetinglong", -1);
            if (length != 0 && length != 1) return Answer.fail("请选择预定时长");
            JsonObject a = application(db, u, sapId, 5, date, "会议室预订", room.get("name").getAsString());
            for (String k : new String[]{"name", "address", "officeAddress"}) a.add(k, room.get(k));
            a.add("outAcreage", room.get("measureAcreage"));
            String[] prices = length == 0 ? new String[]{"halfDayOutPrice", "halfDayInnerPrice"} : new String[]{"oneDayOutPrice", "oneDayInnerPrice"};
            a.addProperty("price", room.get(prices[0]).getAsString() + "-" + room.get(prices[1]).getAsString());
            a.addProperty("remarks", req.get("remarks", ""));
            a.addProperty("meetingTime", date);
            a.addProperty("meetingLong", length);
            a.addProperty("meetingNumber", number);
            a.addProperty("tableType", req.getInt("tabletype", 0));
            a.addProperty("hasPlatform", req.getInt("hasplatform", 0));
            a.addProperty("hasSign", req.getInt("hassign", 0));
            a.addProperty("hasTea", req.getInt("hastea", 0));
            return Answer.ok(a.get("myid").getAsString(), "预订成功");
        });
        s.route("/api/Service/ApplyWater", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject water = req.missing("wdwId") ? null : Answer.first(db.list("waters"), "wdwId", req.get("wdwId").trim());
            if (water == null) return Answer.fail("没有该饮用水");
            String sapId = Answer.first(db.list("waterCompanies"), "wtfId", water.get("wtfId").getAsString()).get("sapId").getAsString();
            if (!MyApi.passed(db, MyApi.tel(u), sapId)) return Answer.fail("您还未通过该园区的认证，不能申请送水");
            if (req.missing("house", "floor", "unit")) return Answer.fail("请选择送水地址");
            String date = futureDate(req.get("deliverydate"));
            if (date == null) return Answer.fail("请选择今天以后的送水日期");
            JsonObject time = req.missing("wtiid") ? null : Answer.first(db.list("waterTimes"), "wtiId", req.get("wtiid").trim());
            if (time == null) return Answer.fail("请选择送水时间段");
            int count = req.getInt("count", 0);
            if (count <= 0) return Answer.fail("请输入正确的数量");
            JsonObject a = application(db, u, sapId, 3, date, "饮用水", water.get("name").getAsString() + " x" + count);
            a.add("wwoId", a.get("myid"));
            a.add("name", water.get("name"));
            a.add("areaParkName", a.get("sapname"));
            for (String k : new String[]{"house", "floor", "unit"}) a.addProperty(k, req.get(k).trim());
            a.addProperty("deliverydate", date + " " + time.get("startTime").getAsString() + "-" + time.get("endTIme").getAsString());
            a.addProperty("count", count);
            a.add("pirce", water.get("pirce"));
            return Answer.ok(a.get("myid").getAsString(), "申请成功");
        });
        // tel 为填写的联系电话，usertel 为申请人
        s.route("/api/Service/CreateNetInfo", req -> {
            JsonObject u = db.sessionUser(req.get("usertel"));
            if (u == null) return Answer.ended();
            JsonObject service = req.missing("nseid") ? null : Answer.first(db.list("netServices"), "nseId", req.get("nseid").trim());
            if (service == null) return Answer.fail("请选择服务类型");
            JsonObject info = Answer.first(db.list("netInfos"), "nbbId", service.get("nbbId").getAsString());
            String sapId = Answer.first(db.list("netCompanies"), "ntfId", info.get("ntfId").getAsString()).get("sapId").getAsString();
            if (!MyApi.passed(db, MyApi.tel(u), sapId)) return Answer.fail("您还未通过该园区的认证，不能申请");
            if (req.missing("house", "floor", "unit")) return Answer.fail("请选择安装地址");
            if (!req.get("tel", "").trim().matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) return Answer.fail("请输入正确的联系电话");
            String date = futureDate(req.get("handle"));
            if (date == null) return Answer.fail("请选择今天以后的办理时间");
            String name = info.get("name").getAsString() + " " + service.get("name").getAsString();
            JsonObject a = application(db, u, sapId, 4, date, "新办宽带电话", name);
            for (String k : new String[]{"house", "floor", "unit"}) a.addProperty(k, req.get(k).trim());
            a.addProperty("serName", name);
            a.addProperty("handleTime", date);
            a.addProperty("tell", req.get("tel").trim());
            a.add("price", service.get("pirce"));
            a.addProperty("note", req.get("Note", "").trim());
            return Answer.ok(a.get("myid").getAsString(), "申请成功");
        });
        s.route("/api/Service/CreateOfficeWork", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject work = req.missing("bwoid") ? null : Answer.first(db.list("officeWorks"), "bwoId", req.get("bwoid").trim());
            if (work == null) return Answer.fail("没有该业务");
            String sapId = Answer.first(db.list("busCompanies"), "bufId", work.get("bufId").getAsString()).get("sapId").getAsString();
            if (!sapId.equals(req.get("sapid", "").trim())) return Answer.fail("该业务不属于当前园区");
            if (!MyApi.passed(db, MyApi.tel(u), sapId)) return Answer.fail("您还未通过该园区的认证，不能申请");
            JsonObject a = application(db, u, sapId, 6, LocalDate.now().toString(), "办公商旅", work.get("name").getAsString());
            a.add("name", work.get("name"));
            a.addProperty("pirce", work.get("pirce").getAsDouble());
            return Answer.ok(a.get("myid").getAsString(), "申请成功");
        });
    }

    /** 按一个字段筛选的分页列表，如 sapid 选园区的商家、商家编号选其项目 */
    static void list(StubServer s, Db db, String path, String list, String field, String param) {
        s.route(path, req -> {
            if (req.missing(param)) return Answer.fail("缺少参数 " + param);
            return Answer.page(Answer.where(db.list(list), field, req.get(param).trim()), req);
        });
    }

    /** yyyy-MM-dd 且不早于今天时原样返回，否则 null */
    private static String futureDate(String date) {
        try {
            return LocalDate.parse(date.trim()).isBefore(LocalDate.now()) ? null : date.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** 新的一条服务申请（待受理），存进 applications */
    static JsonObject application(Db db, JsonObject u, String sapId, int type, String date, String label, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("myid", db.newId());
        a.addProperty("type", type);
        a.addProperty("lefttop", date);
        a.addProperty("leftdown", label);
        a.addProperty("rightdown", content);
        a.addProperty("righttop", 0);
        a.addProperty("sapname", Answer.first(db.list("parks"), "sapId", sapId).get("name").getAsString());
        String now = Answer.now();
        a.addProperty("editTime", now);
        a.addProperty("createTime", now);
        for (String k : new String[]{"isEnd", "isHandle", "isMoney", "reworkOneEnd", "reworkCount", "reworkSecondEnd"}) a.addProperty(k, 0);
        a.addProperty("tel", MyApi.tel(u));
        a.addProperty("sapId", sapId);
        db.list("applications").add(a);
        return a;
    }
}
