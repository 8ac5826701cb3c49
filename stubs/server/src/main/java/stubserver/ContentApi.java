package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 首页内容：公告、活动（发起、报名、撤销）、随手拍、政务中心、图文、消息、分享链接、推送开关。
 * seed 的 events 每条即 app 活动列表项的形状：auditState（0 待审 1 通过 2 不通过）、isRevoke（1 已撤销）、
 * acState（0 未开始报名 1 报名中 2 报名结束 3 进行中 4 已结束，答复时按当天与报名、活动日期算出）、pushType（1 用户发起 2 园区发布）、
 * 用户发起的另有 tel（发起人手机号）。报名记在 eventJoins {tel, sacId}；随手拍记在 shoots（MyHandSendBean
 * 的形状加 tel、sapId、userTel）。上传的文件存在 db 的 files（id -> Base64），经 /files/<id> 取回。
 */
final class ContentApi {

    private ContentApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("/api/Home/GetNotice", req -> {
            if (HomeApi.park(db, req) == null) return Answer.fail("没有该园区");
            return Answer.page(Answer.newestFirst(Answer.where(db.list("notices"), "sapId", req.get("sapId").trim()), "createTime"), req);
        });
        s.route("/api/Home/GetNoticePage", req -> {
            JsonObject notice = Answer.first(db.list("notices"), "stoId", req.get("stoid", ""));
            return notice == null ? Answer.fail("没有该公告") : Answer.ok(notice);
        });
        // 浏览一次公告
        s.route("/api/Home/UpdatePUV", req -> {
            JsonObject notice = Answer.first(db.list("notices"), "stoId", req.get("stoid", ""));
            if (notice == null) return Answer.fail("没有该公告");
            notice.addProperty("pv", notice.get("pv").getAsInt() + 1);
            return Answer.ok(null);
        });
        // type 0 活动 1 公告 2 楼盘
        s.route("/api/Home/GetShare", req -> {
            String[][] kinds = {{"events", "sacId"}, {"notices", "stoId"}, {"houses", "nheId"}};
            int type = req.getInt("type", -1);
            String id = req.get("entityId", "");
            if (type < 0 || type > 2 || Answer.first(db.list(kinds[type][0]), kinds[type][1], id) == null) {
                return Answer.fail("分享的内容不存在");
            }
            return Answer.ok("http://share.example/share/" + type + "/" + id);
        });

