package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** app 的 bean 读的答复形状：codeState（1 成功，0 失败带消息，-1 会话结束）、message、data */
public final class Answer {

    private Answer() {
    }

    public static Map<String, Object> ok(Object data) {
        return ok(data, "成功");
    }

    /** 成功，带 app 会提示给用户的消息 */
    public static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("codeState", 1);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("codeState", 0);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    public static Map<String, Object> ended() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("codeState", -1);
        m.put("message", "登录已失效，请重新登录");
        m.put("data", null);
        return m;
    }

    /** 分页：按请求里的页码与每页条数取一段，并给出 total */
    public static Map<String, Object> page(JsonArray all, Req req) {
        int page = Math.max(0, req.getInt(Paging.PAGE, 0));
        int size = Math.max(1, req.getInt(Paging.SIZE, 10));
        JsonArray part = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) part.add(all.get(i));
        Map<String, Object> m = ok(part);
        m.put("total", all.size());
        return m;
    }

    /** 列表中某字段等于给定值的项 */
    public static JsonArray where(JsonArray all, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    /** 列表中某字段等于给定值的第一项；没有时为 null */
    public static JsonObject first(JsonArray all, String field, String value) {
        JsonArray found = where(all, field, value);
        return found.size() > 0 ? found.get(0).getAsJsonObject() : null;
    }

    /** 取对象的几个字段（复制），用来按 bean 的形状答复 */
    public static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }
}
