/*
 * Shows and toggles the user's push-alert switch, keeping a server flag, the cached user's isAlert
 * value and the device's JPush tags in step. A signed-in user's tap sends TurnAlert with the
 * opposite of the cached flag. On success, turning off sets the tag set to "0". Turning on chains
 * GetUserAlreadyAuthList and then GetUserAuth to build a role-based tag set that always includes
 * "1". A guest's tap makes no request: it sets the tag "1" and shows the switch as on. The auth
 * lists fetched in the chain are held in fields so that the second request's callback can read
 * them.
 */
package com.jalbetia.taihe.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.UserAlreadyAuthListBean;
import com.jalbetia.taihe.bean.UserAuthBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.util.PopUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送消息设置
 */

public class PushMessageSettingActivity extends BaseActivity {
    /**
     * Image whose selected state shows the switch; selected means alerts are on.
     */
    private ImageView iv_push_message_setting;

    /**
     * Auth state from the last GetUserAuth response; only the value 2 adds role tags.
     */
    private int statue;
    /**
     * A non-empty list in any of these four fields adds the matching role tag.
     * requestAlreadyAuthList fills them before requestGetUserAuth reads them, and they stay null
     * until then.
     */
    private List<UserAlreadyAuthListBean.Data.CompanyAuth> companyAuth;
    private List<UserAlreadyAuthListBean.Data.EmployAuth> employAuth;
    private List<UserAlreadyAuthListBean.Data.OwnerAuth> ownerAuth;
    private List<UserAlreadyAuthListBean.Data.RenterAuth> renterAuth;
    /**
     * Tag set handed to JPush by the guest tap and by the turn-off path. Those callbacks log this
     * field rather than their argument, so they print whatever set it holds at the moment they
     * run.
     */
    private HashSet<String> tags;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_push_message_setting;
    }

    @Override
    protected void initView(View view) {
        iv_push_message_setting = (ImageView) view.findViewById(R.id.iv_push_message_setting);
    }

    @Override
    protected void setListener() {
        iv_push_message_setting.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.push_the_message_set);
        // Signed-in users see the cached isAlert flag, where 1 is on and any other value is off;
        // guests always see the switch on.
        if (isLoggedIn()) {
            if (getUser_2().getData().getIsAlert() == 1) {
                //开启
                iv_push_message_setting.setSelected(true);
            } else {
                iv_push_message_setting.setSelected(false);
            }
        } else {
            iv_push_message_setting.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_push_message_setting:
                if (isLoggedIn()) {
                    // The request asks for the opposite of the cached flag: a cached 1 sends "0",
                    // and any other value sends "1".
                    if (getUser_2().getData().getIsAlert() == 1) {
                        requestTurnAlert("0");
                    } else {
                        requestTurnAlert("1");
                    }
                } else {
                    // Guests get only the tag "1" and no server call, which matches the always-on
                    // display in initValue.
                    tags = new HashSet<String>();
                    tags.add("1");
                    JPushInterface.setTags(context, tags, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Iterator<String> iterator = tags.iterator();
                            // Result codes 0 and 6002 both just log the tags; any other code
                            // passes silently.
                            if (i == 0) {
                                while (iterator.hasNext()) {
                                    ZLog.dLi("tags:" + iterator.next());
                                }
                            } else if (i == 6002) {
                                while (iterator.hasNext()) {
                                    ZLog.dLi("tags:" + iterator.next());
                                }
                            }
                        }
                    });
                    iv_push_message_setting.setSelected(true);
                }
                break;
        }
    }

    /**
     * Sends the new state, "0" or "1", for the user's phone number. Only when codeState is 1 does
     * it change the tags, the cached flag and the switch; otherwise it toasts the server message
     * and leaves all three as they were.
     */
    private void requestTurnAlert(String onoff) {
        GetRequest getRequest = OkHttpUtils.get("http://api.example:33397/api/Account/TurnAlert").tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("onoff", onoff);
        getRequest.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                if (responseBean.getCodeState() == 1) {
                    // The cached flag still holds the old value at this point, so 1 means the user
                    // has just switched alerts off.
                    if (getUser_2().getData().getIsAlert() == 1) {
                        //关闭
                        tags = new HashSet<String>();
                        tags.add("0");
                        JPushInterface.setTags(context, tags, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                Iterator<String> iterator = tags.iterator();
                                if (i == 0) {
                                    while (iterator.hasNext()) {
                                        ZLog.dLi("tags:" + iterator.next());
                                    }
                                } else if (i == 6002) {
                                    while (iterator.hasNext()) {
                                        ZLog.dLi("tags:" + iterator.next());
                                    }
                                }
                            }
                        });
                        // The cached flag is flipped only after the request succeeds, so the next
                        // tap sends the opposite value.
                        getUser_2().getData().setIsAlert(0);
                        iv_push_message_setting.setSelected(false);
                    } else {
                        // Turning on rebuilds the full tag set from the user's roles. The flag and
                        // the switch change at once without waiting for that chain, and a failure
                        // in the chain only shows a toast.
                        requestAlreadyAuthList();
                        getUser_2().getData().setIsAlert(1);
                        iv_push_message_setting.setSelected(true);
                    }
                } else {
                    PopUtil.toast(context, responseBean.getMessage());
                }
            }
        });
    }

    /**
     * First step of the turn-on chain. It stores the four auth lists and only then calls
     * requestGetUserAuth, because the tag choice in that second request reads these fields.
     */
    private void requestAlreadyAuthList() {
        GetRequest getRequest = OkHttpUtils.get("http://api.example:33397/api/My/GetUserAlreadyAuthList").tag(this)
                .params("tel", getUser_2().getData().getTel());
        getRequest.execute(new SignJsonCallback<UserAlreadyAuthListBean>(context, UserAlreadyAuthListBean.class) {
            @Override
            public void onResponse(boolean isFromCache, UserAlreadyAuthListBean userAlreadyAuthListBean, Request request, @Nullable Response response) {
                if (userAlreadyAuthListBean.getCodeState() == 1) {
                    UserAlreadyAuthListBean.Data data = userAlreadyAuthListBean.getData();
                    companyAuth = data.getCompanyAuth();
                    employAuth = data.getEmployAuth();
                    ownerAuth = data.getOwnerAuth();
                    renterAuth = data.getRenterAuth();
                    requestGetUserAuth();
                } else {
                    PopUtil.toast(context, userAlreadyAuthListBean.getMessage());
                }
            }
        });
    }

    /**
     * Second step of the chain; it does nothing when the user is no longer signed in. It builds
     * the tag set from the auth state and the stored lists, then hands it to JPush. A null data
     * object leaves the tags untouched.
     */
    private void requestGetUserAuth() {
        if (isLoggedIn()) {
            GetRequest getRequest = OkHttpUtils.get("http://api.example:33397/api/My/GetUserAuth").tag(this)
                    .params("tel", getUser_2().getData().getTel());
            getRequest.execute(new SignJsonCallback<UserAuthBean>(context, UserAuthBean.class, false) {
                @Override
                public void onResponse(boolean isFromCache, UserAuthBean userAuthBean, Request request, @Nullable Response response) {
                    if (userAuthBean.getCodeState() == 1) {
                        UserAuthBean.Data data = userAuthBean.getData();
                        if (data != null) {
                            statue = data.getState();
                            Set<String> tagSet = new HashSet<String>();
                            // Example: state 2 with one company auth and an empty renter list
                            // gives {person, boss, 1}; any other state gives just {1}.
                            if (statue == 2) {
                                tagSet.add("person");
                                if (companyAuth != null && companyAuth.size() > 0) {
                                    tagSet.add("boss");
                                }
                                if (employAuth != null && employAuth.size() > 0) {
                                    tagSet.add("employ");
                                }
                                if (ownerAuth != null && ownerAuth.size() > 0) {
                                    tagSet.add("owner");
                                }
                                if (renterAuth != null && renterAuth.size() > 0) {
                                    tagSet.add("renter");
                                }
                            } else {
                                tagSet.clear();
                            }
                            // "1" is added on both branches, so an enabled user always carries it,
                            // as guests do.
                            tagSet.add("1");

                            JPushInterface.setTags(context, tagSet, new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                    // This callback logs the set JPush passed back, for every
                                    // result code.
                                    Iterator<String> iterator = set.iterator();
                                    while (iterator.hasNext()) {
                                        ZLog.dLi("tag为：" + iterator.next());
                                    }
                                }
                            });
                        }
                    } else {
                        PopUtil.toast(context, userAuthBean.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //跳转到设置页面
    private void jumpToSettingPage() {
        Intent i = new Intent("android.settings.ACTION_APPLICATION_SETTINGS ");
        ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        i.setComponent(cm);
        i.setData(Uri.parse("package:" + getPackageName()));
        startActivity(i);
    }
}
