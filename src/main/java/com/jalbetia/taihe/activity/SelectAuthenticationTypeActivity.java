/*
 * Lets the user pick one certification type from a string-array list before moving on to
 * AuthentivationActivity. Item clicks keep at most one entry ticked by remembering the last ticked
 * position. The Next button maps that position to a type code and passes it on. The screen closes
 * itself when the authentication success broadcast arrives.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.SelectAuthenticanTypeAdapter;
import com.jalbetia.taihe.bean.SelectAuthenticationBean;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.FullListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectAuthenticationTypeActivity extends BaseActivity {

    private FullListView fullListView;
    private SelectAuthenticanTypeAdapter adapter;
    /**
     * -1 means nothing has been chosen yet; otherwise it holds the index of the single ticked
     * entry, which the Next button also reads.
     */
    private int lastPosition = -1;
    private int currentPositon;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_select_authentication_type;
    }

    @Override
    protected void initView(View view) {
        fullListView = (FullListView) view.findViewById(R.id.fullListView);
        adapter = new SelectAuthenticanTypeAdapter(context);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unticks the previous choice before ticking the new one, so at most one entry is
                // ticked. Tapping the same entry again unticks and then reticks it, so it stays
                // selected.
                if (lastPosition != -1) {
                    adapter.getItem(lastPosition).setTicked(false);
                }
                adapter.getItem(position).setTicked(true);
                lastPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.certification);
        setTopRightTextC3(R.string.the_next_step, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastPosition != -1) {
                    Intent intent = new Intent(context, AuthentivationActivity.class);
                    intent.putExtra("from", "SelectAuthenticationTypeActivity");
                    // Position 0 sends type "1" and position 1 sends type "2"; any later position
                    // in the array starts nothing.
                    switch (lastPosition) {
                        case 0:
                            intent.putExtra("authentication_type", "1");
                            startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("authentication_type", "2");
                            startActivity(intent);
                            break;
                    }
                } else {
                    PopUtil.toast(context, R.string.please_select_a_certification_of_identity);
                }
            }
        });
        List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.authentication_type_list));
        ArrayList<SelectAuthenticationBean> list = new ArrayList<>();
        // Every entry starts unticked, which matches the initial lastPosition of -1.
        for (int i = 0; i < stringList.size(); i++) {
            SelectAuthenticationBean authenticationBean = new SelectAuthenticationBean();
            authenticationBean.setName(stringList.get(i));
            authenticationBean.setTicked(false);
            list.add(authenticationBean);
        }
        adapter.setList(list);
        fullListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String code) {
        super.onCommonBroadcastReceive(intent, code);
        // Closes this chooser once authentication succeeds, so going back does not return to it.
        if ("authentication_successful".equals(code)) {
            finish();
        }
    }
}
