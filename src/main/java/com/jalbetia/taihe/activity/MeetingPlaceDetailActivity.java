/*
 * Shows one meeting place handed over by the place list: a header with an auto-scrolling image
 * carousel, name, address, phone and optional explanation, above a pull-to-refresh list of that
 * place's meeting rooms. initValue reads the place bean from the intent extras and fills the
 * header. It then builds a paged GET filtered by the place's morid and the sapid, which
 * AutoGetUltraPullToRefreshSign loads into the room adapter. The place's morId is kept as entityId
 * and shared by two statistics posts: a browse post sent when the screen opens, and a call post
 * sent when the user confirms dialing. Tapping a room opens its detail screen.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CompanyFlowAdapter;
import com.jalbetia.taihe.adapter.MeetingRoomReservationAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.MeetingPlaceListBean;
import com.jalbetia.taihe.bean.MeetingRoomListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ScreenUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 会议地点详情
 */
public class MeetingPlaceDetailActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private MeetingRoomReservationAdapter adapter;

    private CompanyFlowAdapter companyFlowAdapter;
    private ViewFlow viewFlow;
    private TextView tv_company_name;
    private TextView tv_address;
    private TextView tv_instruction;
    private TextView tv_server_title;
    /**
     * Place bean received from the list screen; it fills the header and is read again for the
     * phone number when dialing.
     */
    private MeetingPlaceListBean.Data data;
    private TextView tv_phone;
    private String companyId;

    /**
     * The place's morId, sent as entityId in both statistics posts; it is set in initValue before
     * addBrowseData runs.
     */
    private String entityId;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        // Keeps a sideways swipe, such as one on the image carousel, from being handled as a
        // pull-to-refresh gesture.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new MeetingRoomReservationAdapter(context);
        // The header is inflated through the adapter so it scrolls with the room list, so every
        // header view below is looked up in headview rather than in the activity layout.
        View headview = adapter.inflateHeaderView(R.layout.inflate_company_detail);
        LinearLayout ll_call = (LinearLayout) headview.findViewById(R.id.ll_call);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTellDialog(); //弹出拨打电话的dialog

            }
        });
        tv_server_title = (TextView) headview.findViewById(R.id.tv_server_title);
        viewFlow = (ViewFlow) headview.findViewById(R.id.viewFlow);
        tv_company_name = (TextView) headview.findViewById(R.id.tv_company_name);
        tv_address = (TextView) headview.findViewById(R.id.tv_address);
        tv_instruction = (TextView) headview.findViewById(R.id.tv_instruction);
        tv_phone = (TextView) headview.findViewById(R.id.tv_phone);


        // The dot indicator tracks the carousel page, and auto flow advances it every 5000 ms; the
        // timer itself is started in loadViewFlow and torn down in onDestroy.
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) headview.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);
        companyFlowAdapter = new CompanyFlowAdapter(context);
        // Taps on carousel images are received but do nothing.
        companyFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(companyFlowAdapter);
        // Adapter clicks are routed to this activity's onClick, which is empty.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The room bean at the tapped position is passed to the room detail screen as a
                // Serializable extra under MEETING_ROOM_DETAIL_INFO.
                bundle.putSerializable(SerializableConstant.MEETING_ROOM_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, MeetingRoomDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Empty view shown when no rooms are returned; 86 dp is converted to pixels for the
        // current screen density and passed as the height to subtract.
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, ScreenUtil.dip2px(this, 86));
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        textView.setText(R.string.no_meeting_room);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.meeting_place_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Same key the place list writes when a place is tapped.
            data = (MeetingPlaceListBean.Data) bundle.getSerializable(SerializableConstant.MEETING_PLACE_DETAIL_INFO);
            entityId = data.getMorId();
            loadViewFlow(data.getImagePath());
            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The explanation view is made visible only for non-empty text; otherwise it keeps the
            // visibility set in the layout.
            if (!StringUtil.isEmptyOrNull(data.getExplain())) {
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            tv_server_title.setText(R.string.meeting_room);

        }
        bundle.clear();

        // The room query is tagged with this activity and carries the place's morid and the user's
        // sapid; initData starts the first load, and the helper handles further pages and
        // refreshes.
        GetRequestPage getRequestPage = new GetRequestPage("http://api.service.example:33397/api/Service/GetMeetingRoom");
        getRequestPage.tag(this).params("morid", data.getMorId()).params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, MeetingRoomListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();

        // One browse statistic is posted each time initValue runs.
        addBrowseData();
    }

    /**
     * Hands the image paths to the carousel adapter and sets the side buffer to the image count,
     * so 3 paths give a side buffer of 3, before starting the auto-play timer.
     */
    private void loadViewFlow(List<String> list) {
        //设置要滑动的图片
        companyFlowAdapter.setList(list);
        viewFlow.setSideBuffer(list.size()); // 实际图片张数，
        viewFlow.startAutoFlowTimer();   // 启动自动播放
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        // Tears down the carousel before the activity itself is destroyed.
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * 显示拨打电话dialog
     */
    private void showTellDialog() {
        // Builds a confirm dialog from dialog_content_confirm, binding its text, confirm and
        // cancel views by id before setting their strings.
        View contentView = inflate(R.layout.dialog_content_confirm);
        final CustomDialog customDialog = new CustomDialog.Builder(context, contentView)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // 点击了确定按钮

                addData();

                // ACTION_CALL places the call directly with a tel: URI built from the place phone,
                // unlike ACTION_DIAL, which only opens the dialer; the call statistic above is
                // posted before the call starts.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTell()));
                startActivity(intent);
            }
        });

        // Cancelling only writes a debug log line; nothing is posted.
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // 点击了取消按钮
                Log.d("zheng", "点击了取消按钮");
            }
        });

        customDialog.show();
    }

    /**
     * Posts the call statistic: the sapId from the application object, type "2", this place's
     * entityId, and typeTion "2" for a phone call.
     */
    protected void addData() {
        OkHttpUtils
                .post("http://api.service.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "2")
                .params("entityId", entityId)
                .params("typeTion", "2")
                // 1 浏览  2  拨打电话
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    // The parsed CommonStringBean response is ignored.
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {

                    }

                });
    }
    /**
     * Posts the browse statistic, which differs from addData only by sending typeTion "1".
     */
    protected void addBrowseData() {
        OkHttpUtils
                .post("http://api.service.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "2")
                .params("entityId", entityId)
                .params("typeTion", "1")
                // 1 浏览  2  拨打电话
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    // Response ignored, as in addData.
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {

                    }

                });
    }
}
