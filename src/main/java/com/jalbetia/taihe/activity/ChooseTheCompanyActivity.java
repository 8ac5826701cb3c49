/*
 * Lets the user pick a company from a server-filtered list and returns it to the caller. The list
 * loads once on start and again each time a search is run. onClick switches a group of views
 * between a label mode and an edit mode. Tapping a row with a non-empty name finishes the screen
 * with result code 1, putting the name and id in the selection_city and selection_city_id extras.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class ChooseTheCompanyActivity extends BaseActivity
{
    private ImageView ivCancel, ivSeacchCompany;
    private EditText etCompanyName;
    private RecyclerView recyclerView;
    private ChoseCompanyAdapter adapter;
    private List<GetAuthCompanyTwoBean.DataBean> allData;
    private RelativeLayout rlCompany;
    private RelativeLayout rlbg;
    private TextView       tvEditName;

    @Override
    protected int inflateMainLayoutId()
    {
        return R.layout.activity_choose_the_company;
    }

    @Override
    protected void initView(View view)
    {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        rlbg = view.findViewById(R.id.rl_bg_black);
        // Brought to front so the dim overlay draws above its siblings and catches the tap that
        // closes search mode.
        rlbg.bringToFront();
        rlCompany = view.findViewById(R.id.rl_select_company);
        ivCancel = view.findViewById(R.id.iv_edit_cancle);
        ivSeacchCompany = view.findViewById(R.id.iv_search_company);
        etCompanyName = view.findViewById(R.id.et_company_name);
        tvEditName = view.findViewById(R.id.tv_edit_name);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置分割线
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));
        adapter = new ChoseCompanyAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {

                String selectCamName = adapter.getItem(position).getComName();
                String selectCamId = adapter.getItem(position).getComID();
                // A row without a name is ignored and the screen stays open.
                if (TextUtils.isEmpty(selectCamName))
                {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("selection_city", selectCamName);
                intent.putExtra("selection_city_id", selectCamId);
                setResult(1, intent);
                finish();

            }
        });
        View emptyView = inflate(R.layout.empty_view);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.empty_pic);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.no_information);
        // The adapter inflates the empty layout itself and is given the top bar height as an
        // offset.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view,
                (int) context.getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener()
    {
        // Listeners are attached here, after initView has created the views they refer to.
        rlCompany.setOnClickListener(this);
        rlbg.setOnClickListener(this);
        ivSeacchCompany.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    @Override
    protected void initValue()
    {
        setTopTitle(R.string.select_company);
        // The first load sends "0" as the name filter instead of a typed name.
        requestGetAuthCompany("0");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Enters search mode: the overlay, input and icons appear, the label hides, and the input
        // takes focus.
        case R.id.rl_select_company:
            rlbg.setVisibility(View.VISIBLE);
            ivCancel.setVisibility(View.VISIBLE);
            ivSeacchCompany.setVisibility(View.VISIBLE);
            etCompanyName.setVisibility(View.VISIBLE);
            tvEditName.setVisibility(View.GONE);
            etCompanyName.requestFocus();
            setTopTitle(R.string.search_company);
            break;
        case R.id.iv_search_company:
            
            // Searches with the trimmed text, which may be empty, then returns to label mode with
            // the label showing that same text.
            String companyName = etCompanyName.getText().toString().trim();
            requestGetAuthCompany(companyName);
            rlbg.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            ivSeacchCompany.setVisibility(View.GONE);
            etCompanyName.setVisibility(View.GONE);
            tvEditName.setVisibility(View.VISIBLE);
            tvEditName.setText(companyName);
            setTopTitle(R.string.select_company);
            break;
        case R.id.iv_edit_cancle:
            // Only clears the input; search mode stays open.
            etCompanyName.setText("");
            break;
        // Tapping the overlay leaves search mode without sending a request. The label shows the
        // typed text or, if nothing was typed, the placeholder prompt.
        case R.id.rl_bg_black:
            rlbg.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
            ivSeacchCompany.setVisibility(View.GONE);
            etCompanyName.setVisibility(View.GONE);
            tvEditName.setVisibility(View.VISIBLE);
            setTopTitle(R.string.select_company);
            String companyNames = etCompanyName.getText().toString().trim();
            if (companyNames.length() == 0)
            {
                tvEditName.setText("请输入公司名称");
            }else
            {
                tvEditName.setText(companyNames);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Posts sapId and the name filter. On code state 1, the returned list replaces allData and the
     * adapter's contents. Otherwise a toast shows the server message and the current list stays as
     * it was.
     */
    private void requestGetAuthCompany(String name)
    {
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/UserAuth/GetComName")
                .params("sapId", getSapId())
                .params("name",name)
                .tag(this);
        request.execute(new SignJsonCallback<GetAuthCompanyTwoBean>(context, GetAuthCompanyTwoBean.class)
        {
            
            @Override
            public void onResponse(boolean isFromCache, GetAuthCompanyTwoBean getAuthCompanyTwoBean, Request request, @Nullable Response response)
            {
                if (getAuthCompanyTwoBean.getCodeState() == 1)
                {
                    allData = getAuthCompanyTwoBean.getData();
                    adapter.setList(allData);
                }else
                {
                    PopUtil.toast(context, getAuthCompanyTwoBean.getMessage());
                }
            }
        });
    }
}
