/*
 * Registers the park-service routes. These are twelve paged lists handed to ServiceListsApi.list,
 * per-park explanations, custom merchant and graphic pages, rental keepers, rent requests, public
 * and unit repair, and parking. CreateMyRent and createFix require a session user and a park,
 * validate the form, and append the result to myRents or, through ServiceListsApi.application, to
 * applications; a unit repair also copies the fix type's price. Parking depends on call order:
 * GetKeToken stores a token in parkTokens, and searchCar answers respCode 2 unless the token is in
 * that list. It answers 1 when no parked car in the park matches the plate case-insensitively, and
 * otherwise 0 with a fee. The fee charges RATE per started hour, so 61 minutes gives (61+59)/60 =
 * 2 hours, which is 10. Each car's comeTime is set once, at registration, from parkedMinutes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * 园区服务：法务、理财、银行、绿植租售、租房（房源、金牌管家、求租）、变更登记、装修须知、入驻企业与设计方案、
 * 后台配置的服务（商家、商品、图文）、公共区域与单元报修、停车。
 * 求租存进 myRents（MyRentBean 的项加 tel），报修存进 applications（MyServiceApplicationBean 的项加 tel、
 * sapId 与详情用的房屋、说明、图片）。公共区域 pubFixAreas 中 upId 为空的是区域，其余是 upId 所指区域下的楼栋。
 * 停车：parkLots 园区停车场，parkedCars 在场车辆（种子给已停分钟数，按入场时间计时收费），parkRecords 各车的缴费记录。
 */
