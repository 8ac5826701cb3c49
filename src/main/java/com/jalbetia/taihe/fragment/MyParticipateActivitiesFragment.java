/*
 * Loads the events the current user has joined, looked up by the user's phone number, and shows
 * them in a pull-to-refresh RecyclerView where tapping a row opens EventDetailActivity for that
 * row. initView builds the list, the adapter and the refresh handler. The first load in initValue
 * and every pull-down both call requestMyReleaseActivity. Its callback fills the adapter when
 * codeState is 1, otherwise toasts the server message, and closes the refresh header when the
 * request ends.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.adapter.MyPatrticipateActivitiesAdapter;
import com.jalbetia.taihe.bean.MyPatricipateActivityBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我参加的活动
 */
public class MyParticipateActivitiesFragment extends BaseFragment {
    /**
     * Pull-to-refresh container around the list. Its handler is set in initView, and the request
     * callback closes its refresh state.
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    /**
     * Created once in initView and shared by two users: the row click listener reads items back by
     * position, and the request callback replaces the contents.
     */
    private MyPatrticipateActivitiesAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_my_participate_activities;
    }

    @Override
    protected void initView(View view) {
        // Both ids must exist in the layout returned by inflateMainLayoutId, or the field stays
        // null and the setup calls below throw.
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Tells RecyclerView that its own size does not depend on the adapter contents, so changes
        // to the rows do not force a relayout of the list view itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_10dp));
        adapter = new MyPatrticipateActivitiesAdapter(context);
        // The fragment is registered as click listener, but its onClick is empty, so only the item
        // click listener below reacts to taps.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int positon) {
                // The null check covers getItem returning no item for this position; in that case
                // the tap does nothing.
                MyPatricipateActivityBean.Data item = (MyPatricipateActivityBean.Data) adapter.getItem(positon);
                if (item != null) {
                    String id = item.getSacId();
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    // The event id is passed under the key home_view_flow, so the screen that
                    // reads this extra must use the same key.
                    intent.putExtra("home_view_flow", id);
                    startActivity(intent);
                }
            }
        });

        View emptyView = inflate(R.layout.empty_view);
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.mipmap.empty_pic);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_information);
        // The second argument is the top_height dimension turned into whole pixels by
        // getDimensionPixelOffset, which truncates fractions rather than rounding.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, context.getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Passing recyclerView instead of content means a pull starts a refresh only when
                // the list cannot scroll further up, that is when it shows its first row; a pull
                // in the middle of the list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull runs the same loader as the first load, so it fetches the whole list
                // again rather than the next page.
                requestMyReleaseActivity();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        // First fetch after setup. onAfter still calls refreshComplete for it, even though no pull
        // started this load.
        requestMyReleaseActivity();
    }

    @Override
    public void onClick(View v) {

    }

    private void requestMyReleaseActivity() {
        // getUser_2().getData().getTel() is used without checks, so a user record must be loaded
        // before this runs. tag(this) marks the request so the library can cancel it by this
        // fragment.
        OkHttpUtils.get("http://api.example:33397/api/My/GetJoinActivity")
                .tag(this)//
                .params("tel", getMyApplication().getUser_2().getData().getTel())//
                .execute(new SignJsonCallback<MyPatricipateActivityBean>(context, MyPatricipateActivityBean.class) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable MyPatricipateActivityBean myPatricipateActivityBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, myPatricipateActivityBean, call, response, e);
                        // Placed in onAfter, which the callback library calls when the request
                        // ends in success or in error, so the refresh header closes even when no
                        // bean arrives. super runs first so the base callback's own handling is
                        // kept.
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, MyPatricipateActivityBean bean, Request request, @Nullable Response response) {
                        // codeState 1 means success. Any other value shows the server message and
                        // leaves the current rows as they were.
                        if (bean.getCodeState() == 1) {
                            List<MyPatricipateActivityBean.Data> list = bean.getData();
                            // The list is handed to the adapter as received; an empty list is
                            // passed on in the same way.
                            adapter.setList(list);
                        } else {
                            PopUtil.toast(context, bean.getMessage());
                        }
                    }
                });
    }
}
