/*
 * Shows live electricity readings for the user's meters and opens the top-up detail screen for a
 * chosen meter. initValue calls getWaterSet, which loads the park's web-service host and port into
 * endPoint1. It then calls requestGetIndexWater, which loads the user's meters into data,
 * meterList and sesHouseList. requestQuery then sends one SOAP call per meter, one after another,
 * and adds each parsed reply to queryList. The list is shown once every reply is in. A meter
 * picked on ElectricitySearchActivity, or a payment-success broadcast, starts the queries again.
 */
package com.jalbetia.taihe.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ElectricityQueryAdapter;
import com.jalbetia.taihe.bean.GetIndexWaterBean;
import com.jalbetia.taihe.bean.GetWaterSetBean;
import com.jalbetia.taihe.bean.QueryElectyicityBean;
import com.jalbetia.taihe.bean.WaterUnitBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.WebServiceUtils;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;

public class ElectricityQueryActivity extends BaseActivity {

    /**
     * Web-service address in the form "giIP:gPort", filled by getWaterSet; requestQuery sends
     * every SOAP call here, so it must be set before the first query.
     */
    private String endPoint1;
    /**
     * Meter IDs in the same order as data; requestQuery reads entry indexFlag - 1 to choose the
     * next meter in the chain.
     */
    private List<String> meterList;
    private LinearLayout ll_empty;
    private RecyclerView recyclerView;
    private ElectricityQueryAdapter electricityQueryAdapter;
    private RelativeLayout rlCompany;
    private LQRAdapterForRecyclerView<QueryElectyicityBean> mAdapter;
    private TextView tv_sap_name;
    /**
     * One parsed reading per finished query, in request order, so position i matches data and
     * sesHouseList entry i when the whole meter list is loaded.
     */
    private List<QueryElectyicityBean> queryList = new ArrayList<>();
    private LinearLayout ll_goto_select;
    /**
     * Number of replies the current chain waits for: the meter count from GetIndexWater, or 1 for
     * a single meter returned from the search screen.
     */
    private int indexSum;
    private List<String> sesHouseList = new ArrayList<>();
    /**
     * One more than the position of the next meter to query. It starts at 2 because the first
     * meter (position 0) is queried outside the chain, and it is set back to 2 after each full
     * chain.
     */
    private int indexFlag = 2;
    private List<GetIndexWaterBean.DataBean> data = new ArrayList<>();
    private String sesHouse;
    /**
     * When true, every row opens the detail screen with the single meter's values kept from
     * onActivityResult instead of the per-position lists.
     */
    private boolean isReturn = false;
    private String sucID;
    private int moneyType;
    private String upMoney;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_electricity_query;
    }

    @Override
    protected void initView(View view) {
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        rlCompany = (RelativeLayout) view.findViewById(R.id.rl_select_company);
        tv_sap_name = (TextView) view.findViewById(R.id.tv_sap_name);
        tv_sap_name.setText(getSapName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        electricityQueryAdapter = new ElectricityQueryAdapter(context);
        recyclerView.setAdapter(electricityQueryAdapter);
        // queryList, sesHouseList and data are all read by the same position, so they must stay
        // the same length and order.
        electricityQueryAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("queryList", (Serializable) queryList.get(position));
                // In search-result mode only one meter was queried, so the stored fields are used
                // and the position is ignored.
                if (isReturn) {
                    intent.putExtra("sesHouseList", sesHouse);
                    intent.putExtra("sucID", sucID);
                    intent.putExtra("moneyType", moneyType);
                    intent.putExtra("upMoney", upMoney);
                } else {
                    intent.putExtra("sesHouseList", sesHouseList.get(position));
                    intent.putExtra("sucID", data.get(position).getSucID());
                    intent.putExtra("moneyType", data.get(position).getMoneyType());
                    intent.putExtra("upMoney", data.get(position).getUpMoney());
                }
                intent.setClass(ElectricityQueryActivity.this, ElectricityDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(electricityQueryAdapter);
        ll_goto_select = (LinearLayout) view.findViewById(R.id.ll_goto_select);
    }

    @Override
    protected void setListener() {
        rlCompany.setOnClickListener(this);
        ll_goto_select.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("电费充值");
        pro = new ProgressDialog(this);
        pro.setMessage("正在加载中..");
        getWaterSet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goto_select:
                startActivityForResult(new Intent(this, ElectricitySearchActivity.class), 6);
                break;
        }
    }

    private void getWaterSet() {
        OkHttpUtils.post("http://app.example:33397/api/Water/GetWaterSet").tag(this)
                .params("sapID", getMyApplication().getSapId())
                .params("type", "1")
                .execute(new SignJsonCallback<GetWaterSetBean>(context, GetWaterSetBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetWaterSetBean waterSetBean, Request request, @Nullable Response response) {
                        // The meter list is fetched only after the address is known, because
                        // requestQuery needs endPoint1.
                        if (waterSetBean.getCodeState()==1){
                            if (waterSetBean.getData()!=null){
                                endPoint1 = waterSetBean.getData().getGiIP()+":"+ waterSetBean.getData().getGPort();
                                requestGetIndexWater();
                            }else {
                                PopUtil.toast(context,"该园区未开通水电充值");
                            }
                        }else {
                            PopUtil.toast(context, waterSetBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Shown while the meter chain runs and dismissed when the last reply has been handled.
     */
    ProgressDialog pro;

    /**
     * Queries one meter, by ID, for its live readings. The result callback handles the reply, then
     * either starts the next meter's query or, after the last reply, shows the list.
     */
    public void requestQuery(String company) {
        String NAME_SPACE = "urn:ser_login";//webservice命名空间
        String METHOD_NAME = "GetDeviceRealTimeDateTS";//获取webservice方法名称
        final String INTERFACE_URL = endPoint1;//待调用webservice地址
        // The meter ID must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before any request is sent.
        int iDevID = Integer.parseInt(company);
        final SoapObject soapObject = new SoapObject(NAME_SPACE, METHOD_NAME);
        soapObject.addProperty("iDevID", iDevID);
        WebServiceUtils.getOrgInfo(soapObject, INTERFACE_URL, new WebServiceUtils.CallBack() {

            @Override
            public void result(String result) {
                Log.e("result", "=====>" + result);
                try {
                    XmlPullParser parser = Xml.newPullParser();// 由android.util.Xml创建一个XmlPullParser实例
                    parser.setInput(new StringReader(result));// 设置输入流
                    int eventType = parser.getEventType();  //产生第一个事件
                    QueryElectyicityBean queryElectyicityBean = new QueryElectyicityBean();
                    // Tags are matched by name at any depth; if a tag repeats, its last value
                    // wins. A non-numeric dosage or balance throws inside Double.valueOf and goes
                    // to the catch below.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                if ("roomID".equals(parser.getName())) {
                                    String id = parser.nextText(); // 获取roomID节点的值
                                    queryElectyicityBean.setRoomID(id);
                                } else if ("deviceID".equals(parser.getName())) {
                                    String deviceID = parser.nextText();
                                    queryElectyicityBean.setDeviceID(deviceID);
                                } else if ("dosage".equals(parser.getName())) {
                                    String dosage = parser.nextText();
                                    double dd = Double.valueOf(dosage);
                                    // Example: a dosage of 7.126 is stored as "7.13".
                                    double tow = getTow(dd);
                                    queryElectyicityBean.setDosage(tow+"");
                                } else if ("balance".equals(parser.getName())) {
                                    String balance = parser.nextText();
                                    double dd = Double.valueOf(balance);
                                    double tow = getTow(dd);
                                    queryElectyicityBean.setBalance(tow+"");
                                } else if ("isSuccess".equals(parser.getName())) {
                                    String isSuccess = parser.nextText();
                                    queryElectyicityBean.setIsSuccess(isSuccess);
                                } else if ("timeStamp".equals(parser.getName())) {
                                    String timeStamp = parser.nextText();
                                    queryElectyicityBean.setTimeStamp(timeStamp);
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                break;
                            default:
                                break;
                        }

                        eventType = parser.next(); //进入下一个元素并触发相应事件
                    }

                    // The bean is appended even when no expected tag was found. On a parse error
                    // an empty bean is appended instead, so positions stay aligned and the chain
                    // continues.
                    queryList.add(queryElectyicityBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    queryList.add(new QueryElectyicityBean());
                }
                try {
                    // One meter in total: the single reply goes straight to the adapter, and
                    // indexFlag is not changed.
                    if (indexSum == 1) {
                        ll_empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        electricityQueryAdapter.addList(queryList);
                        pro.dismiss();
                    } else if (indexSum > 1) {
                        // 逐个查询剩余的电表，全部返回后再刷新列表
                        if (indexFlag - 1 != indexSum) {
                            requestQuery(meterList.get(indexFlag - 1));
                        }
                        if (indexFlag - 1 == indexSum) {
                            Log.e("queryList", "=====" + queryList.size());
                            indexFlag = 1;
                            if (queryList.size() != 0) {
                                ll_empty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                //将list设置给adapter
                                electricityQueryAdapter.addList(queryList);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            pro.dismiss();
                        }
                        indexFlag++;
                    }
                    // Runs after every reply, including the in-between replies of a chain.
                    electricityQueryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

    }


    private void requestGetIndexWater() {
        Log.e("====","=====");
        OkHttpUtils.post("http://app.example:33397/api/Water/GetIndexWater")
                .params("tell", getMyApplication().getTell())
                .params("sapID", getMyApplication().getSapId())
                .tag(this)
                .execute(new SignJsonCallback<GetIndexWaterBean>(context, GetIndexWaterBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetIndexWaterBean getIndexWaterBean, Request request, @Nullable Response response) {
                        if (getIndexWaterBean.getCodeState() == 1) {
                            // Kept for the click handler, which reads sucID, moneyType and upMoney
                            // by row position.
                            data = getIndexWaterBean.getData();
                            if (getIndexWaterBean.getData().size() != 0) {
                                meterList = new ArrayList<>();
                                // Cleared so that rows stay in step with the new meter order.
                                // meterList is replaced by a new list instead.
                                sesHouseList.clear();
                                for (int i = 0; i < getIndexWaterBean.getData().size(); i++) {
                                    meterList.add(getIndexWaterBean.getData().get(i).getDayMeter());
                                    sesHouseList.add(getIndexWaterBean.getData().get(i).getSesHouse());
                                    //产权名称
                                }
                                if (sesHouseList.size() != 0) {
                                    // A non-empty list switches the click handler back to
                                    // per-position lookups after an earlier search result.
                                    isReturn = false;
                                }
                                indexSum = getIndexWaterBean.getData().size();

                                recyclerView.setVisibility(View.VISIBLE);
                                // Starts the chain with the first meter. Later meters are queried
                                // from inside requestQuery's result callback.
                                requestQuery(getIndexWaterBean.getData().get(0).getDayMeter());
                                pro.show();
                            } else {
                                // No meters: the empty view is shown and no query is made.
                                ll_empty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            Log.e("-----","=====");
                            PopUtil.toast(context, getIndexWaterBean.getMessage());
                        }


                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 is the search screen started in onClick. Result code 17 carries the meter
        // ID as "dayMeter" and the chosen record as "databean".
        if (6 == requestCode) {
            switch (resultCode) {
                case 17:
                    String company = data.getStringExtra("dayMeter");
                    final WaterUnitBean.DataBean dataBean = (WaterUnitBean.DataBean) data.getSerializableExtra("databean");
                    // These fields are used for every row while isReturn is true.
                    moneyType = dataBean.getMoneyType();
                    upMoney = dataBean.getMoney();
                    isReturn = true;
                    sesHouse = dataBean.getSesHouse();
                    sucID = dataBean.getSucID();
                    // An empty meter ID leaves the current list as it is. Otherwise the old rows
                    // are cleared so that only this meter's reading is shown.
                    if (!TextUtils.isEmpty(company)) {
                        queryList.clear();
                        electricityQueryAdapter.clear();
                        electricityQueryAdapter.notifyDataSetChanged();
                        Log.e("company", "====" + company);
                        requestQuery(company);
                        // With indexSum at 1, the result handler puts the single reply into the
                        // adapter directly instead of running the chain.
                        indexSum=1;
                    }
                    break;
            }
        }

    }

    /**
     * Rounds half-up to two decimals using the exact binary value of the double. For example,
     * 3.14159 becomes 3.14. The result is a double again, so the text may show fewer digits, such
     * as "5.0".
     */
    public double getTow(double f){
        double f1 = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("electricity_pay_succeed".equals(identifyCode)){
            // After a successful payment, the whole chain runs again, starting from the park
            // settings, into an emptied list.
            queryList.clear();
            electricityQueryAdapter.clear();
            getWaterSet();
        }
    }
}
