/*
 * Lets the user choose a company from a server-filtered list, or type a name, and hands the choice
 * back to the calling screen through setResult. initView builds the list and adapter, and
 * setListener wires the search-bar controls. initValue loads a first list and starts watching the
 * input field, after which every edit and every search tap calls requestGetAuthCompany. Each
 * request captures a number from requestSeq, so only the newest reply fills the adapter. Tapping a
 * row returns its name and ID with result code 9, while the top-right save returns only the typed
 * text with result code 16.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ChoseCompanyAdapter;
import com.jalbetia.taihe.bean.GetAuthCompanyTwoBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SelectComNameActivity extends BaseActivity {

    //列表
    private RecyclerView recyclerView;

    //公司名单独部分
    private TextView tvEditName;
    private RelativeLayout rlCompany;

    //搜索公司
    private ChoseCompanyAdapter adapter;
    private EditText etCompanyName;
    private ImageView ivCancel;
    private ImageView ivSeacchCompany;

    private RelativeLayout rlbg;
    /**
     * Holds the latest list from the server. A successful response to the newest request replaces
     * it and the adapter contents as a whole.
     */
    private List<GetAuthCompanyTwoBean.DataBean> allData;
    /**
     * Counts requests sent by requestGetAuthCompany; each reply compares the number it captured
     * with this field and is dropped unless they still match, so a late older reply cannot
     * overwrite a newer list. Example: typing "a" then "ab" sends requests 1 and 2; if reply 1
     * arrives after reply 2, 1 != 2 and it is ignored.
     */
    private int requestSeq;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_select_the_company;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        rlbg = (RelativeLayout) view.findViewById(R.id.rl_bg_black);
        // Moved to the end of its parent's child order so it is drawn over its siblings; a tap on
        // it collapses the search input in onClick.
        rlbg.bringToFront();

        rlCompany = (RelativeLayout) view.findViewById(R.id.rl_select_company);
        ivCancel = (ImageView) view.findViewById(R.id.iv_edit_cancle);
        ivSeacchCompany = (ImageView) view.findViewById(R.id.iv_search_company);
        etCompanyName = (EditText) view.findViewById(R.id.et_company_name);
        tvEditName = (TextView) view.findViewById(R.id.tv_edit_name);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(
                new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));//添加分割线

        adapter = new ChoseCompanyAdapter(context);
        adapter.setOnClickListener(this);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's data comes from the list that the newest successful reply passed to
                // setList, so positions always match what is on screen.
                String comName = ((GetAuthCompanyTwoBean.DataBean) adapter.getItem(position)).getComName();
                String comID = ((GetAuthCompanyTwoBean.DataBean) adapter.getItem(position)).getComID();

                // A row with an empty name does nothing and the screen stays open; otherwise the
                // name and ID go back under "selection_city" and "selection_city_id".
                if (!TextUtils.isEmpty(comName)) {
                    Intent intent = new Intent();
                    intent.putExtra("selection_city", comName);
                    intent.putExtra("selection_city_id", comID);
                    setResult(9, intent);
                    finish();
                }
            }
        });
        View emptyView = inflate(R.layout.empty_view);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyIv.setImageResource(R.mipmap.empty_pic);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTv.setText(R.string.no_information);

        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, (int) context.getResources().getDimensionPixelOffset(R.dimen.top_height));

        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setListener() {
        rlCompany.setOnClickListener(this);
        rlbg.setOnClickListener(this);
        ivSeacchCompany.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    //初始化数据
    @Override
    protected void initValue() {
        setTopTitle(R.string.select_company);
        // The first load sends the name "0" before anything is typed.
        requestGetAuthCompany("0");
        // The watcher is attached only after the first request, so it reacts to later edits only.
        etListen();
        setTopRightTextC3(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save returns the untrimmed typed text under the same "selection_city" key but
                // with no ID and code 16, so the caller can tell it apart from a list pick (code
                // 9).
                if (etCompanyName.getText().toString().length() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selection_city", etCompanyName.getText().toString());
                    setResult(16, intent);
                    finish();
                } else {
                    PopUtil.toast(context, "公司名不能为空");
                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_company://选择输入框

                ivCancel.setVisibility(View.VISIBLE);
                ivSeacchCompany.setVisibility(View.VISIBLE);
                etCompanyName.setVisibility(View.VISIBLE);
                tvEditName.setVisibility(View.GONE);

                etCompanyName.requestFocus();
                setTopTitle(R.string.search_company);
                break;


            case R.id.iv_search_company://搜索选择公司
                // The trimmed text is sent here even though the watcher already sent the untrimmed
                // text on each edit; requestSeq makes this newer request the one whose reply is
                // shown.
                String companyName = etCompanyName.getText().toString().trim();
                requestGetAuthCompany(companyName);//请求选择公司
                ivCancel.setVisibility(View.GONE);
                ivSeacchCompany.setVisibility(View.GONE);
                etCompanyName.setVisibility(View.GONE);
                tvEditName.setVisibility(View.VISIBLE);
                tvEditName.setText(companyName);
                setTopTitle(R.string.select_company);
                break;

            case R.id.iv_edit_cancle:
                etCompanyName.setText("");
                break;

            case R.id.rl_bg_black://背景界面
                ivCancel.setVisibility(View.GONE);
                ivSeacchCompany.setVisibility(View.GONE);
                etCompanyName.setVisibility(View.GONE);
                tvEditName.setVisibility(View.VISIBLE);
                setTopTitle(R.string.select_company);

                // Collapses the input like the search case but sends no request; the label shows
                // the typed text or, if it is blank after trimming, a fixed prompt.
                String s1 = etCompanyName.getText().toString().trim();
                if (s1.length() == 0) {
                    tvEditName.setText("请输入公司名称");
                } else {
                    tvEditName.setText(s1);
                }
                break;
        }
    }

    //监听输入框变化
    private void etListen() {
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends a request on every edit, including programmatic setText calls. Only the
                // newest request's response replaces the whole list.
                requestGetAuthCompany(s.toString());
            }
        });
    }

    //模糊查询公司
    private void requestGetAuthCompany(String name) {
        // The counter is incremented before the request is sent, so the value this callback
        // captures marks it as the newest until another call follows.
        final int seq = ++requestSeq;
        PostRequest request = OkHttpUtils.post("http://app.example:33397/api/UserAuth/GetComName")
                .params("sapId", getSapId())
                .params("name", name)
                .tag(this);

        request.execute(new SignJsonCallback<GetAuthCompanyTwoBean>(context, GetAuthCompanyTwoBean.class) {

            @Override
            public void onResponse(boolean isFromCache, GetAuthCompanyTwoBean getAuthCompanyTwoBean,
                                   Request request, @Nullable Response response) {
                if (seq != requestSeq) {
                    return;
                }
                // Only codeState 1 counts as success; any other value shows the server's message
                // and leaves the current list and allData unchanged.
                if (getAuthCompanyTwoBean.getCodeState() == 1) {
                    allData = getAuthCompanyTwoBean.getData();
                    adapter.setList(allData);
                } else {
                    PopUtil.toast(context, getAuthCompanyTwoBean.getMessage());
                }
            }
        });
    }

}
