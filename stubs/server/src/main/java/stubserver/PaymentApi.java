package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 缴费：一卡通（数字会员卡）、物业系统（CstService.asmx）、物业费与预交款、水电表。
 * <ul>
 * <li>一卡通账户在用户记录里：cardno、cardPwd（支付密码，空为未设置）、balance。接口 initPassword.do（设支付密码，已设过的重设）、
 * getAccountInfo.do、transWithdraw.do 收 3DES 加密的 json，答 {respcode, respdesc}：00 成功，55 密码错，51 余额不足；
 * 可经 TwoStage/GetJson 转发（url、data），也可直接 https 调用（请求体 {"data": ...}）。扣款记入 cardBills。</li>
 * <li>物业系统：estateRooms（房屋 ResID，对应 rooms 的 sucID）、estateCustomers（手机号名下的客户与预交科目、余额
 * PPlanBal）、bills（欠费，PriRev 应收、PriPaid 已收）。GetETSService 按 p0 办理，答 AES 加密的 xml，其文本为 json。</li>
 * <li>app 后台：paySets（园区缴费商户），wuyeRecords（物业缴费记录，AddWuye），paidRecords（预交记录，AddPaid），
 * meters（电表：dayMeter、sucID、dosage 读数、balance 表内余额）与 waterSets（电表服务地址），
 * waterRecords（充值记录，AddWaterMent，type 0 待处理 1 成功 2 失败）。电表服务是 waterSets 给出地址上的 SOAP 1.1。</li>
 * </ul>
 */
final class PaymentApi {

