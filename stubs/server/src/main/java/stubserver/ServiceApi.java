package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 服务列表。seed 的 services 每条：cseId（app 按它打开页面）、name、imagePath、type（1 物业服务 2 办公预订
 * 3 商务服务 4 生活餐饮 5 租房服务）、isLateAdd 与 typeTion（后加的服务：1 图文页 2 列表页）、state（1 在首页）、no（首页顺序）。
 * 用户改过的首页服务存在用户记录的 services 里：{sapId: [{cseId, isState, no}]}。
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        s.route("/api/Service/GetTell", req -> {
            if (req.missing("sapid")) return Answer.fail("缺少园区编号");
            JsonObject park = HomeApi.park(db, req);
            if (park == null) return Answer.fail("没有该园区");
            JsonArray data = new JsonArray();
            data.add(Answer.pick(park, "tell"));
            return Answer.ok(data);
        });
        // type 选一类（0 或不带时全部，首页的在前并按 no 排）；带 tell 时 state、no 按该用户的选择
        s.route("/api/TwoStage/GetService", req -> {
            if (req.missing("sapId")) return Answer.fail("缺少园区编号");
            if (HomeApi.park(db, req) == null) return Answer.fail("没有该园区");
            String type = req.get("type", "0").trim();
            JsonObject u = db.user(req.get("tell"));
            JsonElement mine = u != null && u.has("services") ? u.getAsJsonObject("services").get(req.get("sapId").trim()) : null;
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : db.list("services")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (!type.equals("0") && !o.get("type").getAsString().equals(type)) continue;
                JsonObject choice = mine == null ? null : Answer.first(mine.getAsJsonArray(), "cseId", o.get("cseId").getAsString());
                if (choice != null) {
                    o.add("state", choice.get("isState"));
                    o.add("no", choice.get("no"));
                }
                list.add(o);
            }
            if (type.equals("0")) list.sort(Comparator.comparingInt(o -> o.get("state").getAsInt() == 1 ? o.get("no").getAsInt() : Integer.MAX_VALUE));
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            return Answer.ok(data);
        });
        // 保存用户的首页服务：Value = {tell, sapId, data: [{cseId, isState, no}]}
        s.route("/api/TwoStage/EndUserServic", req -> {
            if (req.missing("Value")) return Answer.fail("缺少服务列表");
            JsonObject value = JsonParser.parseString(req.get("Value")).getAsJsonObject();
            JsonObject u = db.sessionUser(value.has("tell") ? value.get("tell").getAsString() : null);
            if (u == null) return Answer.ended();
            if (!value.has("sapId") || !value.has("data")) return Answer.fail("缺少园区编号");
            if (!u.has("services")) u.add("services", new JsonObject());
            u.getAsJsonObject("services").add(value.get("sapId").getAsString(), value.getAsJsonArray("data"));
            return Answer.ok(null, "保存成功");
        });
    }
}
