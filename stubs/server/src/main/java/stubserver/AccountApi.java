package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 注册与登录：短信验证码（每次新发，打印到日志），注册，密码或验证码登录（开会话），按 UserBean 的形状答复用户；
 * 忘记密码（验证码通过后可重设一次）、修改密码，案场助理登录（seed 的 fieldUsers）。
 * 用户记录（seed 的 users）：tel、pwd（app 发来的 32 位小写 MD5）、nikeName、name、headImage、sex、cardno、
 * ispwd、cardPwd（一卡通支付密码明文）、balance、isAlert，以及个人认证 identity、state、authFail、cert*。
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        Db db = s.db();
        // 注册、找回密码共用：不管是否已注册都发
        s.route("/api/Account/GetSmsCode", req -> sendCode(db, req.get("tel")));
        // 注册第一步：手机号未注册且验证码对（此时不用掉验证码）
        s.route("/api/Account/GetUserCodeState", req -> {
            String tel = req.get("tell");
            if (req.missing("tell", "code")) return Answer.fail("请输入手机号和验证码");
            if (db.user(tel) != null) return Answer.fail("该手机号已注册");
            if (!req.get("code").trim().equals(db.lastSmsCode(tel.trim()))) return Answer.fail("验证码错误");
            return Answer.ok(null);
        });
        s.route("/api/Account/CreateUser", req -> {
            if (req.missing("tel", "pwd", "smscode", "nickname")) return Answer.fail("注册信息不完整");
            String tel = req.get("tel").trim();
            if (db.user(tel) != null) return Answer.fail("该手机号已注册");
            if (!db.useSmsCode(tel, req.get("smscode").trim())) return Answer.fail("验证码错误或已失效");
            JsonObject u = new JsonObject();
            u.addProperty("tel", tel);
            u.addProperty("pwd", req.get("pwd").trim().toLowerCase());
            u.addProperty("nikeName", req.get("nickname").trim());
            u.addProperty("name", "");
            u.addProperty("headImage", "");
            u.addProperty("sex", -1);
            u.addProperty("cardno", String.format("6217%012d", Long.parseLong(db.newId())));
            u.addProperty("ispwd", 0);
            u.addProperty("cardPwd", "");
            u.addProperty("balance", "0.00");
            u.addProperty("isAlert", 1);
            u.addProperty("identity", "");
            u.addProperty("state", 0);
            u.addProperty("authFail", "");
            u.addProperty("certType", 0);
            for (String k : new String[]{"certName", "certAddress", "certTime"}) u.addProperty(k, "");
            db.addUser(u);
            return Answer.ok(tel, "注册成功");
        });
        s.route("/api/Account/GetUserAgreement", req -> Answer.ok(db.object("agreement")));
        // 登录用的验证码：须已注册
        s.route("/api/TwoStage/GetTelSmsCode", req -> {
            if (!req.missing("tel") && db.user(req.get("tel")) == null) return Answer.fail("该手机号未注册，请先注册");
            return sendCode(db, req.get("tel"));
        });
        // 登录页的 code 栏：登录验证码或登录密码（明文，与存的 MD5 比）都可
        s.route("/api/TwoStage/LoginByPsw", req -> {
            if (req.missing("tel", "code")) return Answer.fail("请输入手机号和验证码");
            JsonObject u = db.user(req.get("tel"));
            if (u == null) return Answer.fail("该手机号未注册，请先注册");
            String tel = u.get("tel").getAsString();
            String code = req.get("code").trim();
            if (!db.useSmsCode(tel, code) && !md5(code).equals(u.get("pwd").getAsString())) {
                return Answer.fail("验证码或密码错误");
            }
            db.openSession(tel);
            return Answer.ok(userBean(db, u), "登录成功");
        });
        // 忘记密码第一步：验证码对（用掉）则允许该手机号重设一次密码
        s.route("/api/Account/LoginForget", req -> {
            if (req.missing("tel", "code")) return Answer.fail("请输入手机号和验证码");
            JsonObject u = db.user(req.get("tel"));
            if (u == null) return Answer.fail("该手机号未注册，请先注册");
            if (!db.useSmsCode(MyApi.tel(u), req.get("code").trim())) return Answer.fail("验证码错误或已失效");
            db.object("pwdResets").addProperty(MyApi.tel(u), true);
            return Answer.ok(null);
        });
        s.route("/api/Account/UpdateUserPwdByForget", req -> {
            if (req.missing("tel", "pwd")) return Answer.fail("请输入新密码");
            JsonObject u = db.user(req.get("tel"));
            if (u == null || db.object("pwdResets").remove(MyApi.tel(u)) == null) return Answer.fail("请先验证手机号");
            u.addProperty("pwd", req.get("pwd").trim().toLowerCase());
            return Answer.ok(null, "密码重置成功");
        });
        // 修改密码：原密码对才改，改后会话结束（app 要求重新登录）
        s.route("/api/Account/UpdateUserPwd", req -> {
            JsonObject u = db.sessionUser(req);
            if (u == null) return Answer.ended();
            if (req.missing("oldpwd", "newpwd")) return Answer.fail("请输入原密码和新密码");
            if (!req.get("oldpwd").trim().equalsIgnoreCase(u.get("pwd").getAsString())) return Answer.fail("原密码错误");
            u.addProperty("pwd", req.get("newpwd").trim().toLowerCase());
            db.endSession(MyApi.tel(u));
            return Answer.ok(null, "密码修改成功，请重新登录");
        });
        // 案场助理（置业顾问）登录：fieldUsers 里的手机号与密码（MD5），按 AidBean.data 的形状答复
        s.route("/api/National/GetFieldLogin", req -> {
            if (req.missing("loginTell", "loginPwd")) return Answer.fail("请输入手机号和密码");
            JsonObject f = Answer.first(db.list("fieldUsers"), "fieldTell", req.get("loginTell").trim());
            if (f == null) return Answer.fail("该置业顾问不存在");
            if (!req.get("loginPwd").trim().equalsIgnoreCase(f.get("fieldPwd").getAsString())) return Answer.fail("密码错误");
            JsonObject d = f.deepCopy();
            d.remove("fieldPwd");
            return Answer.ok(d, "登录成功");
        });
    }

    private static Object sendCode(Db db, String tel) {
        if (tel == null || !tel.trim().matches("1\\d{10}")) return Answer.fail("请输入正确的手机号");
        db.sendSmsCode(tel.trim());
        return Answer.ok(null, "验证码已发送");
    }

    /** UserBean.data：type 0 未认证 1 已认证（有审核通过的认证），ispwd 是否设了一卡通支付密码 */
    static JsonObject userBean(Db db, JsonObject u) {
        JsonObject d = Answer.pick(u, "tel", "cardno", "ispwd", "isAlert");
        d.addProperty("type", MyApi.passed(db, u.get("tel").getAsString(), null) ? 1 : 0);
        return d;
    }

    static String md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
