/*
 * Shows a decoration instructions page as a list: the header holds the instruction text and each
 * row is an image, all filled by one request keyed by getSapId. initView builds the list, header
 * and empty view. initValue sets the title and starts the request. The request's callback either
 * switches the adapter to its empty view or fills the header text and the image rows.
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
import com.jalbetia.taihe.bean.DecorateInstructionBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 装修
 */

public class DecorateActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RepairPicAdapter adapter;
    private TextView tv_instruction;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_decorate;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_height_10dp));
        adapter = new RepairPicAdapter(context);
        adapter.setOnClickListener(this);
        // Item clicks are accepted but do nothing.
        adapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // The header's instruction text view is kept so the response handler can set its text
        // later.
        tv_instruction = (TextView) adapter.inflateHeaderView(R.layout.inflate_repair_instruction).findViewById(R.id.tv_instruction);
        adapter.inflaterEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.declare_repair);
        getDecorateInstruction();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 装修说明
     */
    private void getDecorateInstruction() {
        // Tags the request with this activity, so OkHttpUtils can cancel it by tag.
        OkHttpUtils.get("http://api.example:33397/api/Service/GetApplyExplain")
                .tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<DecorateInstructionBean>(context, DecorateInstructionBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, DecorateInstructionBean responseBean, Request request, @Nullable Response response) {
                        // Here only code state 0 counts as failure; any other code is treated as
                        // success.
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            DecorateInstructionBean.Data data = responseBean.getData();
                            if (data != null) {
                                // The empty view is used only when the text is empty and there are
                                // no images. Either one alone still fills the list; for example,
                                // images with empty content give image rows under a blank header.
                                if (TextUtils.isEmpty(data.getContent())&&(data.getImagePath() == null||data.getImagePath().size()==0)) {
                                    adapter.setEmpty(true);
                                }else {
                                    tv_instruction.setText(data.getContent());
                                    adapter.setList(data.getImagePath());
                                    adapter.setEmpty(false);
                                }
                            }else {
                                // A missing data object is treated the same as empty content.
                                adapter.setEmpty(true);
                            }
                        }
                    }
                });
    }
}
