/*
 * Registers the user-profile, version and authentication routes on the stub server, each reading
 * the shared Db. Most handlers first resolve the session user and answer Answer.ended() when there
 * is none. The rest of each answer is built from the user record and from the auths records whose
 * tell equals the user's tel. The helpers are shared across handlers: passed looks for an auth in
 * state 2, house takes the first sapAuthHouse entry or blank fields, and head adds the first
 * auth's name and its park's phone. Auths with type 1 go to the owner lists and all others to the
 * tenant lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 用户资料、版本信息与认证状态。认证记录在 seed 的 auths 里，每条：sctId、tell（申请人）、name、sapId、sapName、
 * comID、comName、type（1 业主 2 租户）、typeTion（1 企业主 2 员工）、state（1 审核中 2 通过 3 不通过）、fail、
 * imagerPath、sapAuthHouse（[{house, floor, unit}]）。用户的个人认证在用户记录里（state 同上，0 未提交）。
 */
final class MyApi {

    private MyApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        // 版本号大于 app 的 versionCode 时 app 提示更新；测试可改 db().object("about") 的 version
        s.route("/api/My/GetAbout", req -> Answer.ok(db.object("about")));
        // 在该园区（不带 sapId 时任一园区）有通过的认证为 "1"，否则 "0"
        s.route("/api/TwoStage/IsUserAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.ok(passed(db, tel(u), req.get("sapId")) ? "1" : "0");
        });
        // UserInfoBean：type 1 未认证 2 已认证
        StubServer.Handler info = req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonObject d = Answer.pick(u, "name", "nikeName", "headImage", "sex");
            d.addProperty("tell", tel(u));
            d.addProperty("type", passed(db, tel(u), null) ? 2 : 1);
            return Answer.ok(d);
        };
        s.route("/api/TwoStage/GetTwoUserInfo", info);
        s.route("/api/My/GetUserInfo", info);
        // 个人认证
        s.route("/api/My/GetUserAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.ok(Answer.pick(u, "name", "identity", "state", "authFail", "certType", "certName", "certAddress", "certTime"));
        });
        // 已通过的各类认证
        s.route("/api/My/GetUserAlreadyAuthList", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            return Answer.ok(authLists(db, u, null, true));
        });
        // 全园区认证：name 非空表示提交过业主或租户认证
        s.route("/api/TwoStage/GetUserAuthInfo", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonArray auths = Answer.where(db.list("auths"), "tell", tel(u));
            JsonObject d = head(db, auths);
            JsonArray owner = new JsonArray();
            JsonArray tenant = new JsonArray();
            for (JsonElement e : auths) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = Answer.pick(a, "state", "sctId", "sapName", "type", "typeTion");
                JsonObject h = house(a);
                o.add("ban", h.get("house"));
                o.add("floor", h.get("floor"));
                o.add("unit", h.get("unit"));
                (a.get("type").getAsInt() == 1 ? owner : tenant).add(o);
            }
            d.add("ownerUserTion", owner);
            d.add("tenantUserTion", tenant);
            return Answer.ok(d);
        });
        // 业主、租户认证及其房屋
        s.route("/api/UserAuth/GetUserHomeAuth", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            JsonArray auths = Answer.where(db.list("auths"), "tell", tel(u));
            JsonObject d = head(db, auths);
            JsonArray owner = new JsonArray();
            JsonArray tenant = new JsonArray();
            for (JsonElement e : auths) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = Answer.pick(a, "sctId", "sapName", "comName", "typeTion", "state", "sapAuthHouse");
                (a.get("type").getAsInt() == 1 ? owner : tenant).add(o);
            }
            d.add("getAuthOwner", owner);
            d.add("getAuthTenant", tenant);
            return Answer.ok(d);
        });
    }

    static String tel(JsonObject u) {
        return u.get("tel").getAsString();
    }

    /** 该用户在该园区（sapId 为 null 时任一园区）有审核通过的认证 */
    static boolean passed(Db db, String tel, String sapId) {
        for (JsonElement e : Answer.where(db.list("auths"), "tell", tel)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("state").getAsInt() == 2 && (sapId == null || sapId.equals(a.get("sapId").getAsString()))) return true;
        }
        return false;
    }

    /**
     * UserListBean.data：个人认证及企业主、员工、业主、租户四类认证（一条认证可同时在两类里）。
     * sapId 为 null 时不限园区，onlyPassed 时只要审核通过的。
     */
    static JsonObject authLists(Db db, JsonObject u, String sapId, boolean onlyPassed) {
        JsonObject d = new JsonObject();
        d.add("realName", u.get("name"));
        d.add("identity", u.get("identity"));
        d.add("statue", u.get("state"));
        String[] lists = {"companyAuth", "employAuth", "ownerAuth", "renterAuth"};
        for (String l : lists) d.add(l, new JsonArray());
        for (JsonElement e : Answer.where(db.list("auths"), "tell", tel(u))) {
            JsonObject a = e.getAsJsonObject();
            if (sapId != null && !sapId.equals(a.get("sapId").getAsString())) continue;
            if (onlyPassed && a.get("state").getAsInt() != 2) continue;
            JsonObject o = house(a);
            o.add("statue", a.get("state"));
            o.add("suaId", a.get("sctId"));
            o.add("sapId", a.get("sapId"));
            d.getAsJsonArray(lists[a.get("typeTion").getAsInt() == 1 ? 0 : 1]).add(o.deepCopy());
            d.getAsJsonArray(lists[a.get("type").getAsInt() == 1 ? 2 : 3]).add(o);
        }
        return d;
    }

    /** 认证的第一处房屋（没有时各项为空） */
    static JsonObject house(JsonObject auth) {
        JsonElement houses = auth.get("sapAuthHouse");
        if (houses != null && houses.isJsonArray() && houses.getAsJsonArray().size() > 0) {
            return Answer.pick(houses.getAsJsonArray().get(0).getAsJsonObject(), "house", "floor", "unit");
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"house", "floor", "unit"}) o.addProperty(k, "");
        return o;
    }

    /** 认证人姓名（没有认证时为 ""）与第一条认证所在园区的电话 */
    private static JsonObject head(Db db, JsonArray auths) {
        JsonObject d = new JsonObject();
        JsonObject first = auths.size() > 0 ? auths.get(0).getAsJsonObject() : null;
        JsonObject park = first == null ? null : Answer.first(db.list("parks"), "sapId", first.get("sapId").getAsString());
        d.addProperty("name", first == null ? "" : first.get("name").getAsString());
        d.addProperty("sapTell", park == null ? "" : park.get("tell").getAsString());
        return d;
    }
}
