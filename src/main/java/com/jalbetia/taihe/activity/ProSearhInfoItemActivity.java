/*
 * Shows a property-management-fee detail screen with a header and a list of companies and prices.
 * initView finds the three header text views and builds a list adapter over comList. initValue
 * then reads extras from the launching intent, copies the serialized bean's company entries into
 * comList, refreshes the adapter and fills the header. initValue relies on the adapter and text
 * views created in initView, so initView must have run first. Each list row and the header put the
 * "com" extra in front of the unit name.
 */
package com.jalbetia.taihe.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.FileNameBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProSearhInfoItemActivity extends BaseActivity {

    private TextView tv_wuye,tv_com_name,tv_money;
    private FileNameBean fileNameBean;
    private CommonAdapter<FileNameBean.Company> commonAdapter;
    private List<FileNameBean.Company> comList = new ArrayList<>();
    private List<String> moneyList = new ArrayList<>();
    private String com_2;

    @Override
    protected void setListener() {
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_pro_searh_info_item;
    }

    @Override
    protected void initView(View view) {
        tv_wuye = (TextView) view.findViewById(R.id.tv_wuye);
        tv_com_name = (TextView) view.findViewById(R.id.tv_com_name);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        ListView listView = (ListView) view.findViewById(R.id.listView);

        commonAdapter = new CommonAdapter<FileNameBean.Company>(context,R.layout.adapter_expandable_detail,comList) {
            @Override
            protected void convert(ViewHolder viewHolder, FileNameBean.Company item, int position) {
                // com_2 is set in initValue; every row shows that same prefix joined directly to
                // the row's unit name.
                viewHolder.setText(R.id.tv_com_name,com_2+item.getUnitName());
                viewHolder.setText(R.id.tv_money,item.getPrice());
            }
        };
        listView.setAdapter(commonAdapter);
    }

    @Override
    protected void initValue() {
        setTopTitle("物业管理费");
        String time = getIntent().getStringExtra("time");
        String type = getIntent().getStringExtra("type");
        com_2 = getIntent().getStringExtra("com");
        String unit = getIntent().getStringExtra("unit");
        String price = getIntent().getStringExtra("price");

        // The intent must carry this bean, because the loop below calls getComInfoList on it
        // without a null check.
        fileNameBean = (FileNameBean) getIntent().getSerializableExtra("FileNameBean");
        Gson gson = new Gson();
        // The JSON form is built only for the log line that follows.
        String s = gson.toJson(fileNameBean);
        Log.e("FileNameBean","=======>"+ s);

        // Entries are added to the list the adapter already holds, so the adapter sees them
        // without being replaced; notifyDataSetChanged then makes the ListView redraw.
        for (int i = 0; i < fileNameBean.getComInfoList().size(); i++) {
            comList.add(fileNameBean.getComInfoList().get(i));
        }
        commonAdapter.notifyDataSetChanged();

        // The time and type extras are joined with no separator, so "a" and "b" display as "ab".
        tv_wuye.setText(time+type);
        tv_com_name.setText(com_2+unit);
        tv_money.setText(price);

    }

    @Override
    public void onClick(View v) {

    }
}
