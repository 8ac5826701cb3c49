/*
 * Lists the signed-in user's service applications in a pull-to-refresh list, filtered by a
 * category picked from a drop-down grid popup under the title, and runs the actions each row
 * offers. The list is loaded by requestGetServiceApplication using the category held in
 * tempPostion, and every successful confirm or delete, every pull, every category pick and a
 * matching broadcast reload it with that same category. Row taps open a detail screen chosen by
 * the row's type code 1 to 6, while row buttons come back through onClick, which picks the
 * confirm, delete or satisfaction flow from the button's visible text. The satisfaction flow
 * chains dialogs: satisfied leads into the confirm-completed dialog, and unsatisfied asks for a
 * reason and then sends a rework request for type 1 or 2. The flag field keeps the title arrow's
 * direction in step between the title click and the popup's dismiss listener.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.GridViewPopupWindowAdapter;
import com.jalbetia.taihe.adapter.MyseviceApplicationAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.MyServiceApplicationBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.RotateAnimUtil;
import com.jalbetia.taihe.view.GridViewPopupWindow;
import com.drasalin.common.ZLog;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的服务申请
 */

public class MyServiceApplicationActivity extends BaseActivity {
    private LinearLayout ll_title;
    private TextView tv_classification;
    private ImageView tv_arrow;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the rows of the current list; it is created in initView and then read by the item
     * click, the button clicks and every network response.
     */
    private MyseviceApplicationAdapter adapter;
    private Animation arrowupAnim;
    private Animation arrowDownAnim;
    /**
     * Built once in showReportListViewPopupWindow from initValue; the title click in onClick shows
     * it, so that click depends on initValue having run first.
     */
    private GridViewPopupWindow gridViewPopupWindow;
    private int flag = 0;//箭头指向的状态，0代表向下的，1代表向上的。
    /**
     * Created in initValue after the popup is built, which works because the popup's dismiss
     * listener reads it only when a dismiss actually happens.
     */
    private RotateAnimUtil rotateAnimUtil;
    /**
     * The category filter sent as the "type" parameter, kept as a string. It starts at "0", the
     * first grid entry, and the pull-to-refresh handler, the dialogs and the broadcast handler all
     * reuse it so a reload stays on the chosen category.
     */
    private String tempPostion = "0";


    @Override
    protected int inflateMainLayoutId() {
        // Layout id that the base activity inflates and hands to initView as the root view.
        return R.layout.activity_my_service_application;
    }

