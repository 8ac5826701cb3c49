package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

/**
 * “我的”：个人资料与头像、个人认证资料的修改、积分、我的活动、我的服务申请、我的求租、意见反馈。
 * <p>
 * 服务申请存在 applications：MyServiceApplicationBean 的项（myid、type 1 公共区域报修 2 单位报修 3 饮用水 4 宽带电话
 * 5 会议室 6 外出洽谈、lefttop 日期、righttop 状态、leftdown、rightdown、sapname、editTime、isEnd、isHandle、isMoney、
 * reworkCount、reworkOneEnd、reworkSecondEnd）加 tel、sapId，再加该类详情 bean 读的字段：
 * 1、2 house、floor、unit、remark、imagePath、typestr、ptyId（或 utyId）、workStartTime、workEndTime、failCause、
 * reworkOne/SecondStartTime、reworkOne/SecondEndTime，2 另有 pirce（整数）、isSure（报价已确认）；isMoney 为已支付；
 * 3 name、house、floor、unit、deliverydate、count、pirce、failCause；4 house、floor、unit、serName、handleTime、tell、
 * price、failCause；5 name、address、officeAddress、remarks、outAcreage、price（“外宾-对内”）、meetingTime、
 * meetingLong、meetingNumber、tableType（详情里答作 type）、hasPlatform、hasSign、hasTea、handlerTime、failCause；
 * 6 name、pirce、failCause。详情的 state 即 righttop，createTime 缺省为 editTime。
 * 状态（righttop）：1、2、5、6 为 0 待受理（6 为待付款）1 已受理 2 受理失败 3 已完成；3 为 0 待受理 1 已送达 2 已完成
 * 4 受理失败；4 为 0 已提交 1 已完成 2 受理失败。受理、完工等由园区后台做（测试经 db() 改记录）。
 * 积分记在 integrals {tel, integra, createTime, type 1 注册 2 认证 3 登录 4 回收}，规则在 integralRule。
 */
final class MineApi {

    /** 各类申请的详情、确认完成、删除接口 */
    private static final String[][] APPLY = {
            {"GetPubFixList", "SurePubFix", "DeletePubFix"},
            {"GetUniFixList", "SureUniFix", "DeleteUniFix"},
            {"GetMyWaterInfo", "SureMyWaterInfo", "DeleteMyWaterInfo"},
            {"GetMyNetInfo", "SureMyNetInfo", "DeleteMyNetInfo"},
            {"GetMyMeetingInfo", "SureMyMeetinInfo", "DeleteMyMeetinInfo"},
            {"GetMyWorkInfo", "SureMyWorkInfo", "DeleteMyWorkInfo"}};
    /** 各类（下标为 type - 1）可确认完成的状态、完成的状态、失败的状态 */
    private static final int[] SURE_FROM = {1, 1, 1, 0, 1, 1};
    private static final int[] DONE = {3, 3, 2, 1, 3, 3};
    private static final int[] FAILED = {2, 2, 4, 2, 2, 2};

