/*
 * Main screen that hosts three fragments (home, service and mine) and switches between them when a
 * MyTabWidget tab is selected. At startup it sends two signed GET requests. The first compares the
 * server's version number with the installed version code and, if the server's is newer, asks the
 * user to update. The second stores the server's string as the application's park number. An
 * opened push notification is parsed and sent to a notice, event or staff detail screen according
 * to its type. The back key goes first to an optional registered handler and otherwise exits the
 * app. A login-gated action opens the service list with data from the home fragment.
 */
package com.jalbetia.taihe.activity;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.jpush.PushBean;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetAboutBean;
import com.jalbetia.taihe.bean.GetTbaleServiceBean;
import com.jalbetia.taihe.bean.ServiceTellBean;
import com.jalbetia.taihe.fragment.HomeFragment;
import com.jalbetia.taihe.fragment.MineFragment;
import com.jalbetia.taihe.fragment.ServiceFragment;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.view.BackHandledInterface;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.AppUtil;
import com.drasalin.util.GsonUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.MyTabWidget;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HomeActivity extends BaseActivity {


    private MyTabWidget myTabWidget;

    private HomeFragment homeFragment;
    private ServiceFragment serviceFragment;
    private MineFragment mineFragment;
        /**
         * Set to true only when the server reports a version higher than the installed version
         * code.
         */
        private boolean isNewVersion = false;
    /**
     * Latest about-us payload, kept so that the update dialog's confirm button can read the
     * download path later.
     */
    private GetAboutBean.Data data;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Returns true for the first back key press, where the repeat count is 0, so that key is
     * consumed; any other key is passed on.
     */
    DialogInterface.OnKeyListener keylistener =
            new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog,
                                     int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            };


    @Override
    protected void initView(View view) {


        myTabWidget = (MyTabWidget) view.findViewById(R.id.myTabWidget);
        // The widget starts on the first tab.
        myTabWidget.setCurrentTab(0);
    }

    @Override
    protected void setListener() {

        myTabWidget.setSelectionChangedListener(new MyTabWidget.OnMyTabSelectionChanged() {
            @Override
            public void onTabSelectionChanged(int tabIndex, boolean clicked) {
                // The selected tab index is passed unchanged to switchFragment.
                switchFragment(tabIndex);
            }
        });
    }

    @Override
    protected void afterLogin(String loginDoCode) {

        // Only the "service_list" code is handled; any other login code does nothing here.
        switch (loginDoCode) {
            case "service_list":
                Intent intent = new Intent(context, ServiceListActivity.class);
                // The home fragment is found by its tag "0" rather than through the field; the
                // local variable hides the field of the same name.
                HomeFragment homeFragment = (com.jalbetia.taihe.fragment.HomeFragment) getFragmentManager().findFragmentByTag("0");

                intent.putExtra("now_service_list", homeFragment.getNowList());
                intent.putExtra("more_service_list", homeFragment.getMoreList());

                startActivity(intent);
                break;

        }
    }

    public void onServiceAddClick() {

        // The code given here is the one matched in afterLogin, which opens the service list.
        doWithLogin("service_list");

    }

    @Override
    protected void cancelLogin(String loginDoCode) {

    }

    @Override
    protected void initValue() {

        //设置topbar 不显示
        setTopGone();
        homeFragment = new HomeFragment();
        serviceFragment = new ServiceFragment();
        mineFragment = new MineFragment();
        // The array order (home, service, mine) is the fragment order handed to initMultiFragment.
        initMultiFragment(R.id.fl_fragment,new Fragment[]{homeFragment, serviceFragment, mineFragment});
        Log.e("request","request");
        // Both startup requests are sent independently and are tagged with this activity.
        requestAboutUs();
        requestGetTbaleService();


    }

    public ServiceFragment getServiceFragment() {
        return serviceFragment;
    }

    public void setServiceFragment(ServiceFragment serviceFragment) {
        this.serviceFragment = serviceFragment;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置返回键主要是设置是不是退出程序的判断
     */
    @Nullable
    private BackHandledInterface backHandledInterface;

    public void setBackHandledInterface(@Nullable BackHandledInterface backHandledInterface) {
        this.backHandledInterface = null;
        this.backHandledInterface = backHandledInterface;
    }
    /**
     * A registered fragment handler gets the first chance at the back key; when it returns false,
     * or when none is registered, the app exits.
     */
    @Override
    public void onBackPressed() {
        //如果当前对象是实现了我们自定义的处理返回才接口的Fragment 则拦截返回事件交给Fragment自己处理
        if (backHandledInterface != null) {
            if (!backHandledInterface.consumeBack()) {
                exitApp();
            }
        } else {
            exitApp();
        }
    }

    private void requestAboutUs() {

        OkHttpUtils.get("http://appserver.example:33397/api/My/GetAbout")
                .tag(this)
                .execute(new SignJsonCallback<GetAboutBean>(context, GetAboutBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetAboutBean getAboutBean, Request request, @Nullable Response response) {
                        // A codeState of 1 means success; any other value shows the server's
                        // message as a toast.
                        if (getAboutBean.getCodeState() == 1) {
                            data = getAboutBean.getData();
                            if (data != null) {
                                Log.e("request","request"+data.getVersion());
                                int newVerison = data.getVersion();

                                // For example, installed version 5 against server version 6 sets
                                // the flag and shows the dialog, while 6 against 6 does nothing.
                                if (AppUtil.getVersionCode(context) < newVerison) {

                                    isNewVersion = true;
                                    showCustomDialog();
                                }
                            }
                        } else {
                            PopUtil.toast(context, getAboutBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the update prompt from dialog_content_confirm and wires the content, confirm and
     * cancel views by id.
     */
    private void showCustomDialog() {


        CustomDialog customDialog = new CustomDialog.Builder(context,
                inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.found_the_new_version_update_now));
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(false);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // The confirm button starts the APK update only when the stored payload has a
                // non-empty download path; otherwise the tap does nothing.
                if (data != null) {
                    String downloadPath = data.getDownloadPath();
                    if (!TextUtils.isEmpty(downloadPath)) {
                        AppUtil.updateApk(context, downloadPath);
                    }
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("devlog","点击了取消按钮");
                // Declining the update closes every activity on the application's stack, so the
                // app cannot be used without updating.
                getMyApplication().getActivityStack().exitApp();

            }
        });
        customDialog.show();


    }

    @Override
    public void onNotificationReceived(String title, String content, String extras, String contentType) {
        // After the base handling, the extras of a received notification are only logged.
        super.onNotificationReceived(title, content, extras, contentType);
        ZLog.dLi("messagereceiveed"+extras);
    }

    @Override
    public void onNotificationOpened(String title, String content, String extras) {
        ZLog.dLi("extras:" + extras);

        // Extras that do not parse, or that parse without a data object, are ignored.
        PushBean pushBean = GsonUtil.fromJson(extras, PushBean.class);
        if (pushBean == null || pushBean.getData() == null) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TOP reuses a running instance of the target activity and
        // clears the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Types 1 and 2 pass the entity id as "home_view_flow" and type 3 passes it as
        // "staff_sctid"; any other type starts nothing.
        switch (pushBean.getData().getType()) {
            case 1:
                intent.setClass(context, NoticeDetailActivity.class);
                intent.putExtra("home_view_flow",pushBean.getData().getEntityId());
                startActivity(intent);
                break;
            case 2:
                intent.setClass(context, EventDetailActivity.class);
                intent.putExtra("home_view_flow",pushBean.getData().getEntityId());
                startActivity(intent);
                break;
            case 3:
                intent.setClass(context, StaffDetaileActivity.class);
                intent.putExtra("staff_sctid",pushBean.getData().getEntityId());
                startActivity(intent);
                break;
        }
    }

    private void requestGetTbaleService() {

        // Sends Type=1; on success, a non-empty data string replaces the application's park
        // number.
        OkHttpUtils.get("http://appserver.example:33397/api/TwoStage/GetTbaleService")
                .tag(this)
                .params("Type","1")
                .execute(new SignJsonCallback<GetTbaleServiceBean>(context,GetTbaleServiceBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetTbaleServiceBean getTbaleServiceBean, Request request, @Nullable Response response) {
                        if (getTbaleServiceBean.getCodeState() == 1) {
                            String data = getTbaleServiceBean.getData();
                            if (!TextUtils.isEmpty(data)) {
                                getMyApplication().setParkNumber(data);
                            }
                        } else {
                            PopUtil.toast(context, getTbaleServiceBean.getMessage());
                        }
                    }
                });
    }

    private void requestGetTell() {
        // Sends the current sapid; on success, the first entry's tell value becomes the park
        // number, and an empty or null list leaves it unchanged.
        OkHttpUtils.get("http://appserver.example:33397/api/Service/GetTell")
                .tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<ServiceTellBean>(context, ServiceTellBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ServiceTellBean serviceTellBean, Request request, @Nullable Response response) {
                        if (serviceTellBean.getCodeState() == 1) {
                            List<ServiceTellBean.Data> data = serviceTellBean.getData();
                            if (data != null && data.size() > 0) {
                                getMyApplication().setParkNumber(data.get(0).getTell());
                            }
                        }else {
                            PopUtil.toast(context, serviceTellBean.getMessage());

                        }
                    }
                });
    }
}