    private static final String CARD_PATH = "/DigitalMembershipCard/services/digitalMembershipServer/";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private PaymentApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        // —— 一卡通 ——
        Map<String, Function<JsonObject, JsonObject>> card = new LinkedHashMap<>();
        card.put("getAccountInfo.do", q -> accountInfo(db, q));
        card.put("initPassword.do", q -> initPassword(db, q));
        card.put("transWithdraw.do", q -> transWithdraw(db, q));
        for (String op : card.keySet()) {
            s.route(CARD_PATH + op, req -> {
                String plain = PayCrypto.des3Decrypt(str(JsonParser.parseString(req.body).getAsJsonObject(), "data"));
                return plain == null ? resp("96", "报文解密失败") : card.get(op).apply(JsonParser.parseString(plain).getAsJsonObject());
            });
        }
        // 转发到 url 所指的一卡通接口，data 为其答复的 json 文本
        s.route("/api/TwoStage/GetJson", req -> {
            String url = req.get("url", "");
            Function<JsonObject, JsonObject> op = url.contains(CARD_PATH) ? card.get(url.substring(url.lastIndexOf('/') + 1)) : null;
            if (op == null) return Answer.fail("不支持的接口");
            String plain = PayCrypto.des3Decrypt(req.get("data", ""));
            if (plain == null) return Answer.fail("数据解密失败");
            return Answer.ok(op.apply(JsonParser.parseString(plain).getAsJsonObject()).toString());
        });
        // 设了一卡通支付密码后，在 app 后台标记（ispwd）
        s.route("/api/TwoStage/GetUserIsSolution", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            if (!req.get("codeinfo", "").equals(str(u, "cardno"))) return Answer.fail("一卡通卡号不符");
            if (str(u, "cardPwd").isEmpty()) return Answer.fail("请先设置一卡通支付密码");
            u.addProperty("ispwd", req.getInt("pwd", 0));
            return Answer.ok(null, "设置成功");
        });

        // —— 物业系统 ——
        s.route("/NetApp/CstService.asmx/GetETSService", req -> {
            JsonElement out = estate(db, req);
            String json = out == null ? "{\"Error\":\"不支持的服务\"}" : out.toString();
            return PayCrypto.aesEncrypt("<string xmlns=\"http://tempuri.org/\">" + escape(json) + "</string>");
        });

        // —— 缴费设置 ——
        s.route("/api/TwoStage/GetPaySet", req -> {
            JsonObject set = Answer.first(db.list("paySets"), "sapId", req.get("SapId", ""));
            return set == null ? Answer.fail("该园区未开通缴费") : Answer.ok(set);
        });
        s.route("/api/Water/GetWaterElectric", req -> {
            JsonObject set = Answer.first(db.list("paySets"), "sapId", req.get("SapId", ""));
            if (set == null) return Answer.fail("该园区未开通缴费");
            JsonObject d = new JsonObject();
            d.add("business", set.get("waterChant"));
            d.add("node", set.get("waterDor"));
            d.add("operator", set.get("operation"));
            d.add("accountType", set.get("account"));
            return Answer.ok(d);
        });
        // 没有设置时 data 为 null（app 提示未开通）
        s.route("/api/Water/GetWaterSet", req -> {
            JsonObject set = Answer.first(db.list("waterSets"), "sapId", req.get("sapID", ""));
            return Answer.ok(set == null ? null : Answer.pick(set, "giIP", "gPort"));
        });

        // —— 物业费 ——
        s.route("/api/Water/ProHouse", req -> levels(db, req, "estateRooms", "house"));
        s.route("/api/Water/ProFloor", req -> levels(db, req, "estateRooms", "floor"));
        s.route("/api/Water/ProUnit", req -> levels(db, req, "estateRooms", "unit"));
        // 选中的房屋所在企业及其在园区的全部房屋
        s.route("/api/Water/ProNext", req -> {
            JsonObject room = Answer.first(db.list("rooms"), "sucID", req.get("sucID", ""));
            if (room == null || Answer.first(db.list("estateRooms"), "sucID", str(room, "sucID")) == null) return Answer.fail("未找到该房屋的缴费信息");
            String comID = str(room, "comID");
            JsonObject com = Answer.first(db.list("companies"), "comID", comID);
            JsonObject d = new JsonObject();
            d.addProperty("comID", comID);
            d.addProperty("comName", com == null ? "" : str(com, "comName"));
            JsonArray houses = new JsonArray();
            for (JsonElement e : comID.isEmpty() ? single(room) : Answer.where(db.list("rooms"), "comID", comID)) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "sapId").equals(str(room, "sapId")) && Answer.first(db.list("estateRooms"), "sucID", str(r, "sucID")) != null) houses.add(unit(db, r));
            }
            d.add("proComHouse", houses);
            return Answer.ok(d);
        });
        // 物业缴费：Value 为 json（Tell、SapID、ComID、ComName、Money、JsonHouse、JsonData ...）
        s.route("/api/Water/AddWuye", req -> {
            JsonObject v = JsonParser.parseString(req.get("Value", "{}")).getAsJsonObject();
            if (db.sessionUser(str(v, "Tell")) == null) return Answer.ended();
            if (money(str(v, "Money")).signum() <= 0 || !v.has("JsonHouse") || v.getAsJsonArray("JsonHouse").size() == 0) {
                return Answer.fail("缴费信息不完整");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("wuyeID", db.newId());
            rec.addProperty("tell", str(v, "Tell"));
            rec.addProperty("sapID", str(v, "SapID"));
            rec.addProperty("comID", str(v, "ComID"));
            rec.addProperty("comName", str(v, "ComName"));
            rec.addProperty("money", str(v, "Money"));
            for (String k : new String[]{"IsPaper", "IsUser", "Name", "Tax"}) rec.addProperty(k.toLowerCase(), str(v, k));
            rec.add("houses", v.get("JsonHouse"));
            rec.add("fields", v.has("JsonData") ? v.get("JsonData") : new JsonArray());
            rec.addProperty("createTime", Answer.now());
            db.list("wuyeRecords").add(rec);
            return Answer.ok(rec.get("wuyeID").getAsString(), "提交成功");
        });
        // 缴过费的企业及其房屋（total 为这些房屋现在的欠费）
        s.route("/api/Water/WuyeRecord", req -> {
            if (db.sessionUser(req) == null) return Answer.ended();
            Map<String, JsonObject> coms = new LinkedHashMap<>();
            for (JsonObject rec : wuyeRecords(db, req)) {
                JsonObject c = coms.computeIfAbsent(str(rec, "comID"), id -> {
                    JsonObject o = Answer.pick(rec, "comID", "comName");
                    o.add("proComHouse", new JsonArray());
                    return o;
                });
                for (JsonElement h : rec.getAsJsonArray("houses")) {
                    JsonObject room = Answer.first(db.list("rooms"), "sucID", str(h.getAsJsonObject(), "SucID"));
                    if (room != null && Answer.first(c.getAsJsonArray("proComHouse"), "sucID", str(room, "sucID")) == null) {
                        c.getAsJsonArray("proComHouse").add(unit(db, room));
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : coms.values()) {
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement h : c.getAsJsonArray("proComHouse")) total = total.add(arrears(db, str(h.getAsJsonObject(), "houseId")));
                c.addProperty("total", total);
                out.add(c);
            }
            return Answer.ok(out);
        });
        // 某企业的缴费记录
        s.route("/api/Water/WuyeComRecord", req -> {
            if (db.sessionUser(req) == null) return Answer.ended();
            JsonArray out = new JsonArray();
            for (JsonObject rec : wuyeRecords(db, req)) {
                if (str(rec, "comID").equals(req.get("comID", ""))) out.add(Answer.pick(rec, "tell", "money", "createTime"));
            }
            return Answer.ok(out);
        });
        s.route("/api/Water/OutWuyeClick", req -> {
            if (db.sessionUser(req) == null) return Answer.ended();
            JsonArray out = new JsonArray();
            for (JsonObject rec : wuyeRecords(db, req)) {
                JsonObject o = Answer.pick(rec, "wuyeID", "money");
                JsonArray houses = new JsonArray();
                for (JsonElement h : rec.getAsJsonArray("houses")) {
                    JsonObject room = Answer.first(db.list("rooms"), "sucID", str(h.getAsJsonObject(), "SucID"));
                    JsonObject n = new JsonObject();
                    n.addProperty("unitNmae", room == null ? "" : str(room, "sesHouse"));
                    houses.add(n);
                }
                o.add("proComHouse", houses);
                out.add(o);
            }
            return Answer.ok(out);
        });
        // 一次缴费的各项费用及其月份
        s.route("/api/Water/InUserRec", req -> {
            JsonObject rec = Answer.first(db.list("wuyeRecords"), "wuyeID", req.get("wuyeID", ""));
            if (rec == null) return Answer.fail("缴费记录不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : rec.getAsJsonArray("fields")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("field", str(f, "Field"));
                o.addProperty("money", str(f, "Money"));
                JsonArray months = new JsonArray();
                for (JsonElement m : f.getAsJsonArray("JsonDataMsg")) {
                    JsonObject n = new JsonObject();
                    n.addProperty("month", str(m.getAsJsonObject(), "Month"));
                    n.addProperty("money", str(m.getAsJsonObject(), "Money"));
                    months.add(n);
                }
                o.add("outUserRecMsg", months);
                out.add(o);
            }
            return Answer.ok(out);
        });

        // —— 预交款 ——
        // 手机号名下可预交的科目（物业系统的客户），money 为经 app 预交过的总额，total 为该房屋的欠费
        s.route("/api/Water/PaidRecord", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonArray out = new JsonArray();
            for (JsonObject row : tableRows(db, str(u, "tel"))) {
                JsonObject room = Answer.first(db.list("estateRooms"), "ResID", str(row, "ResID"));
                JsonObject r = room == null ? null : Answer.first(db.list("rooms"), "sucID", str(room, "sucID"));
                if (r == null || !str(r, "sapId").equals(req.get("sapID", ""))) continue;
                BigDecimal paid = BigDecimal.ZERO;
                for (JsonElement e : Answer.where(db.list("paidRecords"), "resID", str(row, "ResID"))) {
                    if (str(e.getAsJsonObject(), "cstID").equals(str(row, "CstID"))) paid = paid.add(money(str(e.getAsJsonObject(), "money")));
                }
                JsonObject o = new JsonObject();
                o.addProperty("money", paid.setScale(2, RoundingMode.HALF_UP).toPlainString());
                o.addProperty("cstID", str(row, "CstID"));
                o.addProperty("tell", str(u, "tel"));
                o.addProperty("sapID", str(r, "sapId"));
                o.addProperty("total", row.get("totalFee").getAsDouble());
                o.addProperty("budName", str(row, "BudName"));
                o.addProperty("orgID", str(row, "OrgID"));
                o.addProperty("organIzationName", str(row, "OrganIzationName"));
                o.addProperty("cttID", str(row, "Cttid"));
                o.addProperty("recType", 1);
                o.addProperty("resCode", str(row, "ResCode"));
                o.addProperty("resID", str(row, "ResID"));
                o.addProperty("unitNo", str(row, "UnitNo"));
                out.add(o);
            }
            return Answer.ok(out);
        });
        s.route("/api/Water/AddPaid", req -> {
            if (db.sessionUser(req) == null) return Answer.ended();
            if (req.missing("resID", "cstID") || money(req.get("money")).signum() <= 0) return Answer.fail("预交信息不完整");
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"sapID", "tell", "orgID", "cttID", "resID", "organIzationName", "budName", "resCode", "cstID", "money", "recType"}) {
                rec.addProperty(k, req.get(k, ""));
            }
            rec.addProperty("createTime", Answer.now());
            db.list("paidRecords").add(rec);
            return Answer.ok(null, "提交成功");
        });

        // —— 电费 ——
        s.route("/api/Water/WaterHouse", req -> levels(db, req, "meters", "house"));
        s.route("/api/Water/WaterFloor", req -> levels(db, req, "meters", "floor"));
        s.route("/api/Water/WaterUnit", req -> levels(db, req, "meters", "unit"));
        // 用户的电表：认证通过的房屋与充值过的房屋里的，带最近一次充值
        s.route("/api/Water/GetIndexWater", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            Set<String> sucIDs = new LinkedHashSet<>();
            for (JsonElement e : Answer.where(db.list("auths"), "tell", str(u, "tel"))) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("state").getAsInt() != 2 || !str(a, "sapId").equals(req.get("sapID", "")) || !a.has("sapAuthHouse")) continue;
                for (JsonElement h : a.getAsJsonArray("sapAuthHouse")) {
                    JsonObject ho = h.getAsJsonObject();
                    for (JsonElement r : Answer.where(db.list("rooms"), "sapId", str(a, "sapId"))) {
                        JsonObject ro = r.getAsJsonObject();
                        if (str(ro, "house").equals(str(ho, "house")) && str(ro, "floor").equals(str(ho, "floor")) && str(ro, "unit").equals(str(ho, "unit"))) sucIDs.add(str(ro, "sucID"));
                    }
                }
            }
            for (JsonElement e : Answer.where(db.list("waterRecords"), "tell", str(u, "tel"))) {
                if (str(e.getAsJsonObject(), "sapID").equals(req.get("sapID", ""))) sucIDs.add(str(e.getAsJsonObject(), "sucID"));
            }
            JsonArray out = new JsonArray();
            for (String sucID : sucIDs) {
                JsonObject meter = Answer.first(db.list("meters"), "sucID", sucID);
                if (meter == null) continue;
                JsonObject o = meterInfo(db, meter);
                JsonArray recs = waterRecords(db, str(u, "tel"), sucID);
                JsonObject last = recs.size() > 0 ? recs.get(0).getAsJsonObject() : new JsonObject();
                for (String k : new String[]{"meterNumber", "banlance", "money", "topupTime", "imeID"}) o.addProperty(k, str(last, k));
                o.addProperty("type", last.has("type") ? last.get("type").getAsInt() : 0);
                out.add(o);
            }
            return Answer.ok(out);
        });
        // 电表及该用户在它上面的充值记录（新的在前）
        s.route("/api/Water/HouseWaterInfo", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject meter = Answer.first(db.list("meters"), "sucID", req.get("sucID", ""));
            if (meter == null) return Answer.fail("未找到该电表");
            JsonObject d = meterInfo(db, meter);
            JsonObject estate = Answer.first(db.list("estateRooms"), "sucID", str(meter, "sucID"));
            d.addProperty("houseId", estate == null ? "" : str(estate, "ResID"));
            d.addProperty("projectId", estate == null ? "" : str(estate, "OrgID"));
            d.add("recordInfo", waterRecords(db, str(u, "tel"), str(meter, "sucID")));
            return Answer.ok(d);
        });
        // 充值订单：orderType 0 待处理，电表充值后经 WaterBack 改为 1 成功或 2 失败；data 为订单号 imeID
        s.route("/api/Water/AddWaterMent", req -> {
            if (db.sessionUser(req) == null) return Answer.ended();
            JsonObject meter = Answer.first(db.list("meters"), "sucID", req.get("sucID", ""));
            if (meter == null) return Answer.fail("未找到该电表");
            if (money(req.get("money")).signum() <= 0) return Answer.fail("充值金额不正确");
            JsonObject rec = meterInfo(db, meter);
            rec.addProperty("imeID", db.newId());
            for (String k : new String[]{"tell", "sapID", "meterNumber", "banlance", "money", "isPaper", "isUser", "comName", "tax"}) {
                rec.addProperty(k, req.get(k, ""));
            }
            rec.addProperty("type", req.getInt("orderType", 0));
            rec.addProperty("topupTime", Answer.now());
            db.list("waterRecords").add(rec);
            return Answer.ok(rec.get("imeID").getAsString(), "提交成功");
        });
        s.route("/api/Water/WaterBack", req -> {
            JsonObject rec = Answer.first(db.list("waterRecords"), "imeID", req.get("imeID", ""));
            if (rec == null) return Answer.fail("充值订单不存在");
            int type = req.getInt("type", 0);
            if (type != 1 && type != 2) return Answer.fail("充值结果不正确");
            rec.addProperty("type", type);
            return Answer.ok(null);
        });
        // 电表服务（SOAP 1.1），地址由 waterSets 给出
        s.route("/ser_login", req -> meterService(db, req));
    }

    // —— 一卡通 ——

    private static JsonObject resp(String code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("respcode", code);
        o.addProperty("respdesc", desc);
        return o;
    }

    /** 卡号（idvalue）对应的用户；没有时为 null */
    private static JsonObject card(Db db, JsonObject q) {
        for (JsonElement e : db.list("users")) {
            if (str(e.getAsJsonObject(), "cardno").equals(str(q, "idvalue")) && !str(q, "idvalue").isEmpty()) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject accountInfo(Db db, JsonObject q) {
        JsonObject u = card(db, q);
        if (u == null) return resp("14", "卡号不存在");
        JsonObject acc = new JsonObject();
        acc.addProperty("acctype", "01");
        acc.addProperty("acctypedesc", "现金账户");
        acc.addProperty("accclass", "1");
        acc.addProperty("accclassdesc", "电子钱包");
        acc.addProperty("curbalance", str(u, "balance"));
        acc.addProperty("probalance", "0.00");
        acc.addProperty("expdate", "20991231");
        acc.addProperty("status", "0");
        JsonArray types = new JsonArray();
        types.add(acc);
        JsonObject data = new JsonObject();
        data.add("lmtacctypes", types);
        JsonObject o = resp("00", "成功");
        o.add("respdata", data);
        return o;
    }

    private static JsonObject initPassword(Db db, JsonObject q) {
        JsonObject u = card(db, q);
        if (u == null) return resp("14", "卡号不存在");
        if (!str(q, "new_password").matches("\\d{6}")) return resp("12", "支付密码须为6位数字");
        u.addProperty("cardPwd", str(q, "new_password"));
        return resp("00", "设置成功");
    }

    private static JsonObject transWithdraw(Db db, JsonObject q) {
        JsonObject u = card(db, q);
        if (u == null) return resp("14", "卡号不存在");
        if (str(u, "cardPwd").isEmpty()) return resp("57", "未设置支付密码");
        if (!str(u, "cardPwd").equals(str(q, "password"))) return resp("55", "支付密码错误");
        if (str(q, "corpid").isEmpty()) return resp("03", "无效商户");
        BigDecimal amt = money(str(q, "transamt")).setScale(2, RoundingMode.HALF_UP);
        if (amt.signum() <= 0) return resp("13", "无效金额");
        if (Answer.first(db.list("cardBills"), "billno", str(q, "billno")) != null) return resp("94", "重复交易");
        BigDecimal balance = money(str(u, "balance"));
        if (balance.compareTo(amt) < 0) return resp("51", "余额不足");
        u.addProperty("balance", balance.subtract(amt).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject bill = Answer.pick(q, "billno", "corpid", "branchid", "oprid", "channel", "acctype");
        bill.addProperty("cardno", str(u, "cardno"));
        bill.addProperty("transamt", amt.toPlainString());
        bill.addProperty("time", Answer.now());
        db.list("cardBills").add(bill);
        return resp("00", "交易成功");
    }

    // —— 物业系统 ——

    /** GetETSService：按 p0 办理，答复的 json；不认识的 p0 为 null */
    private static JsonElement estate(Db db, Req req) {
        String p0 = req.get("p0", "");
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        switch (p0) {
            case "User_Cst_GetUsersByMobilePhone": {
                JsonArray table = new JsonArray();
                for (JsonObject row : tableRows(db, req.get("p1", ""))) table.add(row);
                JsonObject block = new JsonObject();
                block.add("Table", table);
                list.add(block);
                break;
            }
            // 房屋（p1）在 p3（yyyy-M）之前各月的欠费
            case "UserRev_GetFeeListByResID": {
                JsonArray syswin = new JsonArray();
                for (JsonElement e : Answer.where(db.list("bills"), "ResID", req.get("p1", ""))) {
                    JsonObject b = e.getAsJsonObject();
                    if (unpaid(b).signum() > 0 && month(str(b, "RepYears")) < month(req.get("p3", "9999-1"))) syswin.add(syswin(db, b));
                }
                JsonObject block = new JsonObject();
                block.add("Syswin", syswin);
                list.add(block);
                break;
            }
            // 银行（一卡通）扣款后销账：p1 为 {Syswin: [{RevID, RevMoney, ...}]}
            case "UserRev_PayFeeByBank": {
                for (JsonElement e : JsonParser.parseString(req.get("p1", "{}")).getAsJsonObject().getAsJsonArray("Syswin")) {
                    JsonObject pay = e.getAsJsonObject();
                    JsonObject b = Answer.first(db.list("bills"), "ID", str(pay, "RevID"));
                    BigDecimal m = money(str(pay, "RevMoney"));
                    JsonObject r = new JsonObject();
                    r.addProperty("RevID", str(pay, "RevID"));
                    if (b == null) {
                        r.addProperty("State", "0");
                        r.addProperty("Info", "费用不存在");
                    } else if (m.signum() <= 0 || m.compareTo(unpaid(b)) > 0) {
                        r.addProperty("State", "0");
                        r.addProperty("Info", "缴费金额与欠费不符");
                    } else {
                        b.addProperty("PriPaid", money(str(b, "PriPaid")).add(m).setScale(2, RoundingMode.HALF_UP).toPlainString());
                        r.addProperty("State", "1");
                        r.addProperty("Info", "缴费成功");
                    }
                    list.add(r);
                }
                break;
            }
            // 房屋的预交科目余额：p7 为 {ResID, CstID}
            case "UserRev2_Service_GetPPlanBalInfo": {
                JsonObject q = JsonParser.parseString(req.get("p7", "{}")).getAsJsonObject();
                JsonArray plans = new JsonArray();
                for (JsonObject c : customers(db, str(q, "ResID"), str(q, "CstID"))) {
                    JsonObject o = Answer.pick(c, "PPlanID");
                    o.addProperty("Names", str(c, "OrganIzationName"));
                    o.addProperty("PPlanBal", money(str(c, "PPlanBal")));
                    plans.add(o);
                }
                return plans;
            }
            // 预交：p1 房屋、p2 客户、p3 金额、p4 科目（不带时为该客户在该房屋的第一个科目）
            case "UserServiceTC_SavePlanFNPaid": {
                JsonObject plan = null;
                for (JsonObject c : customers(db, req.get("p1", ""), req.get("p2", ""))) {
                    if (plan == null && (req.missing("p4") || req.get("p4").equals(str(c, "PPlanID")))) plan = c;
                }
                BigDecimal m = money(req.get("p3"));
                if (plan == null) {
                    out.addProperty("code", "404");
                    out.addProperty("message", "未找到预交科目");
                } else if (m.signum() <= 0) {
                    out.addProperty("code", "400");
                    out.addProperty("message", "预交金额不正确");
                } else {
                    plan.addProperty("PPlanBal", money(str(plan, "PPlanBal")).add(m).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    out.addProperty("code", "200");
                    out.addProperty("message", "预交成功");
                }
                return out;
            }
            default:
                return null;
        }
        out.add(p0, list);
        return out;
    }

    /** 物业系统里手机号名下的客户行（GetUserByMobilePhoneBean 的 Table 形状，totalFee 为欠费） */
    private static List<JsonObject> tableRows(Db db, String mobile) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Answer.where(db.list("estateCustomers"), "mobile", mobile)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject room = Answer.first(db.list("estateRooms"), "ResID", str(c, "ResID"));
            if (room == null) continue;
            JsonObject row = Answer.pick(room, "ResID", "OrgID", "ResCode", "ResName", "BudID", "BudName", "UnitNo");
            for (String k : new String[]{"CstID", "CstName", "Cttid", "mobile", "OrganIzationName"}) row.add(k, c.get(k));
            row.addProperty("totalFee", arrears(db, str(room, "ResID")).doubleValue());
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> customers(Db db, String resID, String cstID) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Answer.where(db.list("estateCustomers"), "ResID", resID)) {
            if (str(e.getAsJsonObject(), "CstID").equals(cstID)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static BigDecimal unpaid(JsonObject bill) {
        return money(str(bill, "PriRev")).subtract(money(str(bill, "PriPaid")));
    }

    /** 房屋（ResID）的欠费合计 */
    private static BigDecimal arrears(Db db, String resID) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : Answer.where(db.list("bills"), "ResID", resID)) sum = sum.add(unpaid(e.getAsJsonObject()));
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** GetFeeListBean 的一条 Syswin */
    private static JsonObject syswin(Db db, JsonObject b) {
        JsonObject o = Answer.pick(b, "ID", "RepYears", "PriRev", "PriPaid", "ResID", "IpItemName");
        o.addProperty("PriFailures", unpaid(b).doubleValue());
        o.addProperty("LFRev", "0.00");
        o.addProperty("LFPaid", "0.00");
        o.addProperty("LFFailures", 0.0);
        o.addProperty("LockLogo", "0");
        o.addProperty("RevAbstract", str(b, "RepYears") + str(b, "IpItemName"));
        JsonObject room = Answer.first(db.list("estateRooms"), "ResID", str(b, "ResID"));
        o.addProperty("ResName", room == null ? "" : str(room, "ResName"));
        return o;
    }

    /** "yyyy-M" 或 "yyyy-MM" 换成月数 */
    private static int month(String ym) {
        String[] p = ym.split("-");
        try {
            return Integer.parseInt(p[0].trim()) * 12 + Integer.parseInt(p[1].trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // —— app 后台的房屋、记录 ——

    /**
     * 园区（sapID）里在 with 列表中有记录（物业账户或电表）的房屋，按请求的 house、floor 筛选，
     * 答复 field 一级：house、floor 去重；unit 为房屋本身（带 sucID，电表的另带 dayMeter 与充值上限）
     */
    private static Object levels(Db db, Req req, String with, String field) {
        if (req.missing("sapID")) return Answer.fail("请先选择园区");
        if (!field.equals("house") && req.missing("house")) return Answer.fail("请选择楼栋");
        if (field.equals("unit") && req.missing("floor")) return Answer.fail("请选择楼层");
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : Answer.where(db.list("rooms"), "sapId", req.get("sapID"))) {
            JsonObject r = e.getAsJsonObject();
            JsonObject w = Answer.first(db.list(with), "sucID", str(r, "sucID"));
            if (w == null) continue;
            if (!field.equals("house") && !req.get("house").equals(str(r, "house"))) continue;
            if (field.equals("unit") && !req.get("floor").equals(str(r, "floor"))) continue;
            if (!seen.add(str(r, field)) && !field.equals("unit")) continue;
            JsonObject o = field.equals("unit") ? Answer.pick(r, "sucID", "unit", "sesHouse") : Answer.pick(r, field);
            if (field.equals("unit") && with.equals("meters")) {
                o.add("dayMeter", w.get("dayMeter"));
                o.add("moneyType", w.get("moneyType"));
                o.add("money", w.get("upMoney"));
            }
            out.add(o);
        }
        return Answer.ok(out);
    }

    private static JsonArray single(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** 物业缴费房屋（ProNextBean / WuYeRecordBean 的 proComHouse 形状） */
    private static JsonObject unit(Db db, JsonObject room) {
        JsonObject o = Answer.pick(room, "sucID", "house", "floor", "unit", "sesHouse");
        o.add("unitNmae", room.get("sesHouse"));
        JsonObject estate = Answer.first(db.list("estateRooms"), "sucID", str(room, "sucID"));
        o.addProperty("houseId", estate == null ? "" : str(estate, "ResID"));
        o.addProperty("projectId", estate == null ? "" : str(estate, "OrgID"));
        return o;
    }

    /** 该用户在该园区的物业缴费记录，新的在前 */
    private static List<JsonObject> wuyeRecords(Db db, Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Answer.where(db.list("wuyeRecords"), "tell", req.get("tell", ""))) {
            if (str(e.getAsJsonObject(), "sapID").equals(req.get("sapID", ""))) out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    /** 电表所在房屋与充值上限（GetIndexWaterBean / HouseWaterInfoBean 共有的字段） */
    private static JsonObject meterInfo(Db db, JsonObject meter) {
        JsonObject room = Answer.first(db.list("rooms"), "sucID", str(meter, "sucID"));
        JsonObject o = Answer.pick(meter, "sucID", "dayMeter", "moneyType", "upMoney");
        o.addProperty("unit", room == null ? "" : str(room, "unit"));
        o.addProperty("sesHouse", room == null ? "" : str(room, "sesHouse"));
        o.addProperty("dayHouse", room == null ? "" : str(room, "sesHouse"));
        o.addProperty("sqlMoneyCel", 0);
        return o;
    }

    private static JsonArray waterRecords(Db db, String tel, String sucID) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Answer.where(db.list("waterRecords"), "sucID", sucID)) {
            if (str(e.getAsJsonObject(), "tell").equals(tel)) out.add(e);
        }
        JsonArray reversed = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) reversed.add(out.get(i));
        return reversed;
    }

    // —— 电表服务（SOAP）——

    /** GetDeviceRealTimeDateTS(iDevID)：电表实时数据；rechargeDevice(devId, fee, loginId)：给电表充值 */
    private static String meterService(Db db, Req req) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(req.body)));
        Element call = firstElement(doc.getElementsByTagNameNS(SOAP_ENV, "Body").item(0));
        if (call == null) return fault("soap:Client", "请求为空");
        String method = call.getLocalName();
        if (method.equals("GetDeviceRealTimeDateTS")) {
            JsonObject meter = Answer.first(db.list("meters"), "dayMeter", arg(call, "iDevID"));
            if (meter == null) return fault("soap:Client", "设备不存在");
            return soapResult(method, "<DeviceData><isSuccess>1</isSuccess><roomID>" + str(meter, "roomID") + "</roomID><deviceID>"
                    + str(meter, "dayMeter") + "</deviceID><dosage>" + str(meter, "dosage") + "</dosage><balance>" + str(meter, "balance")
                    + "</balance><timeStamp>" + Answer.now() + "</timeStamp></DeviceData>");
        }
        if (method.equals("rechargeDevice")) {
            JsonObject meter = Answer.first(db.list("meters"), "dayMeter", arg(call, "devId"));
            BigDecimal fee = money(arg(call, "fee"));
            String code = "-1";
            if (meter != null && fee.signum() > 0) {
                meter.addProperty("balance", money(str(meter, "balance")).add(fee).setScale(2, RoundingMode.HALF_UP).toPlainString());
                code = "0";
            }
            return soapResult(method, "<Recharge><returnCode>" + code + "</returnCode></Recharge>");
        }
        return fault("soap:Client", "不支持的方法 " + method);
    }

    private static String arg(Element call, String name) {
        Node n = call.getElementsByTagNameNS("*", name).item(0);
        return n == null ? "" : n.getTextContent().trim();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    /** 结果是一段 xml 文本（转义后放在 xxxResult 里） */
    private static String soapResult(String method, String xml) {
        return envelope("<" + method + "Response xmlns=\"urn:ser_login\"><" + method + "Result>" + escape(xml) + "</" + method
                + "Result></" + method + "Response>");
    }

    private static String fault(String code, String message) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
    }

    // —— 小工具 ——

    private static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** 金额；不是数时为 0 */
    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
