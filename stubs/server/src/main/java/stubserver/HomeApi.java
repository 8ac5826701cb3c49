package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** 启动与首页：启动图、引导图、条款（客服电话、免责声明、一卡通协议）、首页轮播、园区列表 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("/api/Home/StartPage", req -> Answer.ok(db.object("images").get("startPage")));
        s.route("/api/Home/GuidePage", req -> Answer.ok(db.object("images").get("guidePage")));
        // Type 1 客服热线，2 免责声明，3 一卡通服务协议
        s.route("/api/TwoStage/GetTbaleService", req -> {
            if (req.missing("Type")) return Answer.fail("缺少条款类型");
            JsonElement text = db.object("tableService").get(req.get("Type").trim());
            return text == null ? Answer.fail("没有该条款") : Answer.ok(text);
        });
        // 首页轮播：type 1 公告 2 活动 3 图文 4 政务信息，entityId 为详情的 id
        s.route("/api/Home/GetViewFlow", req -> {
            if (req.missing("sapid")) return Answer.fail("缺少园区编号");
            if (park(db, req) == null) return Answer.fail("没有该园区");
            return Answer.ok(Answer.where(db.list("viewFlows"), "sapId", req.get("sapid").trim()));
        });
        s.route("/api/Home/GetAreaParkList", req -> {
            JsonArray parks = new JsonArray();
            for (JsonElement p : db.list("parks")) parks.add(Answer.pick(p.getAsJsonObject(), "sapId", "name"));
            return Answer.ok(parks);
        });
    }

    /** 请求里 sapId（不分大小写）所指的园区；没有时为 null */
    static JsonObject park(Db db, Req req) {
        String sapId = req.get("sapId");
        return sapId == null ? null : Answer.first(db.list("parks"), "sapId", sapId.trim());
    }
}
