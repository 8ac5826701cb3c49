/*
 * Shows one unit repair application fetched by its id and lets the user act on it according to its
 * state. initValue reads the id from the intent and requests the details. The response callback
 * fills the text fields, reveals only the date rows that have data, loads up to three photos, and
 * picks the status label and which buttons appear from state, isMoney, isSure and reworkCount.
 * Delete, completion confirmation, satisfaction and rework, price editing and confirmation, and
 * payment each run through a chain of dialogs that ends in a GET request built from myId or item.
 * The price on screen is also held as tv_recharge's tag, which the top-left back button compares
 * with the fetched price.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ListViewPopupWindowAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetUnitFixListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ListViewPopupWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 保修申请——维修详情界面
 */
public class UnitRepairServiceApplicationDetailsActivity extends BaseActivity {
    /**
     * tv_recharge shows the price with a "¥" prefix, and its tag holds the bare price string now
     * in effect. The tag is set by the detail response, by a price edit, and is read when leaving
     * or confirming the price.
     */
    private TextView tv_promet, tv_area, tv_maintenace_type, tv_recharge, textView9, tv_building_num, tv_floor_num;
    private ImageView iv_modification_perice;
    private TextView tv_pay, tv_pay_right_now, textView10, tv_second_rework_start_date, tv_rework_start_date,
            tv_rework_finish_date, tv_maintenance_time, tv_completion_time, tv_describe, tv_current_state, tv_date, tv_park;
    private LinearLayout ll_photo;
    private ImageView iv_pic1, iv_pic2, iv_pic3;
    /**
     * Photo URLs of the fetched item. The field is null until the detail response arrives, and
     * onClick passes it to the photo viewer with index 0, 1 or 2.
     */
    private List<String> imagePath;
    private LinearLayout ll_bottom, ll_failure_reason;
    private TextView tv_operate_one, tv_operate_two;
    /**
     * Application id from the intent extra "service_application_id". It is sent as "myid" by the
     * detail, delete, confirm, price and pay requests, and passed on when re-applying.
     */
    private String myId;
    private LinearLayout ll_second_rework_start, ll_second_rework_finish, ll_rework_start, ll_rework_finish, ll_work_finish;
    private TextView the_second_rework_finish_date;
    /**
     * First entry of the most recent detail response. It is null until that response arrives and
     * is replaced on every refresh, for example after a successful payment. The back check and
     * requestRewok read it.
     */
    private GetUnitFixListBean.Data item;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_unit_repair_service_application_details;
    }

    @Override
    protected void initView(View view) {
        /**
         *失败原因相关
         */
        tv_promet = (TextView) view.findViewById(R.id.tv_promet);
        textView9 = (TextView) view.findViewById(R.id.textView9);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_building_num = (TextView) view.findViewById(R.id.tv_building_num);
        tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
        tv_maintenace_type = (TextView) view.findViewById(R.id.tv_maintenace_type);
        tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
        iv_modification_perice = (ImageView) view.findViewById(R.id.iv_modification_perice);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        tv_pay_right_now = (TextView) view.findViewById(R.id.tv_pay_right_now);
        textView10 = (TextView) view.findViewById(R.id.textView10);
        tv_second_rework_start_date = (TextView) view.findViewById(R.id.tv_second_rework_start_date);
        the_second_rework_finish_date = (TextView) view.findViewById(R.id.the_second_rework_finish_date);
        tv_rework_start_date = (TextView) view.findViewById(R.id.tv_rework_start_date);
        tv_rework_finish_date = (TextView) view.findViewById(R.id.tv_rework_finish_date);
        tv_maintenance_time = (TextView) view.findViewById(R.id.tv_maintenance_time);
        tv_completion_time = (TextView) view.findViewById(R.id.tv_completion_time);
        iv_pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
        iv_pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
        iv_pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
        tv_describe = (TextView) view.findViewById(R.id.tv_describe);
        tv_current_state = (TextView) view.findViewById(R.id.tv_current_state);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        ll_photo = (LinearLayout) view.findViewById(R.id.ll_photo);
        tv_park = (TextView) view.findViewById(R.id.tv_park);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        ll_failure_reason = (LinearLayout) view.findViewById(R.id.ll_failure_reason);
        tv_operate_one = (TextView) view.findViewById(R.id.tv_operate_one);
        tv_operate_two = (TextView) view.findViewById(R.id.tv_operate_two);
        ll_second_rework_start = (LinearLayout) view.findViewById(R.id.ll_second_rework_start);
        ll_second_rework_finish = (LinearLayout) view.findViewById(R.id.ll_second_rework_finish);
        ll_rework_start = (LinearLayout) view.findViewById(R.id.ll_rework_start);
        ll_rework_finish = (LinearLayout) view.findViewById(R.id.ll_rework_finish);
        ll_work_finish = (LinearLayout) view.findViewById(R.id.ll_work_finish);
        // Every date row and the pay-now marker start hidden. The detail callback shows each one
        // only when its time string is non-empty or the state calls for it.
        ll_second_rework_start.setVisibility(View.GONE);
        ll_second_rework_finish.setVisibility(View.GONE);
        ll_rework_start.setVisibility(View.GONE);
        ll_rework_finish.setVisibility(View.GONE);
        ll_work_finish.setVisibility(View.GONE);
        tv_pay_right_now.setVisibility(View.GONE);

    }

    @Override
    protected void setListener() {
        tv_operate_one.setOnClickListener(this);
        tv_operate_two.setOnClickListener(this);
        iv_modification_perice.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_pic3.setOnClickListener(this);
        // The top-left view gets its own listener rather than going through onClick, so that
        // leaving with a changed price can be intercepted. The hardware back key goes straight to
        // onBackPressed and skips this check.
        getTopLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag stays null until the detail response sets it, so before the data arrives
                // this button just goes back. For example, a fetched price of 120.0 sets the tag
                // to "120.0". Editing the price to 150 sets the tag to "150", which differs from
                // "120.0", so the unpaid dialog is shown instead.
                String recharge = (String) tv_recharge.getTag();
                if (recharge != null && item != null && !recharge.equals(String.valueOf(item.getPirce()))) {
                    //弹出对话框
                    showCustomDialog();
                } else {
                    onBackPressed();

                }
            }
        });
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.the_unit_repair_service_application_details);
        // The id must be read before the request, because requestUnitFixList and every later
        // action send it.
        myId = getIntent().getStringExtra("service_application_id");
        //请求详情
        requestUnitFixList(myId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                //支付按钮
                requestPay();
                break;
            case R.id.iv_pic1:
                //图片1
                jumpToPhotoViewActivity((ArrayList<String>) imagePath, R.mipmap.list_item_default, 0);
                break;
            case R.id.iv_pic2:
                //图片2
                jumpToPhotoViewActivity((ArrayList<String>) imagePath, R.mipmap.list_item_default, 1);
                break;
            case R.id.iv_pic3:
                // 图片3
                jumpToPhotoViewActivity((ArrayList<String>) imagePath, R.mipmap.list_item_default, 2);
                break;
            case R.id.tv_operate_one:
                //重新申请
                Intent intent = new Intent(context, UnitRepairAgainActivity.class);
                // 传递参数为了获取详情
                intent.putExtra("service_application_id", myId);
                startActivity(intent);
                break;
            case R.id.tv_operate_two:
                //删除、确认已完工或评价是否满意
                String s = ((TextView) v).getText().toString();
                if (s.equals(getString(R.string.delete))) {
                    showCustomDeleteDialog();
                } else if (s.equals(getString(R.string.confirm_completed))) {
                    //请求确认
                    showCustomComfirmDialog();
                } else if (s.equals(getString(R.string.are_satisfied))) {
                    showCustomSatisfiedDialog();
                }
                break;
            case R.id.iv_modification_perice:
                //修改维修报价
                showListViewPopupWindow();
                break;
            default:
                break;
        }
    }


    /**
     * 获取详情
     *
     * @param myid
     */
    private void requestUnitFixList(String myid) {
        // GET request with the id as "myid". The tag(this) call groups the request under this
        // activity in OkHttpUtils. SignJsonCallback parses the reply into GetUnitFixListBean. A
        // codeState of 1 counts as success, and any other value toasts the server message. An
        // empty or null data list changes nothing on screen.
        OkHttpUtils.get("http://api.example:33397/api/My/GetUniFixList")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<GetUnitFixListBean>(context, GetUnitFixListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetUnitFixListBean getUnitFixListBean, Request request, @Nullable Response response) {
                        if (getUnitFixListBean.getCodeState() == 1) {
                            List<GetUnitFixListBean.Data> data = getUnitFixListBean.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first record is used, and it is kept in item for the
                                // later actions.
                                item = data.get(0);
                                String workEndTime = item.getWorkEndTime();
                                tv_area.setText(item.getHouse());
                                tv_building_num.setText(item.getFloor());
                                tv_floor_num.setText(item.getUnit());
                                tv_maintenace_type.setText(item.getTypestr());
                                // The text shows two decimals while the tag keeps String.valueOf
                                // of the same double. For example, 120.5 is shown as "¥120.50" and
                                // tagged "120.5", and the tag is the baseline that the back check
                                // compares against.
                                tv_recharge.setText("¥" + (new DecimalFormat("0.00")).format(item.getPirce()));
                                tv_recharge.setTag(String.valueOf(item.getPirce()));
                                tv_maintenance_time.setText(DateTimeUtil.formatDate(item.getWorkStartTime(), "yyyy年MM月dd日"));
                                tv_completion_time.setText(DateTimeUtil.formatDate(item.getWorkEndTime(), "yyyy年MM月dd日"));
                                tv_describe.setText(item.getRemark());
                                tv_date.setText(item.getCreateTime());
                                tv_park.setText(item.getSapname());

                                // Each optional row is made visible only when its time string is
                                // non-empty. Nothing here hides a row again, so a refresh after
                                // payment keeps any rows that were shown earlier.
                                if (!TextUtils.isEmpty(workEndTime)) {
                                    ll_work_finish.setVisibility(View.VISIBLE);
                                    tv_completion_time.setText(DateTimeUtil.formatDate(item.getWorkEndTime(), "yyyy年MM月dd日"));
                                }

                                if (!TextUtils.isEmpty(item.getReworkOneStartTime())) {
                                    ll_rework_start.setVisibility(View.VISIBLE);
                                    tv_rework_start_date.setText(DateTimeUtil.formatDate(item.getReworkOneStartTime(), "yyyy年MM月dd日"));
                                }

                                if (!TextUtils.isEmpty(item.getReworkOneEndTime())) {
                                    ll_rework_finish.setVisibility(View.VISIBLE);
                                    tv_rework_finish_date.setText(DateTimeUtil.formatDate(item.getReworkOneEndTime(), "yyyy年MM月dd日"));
                                }

                                if (!TextUtils.isEmpty(item.getReworkSecondStartTime())) {
                                    ll_second_rework_start.setVisibility(View.VISIBLE);
                                    tv_second_rework_start_date.setText(DateTimeUtil.formatDate(item.getReworkSecondStartTime(), "yyyy年MM月dd日"));
                                }

                                if (!TextUtils.isEmpty(item.getReworkSecondEndTime())) {
                                    ll_second_rework_finish.setVisibility(View.VISIBLE);
                                    the_second_rework_finish_date.setText(DateTimeUtil.formatDate(item.getReworkSecondEndTime(), "yyyy年MM月dd日"));
                                }

                                // The same list object is kept in the field for the photo clicks
                                // and drawn into the three image views.
                                imagePath = item.getImagePath();
                                setImageDatas(imagePath);

                                // State 0 only sets the to_accept label. State 1 decides between
                                // the price and pay controls and the satisfaction or completion
                                // button. State 2 shows the failure reason and a delete button.
                                // State 3 shows delete and re-apply. Any other value leaves the
                                // view as initialised.
                                int state = item.getState();
                                switch (state) {
                                    case 0:
                                        tv_current_state.setText(R.string.to_accept);
                                        break;
                                    case 1:


                                        //得到返回的isSure
                                        int isSure = item.getIsSure();
                                        if (item.getIsMoney() == 0) {
                                            if (isSure == 0) {//未确认
                                                iv_modification_perice.setVisibility(View.VISIBLE);
                                            } else {//已确认
                                                iv_modification_perice.setVisibility(View.GONE);
                                                tv_pay.setVisibility(View.VISIBLE);
                                            }

                                        } else if (item.getIsMoney() == 1) {
                                            // When isMoney is 1, the pay button is hidden and the
                                            // pay-now marker is shown. The bottom bar then depends
                                            // on how many reworks have happened.
                                            tv_pay.setVisibility(View.GONE);
                                            tv_pay_right_now.setVisibility(View.VISIBLE);
                                            int reworkCount = item.getReworkCount();
                                            // Each rework count reads its own end flag: count 0
                                            // reads isEnd, 1 reads reworkOneEnd and 2 reads
                                            // reworkSecondEnd. A flag of 0 hides the bar. For
                                            // example, count 1 with reworkOneEnd 1 shows the bar
                                            // with are_satisfied, and tapping it opens the
                                            // satisfaction dialog. After the second rework the
                                            // button reads confirm_completed instead, so no
                                            // further rework is offered. Any other count leaves
                                            // the bar as it was.
                                            switch (reworkCount) {
                                                case 0:
                                                    //后台判断
                                                    int isEnd = item.getIsEnd();
                                                    if (isEnd == 0) {
                                                        ll_bottom.setVisibility(View.GONE);
                                                    } else {
                                                        //返回1的情况
                                                        ll_bottom.setVisibility(View.VISIBLE);
                                                        tv_operate_two.setText(R.string.are_satisfied);
                                                    }

                                                    break;
                                                case 1:
                                                    int reworkOneEnd = item.getReworkOneEnd();
                                                    if (reworkOneEnd == 0) {
                                                        ll_bottom.setVisibility(View.GONE);
                                                    } else {
                                                        //返回1的情况
                                                        ll_bottom.setVisibility(View.VISIBLE);
                                                        tv_operate_two.setText(R.string.are_satisfied);
                                                    }

                                                    break;
                                                case 2:
                                                    //第二次返工返回0或者1
                                                    int reworkSecondEnd = item.getReworkSecondEnd();
                                                    if (reworkSecondEnd == 0) {
                                                        ll_bottom.setVisibility(View.GONE);
                                                    } else if (reworkSecondEnd == 1) {
                                                        ll_bottom.setVisibility(View.VISIBLE);
                                                        tv_operate_two.setText(R.string.confirm_completed);
                                                    }
                                                    break;
                                            }
                                        }
                                        // This label is set after the branches above, so every
                                        // path through state 1 ends with the same status text.
                                        tv_current_state.setText(R.string.to_accept_the);
                                        break;
                                    case 2:
                                        if (item.getIsMoney() == 0) {
                                            tv_pay_right_now.setVisibility(View.GONE);
                                        } else if (item.getIsMoney() == 1) {
                                            tv_pay_right_now.setVisibility(View.VISIBLE);
                                        }
                                        tv_current_state.setText(R.string.accept_failure);
                                        // The failure layout is revealed and tv_promet gets the
                                        // server's failure cause. The delete label routes the
                                        // button to showCustomDeleteDialog.
                                        ll_failure_reason.setVisibility(View.VISIBLE);
                                        ll_bottom.setVisibility(View.VISIBLE);
                                        tv_promet.setText(item.getFailCause());
                                        tv_operate_two.setText(R.string.delete);
                                        break;
                                    case 3:
                                        if (item.getIsMoney() == 0) {
                                            tv_pay_right_now.setVisibility(View.GONE);
                                        } else if (item.getIsMoney() == 1) {
                                            tv_pay_right_now.setVisibility(View.VISIBLE);
                                        }
                                        tv_current_state.setText(R.string.has_been_completed);
                                        ll_bottom.setVisibility(View.VISIBLE);
                                        tv_operate_two.setText(R.string.delete);
                                        // Completed applications expose both buttons: re-apply
                                        // through tv_operate_one and delete through
                                        // tv_operate_two.
                                        tv_operate_one.setText(R.string.to_apply_for_again);
                                        tv_operate_one.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        } else {
                            PopUtil.toast(context, getUnitFixListBean.getMessage());
                        }
                    }
                });

    }


    /**
     * 设置图片的显示
     *
     * @param imagePaths
     */
    private void setImageDatas(List<String> imagePaths) {
        // A null or empty list hides the whole photo row. Lists of one to three paths fill the
        // image views in order, and each view gets the list_item_default placeholder through the
        // display options.
        if (imagePaths != null && imagePaths.size() > 0) {
            ll_photo.setVisibility(View.VISIBLE);
            switch (imagePaths.size()) {
                case 1:
                    // An empty path is skipped, and that view keeps whatever the layout gives it.
                    if (!TextUtils.isEmpty(imagePaths.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    // Unused slots are made INVISIBLE rather than GONE, so the filled views keep
                    // their positions in the row.
                    iv_pic2.setVisibility(View.INVISIBLE);
                    iv_pic3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(imagePaths.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePaths.get(1))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(1), iv_pic2, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    iv_pic3.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(imagePaths.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePaths.get(1))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(1), iv_pic2, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePaths.get(2))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(2), iv_pic3, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    break;
            }

        } else {
            ll_photo.setVisibility(View.GONE);
        }
    }

    /**
     * 删除的确认对话框
     */
    private void showCustomDeleteDialog() {
        // 通过自定义布局获取对应的控件
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        // 设置内容
        customDialog.setContent(R.string.confirm_to_delete_the_order);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("dev", "点击了确定按钮");
                //删除接口
                requestDelete();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 确认删除
     */
    private void requestDelete() {
        // GET request that deletes the application by "myid". On success it toasts, sends the
        // common broadcast and closes the screen. On failure it only toasts the server message and
        // stays.
        OkHttpUtils.get("http://api.example:33397/api/My/DeleteUniFix")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            //发广播,
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 确认完成的确认对话框
     */
    private void showCustomComfirmDialog() {
        // 通过自定义布局获取对应的控件
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        // 设置内容
        customDialog.setContent(R.string.confirm_the_service_has_been_completed);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("dev", "点击了确定按钮");
                requestComfirm();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 请求确认
     */
    private void requestComfirm() {
        // GET request that confirms completion by "myid". On success it toasts, broadcasts and
        // finishes; otherwise it only toasts the message.
        OkHttpUtils.get("http://api.example:33397/api/My/SureUniFix")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            //发广播,
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 项目满不满意
     */
    private void showCustomSatisfiedDialog() {
        // 通过自定义布局获取对应的控件
        View view = inflate(R.layout.dialog_satisfied_confirm);
        // The unsatisfied button is not one of the builder's ids, so its listener is attached
        // straight to the inflated view. The final dialog reference is what lets this listener
        // dismiss it.
        TextView tv_unsafisfied = (TextView) view.findViewById(R.id.tv_unsafisfied);
        final CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        // 设置内容
        customDialog.setContent(R.string.you_are_satisfied_to_the_service);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.satisfied_with);

        tv_unsafisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog is shown before this one is dismissed, so the user moves
                // directly from one dialog to the next.
                showCustomInputDialog();
                customDialog.dismiss();
            }
        });

        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("dev", "点击了确定按钮");
                //确认弹框
                showCustomComfirmDialog();

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();
    }


    /**
     * 输入不满意原因
     */
    private void showCustomInputDialog() {
        // Collects the reason for dissatisfaction. An empty entry toasts a prompt and leaves the
        // dialog open, while any non-empty text moves on to the rework dialog and closes this one.
        View view = inflate(R.layout.dialog_title_editor_confirm);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        final CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // The text is not trimmed, so a reason made only of spaces counts as non-empty.
                String unsatifiedContent = et_content.getText().toString();
                if (TextUtils.isEmpty(unsatifiedContent)) {
                    PopUtil.toast(context, getString(R.string.please_enter_the_dissatisfied_reasons));
                } else {
                    ZLog.d("dev", unsatifiedContent);
                    //确定按钮显示
                    showCustomreworkDialog(unsatifiedContent);
                    customDialog.dismiss();
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();
    }


    /**
     * 重新返修和确定取消对话框
     */
    private void showCustomreworkDialog(final String reason) {
        // 通过自定义布局获取对应的控件
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        // 设置内容
        customDialog.setContent(R.string.im_sorry_the_service_failed_to_make_you_satisfied_you_can_click_on_a_free_rework_rework_application);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.rework_application);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("dev", "点击了确定按钮");
                requestRewok(reason);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 重新返修
     */
    private void requestRewok(String reason) {
        String time = null;
        GetRequest params = OkHttpUtils.get("http://api.example:33397/api/My/ReworkUniFix")
                .tag(this)
                .params("uorid", item.getUorId())
                .params("reason", reason);


        // The times parameter is the number of the rework being requested. A rework count of 0
        // sends "1" and a count of 1 sends "2". A count of 2 never reaches here through the
        // buttons, because that case labels the button confirm_completed.
        int reworkCount = item.getReworkCount();
        switch (reworkCount) {
            case 0:
                time = "1";
                break;

            case 1:
                time = "2";
                break;

        }

        (params.params("times", time)).execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                // On success no refresh is made. The confirmation dialog hides the bottom bar
                // itself when dismissed with confirm.
                if (commonStringBean.getCodeState() == 1) {
                    //显示已提交返修申请对话框
                    showCustomReworkApplicationDialog();
                } else {
                    PopUtil.toast(context, commonStringBean.getMessage());
                }
            }
        });
    }


    /**
     * 修改维修报价
     */
    private void showListViewPopupWindow() {
        // Bottom popup listing the entries of pop_listview_privice. Position 0 opens the price
        // editor and position 1 opens the price confirmation. The popup is dismissed before either
        // dialog opens.
        final ListViewPopupWindow listViewPopupWindow = new ListViewPopupWindow.Builder(
                context, inflate(R.layout.pw_listview_cancel_wrap),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setListViewId(R.id.listView)
                .setCancelId(R.id.tv_cancel)
                .build();
        // Dims the background to 0.7 while the popup is shown.
        listViewPopupWindow.setDark(true, 0.7f);
        ListViewPopupWindowAdapter listViewPopupWindowAdapter = new ListViewPopupWindowAdapter(context);
        listViewPopupWindowAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.pop_listview_privice)));
        listViewPopupWindowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listViewPopupWindow.dismiss();
                switch (position) {
                    case 0:
                        //修改维修报价
                        showCustomModifictionDialog();
                        break;
                    case 1:
                        //确认维修报价
                        showCustomConfirmPericeDialog();
                        break;
                }
            }
        });
        listViewPopupWindow.setAdapter(listViewPopupWindowAdapter);
        listViewPopupWindow.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.dZheng("取消");
            }
        });
        listViewPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showCustomModifictionDialog() {
        // Edits the price only on screen. The trimmed input is shown after "¥" and stored as the
        // tag, and nothing is sent until the price is confirmed. For example, " 150 " is shown as
        // "¥150" and tagged "150".
        View view = inflate(R.layout.dialog_perice_editor_confirm);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        TextView tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
        final CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        // The confirm view gets a plain click listener instead of setOnConfirmClickListener, so
        // the dialog only closes when the input is non-empty. An empty or blank entry toasts
        // please_input_price and leaves the dialog open.
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    PopUtil.toast(context, R.string.please_input_price);
                } else {
                    tv_recharge.setText("¥" + et_content.getText().toString().trim());
                    tv_recharge.setTag(et_content.getText().toString().trim());
                    customDialog.dismiss();
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();

    }


    /**
     * 确认维修报价
     */
    private void showCustomConfirmPericeDialog() {
        // 通过自定义布局获取对应的控件
        final CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        // 设置内容
        customDialog.setContent(R.string.please_confirm_maintenance_personnel_has_the_door_the_current_price_for_your_confirmation_together_with_the_maintenance_personnel);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {

                ZLog.d("dev", "点击了确定按钮");
                sureUnitPerice((String) tv_recharge.getTag());
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 确认报价
     *
     * @param perice
     */
    private void sureUnitPerice(final String perice) {
        OkHttpUtils.get("http://api.example:33397/api/My/SureUniFixPrice")
                .tag(this)
                .params("myid", myId)
                .params("price", perice)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            iv_modification_perice.setVisibility(View.GONE);
                            tv_pay.setVisibility(View.VISIBLE);
                            tv_recharge.setText("¥" + perice);
                            PopUtil.toast(context, commonStringBean.getMessage());
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 显示已提交返修申请对话框
     */

    private void showCustomReworkApplicationDialog() {
        // 通过自定义布局获取对应的控件
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_ok))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .build();
        // 设置内容
        customDialog.setContent(R.string.you_have_successfully_apply_for_rework_please_wait_for_administrator_confirm_rework_the_start_and_finish_time_with_you);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("dev", "点击了确定按钮");
                ll_bottom.setVisibility(View.GONE);

            }
        });
        customDialog.show();


    }


    /**
     * 支付
     */
    private void requestPay() {

        OkHttpUtils.get("http://api.example:33397/api/My/PayUniFix")
                .tag(this)
                .params("myid", myId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            requestUnitFixList(myId);
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 订单未支付的处理
     */
    private void showCustomDialog() {
        // 通过自定义布局获取对应的控件
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        // 设置内容
        customDialog.setContent(R.string.you_have_modified_give_up_the_payment);
        customDialog.setCancel(R.string.give_up_to_pay);
        customDialog.setConfirm(R.string.activity_continue_to_pay);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("dev", "点击了确定按钮");

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("dev", "点击了取消按钮");
                // 取消支付，销毁当前界面

                //返回上一级界面
                onBackPressed();
            }
        });
        customDialog.show();
    }


    /**
     * Every exit through the back path sends the common broadcast before the default back
     * handling. This covers the hardware back key, the top-left button and the cancel choice in
     * the unpaid dialog.
     */
    @Override
    public void onBackPressed() {
        sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        super.onBackPressed();
    }
}
