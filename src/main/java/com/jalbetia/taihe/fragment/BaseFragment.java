/*
 * Gives each fragment a fixed setup path and shared services taken from the host activity.
 * onCreate caches the host and registers a local receiver for the common, login and logout
 * actions. onCreateView inflates the layout, then calls initView, setListener and initValue in
 * that order. onResume and onPause register and drop a push receiver, so pushes only arrive while
 * the fragment is visible. doWithLogin either runs afterLogin at once or stores the code and runs
 * afterLogin when the login screen returns with a logged-in user.
 */
package com.jalbetia.taihe.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.activity.BaseActivity;
import com.jalbetia.taihe.activity.ServiceListCommonActivity;
import com.jalbetia.taihe.activity.ServicePhotoCommonActivity;
import com.jalbetia.taihe.adapter.ServiceConmmonAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.jalbetia.taihe.bean.UserBean;
import com.jalbetia.taihe.global.MyApplication;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.activity.AbstractBaseActivity;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fragment 基类：与 BaseActivity 相同的模板方法建界面；登录后执行、应用内广播（普通、登录、退出）、
 * 推送的自定义消息；应用、用户、园区取自宿主 BaseActivity
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Identifies the login screen's result in onActivityResult; results with any other request
     * code are ignored there.
     */
    private static final int REQUEST_LOGIN = 9101;

    protected Context context;

    /**
     * The host cast to BaseActivity. The cast in onCreate throws ClassCastException if the host is
     * any other activity type.
     */
    protected BaseActivity baseActivity;

    /** 等待登录的操作标识 */
    private String loginDoCode;

    /** 应用内广播：普通、登录、退出 */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (AbstractBaseActivity.ACTION_COMMON.equals(action)) {
                onCommonBroadcastReceive(intent, intent.getStringExtra(AbstractBaseActivity.EXTRA_IDENTIFY_CODE));
            } else if (AbstractBaseActivity.ACTION_LOGIN.equals(action)) {
                onLogin(intent);
            } else {
                // The filter registered in onCreate admits only the common, login and logout
                // actions, so the action reaching this branch is logout.
                onLogout(intent);
            }
        }
    };

    /** 推送的自定义消息，只在前台时注册 */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Forwards the JPush title, message, extras and content type unchanged; getStringExtra
            // gives null for any extra the sender left out.
            onMessageReceived(intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                    intent.getStringExtra(JPushInterface.EXTRA_EXTRA),
                    intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        baseActivity = (BaseActivity) getActivity();
        IntentFilter filter = new IntentFilter(AbstractBaseActivity.ACTION_COMMON);
        filter.addAction(AbstractBaseActivity.ACTION_LOGIN);
        filter.addAction(AbstractBaseActivity.ACTION_LOGOUT);
        // Unregistered in onDestroy, so local broadcasts reach the fragment for its whole
        // lifetime, even while it is paused.
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(inflateMainLayoutId(), container, false);
        // Subclasses rely on this order: views are found first, then listeners are attached, then
        // data is loaded, so initValue can use every view set up in initView.
        initView(view);
        setListener();
        initValue();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // From API 33, RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the
        // receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(messageReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Pushes that arrive while the fragment is
        // paused never reach onMessageReceived.
        context.unregisterReceiver(messageReceiver);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    protected abstract int inflateMainLayoutId();

    protected abstract void initView(View view);

    protected abstract void setListener();

    protected abstract void initValue();

    protected View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public MyApplication getMyApplication() {
        return baseActivity.getMyApplication();
    }

    public String getSapId() {
        return baseActivity.getSapId();
    }

    protected UserBean getUser() {
        return getMyApplication().getUser_2();
    }

    protected boolean isLogin() {
        return baseActivity.isLoggedIn();
    }

    /** 园区某类服务（TwoStage/GetService，type 1 物业 2 办公 3 商务 4 生活）列进 adapter */
    protected void requestGetService(String type, final ServiceConmmonAdapter adapter) {
        OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetService")
                .tag(this)
                .params("type", type)
                .params("sapId", getSapId())
                .execute(new SignJsonCallback<ServiceCommonBean>(context, ServiceCommonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ServiceCommonBean serviceCommonBean, Request request, @Nullable Response response) {
                        // On codeState 1 the data list replaces the adapter's contents. Any other
                        // code shows the server message and leaves the adapter's old list in
                        // place.
                        if (serviceCommonBean.getCodeState() == 1) {
                            List<ServiceCommonBean.DataEntity> list = serviceCommonBean.getData();
                            adapter.setList(list);
                        } else {
                            PopUtil.toast(context, serviceCommonBean.getMessage());
                        }
                    }
                });
    }

    /** 后台添加的服务（isLateAdd 1）进通用页面：typeTion 1 需要传图，2 不需要传图；打开了返回 true */
    protected boolean openLateAdded(ServiceCommonBean.DataEntity dataEntity) {
        int typeTion = dataEntity.getTypeTion();
        // Returns false unless isLateAdd is 1 and typeTion is 1 or 2, so the caller can fall back
        // to its own routing. For example, isLateAdd 1 with typeTion 3 returns false.
        if (dataEntity.getIsLateAdd() != 1 || (typeTion != 1 && typeTion != 2)) {
            return false;
        }
        Intent intent = new Intent(context, typeTion == 1 ? ServicePhotoCommonActivity.class : ServiceListCommonActivity.class);
        intent.putExtra("service_common_bean", dataEntity);
        startActivity(intent);
        return true;
    }

    /**
     * 需要登录的操作：已登录立即 afterLogin(code)；否则打开登录界面，返回后已登录则 afterLogin(code)
     */
    protected void doWithLogin(String code) {
        if (isLogin()) {
            afterLogin(code);
        } else {
            // Only the latest code is kept; a second call made before the first login returns
            // overwrites it.
            loginDoCode = code;
            startActivityForResult(new Intent(context, getMyApplication().getLoginClass()), REQUEST_LOGIN);
        }
    }

    protected void afterLogin(String loginDoCode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the login state rather than resultCode. Backing out of the login screen without
        // logging in does nothing, and any result that arrives while already logged in still runs
        // the pending code.
        if (requestCode == REQUEST_LOGIN && isLogin()) {
            afterLogin(loginDoCode);
        }
    }

    /** 收到 sendCommonBroadcast 发出的广播 */
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
    }

    /** 收到登录广播 */
    public void onLogin(Intent intent) {
    }

    /** 收到退出广播 */
    public void onLogout(Intent intent) {
    }

    /** 前台时收到推送的自定义消息 */
    public void onMessageReceived(String title, String message, String extras, String contentType) {
    }
}