final class ParkServiceApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 停车费：每（不足）一小时的元数 */
    private static final int RATE = 5;

    private ParkServiceApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        // 按园区或所属公司列出的分页列表：路径、seed 列表、请求参数、记录里的字段
        String[][] lists = {
                {"/api/Service/GetLawFirm", "lawFirms", "sapid", "sapId"},
                {"/api/Service/GetLawer", "lawyers", "lsmid", "lsmId"},
                {"/api/Service/GetMoneyCompany", "moneyCompanies", "sapid", "sapId"},
                {"/api/Service/GetMoneyUser", "moneyUsers", "falid", "flaId"},
                {"/api/Service/GetBankManager", "banks", "sapid", "sapId"},
                {"/api/Service/GetGreenCompany", "greenCompanies", "sapid", "sapId"},
                {"/api/Service/GetGreenRent", "greenRents", "gpfid", "gpfId"},
                {"/api/Service/GetGreenSell", "greenSells", "gpfid", "gpfId"},
                {"/api/Service/GetRentList", "rentHouses", "sapid", "sapId"},
                {"/api/Service/GetInCompany", "inCompanies", "sapid", "sapId"},
                {"/api/Service/GetInDesign", "designs", "rcoid", "rcoId"},
                {"/api/TwoStage/GetCusComInfo", "cusComInfos", "scmId", "scmId"},
        };
        for (String[] l : lists) ServiceListsApi.list(s, db, l[0], l[1], l[3], l[2]);
        // 后台配置的“列表页”服务的商家
        s.route("/api/TwoStage/GetCusCom", req -> {
            if (req.missing("cseId", "sapId")) return Answer.fail("缺少服务或园区编号");
            return Answer.page(Answer.where(Answer.where(db.list("cusComs"), "cseId", req.get("cseId").trim()),
                    "sapId", req.get("sapId").trim()), req);
        });
        // 园区的一篇说明（没有时 data 为 null）：变更登记、装修须知、单元报修须知
        s.route("/api/Service/GetBusinessAgent", req -> explain(db, req, "businessAgents", "explain", "imagePath"));
        s.route("/api/Service/GetApplyExplain", req -> explain(db, req, "applyExplains", "content", "imagePath"));
        s.route("/api/Service/GetUnitFixExplain", req -> explain(db, req, "unitFixExplains", "content", "imagePath"));
        // 后台配置的“图文页”服务的说明与图片
        s.route("/api/TwoStage/GetCusGraphic", req -> {
            if (req.missing("cseId", "sapId")) return Answer.fail("缺少服务或园区编号");
            JsonObject g = Answer.first(Answer.where(db.list("cusGraphics"), "cseId", req.get("cseId").trim()), "sapId", req.get("sapId").trim());
            return Answer.ok(g == null ? null : Answer.pick(g, "sgcId", "title", "conTent", "imager"));
        });
        // 房源的金牌管家；没有管家的房源答失败（app 提示暂无房源）
        s.route("/api/TwoStage/GetRentalKeep", req -> {
            JsonObject h = req.missing("hhrId") ? null : Answer.first(db.list("rentHouses"), "hhrId", req.get("hhrId").trim());
            if (h == null || !h.has("hhkId")) return Answer.fail("该房源暂无管家");
            return Answer.ok(Answer.pick(h, "hhkId", "keeName", "keeTell", "keeTellTwo", "keeImager"));
        });
        // 求租：租金、面积为整数且下限不高于上限，标题至少 10 个字
        s.route("/api/Service/CreateMyRent", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject park = HomeApi.park(db, req);
            if (park == null) return Answer.fail("没有该园区");
            if (req.missing("title", "rentMin", "rentMax", "acreageMin", "acreageMax", "explain")) return Answer.fail("还有未填写的内容");
            if (req.get("title").trim().length() < 10) return Answer.fail("标题至少 10 个字");
            int[] n = new int[4];
            String[] keys = {"rentMin", "rentMax", "acreageMin", "acreageMax"};
            for (int i = 0; i < 4; i++) {
                n[i] = req.getInt(keys[i], -1);
                if (n[i] < 0) return Answer.fail("租金和面积须为整数");
            }
            if (n[0] > n[1]) return Answer.fail("最低租金不能高于最高租金");
            if (n[2] > n[3]) return Answer.fail("最小面积不能大于最大面积");
            JsonObject r = new JsonObject();
            r.addProperty("hhwId", db.newId());
            r.addProperty("tel", MyApi.tel(u));
            r.addProperty("sapId", park.get("sapId").getAsString());
            r.add("sapname", park.get("name"));
            for (String k : new String[]{"title", "door", "purpose", "explain"}) r.addProperty(k, req.get(k, "").trim());
            for (int i = 0; i < 4; i++) r.addProperty(keys[i], n[i]);
            db.list("myRents").add(r);
            return Answer.ok(r.get("hhwId").getAsString(), "发布成功");
        });
        // 公共区域：parid 为空时列区域，否则列该区域下的楼栋
        s.route("/api/Service/GetAreaList", req -> {
            if (req.missing("sapid")) return Answer.fail("缺少园区编号");
            String up = req.get("parid", "").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : Answer.where(db.list("pubFixAreas"), "sapId", req.get("sapid").trim())) {
                JsonObject a = e.getAsJsonObject();
                if (up.equals(a.has("upId") ? a.get("upId").getAsString() : "")) out.add(Answer.pick(a, "parid", "name"));
            }
            return Answer.ok(out);
        });
        s.route("/api/Service/GetFixTypeList", req -> req.missing("sapid") ? Answer.fail("缺少园区编号")
                : Answer.ok(Answer.where(db.list("pubFixTypes"), "sapId", req.get("sapid").trim())));
        s.route("/api/Service/GetUniFixTypeList", req -> req.missing("sapid") ? Answer.fail("缺少园区编号")
                : Answer.ok(Answer.where(db.list("uniFixTypes"), "sapId", req.get("sapid").trim())));
        s.route("/api/Service/CreatePubFix", req -> createFix(db, req, 1, "pubFixTypes", "ptyId"));
        s.route("/api/Service/CreateUniFix", req -> createFix(db, req, 2, "uniFixTypes", "utyId"));
        // 停车：令牌，园区停车场，按车牌查在场车辆，该车的缴费记录
        s.route("/api/Water/GetKeToken", req -> {
            String token = "park-" + db.newId();
            db.list("parkTokens").add(token);
            return Answer.ok(token);
        });
        s.route("/api/Water/GetHomePark", req -> {
            if (req.missing("sapID")) return Answer.fail("缺少园区编号");
            JsonObject d = new JsonObject();
            d.add("parkingLog", Answer.where(db.list("parkLots"), "sapId", req.get("sapID").trim()));
            return Answer.ok(d);
        });
        // 种子里的在场车辆按 parkedMinutes 算出入场时间
        for (JsonElement e : db.list("parkedCars")) {
            JsonObject car = e.getAsJsonObject();
            car.addProperty("comeTime", LocalDateTime.now().minusMinutes(car.get("parkedMinutes").getAsLong()).format(TIME));
        }
        s.route("/api/Water/SearchCar", req -> searchCar(db, req));
        s.route("/api/Water/GetParkRecord", req -> {
            if (db.sessionUser(req) == null) return Answer.ended();
            if (req.missing("plateNumber")) return Answer.fail("请输入车牌号");
            return Answer.ok(Answer.where(db.list("parkRecords"), "plateNumber", req.get("plateNumber").trim().toUpperCase()));
        });
    }

    /** 园区（sapid）的一条说明，取给定字段 */
    private static Object explain(Db db, Req req, String list, String... keys) {
        if (req.missing("sapid")) return Answer.fail("缺少园区编号");
        JsonObject e = Answer.first(db.list(list), "sapId", req.get("sapid").trim());
        return Answer.ok(e == null ? null : Answer.pick(e, keys));
    }

    /** 报修（type 1 公共区域，2 单元）：须登录、填全、维修类型属于该园区、维修时间为日期、至少一张图片 */
    private static Object createFix(Db db, Req req, int type, String typeList, String typeKey) {
        JsonObject u = db.sessionUser(req);
        if (u == null) return Answer.ended();
        JsonObject park = HomeApi.park(db, req);
        if (park == null) return Answer.fail("没有该园区");
        if (req.missing("house", "floor", "unit", "ptyid", "fixtime")) return Answer.fail("还有未填写的内容");
        JsonObject fixType = Answer.first(Answer.where(db.list(typeList), "sapId", park.get("sapId").getAsString()), typeKey, req.get("ptyid").trim());
        if (fixType == null) return Answer.fail("没有该维修类型");
        try {
            if (LocalDate.parse(req.get("fixtime").trim()).isBefore(LocalDate.now())) return Answer.fail("维修时间不能早于今天");
        } catch (Exception e) {
            return Answer.fail("维修时间不正确");
        }
        List<byte[]> files = req.files.get("files");
        if (files == null || files.isEmpty()) return Answer.fail("请上传报修图片");
        JsonObject a = ServiceListsApi.application(db, u, park.get("sapId").getAsString(), type, req.get("fixtime").trim(),
                type == 1 ? "公共区域报修" : "单元报修", fixType.get("name").getAsString());
        String id = a.get("myid").getAsString();
        // 详情用
        for (String k : new String[]{"house", "floor", "unit", "remark"}) a.addProperty(k, req.get(k, "").trim());
        a.add("typestr", fixType.get("name"));
        a.add(typeKey, fixType.get(typeKey));
        JsonArray images = new JsonArray();
        for (int i = 0; i < files.size(); i++) images.add("http://img.example/images/fix" + id + "_" + i + ".png");
        a.add("imagePath", images);
        if (type == 2) {
            // 收费项目：报价待确认，未支付（isMoney 0）
            a.addProperty("pirce", fixType.get("price").getAsInt());
            a.addProperty("isSure", 0);
        }
        return Answer.ok(id, "提交成功");
    }

    /** SearhCarBean：respCode "0" 查到，其他为 respMsg 所说；令牌须是本服务器发的 */
    private static Object searchCar(Db db, Req req) {
        JsonObject r = new JsonObject();
        JsonObject car = null;
        if (req.missing("token") || !db.list("parkTokens").contains(new JsonPrimitive(req.get("token").trim()))) {
            r.addProperty("respCode", "2");
            r.addProperty("respMsg", "停车令牌无效");
            return r;
        }
        if (!req.missing("plateNumber", "sapID")) {
            for (JsonElement e : Answer.where(db.list("parkedCars"), "sapId", req.get("sapID").trim())) {
                if (e.getAsJsonObject().get("plateNumber").getAsString().equalsIgnoreCase(req.get("plateNumber").trim())) car = e.getAsJsonObject();
            }
        }
        if (car == null) {
            r.addProperty("respCode", "1");
            r.addProperty("respMsg", "未查到该车辆的在场信息");
            return r;
        }
        r = Answer.pick(car, "parkingId", "plateNumber", "lotName", "parkingLoction", "comeTime");
        long minutes = Math.max(0, Duration.between(LocalDateTime.parse(car.get("comeTime").getAsString(), TIME), LocalDateTime.now()).toMinutes());
        r.addProperty("elapsedTime", minutes / 60 + "小时" + minutes % 60 + "分钟");
        r.addProperty("parkingFee", (int) ((minutes + 59) / 60) * RATE);
        r.addProperty("respCode", "0");
        r.addProperty("respMsg", "查询成功");
        return r;
    }
}