        // 活动：园区里审核通过且未撤销的，置顶的在前
        s.route("/api/TwoStage/GetActivity", req -> {
            if (HomeApi.park(db, req) == null) return Answer.fail("没有该园区");
            return Answer.page(shown(db, req, ""), req);
        });
        s.route("/api/TwoStage/SearchActivity", req -> {
            if (req.missing("titlestr")) return Answer.fail("搜索条件不能为空");
            if (HomeApi.park(db, req) == null) return Answer.fail("没有该园区");
            return Answer.ok(shown(db, req, req.get("titlestr").trim()));
        });
        s.route("/api/Home/GetActiPage", req -> {
            JsonObject event = Answer.first(db.list("events"), "sacId", req.get("sacid", ""));
            return event == null ? Answer.fail("没有该活动") : Answer.ok(dated(event));
        });
        s.route("/api/TwoStage/JoinActivity", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject event = Answer.first(db.list("events"), "sacId", req.get("sacId", ""));
            if (event == null) return Answer.fail("没有该活动");
            if (event.get("isRevoke").getAsInt() == 1) return Answer.fail("该活动已撤销");
            if (acState(event) != 1) return Answer.fail("该活动不在报名时间内");
            String tel = MyApi.tel(u);
            for (JsonElement j : Answer.where(db.list("eventJoins"), "tel", tel)) {
                if (j.getAsJsonObject().get("sacId").getAsString().equals(event.get("sacId").getAsString())) {
                    return Answer.fail("您已报名该活动，请勿重复报名");
                }
            }
            JsonObject join = new JsonObject();
            join.addProperty("tel", tel);
            join.add("sacId", event.get("sacId"));
            db.list("eventJoins").add(join);
            event.addProperty("alreadyCount", event.get("alreadyCount").getAsInt() + 1);
            return Answer.ok(null, "报名成功");
        });
        // 发起人撤销活动
        s.route("/api/Home/RevokeActivity", req -> {
            JsonObject event = Answer.first(db.list("events"), "sacId", req.get("sacId", ""));
            if (event == null || !event.get("sapId").getAsString().equals(req.get("sapId", ""))) return Answer.fail("没有该活动");
            if (event.get("isRevoke").getAsInt() == 1) return Answer.fail("该活动已撤销");
            event.addProperty("isRevoke", 1);
            return Answer.ok(null, "撤销成功");
        });
        // 发起活动：须有审核通过的认证（任一园区），发布后待平台审核
        s.route("/api/Home/PublishActivity", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            if (!MyApi.passed(db, MyApi.tel(u), null)) return Answer.fail("您没有权限，请先进行认证");
            JsonObject park = HomeApi.park(db, req);
            if (park == null) return Answer.fail("没有该园区");
            if (req.missing("title", "acstartdate", "acenddate", "acstarttime", "acendtime", "enstartdate", "enenddate", "content", "address")) {
                return Answer.fail("还有必填项未填写");
            }
            String tel = MyApi.tel(u);
            JsonObject e = new JsonObject();
            e.addProperty("sacId", "sac" + db.newId());
            e.add("sapId", park.get("sapId"));
            e.add("sapName", park.get("name"));
            String[][] fields = {{"title", "title"}, {"content", "content"}, {"address", "address"}, {"startDate", "acstartdate"},
                    {"endDate", "acenddate"}, {"startTime", "acstarttime"}, {"endTime", "acendtime"},
                    {"enrollStartDate", "enstartdate"}, {"enrollEndDate", "enenddate"}};
            for (String[] f : fields) e.addProperty(f[0], req.get(f[1]).trim());
            e.add("imagePath", store(db, req, false));
            e.addProperty("createTime", Answer.now());
            e.add("publisher", u.get("nikeName"));
            e.addProperty("publisherId", tel);
            e.add("publisherImage", u.get("headImage"));
            e.addProperty("publisherTell", tel);
            e.addProperty("tel", tel);
            e.addProperty("tell", tel);
            e.add("nikeName", u.get("nikeName"));
            e.add("publisherState", u.get("state"));
            e.add("platformTell", db.object("tableService").get("1"));
            e.addProperty("auditState", 0);
            e.addProperty("auditFailCause", "");
            e.addProperty("acState", acState(e));
            e.addProperty("alreadyCount", 0);
            e.addProperty("pushType", 1);
            e.addProperty("actiType", 1);
            e.addProperty("isRevoke", 0);
            e.addProperty("isTop", 0);
            e.addProperty("topDateTime", "");
            e.addProperty("actiUrl", "");
            db.list("events").add(e);
            return Answer.ok(e.get("sacId").getAsString(), "发布成功，等待平台审核");
        });
        // 能否发起活动、补全个人资料：有审核通过的认证（任一园区）为 "1"，否则 "0"（app 请用户去认证）
        s.route("/api/My/IsFirstAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.ok(MyApi.passed(db, MyApi.tel(u), null) ? "1" : "0");
        });
        // 他人主页：资料与其发起的活动；type 1 注册用户 2 认证用户
        s.route("/api/My/GetOtherUserInfo", req -> {
            JsonObject u = db.user(req.get("tel"));
            if (u == null) return Answer.fail("没有该用户");
            JsonObject d = Answer.pick(u, "nikeName", "headImage", "sex");
            d.addProperty("type", MyApi.passed(db, MyApi.tel(u), null) ? 2 : 1);
            JsonArray acts = new JsonArray();
            for (JsonElement e : Answer.where(db.list("events"), "publisherTell", MyApi.tel(u))) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("auditState").getAsInt() == 1 && o.get("isRevoke").getAsInt() != 1) {
                    acts.add(Answer.pick(o, "sacId", "title", "startDate", "endDate", "imagePath"));
                }
            }
            d.add("userAcinfo", acts);
            return Answer.ok(d);
        });

        // 随手拍：type 1 为登录用户（tel 须在会话中），0 为游客；图片与录音同在 fileList 里
        s.route("/api/Home/Shoot", req -> {
            String tel = "0";
            if ("1".equals(req.get("type"))) {
                JsonObject u = db.sessionUser(req);
                if (u == null) return Answer.ended();
                tel = MyApi.tel(u);
            }
            JsonObject park = HomeApi.park(db, req);
            if (park == null) return Answer.fail("没有该园区");
            boolean withVoice = req.files.getOrDefault("fileList", new ArrayList<>()).stream().anyMatch(ContentApi::isAudio);
            if (req.missing("content") && !withVoice) return Answer.fail("描述不能为空");
            if (!req.get("usertel", "").trim().matches("1\\d{10}")) return Answer.fail("请输入正确的联系电话");
            JsonArray voice = store(db, req, true);
            JsonObject shoot = new JsonObject();
            shoot.addProperty("susId", "sus" + db.newId());
            shoot.addProperty("tel", tel);
            shoot.add("sapId", park.get("sapId"));
            shoot.add("pakName", park.get("name"));
            shoot.addProperty("userTel", req.get("usertel").trim());
            shoot.addProperty("content", req.get("content", "").trim());
            shoot.add("imagePath", store(db, req, false));
            shoot.addProperty("voicePath", voice.size() > 0 ? voice.get(0).getAsString() : "");
            shoot.addProperty("replyContent", "");
            shoot.addProperty("createTime", Answer.now());
            db.list("shoots").add(shoot);
            return Answer.ok(null, "发布成功");
        });
        s.route("/api/My/GetMyShoot", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.ok(Answer.newestFirst(Answer.where(Answer.where(db.list("shoots"), "tel", MyApi.tel(u)), "sapId", req.get("sapid", "")), "createTime"));
        });

        s.route("/api/Home/GetExecutiveCenter", req -> {
            if (HomeApi.park(db, req) == null) return Answer.fail("没有该园区");
            return Answer.page(Answer.newestFirst(Answer.where(db.list("executiveCenters"), "sapId", req.get("sapId").trim()), "createTime"), req);
        });
        s.route("/api/Home/GetSysExecutiveCenter", req -> {
            JsonObject center = Answer.first(db.list("executiveCenters"), "secId", req.get("secid", ""));
            return center == null ? Answer.fail("没有该政务信息") : Answer.ok(center);
        });
        s.route("/api/Home/GetCustom", req -> {
            JsonObject custom = Answer.first(db.list("customs"), "scpId", req.get("scpid", ""));
            return custom == null ? Answer.fail("没有该图文") : Answer.ok(custom);
        });

        // 消息：type 1 公告 2 活动，typeId 为其 id
        s.route("/api/My/GetMessageList", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.ok(Answer.newestFirst(Answer.where(Answer.where(db.list("messages"), "tel", MyApi.tel(u)), "sapId", req.get("sapid", "")), "createTime"));
        });
        s.route("/api/My/DeleteMessage", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject m = Answer.first(Answer.where(db.list("messages"), "tel", MyApi.tel(u)), "sphId", req.get("ssmid", ""));
            if (m == null) return Answer.fail("没有该消息");
            db.list("messages").remove(m);
            return Answer.ok(null, "删除成功");
        });
        // 推送开关：onoff 1 开 0 关
        s.route("/api/Account/TurnAlert", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            String onoff = req.get("onoff", "");
            if (!onoff.equals("0") && !onoff.equals("1")) return Answer.fail("开关参数错误");
            u.addProperty("isAlert", Integer.parseInt(onoff));
            return Answer.ok(null, "设置成功");
        });
    }

    /** /files/<id>：取回上传的文件 */
    static Object file(Db db, Req req) {
        JsonElement b64 = db.object("files").get(req.path.substring("/files/".length()));
        return b64 == null ? "no such file: " + req.path : Base64.getDecoder().decode(b64.getAsString());
    }

    /** 存下 fileList 里的录音（audio 为 true）或图片，返回它们的网址 */
    private static JsonArray store(Db db, Req req, boolean audio) {
        JsonArray urls = new JsonArray();
        for (byte[] b : req.files.getOrDefault("fileList", new ArrayList<>())) {
            if (isAudio(b) != audio) continue;
            urls.add(save(db, b, audio ? ".mp3" : ".jpg"));
        }
        return urls;
    }

    /** 存进 files，返回经 /files/<id> 取回的网址 */
    static String save(Db db, byte[] b, String ext) {
        String id = db.newId() + ext;
        db.object("files").addProperty(id, Base64.getEncoder().encodeToString(b));
        return "http://img.example/files/" + id;
    }

    /** WAV、带 ID3 的 MP3 或 MP3 帧头 */
    private static boolean isAudio(byte[] b) {
        String head = new String(b, 0, Math.min(4, b.length), StandardCharsets.ISO_8859_1);
        return head.startsWith("RIFF") || head.startsWith("ID3") || (b.length > 1 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xE0) == 0xE0);
    }

    /** 园区里审核通过、未撤销、标题含 word 的活动，置顶的在前，再按发布时间从新到旧 */
    private static JsonArray shown(Db db, Req req, String word) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Answer.where(db.list("events"), "sapId", req.get("sapId").trim())) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("auditState").getAsInt() == 1 && o.get("isRevoke").getAsInt() != 1 && o.get("title").getAsString().contains(word)) list.add(dated(o));
        }
        list.sort(Comparator.<JsonObject>comparingInt(o -> -o.get("isTop").getAsInt()).thenComparing(o -> o.get("createTime").getAsString(), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** 记下按今天算出的活动状态，返回该活动 */
    static JsonObject dated(JsonObject e) {
        e.addProperty("acState", acState(e));
        return e;
    }

    /** 按今天与报名、活动日期算活动状态 */
    private static int acState(JsonObject e) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.compareTo(e.get("enrollStartDate").getAsString()) < 0) return 0;
        if (today.compareTo(e.get("enrollEndDate").getAsString()) <= 0) return 1;
        if (today.compareTo(e.get("startDate").getAsString()) < 0) return 2;
        return today.compareTo(e.get("endDate").getAsString()) <= 0 ? 3 : 4;
    }
}
