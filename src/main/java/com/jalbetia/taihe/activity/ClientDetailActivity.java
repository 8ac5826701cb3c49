/*
 * Fetches one client's details from the server using the nurId and nsuId string extras, then shows
 * the name, phone and house name, a commission line, and a progress timeline of up to four steps.
 * The number of steps filled in equals the number of userUp entries returned, and the last entry's
 * state is kept in the state field. Tapping the manager icon, which appears only when nsuType is
 * 2, opens ClientManagerActivity with both ids and that state. An "up_user_info_succeed" broadcast
 * triggers the request again so the screen is refreshed.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MyClientDetailBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ClientDetailActivity extends BaseActivity {
    private TextView tv_client_name;
    private TextView tv_client_tell;
    private TextView tv_house;
    private TextView tv_accept;
    private TextView tv_visit;
    private TextView tv_sign;
    private TextView tv_end;
    private String from;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_four;
    private LinearLayout ll_accept;
    private LinearLayout ll_visit;
    private LinearLayout ll_sign;
    private LinearLayout ll_end;
    private LinearLayout ll_commission;
    private ImageView iv_client_manager;
    private TextView tv_commission;
    private String nsuId;
    private String nurId;
    /**
     * State of the last userUp entry in the latest successful response; it stays at the int
     * default 0 until a response with one to four entries arrives.
     */
    private int state;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_client_detail;
    }

    @Override
    protected void initView(View view) {
        tv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
        tv_client_tell = (TextView) view.findViewById(R.id.tv_client_tell);
        tv_house = (TextView) view.findViewById(R.id.tv_house);
        tv_accept = (TextView) view.findViewById(R.id.tv_accept);
        tv_visit = (TextView) view.findViewById(R.id.tv_visit);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_end = (TextView) view.findViewById(R.id.tv_end);
        tv_commission = (TextView) view.findViewById(R.id.tv_commission);
        ll_commission = (LinearLayout) view.findViewById(R.id.ll_commission);
        ll_accept = (LinearLayout) view.findViewById(R.id.ll_accept);
        ll_visit = (LinearLayout) view.findViewById(R.id.ll_visit);
        ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
        ll_end = (LinearLayout) view.findViewById(R.id.ll_end);
        iv_one = (ImageView) view.findViewById(R.id.iv_one);
        iv_two = (ImageView) view.findViewById(R.id.iv_two);
        iv_three = (ImageView) view.findViewById(R.id.iv_three);
        iv_four = (ImageView) view.findViewById(R.id.iv_four);
        iv_client_manager = (ImageView) view.findViewById(R.id.iv_client_manager);
    }


    @Override
    protected void setListener() {
        // The manager icon is the only view routed to onClick here.
        iv_client_manager.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("客户详情");
        from = getIntent().getStringExtra("from");
        nsuId = getIntent().getStringExtra("nsuId");
        nurId = getIntent().getStringExtra("nurId");
        requestGetClientDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_client_manager:
                Intent intent = new Intent();
                intent.putExtra("nurId", nurId);
                intent.putExtra("nsuId", nsuId);
                // Passes whatever state the last response set, which is 0 if the icon is tapped
                // before any response arrived.
                intent.putExtra("state", state);
                intent.setClass(this, ClientManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void requestGetClientDetail() {
        PostRequest postRequest = OkHttpUtils.post("http://api.example:33397/api/National/GetNatUserInfo");
        postRequest.tag(this);
        postRequest.params("nurId", nurId);
        postRequest.params("nsuId", nsuId);
        postRequest.execute(new SignJsonCallback<MyClientDetailBean>(context, MyClientDetailBean.class) {
            @Override
            public void onResponse(boolean isFromCache, MyClientDetailBean myClientDetailBean, Request request,
                                   @Nullable Response response) {
                // A codeState of 1 takes the success branch; any other value only shows the
                // server's message in a toast.
                if (myClientDetailBean.getCodeState() == 1) {
                    String name = myClientDetailBean.getData().getUserName();
                    String tell = myClientDetailBean.getData().getUserTell();
                    String nName = myClientDetailBean.getData().getNName();
                    tv_client_name.setText(name);
                    tv_client_tell.setText(tell);
                    tv_house.setText(nName);
                    // The commission row shows only when the client's state is 3 and is otherwise
                    // hidden explicitly, so a refresh after the broadcast can hide it again.
                    if (myClientDetailBean.getData().getState() == 3) {
                        ll_commission.setVisibility(View.VISIBLE);
                        tv_commission.setText(myClientDetailBean.getData().getMsg());
                    } else {
                        ll_commission.setVisibility(View.GONE);
                    }
                    // The manager icon is only ever made visible here and never hidden, so once
                    // shown it stays visible across refreshes.
                    if (myClientDetailBean.getData().getNsuType() == 2) {
                        iv_client_manager.setVisibility(View.VISIBLE);
                    }
                    List<MyClientDetailBean.DataEntity.UserUpEntity> userUp = myClientDetailBean.getData().getUserUp();
                    int size = userUp.size();
                    // The entry count picks how many steps are filled. For example, size 2 shows
                    // the accept and visit rows with the times of entries 0 and 1, fills the first
                    // two circles, and takes state from entry 1. A size of 0 or more than 4
                    // matches no case and leaves the timeline and state as they were.
                    switch (size) {
                        case 1:
                            // Each case reads state from index size - 1, the newest step.
                            state = userUp.get(0).getState();
                            tv_accept.setText(userUp.get(0).getCaretTime());
                            ll_accept.setVisibility(View.VISIBLE);
                            iv_one.setImageResource(R.drawable.circle_client);
                            break;
                        case 2:
                            state = userUp.get(1).getState();
                            tv_accept.setText(userUp.get(0).getCaretTime());
                            tv_visit.setText(userUp.get(1).getCaretTime());
                            ll_accept.setVisibility(View.VISIBLE);
                            ll_visit.setVisibility(View.VISIBLE);
                            iv_one.setImageResource(R.drawable.circle_client);
                            iv_two.setImageResource(R.drawable.circle_client);
                            break;
                        case 3:
                            state = userUp.get(2).getState();
                            tv_accept.setText(userUp.get(0).getCaretTime());
                            tv_visit.setText(userUp.get(1).getCaretTime());
                            tv_sign.setText(userUp.get(2).getCaretTime());
                            ll_accept.setVisibility(View.VISIBLE);
                            ll_visit.setVisibility(View.VISIBLE);
                            ll_sign.setVisibility(View.VISIBLE);
                            iv_one.setImageResource(R.drawable.circle_client);
                            iv_two.setImageResource(R.drawable.circle_client);
                            iv_three.setImageResource(R.drawable.circle_client);
                            break;
                        case 4:
                            state = userUp.get(3).getState();
                            tv_accept.setText(userUp.get(0).getCaretTime());
                            tv_visit.setText(userUp.get(1).getCaretTime());
                            tv_sign.setText(userUp.get(2).getCaretTime());
                            tv_end.setText(userUp.get(3).getCaretTime());
                            ll_accept.setVisibility(View.VISIBLE);
                            ll_visit.setVisibility(View.VISIBLE);
                            ll_sign.setVisibility(View.VISIBLE);
                            ll_end.setVisibility(View.VISIBLE);
                            iv_one.setImageResource(R.drawable.circle_client);
                            iv_two.setImageResource(R.drawable.circle_client);
                            iv_three.setImageResource(R.drawable.circle_client);
                            iv_four.setImageResource(R.drawable.circle_client);
                            break;
                    }
                } else {
                    PopUtil.toast(context, myClientDetailBean.getMessage());
                }
            }
        });

    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // The literal comes first, so a null identifyCode simply does not match.
        if ("up_user_info_succeed".equals(identifyCode)) {
            requestGetClientDetail();
        }
    }
}