    @Override
    protected void initView(View view) {
        // Binds the title views and the list, then sets up the RecyclerView with a vertical linear
        // layout, a 10dp drawable divider, the adapter and the pull-to-refresh handler.
        tv_classification = (TextView) view.findViewById(R.id.tv_classification);
        tv_arrow = (ImageView) view.findViewById(R.id.tv_arrow);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The list's size does not depend on its contents, so item changes do not force the
        // RecyclerView to measure itself again.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_10dp));
        adapter = new MyseviceApplicationAdapter(context);
        // Row buttons report to this activity's onClick. onClick expects each such button to carry
        // its row position as an Integer tag stored under the button's own view id.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picks the detail screen from the row's type code and passes the row's myid as
                // "service_application_id". Each launch uses request code 4, and only the
                // public-area repair screen (type 1) also gets "rework_count", turned into a
                // string. For example, a row with type 3 opens
                // DrinkingWaterApplicationDetailsActivity, and a type outside 1 to 6 matches no
                // case, so nothing opens.
                MyServiceApplicationBean.Data item = adapter.getItem(position);
                String myid = item.getMyid();
                int reworkCount = item.getReworkCount();
                int typeid = item.getType();
                switch (typeid) {
                    case 1://公共区域报修
                        Intent intent1 = new Intent(context, PublicAreaRepairServiceForDetailsActivity.class);
                        intent1.putExtra("service_application_id", myid);
                        intent1.putExtra("rework_count", String.valueOf(reworkCount));
                        startActivityForResult(intent1, 4);
                        break;
                    case 2://单位报修
                        Intent intent2 = new Intent(context, UnitRepairServiceApplicationDetailsActivity.class);
                        intent2.putExtra("service_application_id", myid);
                        startActivityForResult(intent2, 4);
                        break;
                    case 3://饮用水
                        Intent intent3 = new Intent(context, DrinkingWaterApplicationDetailsActivity.class);
                        intent3.putExtra("service_application_id", myid);
                        startActivityForResult(intent3, 4);
                        break;
                    case 4://新办宽带，电话
                        Intent intent4 = new Intent(context, NewBroadbandPhoneApplicationDetailsActivity.class);
                        intent4.putExtra("service_application_id", myid);
                        startActivityForResult(intent4, 4);
                        break;
                    case 5://会议室预订
                        Intent intent5 = new Intent(context, ConferenceRoomBookingDetailsActivity.class);
                        intent5.putExtra("service_application_id", myid);
                        startActivityForResult(intent5, 4);
                        break;
                    case 6://外出洽谈
                        Intent intent6 = new Intent(context, OfficeBusinessApplicationDetailsActivity.class);
                        intent6.putExtra("service_application_id", myid);
                        startActivityForResult(intent6, 4);
                        break;
                }
            }
        });
        // Inflates the empty view and passes the sum of the top_height and fourth_four_dp pixel
        // offsets as the height to subtract.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, getResources().getDimensionPixelOffset(R.dimen.
                top_height) + getResources().getDimensionPixelOffset(R.dimen.fourth_four_dp));
        recyclerView.setAdapter(adapter);
        // Starts in the empty state; the first response from requestGetServiceApplication switches
        // it off only when it returns at least one row.
        adapter.setEmpty(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView cannot scroll further up, so
                // pulling in the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshes the currently selected category. The refresh header is closed again in
                // that request's onAfter callback.
                requestGetServiceApplication(tempPostion);
            }
        });
    }


    @Override
    protected void setListener() {
        // Only the title bar is registered here; row buttons reach onClick through the adapter
        // listener set in initView.
        ll_title.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // Builds the popup before the arrow animator and the first load, so gridViewPopupWindow
        // exists before any title tap. The first request asks for category "0".
        setTopTitle(R.string.my_service_application);
        showReportListViewPopupWindow();
        rotateAnimUtil = new RotateAnimUtil(context, tv_arrow);
        requestGetServiceApplication(tempPostion);
    }

    @Override
    public void onClick(View v) {
        // Handles the row buttons passed on by the adapter and the title bar tap.
        switch (v.getId()) {
            // One view id serves three actions, so the branch is chosen by comparing the button
            // text with the localized strings. Text matching none of the three does nothing.
            case R.id.tv_comfirm://按钮文字决定操作：确定完成、删除或满意确认
                // Reads the row position from the tag stored under the button's own id; the cast
                // expects an Integer there.
                int positon = (int) v.getTag(v.getId());
                MyServiceApplicationBean.Data item = adapter.getItem(positon);
                int typeid = item.getType();
                String wwoId = item.getMyid();
                String text = ((TextView) v).getText().toString();//获取TextView的内容
                if (getString(R.string.confirm_completed).equals(text)) {
                    showSureDialog(typeid, wwoId);
                } else if (getString(R.string.delete).equals(text)) {
                    showDeleteDialog(typeid, wwoId);
                } else if (getString(R.string.are_satisfied).equals(text)) {
                    showCustomSatisfiedDialog(item);
                }
                break;
            case R.id.ll_title:
                // Toggles the arrow and flag on each title tap. When the popup closes, its dismiss
                // listener forces the arrow down and flag back to 0.
                if (flag == 0) {//箭头向下时
                    rotateAnimUtil.rotateUp();
                    flag = 1;
                } else if (flag == 1) {
                    rotateAnimUtil.rotateDown();
                    flag = 0;
                }
                // Centres the popup under the title: with a title 600 px wide and a popup 400 px
                // wide the x offset is (600 - 400) / 2 = 100. It drops one line_thickness below
                // the title.
                gridViewPopupWindow.showAsDropDown(ll_title, (ll_title.getWidth() - gridViewPopupWindow
                        .getWidth()) / 2, getResources().getDimensionPixelOffset(R.dimen.line_thickness));
                break;
            case R.id.tv_apply_again://再次申请
                // Reapply opens a new screen only for public-area repair (1) and unit repair (2),
                // using startActivity with no result. Types 3 to 6 deliberately do nothing.
                int positon2 = (int) v.getTag(v.getId());
                MyServiceApplicationBean.Data item2 = adapter.getItem(positon2);
                int type = item2.getType();
                String myid = item2.getMyid();
                switch (type) {
                    case 1://公共区域
                        Intent intent = new Intent(context, PublicRepairAgainActivity.class);
                        intent.putExtra("service_application_id", myid);
                        startActivity(intent);
                        break;
                    case 2://单位报修
                        Intent intent1 = new Intent(context, UnitRepairAgainActivity.class);
                        intent1.putExtra("service_application_id", myid);
                        startActivity(intent1);
                        break;
                    case 3://饮用水，没有再次申请
                        break;
                    case 4://新办宽带，电话
                        break;
                    case 5://会议室预订
                        break;
                    case 6://外出洽谈
                        break;
                }
                break;
        }
    }

    private void showReportListViewPopupWindow() {
        // Builds the category popup from the grid layout, filling it with the entries of the
        // pop_gridView_report array. A tapped entry becomes the filter, the title label and a new
        // list request.
        gridViewPopupWindow = (GridViewPopupWindow) new GridViewPopupWindow.Builder(
                context, inflate(R.layout.inflate_pw_gridview),
                GridView.LayoutParams.MATCH_PARENT,
                GridView.LayoutParams.WRAP_CONTENT)
                .setContentViewId(R.id.fullGridView)//参数二ContentView指定的是GridView控件的ID而不是布局文件的ID
                .build();
        // Runs however the popup closes, whether by a grid pick or outside the popup, so the arrow
        // and flag always end up back in the "down" state.
        gridViewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateAnimUtil.rotateDown();
                flag = 0;
            }
        });
        final GridViewPopupWindowAdapter gridViewPopupWindowAdapter = new GridViewPopupWindowAdapter(context);
        gridViewPopupWindowAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.pop_gridView_report)));
        gridViewPopupWindowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position becomes the filter as a string, so tapping the third entry
                // (position 2) sets tempPostion to "2", shows that entry's text in the title and
                // reloads. Positions above 6 change nothing but still close the popup.
                switch (position) {
                    case 0:
                        tempPostion = "0";
                        tv_classification.setText(gridViewPopupWindowAdapter.getItem(position));
                        requestGetServiceApplication(tempPostion);
                        break;
                    case 1:
                        tempPostion = "1";
                        tv_classification.setText(gridViewPopupWindowAdapter.getItem(position));
                        requestGetServiceApplication(tempPostion);
                        break;
                    case 2:
                        tempPostion = "2";
                        tv_classification.setText(gridViewPopupWindowAdapter.getItem(position));
                        requestGetServiceApplication(tempPostion);
                        break;
                    case 3:
                        tempPostion = "3";
                        tv_classification.setText(gridViewPopupWindowAdapter.getItem(position));
                        requestGetServiceApplication(tempPostion);
                        break;
                    case 4:
                        tempPostion = "4";
                        tv_classification.setText(gridViewPopupWindowAdapter.getItem(position));
                        requestGetServiceApplication(tempPostion);
                        break;
                    case 5:
                        tempPostion = "5";
                        tv_classification.setText(gridViewPopupWindowAdapter.getItem(position));
                        requestGetServiceApplication(tempPostion);
                        break;
                    case 6:
                        tempPostion = "6";
                        tv_classification.setText(gridViewPopupWindowAdapter.getItem(position));
                        requestGetServiceApplication(tempPostion);
                        break;
                }
                // Closes the popup after every tap, which also fires the dismiss listener that
                // resets the arrow.
                gridViewPopupWindow.dismiss();
            }
        });
        gridViewPopupWindow.setAdapter(gridViewPopupWindowAdapter);
        gridViewPopupWindow.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel in the popup only writes a log line.
                ZLog.dZheng("取消");
            }
        });
    }

    /**
     * Fetches the application list for the user's phone number (tel) and the given category
     * (type), with the request tagged by this activity. The parsed bean decides whether the
     * adapter shows rows or the empty view.
     */
    private void requestGetServiceApplication(String type) {
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/GetMyApplyList")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("type", type)
                .execute(new SignJsonCallback<MyServiceApplicationBean>
                        (context, MyServiceApplicationBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, MyServiceApplicationBean myServiceApplicationBean, Request request, @Nullable Response response) {
                        // A codeState of 1 means success. A non-empty list replaces the adapter
                        // contents; a null or empty list clears the adapter and shows the empty
                        // view. Any other code shows the empty view and toasts the server's
                        // message.
                        if (myServiceApplicationBean.getCodeState() == 1) {
                            List<MyServiceApplicationBean.Data> data = myServiceApplicationBean.getData();
                            if (data != null && data.size() > 0) {
                                adapter.setList(data);
                                adapter.setEmpty(false);
                            } else {
                                adapter.clear();
                                adapter.setEmpty(true);
                            }
                        } else {
                            adapter.setEmpty(true);
                            PopUtil.toast(context, myServiceApplicationBean.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable MyServiceApplicationBean myServiceApplicationBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Runs after the request finishes, whether or not it failed (the exception
                        // is nullable), so the pull-to-refresh header is closed in both cases.
                        super.onAfter(isFromCache, myServiceApplicationBean, call, response, e);
                        ptrClassicFrameLayout.refreshComplete();
                    }
                });
    }


    /**
     * 确认服务完成
     */
    private void showSureDialog(final int type, final String myId) {
        // Confirm-completed dialog; it is reached from the confirm button on a row and from the
        // satisfied button in showCustomSatisfiedDialog.
        CustomDialog customDialog = new CustomDialog.Builder(
                context,
                inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.confirm_the_service_has_been_completed));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);

        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Sends the confirm to the endpoint for the row's type. A type outside 1 to 6
                // matches no case, so confirming sends nothing.
                switch (type) {
                    case 1://公共区域
                        requestSurePubFix(myId);
                        break;
                    case 2://单位报修
                        requestSureUnitFix(myId);
                        break;
                    case 3://饮用水
                        sureWater(myId);
                        break;
                    case 4://新办宽带
                        sureNewBroadBand(myId);
                        break;
                    case 5://会议室
                        sureMeeting(myId);
                        break;
                    case 6://外出洽谈
                        requestComfirmOffice(myId);
                        break;
                }
            }
        });

        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel only writes a log line; the dialog's own handling of cancel is inside
                // CustomDialog.
                Log.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 删除服务
     *
     * @param type 服务类型
     */
    private void showDeleteDialog(final int type, final String myId) {
        // Same layout and ids as the confirm dialog, with the delete prompt text.
        CustomDialog customDialog = new CustomDialog.Builder(
                context,
                inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.confirm_to_delete_the_order));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Sends the delete to the endpoint for the row's type; an unknown type sends
                // nothing.
                switch (type) {
                    case 1://公共区域
                        requestDeletePubFix(myId);
                        break;
                    case 2://单位报修
                        requestDeleteUnitFix(myId);
                        break;
                    case 3://饮用水
                        DeleteWater(myId);
                        break;
                    case 4://新办宽带
                        deleteNewBroadBand(myId);
                        break;
                    case 5://会议室
                        DeleteMeeting(myId);
                        break;
                    case 6://外出洽谈
                        requestDeleteOffice(myId);
                        break;
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
            }
        });
        customDialog.show();
    }


    /**
     * 删除饮用水订单
     */
    private void DeleteWater(String wwoid) {
        // Deletes a drinking-water order by myid. On codeState 1 it only reloads the list, with no
        // toast; otherwise it toasts the server message.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/DeleteMyWaterInfo")
                .tag(this)
                .params("myid", wwoid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 确定完成饮用水订单
     */
    private void sureWater(String wwoid) {
        // Confirms a drinking-water order as done. Like DeleteWater, success reloads the list
        // silently and failure toasts the message.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/SureMyWaterInfo")
                .tag(this)
                .params("myid", wwoid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 确定完成会议室服务
     */
    private void sureMeeting(String myid) {
        // Confirms a meeting-room booking. On codeState 1 it toasts the server message and then
        // reloads the current category; otherwise it only toasts.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/SureMyMeetinInfo")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除会议室服务
     */
    private void DeleteMeeting(String myid) {
        // Deletes a meeting-room booking. Success toasts and reloads; failure only toasts.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/DeleteMyMeetinInfo")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 确定完成新办宽带订单
     */
    private void sureNewBroadBand(String myid) {
        // Confirms a new broadband or phone order; success toasts the server message and reloads.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/SureMyNetInfo")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除新办宽带订单
     */
    private void deleteNewBroadBand(String myid) {
        // Deletes a new broadband or phone order; success toasts and reloads, failure only toasts.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/DeleteMyNetInfo")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除公共区域订单
     */

    private void requestDeletePubFix(String myid) {
        // Deletes a public-area repair order by myid; success toasts and reloads the current
        // category.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/DeletePubFix")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 确定完成公共区域的服务
     */
    private void requestSurePubFix(String myId) {
        // Confirms a public-area repair as done. It is also reached through the satisfied path,
        // because that path goes through showSureDialog.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/SurePubFix")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除单位报修
     */
    private void requestDeleteUnitFix(String myId) {
        // Deletes a unit repair order; success toasts and reloads, failure only toasts.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/DeleteUniFix")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 确定完成单位报修
     */
    private void requestSureUnitFix(String myId) {
        // Confirms a unit repair as done; success toasts and reloads.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/SureUniFix")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除外出洽谈订单
     */
    private void requestDeleteOffice(String myId) {
        // Deletes an outside-meeting order; success toasts and reloads.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/DeleteMyWorkInfo")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 确定完成外出洽谈订单。
     */
    private void requestComfirmOffice(String myId) {
        // Confirms an outside-meeting order as done; success toasts and reloads.
        OkHttpUtils
                .get("http://app-server.example:33397/api/My/SureMyWorkInfo")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestGetServiceApplication(tempPostion);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 满意度确认弹窗，可转入不满意的情况
     */
    private void showCustomSatisfiedDialog(final MyServiceApplicationBean.Data item) {
        // Satisfaction dialog with three exits: satisfied opens the confirm-completed dialog, the
        // extra unsatisfied view opens the reason dialog, and cancel only logs.
        View view = inflate(R.layout.dialog_satisfied_confirm);
        TextView tv_unsafisfied = (TextView) view.findViewById(R.id.tv_unsafisfied);
        final CustomDialog customDialog = new CustomDialog.Builder(
                context,
                view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(R.string.you_are_satisfied_to_the_service);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.satisfied_with);
        // The unsatisfied view is not one of CustomDialog's ids, so it gets its own listener. It
        // opens the reason dialog and then closes this one.
        tv_unsafisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomInputDialog(item);
                customDialog.dismiss();
            }
        });

        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                // Satisfied does not call the server directly; it goes through the same confirm
                // dialog as the confirm-completed button, so the user confirms twice.
                showSureDialog(item.getType(), item.getMyid());
            }
        });

        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }


    /**
     * 自定义输入栏，标题编辑,不满意的情况
     */
    private void showCustomInputDialog(final MyServiceApplicationBean.Data item) {
        // Reason dialog for an unsatisfied user; the reason typed here is carried into the rework
        // prompt and then into the rework request.
        View view = inflate(R.layout.dialog_title_editor_confirm);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        TextView tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
        final CustomDialog customDialog = new CustomDialog.Builder(
                context,
                view)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);

        // The handler set directly on the confirm view closes the dialog only when a reason was
        // typed. Empty input leaves it open and toasts a prompt instead.
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String unsatifiedContent = et_content.getText().toString();
                ZLog.d("zheng", unsatifiedContent);

                if (!TextUtils.isEmpty(unsatifiedContent)) {
                    showCustomreworkDialog(item, unsatifiedContent);
                    customDialog.dismiss();
                } else {
                    PopUtil.toast(context, R.string.please_enter_the_dissatisfied_reasons);
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }


    /**
     * 提示重新申请
     */
    private void showCustomreworkDialog(final MyServiceApplicationBean.Data item, final String reason) {
        // The type is read once and captured by the confirm listener. Only types 1 and 2 have a
        // rework request, so other types confirm with no effect.
        final int type = item.getType();
        CustomDialog customDialog = new CustomDialog.Builder(
                context,
                inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.im_sorry_the_service_failed_to_make_you_satisfied_you_can_click_on_a_free_rework_rework_application));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.rework_application);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                if (type == 1) {//公共区域
                    requestRewok(item, reason);
                } else if (type == 2) {//单位报修
                    requestRewokUnit(item, reason);
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 公共区域报修重新申请
     */
    private void requestRewok(MyServiceApplicationBean.Data item, String reason) {
        // Sends a public-area rework with the order id as "porid", the reason, and "times" worked
        // out from the row's rework count.
        String time = null;
        GetRequest params = OkHttpUtils
                .get("http://app-server.example:33397/api/My/ReworkPubFix")
                .tag(this)
                .params("porid", item.getMyid())//服务订单id
                .params("reason", reason);
        int reworkCount = item.getReworkCount();
        // The count maps to the next attempt number: 0 gives "1" and 1 gives "2". Counts other
        // than 0 and 1 match no case, so time keeps its null starting value.
        switch (reworkCount) {
            case 0:
                time = "1";
                break;
            case 1:
                time = "2";
                break;

        }
        params
                .params("times", time)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        // Success opens the rework-submitted dialog, and the list is reloaded only
                        // when that dialog is confirmed. Failure toasts the server message.
                        if (commonStringBean.getCodeState() == 1) {
                            showCustomReworkApplicationDialog();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 单位报修重新申请
     */
    private void requestRewokUnit(MyServiceApplicationBean.Data item, String reason) {
        // Same flow as requestRewok for unit repairs, but the order id is sent as "uorid".
        String time = null;
        GetRequest params = OkHttpUtils
                .get("http://app-server.example:33397/api/My/ReworkUniFix")
                .tag(this)
                .params("uorid", item.getMyid())//服务订单id
                .params("reason", reason);
        int reworkCount = item.getReworkCount();
        // Same mapping as in requestRewok: count 0 sends times "1" and count 1 sends "2".
        switch (reworkCount) {
            case 0:
                time = "1";
                break;
            case 1:
                time = "2";
                break;

        }
        params
                .params("times", time)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            showCustomReworkApplicationDialog();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 重新申请成功后弹窗提示
     */
    private void showCustomReworkApplicationDialog() {
        // One-button notice built with only content and confirm ids. Confirming it reloads the
        // current category so the reworked row shows its new state.
        CustomDialog customDialog = new CustomDialog.Builder(context,
                inflate(R.layout.dialog_content_ok)
        ).setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .build();
        customDialog.setContent(R.string.you_have_successfully_apply_for_rework_please_wait_for_administrator_confirm_rework_the_start_and_finish_time_with_you);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                //重新获取列表
                requestGetServiceApplication(tempPostion);
            }
        });
        customDialog.show();
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        // Lets the base class handle the broadcast first. Only the delete-and-confirm identify
        // code then triggers a reload of the current category; other codes get just the base
        // handling.
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("my_service_application_delete_and_comfirm_successful".equals
                (identifyCode)) {
            requestGetServiceApplication(tempPostion);
        }
    }

}
