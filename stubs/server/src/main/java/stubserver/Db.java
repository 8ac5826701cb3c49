package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 服务器的全部状态，都在内存里：由 seed.json 播种的园区数据（各个列表），注册的用户，登录会话，短信验证码。
 * 处理请求的代码在各个 *Api 类里，对这里的读写都经 synchronized 方法或在 synchronized(db) 里进行。
 */
public class Db {

    private JsonObject data;
    private JsonObject snapshot;
    private final Set<String> sessions = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Db() {
        try (Reader reader = new InputStreamReader(Db.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** 记下服务器启动完成时的状态，reset 回到它 */
    synchronized void snapshot() {
        snapshot = data.deepCopy();
    }

    /** 回到启动时的状态：数据、用户，没有会话和验证码（测试之间用） */
    public synchronized void reset() {
        data = snapshot.deepCopy();
        sessions.clear();
        smsCodes.clear();
    }

    /** 种子数据里的一个列表（可改动；没有时建一个空的） */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** 种子数据里的一个对象 */
    public synchronized JsonObject object(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized JsonObject user(String tel) {
        return tel == null ? null : Answer.first(list("users"), "tel", tel.trim());
    }

    public synchronized void addUser(JsonObject user) {
        list("users").add(user);
    }

    /** 登录：开一个会话 */
    public synchronized void openSession(String tel) {
        sessions.add(tel);
    }

    /** 会话结束（例如在别处登录、被注销）：此后该用户的请求答 -1 */
    public synchronized void endSession(String tel) {
        sessions.remove(tel);
    }

    /** 带着 tel 的请求所属的已登录用户；没有会话时为 null */
    public synchronized JsonObject sessionUser(Req req) {
        String tel = req.get("tel");
        return sessionUser(tel != null ? tel : req.get("tell"));
    }

    /** 已登录的该手机号用户；没有会话时为 null */
    public synchronized JsonObject sessionUser(String tel) {
        return tel != null && sessions.contains(tel.trim()) ? user(tel) : null;
    }

    /** 给手机号发一个新的 6 位验证码（打印到日志，测试经 lastSmsCode 读取） */
    public synchronized void sendSmsCode(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel, code);
        StubServer.log("SMS to " + tel + ": " + code);
    }

    public synchronized String lastSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** 验证码对则用掉它（只能用一次） */
    public synchronized boolean useSmsCode(String tel, String code) {
        if (tel == null || code == null || !code.equals(smsCodes.get(tel))) return false;
        smsCodes.remove(tel);
        return true;
    }
}