    private MineApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        // 头像存进 files，经 /files/<id> 取回
        s.route("/api/My/ChangeHeadImage", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            List<byte[]> f = req.files.get("f1");
            if (f == null || f.isEmpty() || f.get(0).length == 0) return Answer.fail("请选择头像图片");
            u.addProperty("headImage", ContentApi.save(db, f.get(0), ".jpg"));
            return Answer.ok(u.get("headImage").getAsString(), "头像已更换");
        });
        s.route("/api/My/UpdateUserInfo", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            String nick = req.get("nickname", "").trim();
            if (nick.isEmpty() || nick.length() > 8) return Answer.fail("昵称须为 1 到 8 个字");
            String sex = req.get("sex", "");
            if (!sex.matches("-1|0|1")) return Answer.fail("请选择性别");
            u.addProperty("nikeName", nick);
            u.addProperty("sex", Integer.parseInt(sex));
            return Answer.ok(null, "修改成功");
        });
        // 个人认证资料：certType 1 身份证 … 8 其他证件；2 到 6 须有效期与签发地，8 须证件名称；提交后待审核
        s.route("/api/My/UpdateUserAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            int certType = req.getInt("certType", 0);
            if (req.missing("realName", "identity") || certType < 1 || certType > 8) return Answer.fail("还有必填项未填写");
            if (certType == 1 && !req.get("identity").trim().matches("\\d{17}[\\dXx]")) return Answer.fail("身份证号码不正确");
            if (certType >= 2 && certType <= 6 && req.missing("certAddress", "certTime")) return Answer.fail("请填写有效期和签发地");
            if (certType == 8 && req.missing("certName")) return Answer.fail("请填写证件名称");
            u.addProperty("name", req.get("realName").trim());
            u.addProperty("identity", req.get("identity").trim());
            u.addProperty("certType", certType);
            for (String k : new String[]{"certName", "certAddress", "certTime"}) u.addProperty(k, req.get(k, "").trim());
            u.addProperty("state", 1);
            u.addProperty("authFail", "");
            return Answer.ok(null, "提交成功，等待审核");
        });
        // 积分明细（新的在前）与合计、规则
        s.route("/api/TwoStage/GetMyInRun", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.page(Answer.newestFirst(Answer.where(db.list("integrals"), "tel", MyApi.tel(u)), "createTime"), req);
        });
        s.route("/api/TwoStage/GetMyIntegra", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            int sum = 0;
            for (JsonElement e : Answer.where(db.list("integrals"), "tel", MyApi.tel(u))) {
                JsonObject i = e.getAsJsonObject();
                sum += i.get("type").getAsString().equals("4") ? -i.get("integra").getAsInt() : i.get("integra").getAsInt();
            }
            JsonObject d = new JsonObject();
            d.addProperty("integra", sum);
            d.add("contText", db.object("integralRule").get("contText"));
            return Answer.ok(d);
        });
        // 我报名的活动（eventJoins）与我发起的活动（events 的 publisherTell 或 tel）
        StubServer.Handler joined = req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonArray out = new JsonArray();
            for (JsonElement j : Answer.where(db.list("eventJoins"), "tel", MyApi.tel(u))) {
                JsonObject e = Answer.first(db.list("events"), "sacId", j.getAsJsonObject().get("sacId").getAsString());
                if (e != null) out.add(ContentApi.dated(e));
            }
            return Answer.ok(Answer.newestFirst(out, "createTime"));
        };
        s.route("/api/TwoStage/GetJoinActivity", joined);
        s.route("/api/My/GetJoinActivity", joined);
        s.route("/api/My/GetMyActivity", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonArray out = Answer.where(db.list("events"), "publisherTell", MyApi.tel(u));
            for (JsonElement e : Answer.where(db.list("events"), "tel", MyApi.tel(u))) if (!out.contains(e)) out.add(e);
            for (JsonElement e : out) ContentApi.dated(e.getAsJsonObject());
            return Answer.ok(Answer.newestFirst(out, "createTime"));
        });
        // 我的服务申请：type 0 全部，1 到 6 一类；新的在前
        s.route("/api/My/GetMyApplyList", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            String type = req.get("type", "0").trim();
            if (!type.matches("[0-6]")) return Answer.fail("没有该服务类型");
            JsonArray mine = Answer.where(db.list("applications"), "tel", MyApi.tel(u));
            return Answer.ok(Answer.newestFirst(type.equals("0") ? mine : Answer.where(mine, "type", type), "editTime"));
        });
        for (int i = 0; i < APPLY.length; i++) {
            final int type = i + 1;
            s.route("/api/My/" + APPLY[i][0], req -> {
                JsonObject a = application(db, req.get("myid"), type);
                if (a == null) return Answer.fail("没有该申请");
                JsonArray data = new JsonArray();
                data.add(detail(a));
                return Answer.ok(data);
            });
            s.route("/api/My/" + APPLY[i][1], req -> {
                JsonObject a = application(db, req.get("myid"), type);
                if (a == null) return Answer.fail("没有该申请");
                boolean can = state(a) == SURE_FROM[type - 1];
                if (type == 1 || type == 2) can = can && finished(a) && (type == 1 || a.get("isMoney").getAsInt() == 1);
                if (type == 5) can = can && a.get("isHandle").getAsInt() == 1;
                if (!can) return Answer.fail("该申请还不能确认完成");
                a.addProperty("righttop", DONE[type - 1]);
                return Answer.ok(null, "已确认完成");
            });
            s.route("/api/My/" + APPLY[i][2], req -> {
                JsonObject a = application(db, req.get("myid"), type);
                if (a == null) return Answer.fail("没有该申请");
                if (state(a) != DONE[type - 1] && state(a) != FAILED[type - 1]) return Answer.fail("进行中的申请不能删除");
                db.list("applications").remove(a);
                return Answer.ok(null, "删除成功");
            });
        }
        // 不满意时申请返工（最多两次）：times 为第几次返工
        s.route("/api/My/ReworkPubFix", req -> rework(db, req, application(db, req.get("porid"), 1)));
        s.route("/api/My/ReworkUniFix", req -> rework(db, req, application(db, req.get("uorid"), 2)));
        // 单位报修：确认（或改）维修报价，再支付
        s.route("/api/My/SureUniFixPrice", req -> {
            JsonObject a = application(db, req.get("myid"), 2);
            if (a == null) return Answer.fail("没有该申请");
            if (state(a) != 1 || a.get("isSure").getAsInt() == 1) return Answer.fail("该申请不能确认报价");
            if (!req.get("price", "").trim().matches("\\d+")) return Answer.fail("报价须为整数元");
            a.addProperty("pirce", Integer.parseInt(req.get("price").trim()));
            a.addProperty("isSure", 1);
            return Answer.ok(null, "报价已确认");
        });
        s.route("/api/My/PayUniFix", req -> pay(application(db, req.get("myid"), 2), a -> state(a) == 1 && a.get("isSure").getAsInt() == 1 && a.get("isMoney").getAsInt() == 0, "isMoney", 1));
        s.route("/api/My/PayMyWorkInfo", req -> pay(application(db, req.get("myid"), 6), a -> state(a) == 0, "righttop", 1));
        // 我的求租（新的在前）与修改
        s.route("/api/My/GetMyRent", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonArray out = new JsonArray();
            JsonArray mine = Answer.where(db.list("myRents"), "tel", MyApi.tel(u));
            for (int i = mine.size() - 1; i >= 0; i--) out.add(mine.get(i));
            return Answer.ok(out);
        });
        s.route("/api/My/UpdateMyRent", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject r = Answer.first(Answer.where(db.list("myRents"), "tel", MyApi.tel(u)), "hhwId", req.get("hhwid", ""));
            if (r == null) return Answer.fail("没有该求租信息");
            JsonObject park = HomeApi.park(db, req);
            if (park == null) return Answer.fail("没有该园区");
            if (req.get("title", "").trim().length() <= 10) return Answer.fail("标题须多于 10 个字");
            if (req.missing("explain")) return Answer.fail("请填写正文");
            String[] keys = {"rentMin", "rentMax", "acreageMin", "acreageMax"};
            int[] n = new int[4];
            for (int i = 0; i < 4; i++) {
                n[i] = req.missing(keys[i]) ? 0 : req.getInt(keys[i], -1);
                if (n[i] < 0) return Answer.fail("租金和面积须为整数");
            }
            if (n[1] > 0 && n[0] > n[1] || n[3] > 0 && n[2] > n[3]) return Answer.fail("最小值不能大于最大值");
            for (int i = 0; i < 4; i++) r.addProperty(keys[i], n[i]);
            for (String k : new String[]{"title", "door", "purpose", "explain"}) r.addProperty(k, req.get(k, "").trim());
            r.add("sapId", park.get("sapId"));
            r.add("sapname", park.get("name"));
            return Answer.ok(null, "修改成功");
        });
        // 电表服务（Water/GetWaterSet 给的地址）的 HTTP GET 形式，TestActivity 经 RHttp 读一块表
        s.route("/ser_login/GetDeviceRealTimeDateTS", req -> {
            JsonObject m = Answer.first(db.list("meters"), "dayMeter", req.get("iDevID", ""));
            return m == null ? "<DeviceData><isSuccess>0</isSuccess></DeviceData>" : "<DeviceData><isSuccess>1</isSuccess><roomID>" + m.get("roomID").getAsString()
                    + "</roomID><deviceID>" + m.get("dayMeter").getAsString() + "</deviceID><dosage>" + m.get("dosage").getAsString()
                    + "</dosage><balance>" + m.get("balance").getAsString() + "</balance></DeviceData>";
        });
        s.route("/api/Home/Feedback", req -> {
            if (req.missing("content")) return Answer.fail("请填写您的意见");
            if (!req.get("tel", "").trim().matches("1\\d{10}")) return Answer.fail("请输入正确的手机号");
            JsonObject f = new JsonObject();
            for (String k : new String[]{"tel", "content", "appver", "iosoran", "devicename", "devicever"}) f.addProperty(k, req.get(k, "").trim());
            f.addProperty("createTime", Answer.now());
            db.list("feedbacks").add(f);
            return Answer.ok(null, "提交成功，感谢您的反馈");
        });
    }

    private static JsonObject application(Db db, String myid, int type) {
        JsonObject a = myid == null ? null : Answer.first(db.list("applications"), "myid", myid.trim());
        return a != null && a.get("type").getAsInt() == type ? a : null;
    }

    private static int state(JsonObject a) {
        return a.get("righttop").getAsInt();
    }

    /** 报修当前这一轮（原始、第一次返工、第二次返工）已完工 */
    private static boolean finished(JsonObject a) {
        String[] end = {"isEnd", "reworkOneEnd", "reworkSecondEnd"};
        return a.get(end[Math.min(2, a.get("reworkCount").getAsInt())]).getAsInt() == 1;
    }

    /** 详情 bean 读的形状 */
    private static JsonObject detail(JsonObject a) {
        JsonObject d = a.deepCopy();
        int type = a.get("type").getAsInt();
        d.add("state", a.get("righttop"));
        if (!d.has("createTime")) d.add("createTime", a.get("editTime"));
        if (type <= 3) d.add(new String[]{"porId", "uorId", "wwoId"}[type - 1], a.get("myid"));
        if (!d.has("ptyId") && d.has("utyId")) d.add("ptyId", a.get("utyId"));
        if (type == 3) d.add("areaParkName", a.get("sapname"));
        // 宽带、会议室、外出洽谈的详情把 sapId 当园区名显示
        if (type >= 4) d.add("sapId", a.get("sapname"));
        if (type == 5) d.add("type", a.get("tableType"));
        return d;
    }

    private static Object rework(Db db, Req req, JsonObject a) {
        if (a == null) return Answer.fail("没有该申请");
        if (req.missing("reason")) return Answer.fail("请填写不满意的原因");
        int count = a.get("reworkCount").getAsInt();
        if (state(a) != 1 || !finished(a) || count >= 2) return Answer.fail("该申请不能返工");
        if (req.getInt("times", 0) != count + 1) return Answer.fail("返工次数不对");
        String which = count == 0 ? "One" : "Second";
        a.addProperty("reworkCount", count + 1);
        a.addProperty("rework" + which + "End", 0);
        a.addProperty("rework" + which + "Reason", req.get("reason").trim());
        return Answer.ok(null, "已申请返工");
    }

    private static Object pay(JsonObject a, Predicate<JsonObject> can, String field, int value) {
        if (a == null) return Answer.fail("没有该申请");
        if (!can.test(a)) return Answer.fail("该申请不需要支付");
        a.addProperty(field, value);
        return Answer.ok(null, "支付成功");
    }
}
