package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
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
        return answer(1, message, data);
    }

    public static Map<String, Object> fail(String message) {
        return answer(0, message, null);
    }

    public static Map<String, Object> ended() {
        return answer(-1, "登录已失效，请重新登录", null);
    }

    private static Map<String, Object> answer(int codeState, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("codeState", codeState);
        m.put("message", message);
        m.put("data", data);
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

    /** 按 key（没有时当作 ""）从新到旧排列 */
    static JsonArray newestFirst(JsonArray all, String key) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        list.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().has(key) ? e.getAsJsonObject().get(key).getAsString() : "").reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** 现在的时间，yyyy-MM-dd HH:mm:ss */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
