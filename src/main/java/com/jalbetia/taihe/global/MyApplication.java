/*
 * Keeps the app-wide session state in memory: the logged-in user, sap id and name, authentication
 * flags, assistant data, parking token and two car-lookup history strings. onCreate first sets up
 * the SDKs and then reloads every one of these fields from ZSharedPreferences except parkNumber
 * and authAgain. A restarted process therefore resumes the last session. GetKeTokenUtil and
 * SignJsonCallback write both to this object and to the same preference keys, so the two stay in
 * step. Login status is simply whether the user field is non-null.
 */
package com.jalbetia.taihe.global;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.baidumap.BaiduMapConfig;
import com.jalbetia.jpush.JPushConfig;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.WebViewActivity;
import com.jalbetia.taihe.bean.AidBean;
import com.jalbetia.taihe.bean.UserBean;
import com.jalbetia.umenganalytics.UMengAnalyticsConfig;
import com.jalbetia.umengsocialshare.common.UMengShareConfig;
import com.drasalin.common.BaseApplication;
import com.drasalin.common.ZSharedPreferences;
import com.drasalin.strategy.PopOne;
import com.drasalin.strategy.PopStrategy;

public class MyApplication extends BaseApplication {

    /**
     * A null value means logged out; isLoggedIn, clearUser and getTell all depend on it.
     */
    private UserBean user;
    private String sapId;
    private String sapName;
    private String firstAuthed;
    //案场助理姓名
    private AidBean aidFieldName;
    //是否再次认证
    private String authAgain = "0";
    //停车令牌
    private String parkToken;
    //停车令牌中的车牌号
    private String parkNumber;
    //记录全园区认证身份标识
    private String allParkAuth = "0";
    //查询历史1
    private String carHistory1;
    //查询历史2
    private String carHistory2;


    public String getCarHistory1() {
        return carHistory1;
    }

    public void setCarHistory1(String carHistory1) {
        this.carHistory1 = carHistory1;
    }

    public String getCarHistory2() {
        return carHistory2;
    }

    public void setCarHistory2(String carHistory2) {
        this.carHistory2 = carHistory2;
    }

    public String getParkToken() {
        return parkToken;
    }

    public void setParkToken(String tempToken) {
        this.parkToken = tempToken;
    }

    public String getParkNumber() {
        return parkNumber;
    }

    public void setParkNumber(String parkNumber) {
        this.parkNumber = parkNumber;
    }

    public String getFirstAuthed() {
        return firstAuthed;
    }

    public void setFirstAuthed(String firstAuthed) {
        this.firstAuthed = firstAuthed;
    }

    public AidBean getAidFieldName() {
        return aidFieldName;
    }

    public void setAidFieldName(AidBean aidFieldName) {
        this.aidFieldName = aidFieldName;
    }

    /**
     * Returns null when no user is logged in.
     */
    public UserBean getUser_2() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Clears only the in-memory user. The "user" preference is untouched here, which is why
     * SignJsonCallback also writes null to that key so the next onCreate does not restore the old
     * user.
     */
    @Override
    public void clearUser() {
        setUser(null);
    }

    public String getSapId() {
        return sapId;
    }

    /**
     * Requires a logged-in user whose data is set; with user null this throws
     * NullPointerException.
     */
    public String getTell() {
        return user.getData().getTel();
    }

    public void setSapId(String sapId) {
        this.sapId = sapId;
    }

    public String getSapName() {
        return sapName;
    }

    public void setSapName(String sapName) {
        this.sapName = sapName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // debugMode is a BaseApplication field; it must be set before the SDK inits below, which
        // receive it.
        debugMode = true;
        PopStrategy.setBasePop(new PopOne());
        UMengAnalyticsConfig.init(debugMode);
        UMengShareConfig.init();
        JPushConfig.init(this, debugMode);
        BaiduMapConfig.init(this);
        OkHttpUtils.init(this);

        //初始化用户信息
        UserBean userBean = ZSharedPreferences.getInstance(this).getJsonBean("user", UserBean.class);
        String authed = ZSharedPreferences.getInstance(this).getString("authed", null);
        // Each restore below overwrites a field only when the stored value is present and
        // non-empty, so a missing or empty preference leaves the field's default (null, or "0" for
        // allParkAuth).
        if (userBean != null) setUser(userBean);
        if (!TextUtils.isEmpty(authed))
            setFirstAuthed(authed);
        // sap_id and sap_name fall back to "", which isEmpty treats like a missing value.
        String sap_id = ZSharedPreferences.getInstance(this).getString("sap_id", "");
        if (!TextUtils.isEmpty(sap_id))
            setSapId(sap_id);
        String sap_name = ZSharedPreferences.getInstance(this).getString("sap_name", "");
        if (!TextUtils.isEmpty(sap_name))
            setSapName(sap_name);
        //案场助理姓名
        AidBean adiDta = ZSharedPreferences.getInstance(this).getJsonBean("案场助理姓名", AidBean.class);
        if (adiDta != null)
            setAidFieldName(adiDta);
        //置入状态是否是全园区认证过的
        String authedAllPark = ZSharedPreferences.getInstance(this).getString("全园区认证过", null);
        if (!TextUtils.isEmpty(authedAllPark))
            setAllParkAuth(authedAllPark);

        // Same key GetKeTokenUtil writes after it fetches a new token.
        String parkToken = ZSharedPreferences.getInstance(this).getString("停车令牌", null);
        if (!TextUtils.isEmpty(parkToken))
            setParkToken(parkToken);
        String carHistory1 = ZSharedPreferences.getInstance(this).getString("查询历史1", null);
        if (!TextUtils.isEmpty(carHistory1))
            setCarHistory1(carHistory1);
        String carHistory2 = ZSharedPreferences.getInstance(this).getString("查询历史2", null);
        if (!TextUtils.isEmpty(carHistory2))
            setCarHistory2(carHistory2);
    }

    @Override
    public Class getLoginClass() {
        return LoginActivity.class;
    }

    /**
     * A user restored from preferences in onCreate counts as logged in; no server check happens
     * here.
     */
    @Override
    public boolean isLoggedIn() {
        return getUser_2() != null;
    }


    @Override
    public Class getWebViewClass() {
        return WebViewActivity.class;
    }

    public String getAuthAgain() {
        return authAgain;
    }

    public void setAuthAgain(String authAgain) {
        this.authAgain = authAgain;
    }

    public String getAllParkAuth() {
        return allParkAuth;
    }

    public void setAllParkAuth(String allParkAuth) {
        this.allParkAuth = allParkAuth;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // when onCreate calls into the SDKs.
        MultiDex.install(this);
    }
}
