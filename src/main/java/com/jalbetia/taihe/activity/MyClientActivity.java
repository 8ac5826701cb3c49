/*
 * Shows the signed-in user's clients in a list that can be narrowed by client state. The list is
 * loaded from one of two server endpoints, chosen by the "from" extra. initValue reads that extra
 * into form, sets nsuId and fires the first request with state 5. After that, each option in the
 * drop-down panel calls setBtnBg to relabel and highlight the choice, then repeats the request for
 * the matching state. Both request methods drop entries whose state is 0 before filling the
 * adapter, and show the empty-message view when nothing is left. Tapping a row opens
 * ClientDetailActivity, and a user-info broadcast resets the filter to state 5.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MyClientAdapter;
import com.jalbetia.taihe.bean.AidBean;
import com.jalbetia.taihe.bean.MyClientBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MyClientActivity extends BaseActivity {
    /**
     * ll_all_client, ll_sign_client, ll_then_client, ll_sign and ll_end are the five filter
     * options, paired with the TextView of the same suffix; in onClick and setBtnBg they map to
     * state codes 5, 1, 2, 3 and 4 respectively.
     */
    private LinearLayout ll_select_client_type, ll_no_massage, ll_all_client, ll_sign_client, ll_then_client, ll_sign, ll_end;
    private TextView tv_all_client_type, tv_all_client, tv_sign_client, tv_then_client, tv_sign, tv_end;
    private ImageView iv_arrow;
    private RecyclerView rv_my_client;
    private MyClientAdapter myClientAdapter;
    private RelativeLayout rl_bg_black;
    private LinearLayout ll_griyview;

    /**
     * form holds the "from" extra and picks the endpoint for every reload; nsuId is sent by
     * requestGetAid and forwarded to ClientDetailActivity, and stays null when form matches
     * neither known value.
     */
    private String nsuId, form;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_my_client;
    }

    @Override
    protected void initView(View view) {
        ll_select_client_type = (LinearLayout) view.findViewById(R.id.ll_select_client_type);
        ll_no_massage = (LinearLayout) view.findViewById(R.id.ll_no_massage);
        ll_all_client = (LinearLayout) view.findViewById(R.id.ll_all_client);
        ll_sign_client = (LinearLayout) view.findViewById(R.id.ll_sign_client);
        ll_then_client = (LinearLayout) view.findViewById(R.id.ll_then_client);
        ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
        ll_end = (LinearLayout) view.findViewById(R.id.ll_end);
        rl_bg_black = (RelativeLayout) view.findViewById(R.id.rl_bg_black);
        // The dark overlay is raised here, and tapping it closes the drop-down panel in onClick.
        rl_bg_black.bringToFront();

        tv_all_client_type = (TextView) view.findViewById(R.id.tv_all_client_type);
        tv_all_client = (TextView) view.findViewById(R.id.tv_all_client);
        tv_sign_client = (TextView) view.findViewById(R.id.tv_sign_client);
        tv_then_client = (TextView) view.findViewById(R.id.tv_then_client);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_end = (TextView) view.findViewById(R.id.tv_end);

        ll_griyview = (LinearLayout) view.findViewById(R.id.ll_griyview);
        // Raised after rl_bg_black, so when both share a parent the drop-down panel ends up drawn
        // above the dark overlay.
        ll_griyview.bringToFront();

        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        rv_my_client = (RecyclerView) view.findViewById(R.id.rv_my_client);
        // The adapter's contents are replaced as a whole by setList or clear after each request,
        // never appended to.
        rv_my_client.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_client.setLayoutManager(linearLayoutManager);
        myClientAdapter = new MyClientAdapter(context);
        myClientAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is read back from the adapter, so the row maps to whatever list the
                // last successful request put there.
                MyClientBean.DataEntity item = myClientAdapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("nurId", item.getNurId());
                // nsuId is the value set in initValue: the field-table id in the people_marketing
                // flow and "0" in the recommend_client flow.
                intent.putExtra("nsuId", nsuId);
                intent.setClass(context, ClientDetailActivity.class);
                startActivity(intent);
            }
        });
        rv_my_client.setAdapter(myClientAdapter);
    }

    @Override
    protected void setListener() {
        ll_select_client_type.setOnClickListener(this);
        ll_all_client.setOnClickListener(this);
        ll_sign_client.setOnClickListener(this);
        ll_then_client.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_end.setOnClickListener(this);
        rl_bg_black.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("我的客户");
        // The extra key read is "from"; only the two string values checked below start a request,
        // and for any other value no request is sent here or from the filter options.
        form = getIntent().getStringExtra("from");
        if ("people_marketing".equals(form)) {
            // In the people_marketing flow nsuId comes from the AidBean held by the application,
            // and it must be set before requestGetAid("5") because that request sends it.
            AidBean aidBean = getMyApplication().getAidFieldName();
            nsuId = aidBean.getData().getNsuId();
            requestGetAid("5");
        } else if ("recommend_client".equals(form)) {
            // requestGetClient identifies the user by phone number and never reads nsuId, so
            // assigning "0" after the call does not affect it.
            requestGetClient("5");
            nsuId = "0";
        }
    }

    /**
     * True while the drop-down panel is closed; the ll_select_client_type branch toggles it, and
     * every other branch resets it to true as it hides the panel.
     */
    private boolean flag = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the dark overlay only closes the panel; it neither changes the filter nor
            // reloads.
            case R.id.rl_bg_black:
                iv_arrow.setSelected(false);
                ll_griyview.setVisibility(View.GONE);
                rl_bg_black.setVisibility(View.GONE);
                flag = true;
                break;
            // Each option branch highlights the option via setBtnBg with its state code and sends
            // the current flow's request with the same code as a string. It then hides the panel
            // and overlay. For example, tapping ll_sign calls setBtnBg(3) and then
            // requestGetAid("3") or requestGetClient("3").
            case R.id.ll_sign:
                setBtnBg(3);
                if ("people_marketing".equals(form)) {
                    requestGetAid("3");
                } else if ("recommend_client".equals(form)) {
                    requestGetClient("3");
                }
                iv_arrow.setSelected(false);
                ll_griyview.setVisibility(View.GONE);
                rl_bg_black.setVisibility(View.GONE);
                flag = true;
                break;
            case R.id.ll_end:
                setBtnBg(4);
                if ("people_marketing".equals(form)) {

                    requestGetAid("4");
                } else if ("recommend_client".equals(form)) {
                    requestGetClient("4");
                }
                iv_arrow.setSelected(false);
                ll_griyview.setVisibility(View.GONE);
                rl_bg_black.setVisibility(View.GONE);
                flag = true;
                break;

            // With flag true this opens the panel and overlay and selects the arrow; otherwise it
            // closes them, exactly as tapping the overlay does.
            case R.id.ll_select_client_type:
                if (flag) {
                    iv_arrow.setSelected(true);
                    ll_griyview.setVisibility(View.VISIBLE);
                    rl_bg_black.setVisibility(View.VISIBLE);
                    flag = false;
                } else {
                    iv_arrow.setSelected(false);
                    ll_griyview.setVisibility(View.GONE);
                    rl_bg_black.setVisibility(View.GONE);
                    flag = true;
                }
                break;
            // Same steps as the other options, but the panel is closed before highlighting; state
            // 5 is the unfiltered list that initValue also loads.
            case R.id.ll_all_client:
                iv_arrow.setSelected(false);
                ll_griyview.setVisibility(View.GONE);
                rl_bg_black.setVisibility(View.GONE);
                flag = true;
                setBtnBg(5);
                if ("people_marketing".equals(form)) {
                    requestGetAid("5");
                } else if ("recommend_client".equals(form)) {
                    requestGetClient("5");
                }
                break;
            case R.id.ll_sign_client:
                setBtnBg(1);
                if ("people_marketing".equals(form)) {

                    requestGetAid("1");
                } else if ("recommend_client".equals(form)) {
                    requestGetClient("1");
                }
                iv_arrow.setSelected(false);
                ll_griyview.setVisibility(View.GONE);
                rl_bg_black.setVisibility(View.GONE);
                flag = true;
                break;
            case R.id.ll_then_client:
                setBtnBg(2);
                if ("people_marketing".equals(form)) {

                    requestGetAid("2");
                } else if ("recommend_client".equals(form)) {
                    requestGetClient("2");
                }
                iv_arrow.setSelected(false);
                ll_griyview.setVisibility(View.GONE);
                rl_bg_black.setVisibility(View.GONE);
                flag = true;
                break;
        }
    }

    /**
     * Sets the header label and highlights exactly one of the five options. The chosen option gets
     * colour c3 and the staff_delete_bg background, and the other four get c6 and
     * all_city_select_bg. type uses the same codes as the request state: for example, 2 highlights
     * ll_then_client and tv_then_client, and any value outside 1 to 5 changes nothing.
     */
    private void setBtnBg(int type) {
        switch (type) {
            case 1:
                tv_all_client_type.setText("已报备客户");
                tv_all_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign_client.setTextColor(context.getResources().getColor(R.color.c3));
                tv_then_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign.setTextColor(context.getResources().getColor(R.color.c6));
                tv_end.setTextColor(context.getResources().getColor(R.color.c6));

                ll_all_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign_client.setBackgroundResource(R.drawable.staff_delete_bg);
                ll_then_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_end.setBackgroundResource(R.drawable.all_city_select_bg);
                break;
            case 2:
                tv_all_client_type.setText("已到访客户");
                tv_all_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_then_client.setTextColor(context.getResources().getColor(R.color.c3));
                tv_sign.setTextColor(context.getResources().getColor(R.color.c6));
                tv_end.setTextColor(context.getResources().getColor(R.color.c6));

                ll_all_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_then_client.setBackgroundResource(R.drawable.staff_delete_bg);
                ll_sign.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_end.setBackgroundResource(R.drawable.all_city_select_bg);
                break;
            case 3:
                tv_all_client_type.setText("已签约客户");
                tv_all_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_then_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign.setTextColor(context.getResources().getColor(R.color.c3));
                tv_end.setTextColor(context.getResources().getColor(R.color.c6));

                ll_all_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_then_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign.setBackgroundResource(R.drawable.staff_delete_bg);
                ll_end.setBackgroundResource(R.drawable.all_city_select_bg);
                break;
            case 4:
                tv_all_client_type.setText("佣金已结清");
                tv_all_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_then_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign.setTextColor(context.getResources().getColor(R.color.c6));
                tv_end.setTextColor(context.getResources().getColor(R.color.c3));

                ll_all_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_then_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_end.setBackgroundResource(R.drawable.staff_delete_bg);
                break;
            case 5:
                tv_all_client_type.setText("所有客户");
                tv_all_client.setTextColor(context.getResources().getColor(R.color.c3));
                tv_sign_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_then_client.setTextColor(context.getResources().getColor(R.color.c6));
                tv_sign.setTextColor(context.getResources().getColor(R.color.c6));
                tv_end.setTextColor(context.getResources().getColor(R.color.c6));

                ll_all_client.setBackgroundResource(R.drawable.staff_delete_bg);
                ll_sign_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_then_client.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_sign.setBackgroundResource(R.drawable.all_city_select_bg);
                ll_end.setBackgroundResource(R.drawable.all_city_select_bg);
                break;
        }

    }

    private void requestGetClient(String state) {
        // Recommended-client list looked up by the user's phone number; tag(this) groups the
        // request under this activity so it can be cancelled by tag.
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/National/GetMyRecom").tag(this);
        // Only page index 0 is requested, and state is one of the codes "1" to "5" passed from
        // onClick, initValue or the broadcast handler.
        request.params("tell", getUser_2().getData().getTel())
                .params("state", state)    //1报备客户    2到访客户    3签约客户    4已结清客户    5所有客户
                .params("pageIndex", "0");
        // The response is parsed into MyClientBean through SignJsonCallback; the list handling
        // below is repeated line for line in requestGetAid, so a change to the filtering belongs
        // in both.
        request.execute(new SignJsonCallback<MyClientBean>(context, MyClientBean.class) {
            @Override
            public void onResponse(boolean isFromCache, MyClientBean myClientBean, Request request, @Nullable Response response) {
                // codeState 1 marks success; any other value only shows the server message as a
                // toast and leaves the current list and empty view as they were.
                if (myClientBean.getCodeState() == 1) {
                    List<MyClientBean.DataEntity> adplist = myClientBean.getData();
                    List<MyClientBean.DataEntity> disposeList = new ArrayList<>();
                    // Entries with state 0 are dropped: if the server returns states [0, 2, 0, 3],
                    // only the two non-zero entries reach the adapter.
                    for (int i = 0; i < adplist.size(); i++) {
                        int state = adplist.get(i).getState();
                        if (state != 0) {
                            disposeList.add(adplist.get(i));
                        }
                    }
                    // An empty result after filtering shows ll_no_massage and clears the adapter,
                    // so rows from the previous filter do not stay under the new label.
                    if (disposeList.size() != 0 && disposeList != null) {
                        ll_no_massage.setVisibility(View.GONE);
                        myClientAdapter.setList(disposeList);
                    } else {
                        ll_no_massage.setVisibility(View.VISIBLE);
                        myClientAdapter.clear();
                    }
                } else {
                    PopUtil.toast(context, myClientBean.getMessage());
                }
            }
        });
    }

    private void requestGetAid(String state) {
        // Field-table list keyed by nsuId instead of a phone number; it sends the same state and
        // pageIndex parameters as requestGetClient.
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/National/GetFieldTable").tag(this);
        request.params("nsuId", nsuId)
                .params("state", state)   //1报备客户    2到访客户    3签约客户    4已结清客户    5所有客户
                .params("pageIndex", "0");
        request.execute(new SignJsonCallback<MyClientBean>(context, MyClientBean.class) {
            @Override
            public void onResponse(boolean isFromCache, MyClientBean myClientBean, Request request, @Nullable Response response) {
                // Same handling as requestGetClient: rows are shown when anything survives the
                // state-0 filter, otherwise the empty message appears and the adapter is cleared;
                // failure codes only toast.
                if (myClientBean.getCodeState() == 1) {
                    List<MyClientBean.DataEntity> adplist = myClientBean.getData();
                    List<MyClientBean.DataEntity> disposeList = new ArrayList<>();
                    for (int i = 0; i < adplist.size(); i++) {
                        int state = adplist.get(i).getState();
                        if (state != 0) {
                            disposeList.add(adplist.get(i));
                        }
                    }
                    if (disposeList.size() != 0 && disposeList != null) {
                        ll_no_massage.setVisibility(View.GONE);
                        myClientAdapter.setList(disposeList);
                    } else {
                        ll_no_massage.setVisibility(View.VISIBLE);
                        myClientAdapter.clear();
                    }
                } else {
                    PopUtil.toast(context, myClientBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // After user info is updated, reloads the full list (state 5) through the current flow's request.
        if ("up_user_info_succeed".equals(identifyCode)) {
            // setBtnBg(5) runs before the request so the header and highlight match the full list
            // being reloaded; the drop-down panel and flag are left untouched.
            if ("people_marketing".equals(form)) {
                setBtnBg(5);
                requestGetAid("5");
            } else if ("recommend_client".equals(form)) {
                setBtnBg(5);
                requestGetClient("5");
            }
        }
    }
}
