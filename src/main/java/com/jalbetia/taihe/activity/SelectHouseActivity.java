/*
 * Starts the building, floor and room selection by listing the buildings fetched from the server
 * once when the screen opens. Tapping a building opens SelectFloorActivity with that name in the
 * "house" extra. This screen stays on the stack below the screens it opens. It closes when the
 * common broadcast code "finish_select_room" arrives, the same code the floor screen listens for.
 * An empty-state layout is set on the adapter for when the server returns no buildings.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.SelectHouseAdapter;
import com.jalbetia.taihe.bean.NewAuthComBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择楼栋
 */

public class SelectHouseActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SelectHouseAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_select_house;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.choose_the_storied_building);
        // The default left control is hidden and replaced by a text button that closes only this
        // screen.
        setTopLeftGone();
        setTopLeftTextC3(R.string.shut_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(
                new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));//添加分割线

        adapter = new SelectHouseAdapter(context);
        adapter.setOnClickListener(this);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each adapter item is a building name string; it is the only value passed on, and
                // the floor screen uses it to query that building's floors.
                String house = (String) adapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("house", house);
                intent.setClass(SelectHouseActivity.this, SelectFloorActivity.class);
                // This screen is not finished, so backing out of the floor screen returns to the
                // building list.
                startActivity(intent);
            }
        });

        View emptyView = inflate(R.layout.empty_view);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyIv.setImageResource(R.mipmap.empty_pic);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTv.setText(R.string.no_information);

        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, (int) context.getResources().getDimensionPixelOffset(R.dimen.top_height));

        recyclerView.setAdapter(adapter);

        // Sent last, once the adapter is attached, so the reply fills a list that is already on
        // screen.
        requestGetCompanyHouse();
    }

    @Override
    public void onClick(View v) {

    }

    //查询楼栋
    private void requestGetCompanyHouse() {

        // The request carries only sapId and no filter, so the full building list for that value
        // comes back.
        PostRequest request = OkHttpUtils.post("http://app.example:33397/api/UserAuth/GetComHouse")
                .params("sapId", getSapId())
                .tag(this);

        request.execute(new SignJsonCallback<NewAuthComBean>(context, NewAuthComBean.class) {
            @Override
            public void onResponse(boolean isFromCache, NewAuthComBean newAuthComBean, Request request,
                                   @Nullable Response response) {
                // Only codeState 1 counts as success; otherwise the server's message is shown and
                // the list stays as it was, which may be the empty state.
                if (newAuthComBean.getCodeState() == 1) {
                    List<String> houseList = newAuthComBean.getData();
                    adapter.setList(houseList);
                } else {
                    PopUtil.toast(context, newAuthComBean.getMessage());
                }
            }
        });

    }


    @Override
    public void onCommonBroadcastReceive(Intent intent, String code) {
        super.onCommonBroadcastReceive(intent, code);

        // Closing on this code lets whichever screen sends it close this building list along with
        // the floor screen.
        if ("finish_select_room".equals(code)) {
            finish();

        }
    }

}
