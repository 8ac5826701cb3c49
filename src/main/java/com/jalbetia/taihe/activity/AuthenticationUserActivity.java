/*
 * Shows the logged-in user's authenticated homes as two lists, owner and tenant, filled from one
 * server request. initView builds both adapters, whose row clicks open a staff screen chosen by
 * the row's type value, and initValue sets the title bar action and makes the first request.
 * onActivityResult and onStart clear both adapters and request again, the first when a returned
 * screen reports result code 1, the second when the application's auth-again flag is "1".
 * requestNewGetAllUserInfo fills the name and service phone, and shows or hides each section
 * depending on whether its list has entries.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.NewOwnerAuthAdapter;
import com.jalbetia.taihe.adapter.NewTenementAuthAdapter;
import com.jalbetia.taihe.bean.NewAuthenticationUserBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationUserActivity extends BaseActivity {

    private NewOwnerAuthAdapter newOwnerAuthAdapter;
    private NewTenementAuthAdapter newTenementAuthAdapter;

    private ListView flv_owner;
    private ListView flv_tenement;
    private TextView tvRealName;
    private TextView tvStaffManage;
    private TextView tvSapTell;
    /**
     * Service phone from the last successful response; onClick reads it to build the dial URI.
     */
    private String sapTell;
    private LinearLayout ll_yezhu;
    private LinearLayout ll_zuhu;
    /**
     * Lists from the last response; a null or empty list hides its section and clears its adapter.
     */
    private List<NewAuthenticationUserBean.DataBean.GetAuthOwnerBean> ownerUser;
    private List<NewAuthenticationUserBean.DataBean.GetAuthTenantBean> tenanUser;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_authentication_user;
    }

    @Override
    protected void initView(View view) {
        tvRealName = (TextView) view.findViewById(R.id.tv_real_name);
        tvStaffManage = (TextView) view.findViewById(R.id.tv_staff_manage);
        tvSapTell = (TextView) view.findViewById(R.id.tv_sap_tell);
        flv_owner = (ListView) view.findViewById(R.id.flv_owner);
        flv_tenement = (ListView) view.findViewById(R.id.flv_tenement);
        ll_yezhu = (LinearLayout) view.findViewById(R.id.ll_yezhu);
        ll_zuhu = (LinearLayout) view.findViewById(R.id.ll_zuhu);
        newOwnerAuthAdapter = new NewOwnerAuthAdapter(context);
        // Looks up the clicked owner row by position and ignores a null item. Type 1 opens
        // StaffManagementActivity, type 2 opens ComPanyStaffManagementActivity for result, and any
        // other value does nothing; both screens receive the row's sctId as "sctid".
        newOwnerAuthAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewAuthenticationUserBean.DataBean.GetAuthOwnerBean getAuthOwnerBean = newOwnerAuthAdapter.getItem(position);
                if (getAuthOwnerBean!=null) {
                    final String sctId = getAuthOwnerBean.getSctId();
                    final int getTypeTion = getAuthOwnerBean.getTypeTion();
                    switch (getTypeTion) {
                        case 1:
                            // The lookup runs inside the clicked row's view, so the row layout
                            // must contain tv_staff_manage. The listener is attached to that view
                            // and performClick fires it at once, so the staff screen opens on this
                            // same tap; the listener stays on the view for later taps on it.
                            TextView tvStaffManage = (TextView) view.findViewById(R.id.tv_staff_manage);
                            tvStaffManage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, StaffManagementActivity.class);
                                    intent.putExtra("sctid", sctId);
                                    startActivity(intent);
                                }
                            });
                            tvStaffManage.performClick();
                            break;
                        case 2:
                            Intent intent = new Intent();
                            intent.setClass(context, ComPanyStaffManagementActivity.class);
                            intent.putExtra("sctid", sctId);
                            // Request code 0 is not checked on return; only a result code of 1
                            // from this screen triggers the reload in onActivityResult.
                            startActivityForResult(intent,0);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        newTenementAuthAdapter = new NewTenementAuthAdapter(context);
        // Same routing as the owner listener, applied to tenant rows and their sctId.
        newTenementAuthAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewAuthenticationUserBean.DataBean.GetAuthTenantBean getAuthtenementBean = newTenementAuthAdapter.getItem(position);
                if (getAuthtenementBean!=null) {
                    final String sctId = getAuthtenementBean.getSctId();
                    final int getTypeTion = getAuthtenementBean.getTypeTion();
                    switch (getTypeTion) {
                        case 1:
                            TextView tvStaffManage = (TextView) view.findViewById(R.id.tv_staff_manage);
                            tvStaffManage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, StaffManagementActivity.class);
                                    intent.putExtra("sctid", sctId);
                                    startActivity(intent);
                                }
                            });
                            tvStaffManage.performClick();
                            break;
                        case 2:
                            Intent intent = new Intent();
                            intent.setClass(context, ComPanyStaffManagementActivity.class);
                            intent.putExtra("sctid", sctId);
                            startActivityForResult(intent,0);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        flv_owner.setAdapter(newOwnerAuthAdapter);
        flv_tenement.setAdapter(newTenementAuthAdapter);
    }

    @Override
    protected void setListener() {
        // Only the service phone text is wired here; taps reach this activity's onClick, which
        // switches on the view id.
        tvSapTell.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.user_authentication);
        // The title bar action opens the certification screen with the currently shown name and a
        // "from" marker, for result; a result code of 1 from it reloads both lists.
        setTopRightTextC3(R.string.certification, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent();
                intent2.putExtra("from", "User_Authentication_Activity");
                intent2.putExtra("authentication_name",tvRealName.getText().toString());
                intent2.setClass(context, AuthentivationActivity.class);
                startActivityForResult(intent2,0);
            }
        });
        requestNewGetAllUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sap_tell:
                // ACTION_CALL places the call directly instead of opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                Intent intent =new Intent(Intent.ACTION_CALL,Uri.parse("tel:" +sapTell));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void  onActivityResult(int requestCode,int resultCode,Intent date){
       super.onActivityResult(requestCode,resultCode,date);
        // Both adapters are cleared before the new request, so old rows are gone even if the
        // response brings none.
        if(resultCode==1){
            newOwnerAuthAdapter.clear();
            newTenementAuthAdapter.clear();
            requestNewGetAllUserInfo();
        }
    }
    @Override
    protected  void onStart(){
        super.onStart();
        // The flag is set back to "0" right after the request starts, so later onStart calls skip
        // the reload until something sets it to "1" again.
        if(getMyApplication().getAuthAgain().equals("1")) {
            newOwnerAuthAdapter.clear();
            newTenementAuthAdapter.clear();
            requestNewGetAllUserInfo();
            getMyApplication().setAuthAgain("0");
        }
    }
    /**
     * Posts the user's phone number and handles the parsed response on the callback. The request
     * is tagged with this activity, so it can be found by that tag in OkHttpUtils.
     */
    private void requestNewGetAllUserInfo() {

        OkHttpUtils.post("http://app-server.example:33397/api/UserAuth/GetUserHomeAuth")
                .tag(this)
                .params("tell", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<NewAuthenticationUserBean>(context, NewAuthenticationUserBean.class) {


                    @Override
                    public void onResponse(boolean isFromCache, NewAuthenticationUserBean authenticationUserBean, Request request, @Nullable Response response) {
                        // A code state of 1 means success; any other value only shows the server's
                        // message in a toast and leaves the lists as they were.
                        if (authenticationUserBean.getCodeState() == 1) {
                                NewAuthenticationUserBean.DataBean data = authenticationUserBean.getData();
                                if (data != null) {
                                    sapTell=data.getSapTell();
                                    tvRealName.setText(data.getName());
                                    tvSapTell.setText(sapTell);
                                    ownerUser = data.getGetAuthOwner();
                                    tenanUser = data.getGetAuthTenant();
                                    if(ownerUser!= null && ownerUser.size()>0){
                                        ll_yezhu.setVisibility(View.VISIBLE);
                                        newOwnerAuthAdapter.setList(ownerUser);
                                        // Only the owner list is expanded to the full height of
                                        // its rows; the tenant list keeps its layout height.
                                        setListViewHeightBasedOnChildren(flv_owner);
                                    }else{
                                        ll_yezhu.setVisibility(View.GONE);
                                        newOwnerAuthAdapter.clear();
                                    }
                                    if(tenanUser!= null && tenanUser.size()>0){
                                        ll_zuhu.setVisibility(View.VISIBLE);
                                        newTenementAuthAdapter.setList(tenanUser);
                                    }else{
                                        ll_zuhu.setVisibility(View.GONE);
                                        newTenementAuthAdapter.clear();
                                    }
                                    // When both lists are null or empty, a common broadcast
                                    // reports that there are no authenticated homes.
                                    if((ownerUser == null || ownerUser.size()==0) && (tenanUser == null || tenanUser.size()==0)){
                                        sendCommonBroadcast("authentication_list_no_massage");
                                    }
                                }
                            } else {
                                PopUtil.toast(context, authenticationUserBean.getMessage());
                            }
                    }
                });
    }
    /**
     * Sets a ListView's height to the sum of its rows' heights plus the dividers between them, so
     * every row shows at once. For example, 3 rows of 120 px with a 2 px divider give 360 + 2 × 2
     * = 364 px. A missing view or adapter leaves the layout as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {

            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {

            // Each row is built fresh from the adapter with no recycled view, so each one is
            // measured on its own.
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each row reports its
            // natural height without any width limit.
            listItem.measure(0, 0);

            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count − 1 dividers, one between each pair of adjacent rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
