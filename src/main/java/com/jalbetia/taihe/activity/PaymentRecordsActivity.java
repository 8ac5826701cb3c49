/*
 * Lists property-fee payment records for one account in a vertical RecyclerView. initValue takes
 * the record passed under "recode_list" and logs it as JSON. Its comID is then used by
 * getProRecord, whose successful non-empty response replaces the adapter's list.
 * requestQueryPaymenRecord fetches fee payment details by resource and customer id and appends
 * them to totalLists; the adapter is not given that list.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.PaymentRecordsAdapter;
import com.jalbetia.taihe.bean.FeeListBean;
import com.jalbetia.taihe.bean.QueryFeeRecordSendBean;
import com.jalbetia.taihe.bean.WuYeRecordBean;
import com.jalbetia.taihe.bean.WyComRecordBean;
import com.jalbetia.taihe.global.JsonAndXmlCallback;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 付款记录页面
 */
public class PaymentRecordsActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private PaymentRecordsAdapter adapter;
    /**
     * Filled only by requestQueryPaymenRecord, which appends to it and never clears it, so
     * repeated calls accumulate entries.
     */
    private List<FeeListBean.FnpaidDet> totalLists = new ArrayList<>();
    private WuYeRecordBean.DataBean wuYeBean;
    private List<WyComRecordBean.DataBean> WyLists = new ArrayList<>();

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_payment_records;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //性能优化
        recyclerView.setHasFixedSize(true);

        // Vertical linear layout with a LinearLayoutDecoration between rows; item clicks are
        // handled by an empty listener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new PaymentRecordsAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // The empty view's height is reduced by the top_height and dimen_44_dp offsets added
        // together.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view,getResources().getDimensionPixelOffset(R.dimen.top_height)+getResources().getDimensionPixelOffset(R.dimen.dimen_44_dp));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.payment_records);

        // The passed record supplies only comID to the request below; the JSON form is built just
        // for the debug log.
        wuYeBean = (WuYeRecordBean.DataBean) getIntent().getSerializableExtra("recode_list");
        Gson gson=new Gson();
        String toJson = gson.toJson(wuYeBean);
        ZLog.dLi("tojson:===========>"+toJson);


        String comID = wuYeBean.getComID();
        getProRecord(comID);

    }

    @Override
    public void onClick(View v) {

    }


    private void getProRecord(String comID){
        OkHttpUtils.post("http://api.service-host.example:33397/api/Water/WuyeComRecord")
                .tag(this)
                .params("tell",getMyApplication().getTell())
                .params("sapID",getMyApplication().getSapId())
                .params("comID",comID)
                .execute(new SignJsonCallback<WyComRecordBean>(context,WyComRecordBean.class)
                {
                    @Override
                    public void onResponse(boolean isFromCache, WyComRecordBean wyComRecordBean, Request request, @Nullable Response response) {
                        // The adapter list is replaced only when codeState is 1 and the data is
                        // non-empty; otherwise whatever the adapter already holds stays on screen.
                        if(wyComRecordBean.getCodeState() == 1)
                        {
                            if(wyComRecordBean.getData().size() != 0) {
                                adapter.setList(wyComRecordBean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    /**
     * 请求查询缴费记录
     */
    private void requestQueryPaymenRecord(String resId, String cstId) {

        QueryFeeRecordSendBean queryFeeRecordSendBean = new QueryFeeRecordSendBean();
        queryFeeRecordSendBean.setCstID(cstId);
        queryFeeRecordSendBean.setResID(resId);
        // A page size of 99999 on page 1 asks for all records in a single response.
        queryFeeRecordSendBean.setPageSize("99999");
        queryFeeRecordSendBean.setPage("1");
        Gson gson = new Gson();
        String json = gson.toJson(queryFeeRecordSendBean);


        OkHttpUtils.post("http://203.0.113.20:8899/NetApp/CstService.asmx/GetETSService")
                .tag(this)
                .params("strToken", "YOUR_STR_TOKEN")
                .params("p0", "UserRev2_Service_GetFnpaidByResIDCstID")
                .params("p1", "")
                .params("p2", "")
                .params("p3", "")
                .params("p4", "")
                .params("p5", "")
                .params("p6", "")
                .params("p7", json)
                .execute(new JsonAndXmlCallback<FeeListBean>(context, FeeListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, FeeListBean feeListBean, Request request, @Nullable Response response) {
                        // A null or empty detail list adds nothing; otherwise every entry is
                        // appended to totalLists in response order.
                        List<FeeListBean.FnpaidDet> fnpaidDet = feeListBean.getFnpaidDet();
                        if (fnpaidDet != null) {
                            if (fnpaidDet.size() > 0) {
                                for (FeeListBean.FnpaidDet det : fnpaidDet) {
                                    totalLists.add(det);
                                }
                            }
                        }
                    }
                });
    }

}
