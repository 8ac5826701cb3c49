/*
 * Searches activities by title. The search button sends the trimmed text with the id from
 * getSapId, and the server's result list replaces the adapter's contents. The clear icon is shown
 * only while the box holds text. Tapping a result either opens the in-app detail screen or hands
 * the activity's URL to the system, depending on its type.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ActivityAdapter;
import com.jalbetia.taihe.bean.ActivityListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

public class SearchActivityActivity extends BaseActivity {

    private ImageView iv_back;
    private EditText et_search;
    private ImageView iv_clear;
    private TextView iv_search;
    private RecyclerView recyclerView;
    private ActivityAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_search_activity;
    }

    @Override
    protected void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        et_search = (EditText) view.findViewById(R.id.et_search);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_search = (TextView) view.findViewById(R.id.iv_search);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when the list contents change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new ActivityAdapter(context);
        adapter.setOnClickListener(this);
        // Type 1 opens EventDetailActivity with the whole item as the "activity_detail" extra.
        // Type 2 sends ACTION_VIEW with the item's URL so the system picks an app to show it. Any
        // other type does nothing.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityListBean.DataEntity item = adapter.getItem(position);
                if(item.getActiType()==1){
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("activity_detail", item);
                    startActivity(intent);
                }else if(item.getActiType()==2){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri url = Uri.parse(item.getActiUrl());
                    intent.setData(url);
                    startActivity(intent);
                }
            }
        });
        // Registers the centred empty layout together with the top-bar height in pixels.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        et_search.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon as soon as there is one character, spaces included, because
                // this length is not trimmed.
                if (s.toString().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        iv_clear.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // Hides the shared title bar; this layout supplies its own back button and search box.
        setTopGone();
    }

    /**
     * Refuses an empty query with a toast and sends no request. The caller trims first, so input
     * made only of spaces counts as empty.
     */
    private void requestSearchActivity(String titlestr) {
        if(TextUtils.isEmpty(titlestr)){
            PopUtil.toast(context,R.string.the_search_criteria_cant_be_empty);
            return;
        }
        OkHttpUtils.get("http://api.example:33397/api/TwoStage/SearchActivity")
                .tag(this)
                .params("titlestr", titlestr)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<ActivityListBean>(context, ActivityListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ActivityListBean responseBean, Request request, @Nullable Response response) {
                        // On success the result replaces the whole list, so an empty result shows
                        // the empty view. On failure the old results stay and the server message
                        // is shown.
                        if (responseBean.getCodeState() == 1) {
                            adapter.setList(responseBean.getList());
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                requestSearchActivity(et_search.getText().toString().trim());
                break;
            case R.id.iv_clear:
                // Setting empty text also fires the watcher, which then hides the clear icon.
                et_search.setText("");
                break;
        }
    }
}
