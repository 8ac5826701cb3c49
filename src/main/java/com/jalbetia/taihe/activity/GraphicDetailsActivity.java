/*
 * Shows a picture-and-text detail page fetched by the id in the "home_view_flow" extra: title,
 * release date, body and a list of images. initValue starts the GET request when the id is
 * non-empty and creates the image adapter. The response callback fills the text views, gives the
 * adapter the image paths, and only then attaches it to the list.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.GraphicDetailsAdapter;
import com.jalbetia.taihe.bean.GraphicDetailsBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.FullListView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 图文详情
 */
public class GraphicDetailsActivity extends BaseActivity {

    /**
     * Created in initValue but attached to fullListView only inside the response callback, so the
     * list shows nothing until data arrives.
     */
    private GraphicDetailsAdapter adapter;
    private TextView tv_title, tv_date, tv_content;
    private FullListView fullListView;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_graphic_details;
    }

    @Override
    protected void initView(View contentView) {
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_date = (TextView) contentView.findViewById(R.id.tv_date);
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        fullListView = (FullListView) contentView.findViewById(R.id.fullListView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.graphic_details);
        String scpid = getIntent().getStringExtra("home_view_flow");
        // An empty or missing id skips the request and leaves the page blank.
        if (!TextUtils.isEmpty(scpid)) {
            requestGetCustom(scpid);
        }
        adapter = new GraphicDetailsAdapter(context);
        // This activity is the adapter's click listener, and its onClick ignores every click.
        adapter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取图文详情
     */
    private void requestGetCustom(String scpid) {
        GetRequest getRequest = OkHttpUtils.get("http://api.example:33397/api/Home/GetCustom")//
                .tag(this)//
                .params("sapid", getSapId())//
                .params("scpid", scpid);//
        getRequest.execute(new SignJsonCallback<GraphicDetailsBean>(context, GraphicDetailsBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GraphicDetailsBean responseBean, Request request, @Nullable Response response) {
                // Filling needs both code state 1 and non-null data. A success with null data
                // changes nothing and shows no message, while any other code shows the server
                // message.
                if (responseBean.getCodeState() == 1) {
                    GraphicDetailsBean.Data data = responseBean.getData();
                    if (data != null) {
                        tv_title.setText(data.getTitle());
                        tv_date.setText(context.getString(R.string.release_time, DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd")));
                        tv_content.setText(data.getContent());
                        adapter.setList(data.getImagePath());
                        // The adapter is attached after setList, so the list receives it already
                        // filled.
                        fullListView.setAdapter(adapter);
                    }
                } else {
                    PopUtil.toast(context, responseBean.getMessage());
                }
            }
        });
    }

}
