/*
 * Lists houses for a marketing program, fetched from the server for the currently selected city,
 * and routes the user to the recommendation, client, rule and order screens. The city id in etyId
 * starts at "0" and is replaced when the city picker returns result code 1. That id is forwarded
 * to the detail and recommendation screens and to each list request. Tapping a row opens the house
 * detail, and the row's phone view places a call to that item's number. The top-right icon leads
 * to the client list, or to the aid login when the application holds no aid data.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.PeopleMarketingAdapter;
import com.jalbetia.taihe.bean.AidBean;
import com.jalbetia.taihe.bean.MarkteingAllHouseBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 全民营销
 *
 */
public class PeopleMarketingActivity extends BaseActivity {
    private RecyclerView rvHouse;
    private PeopleMarketingAdapter peopleMarketingAdapter;
    private LinearLayout llRecomend,llClient,llRule,llOrder;
    private TextView tvSelectCity;
    /**
     * Current city id. "0" is the value used before any city is picked, and it matches the first
     * request made in initValue.
     */
    private String etyId = "0";
    private LinearLayout ll_no_massage;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_people_marketing;
    }

    @Override
    protected void initView(View view) {
        rvHouse = (RecyclerView) view.findViewById(R.id.rv_house);
        llRecomend= (LinearLayout) view.findViewById(R.id.ll_recommend);
        llClient= (LinearLayout) view.findViewById(R.id.ll_client);
        llRule= (LinearLayout) view.findViewById(R.id.ll_rule);
        llOrder= (LinearLayout) view.findViewById(R.id.ll_order);
        ll_no_massage= (LinearLayout) view.findViewById(R.id.ll_no_massage);
        tvSelectCity= (TextView) view.findViewById(R.id.tv_select_city);
        rvHouse.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHouse.setLayoutManager(linearLayoutManager);
        peopleMarketingAdapter = new PeopleMarketingAdapter(context);
        // A row tap reads the item at that position and opens the house detail screen with the
        // house id and the current city id.
        peopleMarketingAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final MarkteingAllHouseBean.DataEntity item = peopleMarketingAdapter.getItem(position);
                view.findViewById(R.id.tv_tell).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+item.getTell()));
                        startActivity(intent);
                    }
                });
                String nheID = item.getNheId();
                Intent intent = new Intent();
                intent.putExtra("nheID",nheID);
                intent.putExtra("etyId",etyId);
                intent.setClass(context,HouseDetailActivity.class);
                startActivity(intent);
            }
        });
        // Every row view that attaches gets a call listener on its phone view. The adapter
        // position is looked up at click time rather than attach time, so a recycled view dials
        // the number of the item it currently shows. Rows without a phone view are skipped.
        rvHouse.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View child) {
                View tell = child.findViewById(R.id.tv_tell);
                if (tell == null) {
                    return;
                }
                tell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = rvHouse.getChildAdapterPosition(child);
                        // NO_POSITION means the view is no longer bound to an adapter item, so
                        // there is no number to call.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        MarkteingAllHouseBean.DataEntity item = peopleMarketingAdapter.getItem(position);
                        // ACTION_CALL dials immediately, which on Android requires the CALL_PHONE
                        // permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+item.getTell()));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
        rvHouse.setAdapter(peopleMarketingAdapter);
    }

    @Override
    protected void setListener() {
        llRecomend.setOnClickListener(this);
        llClient.setOnClickListener(this);
        llRule.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        tvSelectCity.setOnClickListener(this);

    }

    @Override
    protected void initValue() {
        setTopTitle("全民营销");
        requestGetAllHouse("0");
        setTopRightImageViewId(R.mipmap.markteing_ssue, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether the application returns an aid record decides between opening the client
                // list and opening the aid login.
                AidBean aidBean = getMyApplication().getAidFieldName();
                if (aidBean != null) {
                    Intent intent=new Intent();
                    intent.putExtra("from", "people_marketing");
                    intent.setClass(context, MyClientActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent=new Intent();
                    intent.setClass(context, AidLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The recommend and order entries both open the same screen with the current city id,
            // and are told apart only by the "from" extra.
            case R.id.ll_recommend:
                Intent intent=new Intent();
                intent.putExtra("from", "people_marketing");
                intent.putExtra("etyId", etyId);
                intent.setClass(context, WantToRecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_client:
                Intent intent2=new Intent();
                intent2.putExtra("from", "recommend_client");
                intent2.putExtra("","recommend_client");
                intent2.setClass(context, MyClientActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_rule:
                Intent intent3=new Intent();
                intent3.setClass(context,ActivityRuleListActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_order:
                Intent intent4=new Intent();
                intent4.putExtra("from", "people_marketing_order");
                intent4.putExtra("etyId", etyId);
                intent4.setClass(context, WantToRecommendActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_select_city:
                Intent intent1 = new Intent();
                intent1.setClass(context, MarketingSelectCity.class);
                // Request code 0 is never checked on return; onActivityResult keys only on the
                // result code.
                startActivityForResult(intent1,0);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries the picked city. Its id replaces etyId before the list is
        // reloaded, so later detail and recommendation screens also receive the new city.
        if (resultCode==1){
            etyId = data.getStringExtra("mar_selece_city");
            String cityName=data.getStringExtra("mar_selece_city_name");
            tvSelectCity.setText(cityName);
            requestGetAllHouse(etyId);
        }
    }

    /**
     * Posts a request for the first page ("pagerIndex" 0) of houses in the given city, sent under
     * the parameter name entyId. The call is tagged with this activity.
     */
    private void requestGetAllHouse(String etyId){
        OkHttpUtils.post("http://app-server.example:33397/api/National/GetAllHouse").tag(this)
                .params("pagerIndex","0")
                .params("entyId",etyId)
                .execute(new SignJsonCallback<MarkteingAllHouseBean>(context,MarkteingAllHouseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, MarkteingAllHouseBean markteingAllHouseBean, Request request, @Nullable Response response) {
                        // With codeState 1, a non-empty list replaces the adapter data and hides
                        // the no-message view. A null or empty list clears the adapter and shows
                        // that view. Any other codeState shows the server message as a toast.
                        if (markteingAllHouseBean.getCodeState()==1){
                            List<MarkteingAllHouseBean.DataEntity> data = markteingAllHouseBean.getData();
                            if (data!=null&&data.size()>0){
                                peopleMarketingAdapter.setList(data);
                                ll_no_massage.setVisibility(View.GONE);
                            }else {
                                peopleMarketingAdapter.clear();
                                ll_no_massage.setVisibility(View.VISIBLE);
                            }
                        }else {
                            PopUtil.toast(context,markteingAllHouseBean.getMessage());
                        }
                    }
                });
    }
}
