/*
 * Shows a service category's description and photos in a single list: a header holds the
 * description text and the rows come from the reply's image list. As in the list screen, the
 * "from" extra chooses which intent bean supplies the title and the cseId. getCusGraphic then
 * posts cseId and sapId once, with no pull-to-refresh. Its callback either fills the header and
 * adapter from the ServicePhotoCommonBean reply, marks the adapter empty, or toasts the server
 * message.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.RepairPicAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.jalbetia.taihe.bean.ServiceListNewBean;
import com.jalbetia.taihe.bean.ServicePhotoCommonBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ServicePhotoCommonActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RepairPicAdapter adapter;
    /**服务说明*/
    private TextView tv_instruction;

    private String from;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_service_photo_common;
    }

    @Override
    protected void initView(View parent) {
        recyclerView=(RecyclerView)parent.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are separated by the rectangle_height_10dp drawable instead of the default divider.
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_height_10dp));

        adapter = new RepairPicAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        tv_instruction=(TextView) adapter.inflateHeaderView(R.layout.inflate_repair_instruction)
                .findViewById(R.id.tv_instruction);
        adapter.inflaterEmptyView(R.layout.empty_view);
        // The adapter is attached only after its header and empty view are registered.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        from = getIntent().getStringExtra("from");
        // Only "home_fragment" reads the ServiceListNewBean extra; any other value, null included,
        // reads the ServiceCommonBean extra.
        if ("home_fragment".equals(from)) {
            ServiceListNewBean.Data data = (ServiceListNewBean.Data) getIntent().getSerializableExtra("service_common_bean_home");
            setTopTitle(data.getName());
            getCusGraphic(data.getCseId());
        }else{
            ServiceCommonBean.DataEntity data = (ServiceCommonBean.DataEntity) getIntent().getSerializableExtra("service_common_bean");
            setTopTitle(data.getName());
            getCusGraphic(data.getCseId());
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Loads this screen's content. The header text and rows change only inside the callback, so
     * the views stay blank until the reply arrives.
     */
    protected void getCusGraphic(String cseId) {
        OkHttpUtils.post("http://app.service.example:33397/api/TwoStage/GetCusGraphic")
                .params("cseId", cseId)
                .params("sapId", getMyApplication().getSapId())
                .execute(new SignJsonCallback<ServicePhotoCommonBean>(context, ServicePhotoCommonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ServicePhotoCommonBean bean, Request request, @Nullable Response response) {
                        // A codeState of 1 counts as success; any other value toasts the server
                        // message and leaves the list as it was.
                        if (bean.getCodeState() == 1) {
                            ServicePhotoCommonBean.DataEntity data = bean.getData();
                            if (data != null) {
                                // The empty state needs both an empty text and an empty or null
                                // image list. Content "" with zero images marks the adapter empty.
                                // Content "x" with zero images shows the text and an empty row
                                // list, and the adapter is marked not empty.
                                if (TextUtils.isEmpty(data.getConTent()) && (data.getImager() == null || data.getImager().size() == 0)) {
                                    adapter.setEmpty(true);
                                } else {
                                    tv_instruction.setText(data.getConTent());
                                    adapter.setList(data.getImager());
                                    adapter.setEmpty(false);
                                }
                            } else {
                                // A successful reply without data is shown the same way as one
                                // with no content.
                                adapter.setEmpty(true);
                            }
                        } else {
                            PopUtil.toast(context, bean.getMessage());
                        }
                    }
                });
    }
}
