/*
 * Shows the details of one public-area repair application, looked up by the id passed in the
 * intent, and offers the follow-up actions that fit its current stage. requestGetPuFixList fetches
 * the record, keeps its first entry in item and imagePath, and sets up the status text, date rows,
 * photos and bottom buttons from its state and rework count. The label given to tv_operate_two
 * then decides, in onClick, which dialog chain a tap starts: delete, satisfied or unsatisfied, or
 * confirm completion. Delete, confirm and rework requests all read the record id from item, so
 * they only work once the fetch has filled it in. Successful delete and confirm, and every back
 * press, send the same broadcast action before the screen closes.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetPubfixListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class PublicAreaRepairServiceForDetailsActivity extends BaseActivity{

    /**
     * Application id read from the intent; it is used both for the fetch and as the extra handed
     * to the re-apply screen.
     */
    private String myId;
    /**
     * First record of the fetch response; stays null until a successful response arrives, and the
     * delete, confirm and rework requests read its PorId and ReworkCount.
     */
    private GetPubfixListBean.Data item;
    private LinearLayout ll_failure_reason;
    private LinearLayout ll_bottom;
    private TextView tv_current_state;
    /**
     * Image URLs of the current record, shared between setImageDatas, which fills the three
     * thumbnails, and onClick, which opens the photo viewer at the tapped index.
     */
    private List<String> imagePath;
    private TextView tv_date;
    private TextView tv_promet;
    private TextView tv_area;
    private TextView tv_building_num;
    private TextView tv_floor_num;
    private TextView tv_maintenace_type;
    private TextView tv_maintenance_time;
    private TextView tv_completion_time;
    private LinearLayout ll_photo;
    private ImageView iv_pic1;
    private ImageView iv_pic2;
    private ImageView iv_pic3;
    private TextView tv_describe;
    private TextView tv_operate_one;
    private TextView tv_operate_two;
    private TextView tv_park;
    private LinearLayout ll_second_rework_start;
    private LinearLayout ll_second_rework_finish;
    private LinearLayout ll_rework_start;
    private LinearLayout ll_rework_finish;
    private LinearLayout ll_work_finish;
    private View view_rework_start;
    private View view_rework_finish;
    private View view_second_rework_start;
    private View view_second_rework_finish;
    private TextView tv_second_rework_start_date;
    private TextView the_second_rework_finish_date;
    private TextView tv_rework_start_date;
    private TextView tv_rework_finish_date;

    /**
     * Layout that initView looks up its views in.
     */
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_public_area_repair_service_for_details;
    }

    /**
     * Binds every view field; setListener and the response handler use these fields, so this
     * binding must run before them.
     */
    @Override
    protected void initView(View view) {
        ll_failure_reason = (LinearLayout) view.findViewById(R.id.ll_failure_reason);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_promet = (TextView) view.findViewById(R.id.tv_promet);

        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_building_num = (TextView) view.findViewById(R.id.tv_building_num);
        tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);

        tv_maintenace_type = (TextView) view.findViewById(R.id.tv_maintenace_type);
        tv_second_rework_start_date = (TextView) view.findViewById(R.id.tv_second_rework_start_date);
        the_second_rework_finish_date = (TextView) view.findViewById(R.id.the_second_rework_finish_date);
        tv_rework_start_date = (TextView) view.findViewById(R.id.tv_rework_start_date);
        tv_rework_finish_date = (TextView) view.findViewById(R.id.tv_rework_finish_date);
        tv_maintenance_time = (TextView) view.findViewById(R.id.tv_maintenance_time);
        tv_completion_time = (TextView) view.findViewById(R.id.tv_completion_time);

        ll_photo = (LinearLayout) view.findViewById(R.id.ll_photo);
        iv_pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
        iv_pic2 = (ImageView) view.findViewById(R.id.iv_pic2);
        iv_pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
        tv_describe = (TextView) view.findViewById(R.id.tv_describe);
        tv_current_state = (TextView) view.findViewById(R.id.tv_current_state);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_operate_one = (TextView) view.findViewById(R.id.tv_operate_one);
        tv_operate_two = (TextView) view.findViewById(R.id.tv_operate_two);
        tv_park = (TextView) view.findViewById(R.id.tv_park);

        view_rework_start = view.findViewById(R.id.view_rework_start);
        view_rework_finish = view.findViewById(R.id.view_rework_finish);
        view_second_rework_start = view.findViewById(R.id.view_second_rework_start);
        view_second_rework_finish = view.findViewById(R.id.view_second_rework_finish);
        ll_second_rework_start = (LinearLayout) view.findViewById(R.id.ll_second_rework_start);
        ll_second_rework_finish = (LinearLayout) view.findViewById(R.id.ll_second_rework_finish);
        ll_rework_start = (LinearLayout) view.findViewById(R.id.ll_rework_start);
        ll_rework_finish = (LinearLayout) view.findViewById(R.id.ll_rework_finish);
        ll_work_finish = (LinearLayout) view.findViewById(R.id.ll_work_finish);
    }

    /**
     * Routes taps on both action buttons and the three thumbnails to this activity's onClick.
     */
    @Override
    protected void setListener() {
        tv_operate_two.setOnClickListener(this);
        tv_operate_one.setOnClickListener(this);
        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_pic3.setOnClickListener(this);
    }

    /**
     * Sets the title, then reads the id and starts the fetch; the screen shows layout defaults
     * until the response comes back.
     */
    @Override
    protected void initValue() {
        setTopTitle(R.string.public_area_repair_service_for_details);
        // Extra key that the re-apply screen in onClick also receives, so both screens identify
        // the application the same way.
        myId = getIntent().getStringExtra("service_application_id");
        String reworkCount = getIntent().getStringExtra("rework_count");
        requestGetPuFixList(myId);
    }

    /**
     * Handles thumbnail taps and the two bottom buttons; the buttons' meaning depends on the state
     * set by the last fetch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each thumbnail opens the viewer on the same list at its own position (0, 1 or 2);
            // thumbnails beyond the list size are made INVISIBLE and so receive no taps.
            case R.id.iv_pic1:
                jumpToPhotoViewActivity((ArrayList<String>) imagePath, R.mipmap.list_item_default, 0);
                break;
            case R.id.iv_pic2:
                jumpToPhotoViewActivity((ArrayList<String>) imagePath, R.mipmap.list_item_default, 1);
                break;

            case R.id.iv_pic3:
                jumpToPhotoViewActivity((ArrayList<String>) imagePath, R.mipmap.list_item_default, 2);
                break;
            // This one button serves three actions, so the handler compares its current text with
            // the three string resources the response handler may have given it.
            case R.id.tv_operate_two:
                // A label that matches none of the three strings does nothing.
                String operate = ((TextView) v).getText().toString();
                if (getString(R.string.delete).equals(operate)) {
                    showCustomDeleteDialog();
                } else if (getString(R.string.are_satisfied).equals(operate)) {
                    showCustomSatisfiedDialog();
                } else if (getString(R.string.confirm_completed).equals(operate)) {
                    showCustomComfirmDialog();
                }

                break;
            // This button is only made visible in state 3 (completed), where it is labelled as a
            // new application; it opens the re-apply screen for the same id.
            case R.id.tv_operate_one:
                Intent intent = new Intent(context, PublicRepairAgainActivity.class);
                intent.putExtra("service_application_id", myId);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Fetches the application by id and sets up the whole screen from the answer; a response code
     * other than 1 only shows the server message as a toast.
     */
    public void requestGetPuFixList(String myid) {
        OkHttpUtils.get("http://repair-app.example:33397/api/My/GetPubFixList")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<GetPubfixListBean>(context, GetPubfixListBean.class) {
                    @Override
                    public void onResponse(boolean b, GetPubfixListBean getPubfixListBean, Request request, @Nullable Response response) {
                        // Code 1 means success; only then is the data list read.
                        if (getPubfixListBean.getCodeState() == 1) {
                            List<GetPubfixListBean.Data> data = getPubfixListBean.getData();
                            // An empty or missing list leaves the screen unchanged; when several
                            // records come back, only the first is shown.
                            if (data != null && data.size() > 0) {
                                item = data.get(0);
                                if (item != null) {
                                    tv_floor_num.setText(item.getFloor());//楼层号
                                    tv_area.setText(item.getUnit());//单元号
                                    tv_building_num.setText(item.getHouse());//精确到户
                                    tv_maintenace_type.setText(item.getTypestr());//维修类型
                                    tv_describe.setText(item.getRemark());//描述内容

                                    // The work start time is formatted with a year-month-day
                                    // pattern that uses Chinese unit characters, while the apply
                                    // date is shown as the raw string from the server.
                                    tv_maintenance_time.setText(DateTimeUtil.formatDate(item.getWorkStartTime(), "yyyy年MM月dd日"));
                                    tv_date.setText(item.getCreateTime());//申请日期
                                    tv_park.setText(item.getSapname());

                                    // Stored in the field as well, so later thumbnail taps open
                                    // the viewer on this same list.
                                    imagePath = item.getImagePath();
                                    setImageDatas(imagePath);

                                    // State picks the outer case and, for state 1 only,
                                    // reworkCount picks the inner one; state values other than 0
                                    // to 3 and rework counts other than 0 to 2 leave the status
                                    // and buttons as they were.
                                    int state = item.getState();
                                    int reworkCount = item.getReworkCount();
                                    switch (state) {
                                        // Pending: no actions are offered, so the whole bottom bar
                                        // is hidden.
                                        case 0://待受理
                                            tv_current_state.setText(R.string.to_accept);
                                            ll_bottom.setVisibility(View.GONE);
                                            break;
                                        // Accepted: the inner switch tells how many reworks have
                                        // happened and whether the latest one is done.
                                        case 1://受理成功

                                            switch (reworkCount) {
                                                // No rework yet: the completion row is shown, and
                                                // the bar is shown only when IsEnd is non-zero, with
                                                // the button offering the satisfaction check.
                                                case 0://已完工
                                                    tv_current_state.setText(R.string.to_accept_the);
                                                    ll_bottom.setVisibility(View.VISIBLE);
                                                    tv_operate_one.setVisibility(View.GONE);
                                                    ll_work_finish.setVisibility(View.VISIBLE);
                                                    tv_completion_time.setText(DateTimeUtil.formatDate(item.getWorkEndTime(), "yyyy年MM月dd日"));
                                                    // The bar was made visible just above; IsEnd 0 hides
                                                    // it again, so no action is offered before the work
                                                    // is finished.
                                                    int isJoin = item.getIsEnd();
                                                    if (isJoin == 0) {
                                                        ll_bottom.setVisibility(View.GONE);
                                                    } else {
                                                        ll_bottom.setVisibility(View.VISIBLE);
                                                        tv_operate_two.setText(R.string.are_satisfied);
                                                    }

                                                    break;
                                                // One rework: the first rework rows and the
                                                // satisfaction button appear only when ReworkOneEnd
                                                // is 1, and 0 hides the bar. Example: state 1,
                                                // reworkCount 1, ReworkOneEnd 1 shows the finish
                                                // row, both first rework date rows and a visible bar
                                                // whose button reads as the satisfied prompt, with
                                                // tv_operate_one gone.
                                                case 1://已完工第一次返工
                                                    tv_current_state.setText(R.string.to_accept_the);
                                                    ll_bottom.setVisibility(View.VISIBLE);
                                                    tv_operate_one.setVisibility(View.GONE);
                                                    ll_work_finish.setVisibility(View.VISIBLE);
                                                    tv_completion_time.setText(DateTimeUtil.formatDate(item.getWorkEndTime(), "yyyy年MM月dd日"));
                                                    // Any ReworkOneEnd value other than 0 or 1 keeps the
                                                    // bar visible without changing the button text.
                                                    int reworkOneEnd = item.getReworkOneEnd();
                                                    if (reworkOneEnd == 0) {
                                                        ll_bottom.setVisibility(View.GONE);
                                                    } else if (reworkOneEnd == 1) {
                                                        ll_rework_start.setVisibility(View.VISIBLE);
                                                        view_rework_start.setVisibility(View.VISIBLE);
                                                        ll_rework_finish.setVisibility(View.VISIBLE);
                                                        view_rework_finish.setVisibility(View.VISIBLE);
                                                        tv_rework_start_date.setText(DateTimeUtil.formatDate(item.getReworkOneStartTime(), "yyyy年MM月dd日"));
                                                        tv_rework_finish_date.setText(DateTimeUtil.formatDate(item.getReworkOneEndTime(), "yyyy年MM月dd日"));
                                                        ll_bottom.setVisibility(View.VISIBLE);
                                                        tv_operate_two.setText(R.string.are_satisfied);
                                                    }

                                                    break;
                                                // Two reworks: the first rework rows are always
                                                // shown here, since that rework is already over.
                                                case 2://已完工第二次返工
                                                    tv_current_state.setText(R.string.to_accept_the);
                                                    ll_bottom.setVisibility(View.VISIBLE);
                                                    tv_operate_one.setVisibility(View.GONE);
                                                    ll_work_finish.setVisibility(View.VISIBLE);
                                                    tv_completion_time.setText(DateTimeUtil.formatDate(item.getWorkEndTime(), "yyyy年MM月dd日"));
                                                    ll_rework_start.setVisibility(View.VISIBLE);
                                                    ll_rework_finish.setVisibility(View.VISIBLE);
                                                    view_rework_start.setVisibility(View.VISIBLE);
                                                    view_rework_finish.setVisibility(View.VISIBLE);
                                                    tv_rework_start_date.setText(DateTimeUtil.formatDate(item.getReworkOneStartTime(), "yyyy年MM月dd日"));
                                                    tv_rework_finish_date.setText(DateTimeUtil.formatDate(item.getReworkOneEndTime(), "yyyy年MM月dd日"));

                                                    // When the second rework is finished (1), the button
                                                    // becomes confirm completed instead of the
                                                    // satisfaction check, so this path does not lead to
                                                    // the unsatisfied dialog or another rework request;
                                                    // 0 hides the bar.
                                                    int reworkSecondEnd = item.getReworkSecondEnd();
                                                    if (reworkSecondEnd == 0) {
                                                        ll_bottom.setVisibility(View.GONE);
                                                    } else if (reworkSecondEnd == 1) {
                                                        ll_bottom.setVisibility(View.VISIBLE);
                                                        tv_operate_two.setText(R.string.confirm_completed);
                                                        ll_second_rework_start.setVisibility(View.VISIBLE);
                                                        view_second_rework_start.setVisibility(View.VISIBLE);
                                                        ll_second_rework_finish.setVisibility(View.VISIBLE);
                                                        // Also re-shows the first rework dividers set just
                                                        // above, along with the second rework rows and their
                                                        // dates.
                                                        view_rework_finish.setVisibility(View.VISIBLE);
                                                        view_rework_start.setVisibility(View.VISIBLE);
                                                        view_second_rework_start.setVisibility(View.VISIBLE);
                                                        view_second_rework_finish.setVisibility(View.VISIBLE);
                                                        tv_second_rework_start_date.setText(DateTimeUtil.formatDate(item.getReworkSecondStartTime(), "yyyy年MM月dd日"));
                                                        the_second_rework_finish_date.setText(DateTimeUtil.formatDate(item.getReworkSecondEndTime(), "yyyy年MM月dd日"));
                                                    }

                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;

                                        // Rejected: the reason from the server is shown and the
                                        // only action offered is deleting the application.
                                        case 2://受理失败
                                            tv_current_state.setText(R.string.accept_failure);
                                            ll_bottom.setVisibility(View.VISIBLE);
                                            tv_operate_two.setText(R.string.delete);
                                            ll_failure_reason.setVisibility(View.VISIBLE);
                                            tv_promet.setText(item.getFailCause());

                                            tv_operate_two.setVisibility(View.VISIBLE);
                                            tv_operate_one.setVisibility(View.GONE);
                                            break;

                                        // Completed: both buttons are offered, a new application
                                        // on one and delete on the other.
                                        case 3://已完成
                                            tv_current_state.setText(R.string.has_been_completed);
                                            ll_failure_reason.setVisibility(View.GONE);
                                            ll_bottom.setVisibility(View.VISIBLE);
                                            ll_work_finish.setVisibility(View.VISIBLE);
                                            tv_completion_time.setText(DateTimeUtil.formatDate(item.getWorkEndTime(), "yyyy年MM月dd日"));
                                            tv_operate_one.setText(R.string.to_apply_for_again);
                                            tv_operate_one.setVisibility(View.VISIBLE);
                                            tv_operate_two.setText(R.string.delete);
                                            break;
                                    }
                                }
                            }
                        } else {
                            // Failure path: the server message is the only feedback and the screen
                            // keeps its layout defaults.
                            PopUtil.toast(context, getPubfixListBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows up to three thumbnails from the URL list and hides the whole photo strip when the list
     * is null or empty.
     */
    private void setImageDatas(List<String> imagePath) {
        if (imagePath != null && imagePath.size() > 0) {
            ll_photo.setVisibility(View.VISIBLE);
            // The case is chosen by list size; a list longer than three matches no case, so the
            // strip is shown but no image is loaded into it.
            switch (imagePath.size()) {
                case 1:
                    // Blank entries are skipped, so that thumbnail keeps whatever the layout gave
                    // it while still being visible and tappable.
                    if (!TextUtils.isEmpty(imagePath.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePath.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    // Unused slots are made INVISIBLE rather than GONE, so the filled thumbnails
                    // keep their places in the row.
                    iv_pic2.setVisibility(View.INVISIBLE);
                    iv_pic3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    if (!TextUtils.isEmpty(imagePath.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePath.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePath.get(1))) {
                        ImageLoader.getInstance().displayImage(imagePath.get(1), iv_pic2, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    iv_pic3.setVisibility(View.INVISIBLE);
                    break;
                case 3://图片数量为3张
                    if (!TextUtils.isEmpty(imagePath.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePath.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePath.get(1))) {
                        ImageLoader.getInstance().displayImage(imagePath.get(1), iv_pic2, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePath.get(2))) {
                        ImageLoader.getInstance().displayImage(imagePath.get(2), iv_pic3, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                    }
                    break;
            }
        } else {//图片数量为0
            // No images: the strip is removed from the layout entirely.
            ll_photo.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before deleting; only the confirm button sends the delete request, and
     * cancel just logs.
     */
    private void showCustomDeleteDialog() {
        View view = inflate(R.layout.dialog_content_confirm);
        CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(R.string.confirm_to_delete_the_order);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);

        //设置条目点击监听
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ZLog.d("dev", "点击了确定按钮");
                // item is expected to be set here, because the delete button is only labelled by a
                // successful fetch.
                requestDeletePubFix();

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });

        customDialog.show();
    }

    /**
     * Deletes the application by its PorId; on success the screen broadcasts and closes, on
     * failure it shows the server message and stays open.
     */
    private void requestDeletePubFix() {
        OkHttpUtils.get("http://repair-app.example:33397/api/My/DeletePubFix")
                .tag(this)
                .params("myid", item.getPorId())
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean b, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        // Both branches show the server message; only success also broadcasts and
                        // finishes.
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            // The same action string is sent after delete, confirm and back press.
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            PublicAreaRepairServiceForDetailsActivity.this.finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Confirmation dialog for marking the service complete; it is reached from the confirm
     * completed button and from the confirm button of the satisfaction dialog.
     */
    private void showCustomComfirmDialog() {
        View view = inflate(R.layout.dialog_content_confirm);
        CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(R.string.confirm_the_service_has_been_completed);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);

        //设置条目点击监听
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ZLog.d("dev", "点击了确定按钮");
                // Confirming here sends the completion request; cancelling leaves the application
                // unchanged.
                requestSurePubFix();

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });

        customDialog.show();
    }

    /**
     * Marks the application complete by PorId; success broadcasts and closes the screen like a
     * delete, and failure only shows the server message.
     */
    private void requestSurePubFix() {
        OkHttpUtils.get("http://repair-app.example:33397/api/My/SurePubFix")
                .tag(this)
                .params("myid", item.getPorId())
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean b, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            PublicAreaRepairServiceForDetailsActivity.this.finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks whether the user is satisfied: the confirm button leads to the completion confirmation,
     * and the separate unsatisfied text opens the reason input.
     */
    private void showCustomSatisfiedDialog() {
        View view = inflate(R.layout.dialog_satisfied_confirm);
        // Extra clickable text in this layout, outside the dialog's own confirm and cancel ids,
        // that starts the dissatisfaction path.
        TextView tv_unsafisfied = (TextView) view.findViewById(R.id.tv_unsafisfied);
        // Final because the unsatisfied listener below has to dismiss it.
        final CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(R.string.you_are_satisfied_to_the_service);
        customDialog.setCancel(R.string.cancel);
        // The confirm button is relabelled as satisfied, so confirming here counts as
        // satisfaction.
        customDialog.setConfirm(R.string.satisfied_with);
        //设置条目点击监听
        tv_unsafisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog is opened before this one is dismissed, so the user moves
                // straight from one dialog to the next.
                showCustomInputDialog();
                customDialog.dismiss();
            }
        });
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ZLog.d("dev", "点击了确定按钮");
                // Satisfaction goes through the completion confirmation rather than sending the
                // request at once.
                showCustomComfirmDialog();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });


        customDialog.show();
    }

    //展示我的不满意弹窗
    private void showCustomInputDialog() {
        // The layout holds an edit field instead of fixed text, so no content id or content text
        // is set on this dialog.
        View view = inflate(R.layout.dialog_title_editor_confirm);
        // Final because the click listener reads the typed reason from it.
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        // The confirm view gets its own click listener, so the reason can be checked before the
        // dialog closes.
        TextView tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
        final CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);


        //设置条目点击监听
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed reason is logged and then passed on unchanged to the rework dialog.
                String unsatifiedContent = et_content.getText().toString();
                ZLog.d("dev", unsatifiedContent);
                // Only a non-empty reason moves on; the input dialog is dismissed after the rework
                // dialog is shown.
                if (!TextUtils.isEmpty(unsatifiedContent)) {
                    showCustomreworkDialog(unsatifiedContent);
                    customDialog.dismiss();
                } else {
                    // Empty input shows a prompt and keeps the dialog open so the user can type a
                    // reason.
                    PopUtil.toast(context, R.string.please_enter_the_dissatisfied_reasons);
                }

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });


        customDialog.show();

    }

    //展示我的返工弹窗
    private void showCustomreworkDialog(final String reason) {
        // Final reason parameter, because the confirm listener below passes it to the request
        // after this method has returned.
        View view = inflate(R.layout.dialog_content_confirm);
        CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        // Tells the user the service fell short and offers a free rework; only the confirm button
        // sends the request.
        customDialog.setContent(getString(R.string.im_sorry_the_service_failed_to_make_you_satisfied_you_can_click_on_a_free_rework_rework_application));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.rework_application);

        //设置条目点击监听
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ZLog.d("dev", "点击了确定按钮");
                // Sends the reason from the input dialog together with the stored record's id.
                requestRewok(reason);

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                ZLog.d("dev", "点击了取消按钮");
            }
        });

        customDialog.show();
    }

    /**
     * 申请返工接口
     */
    private void requestRewok(String reason) {
        // Number of the rework being asked for, sent as text; it is derived from the record's
        // current rework count below.
        String reworkTimes =null;
        // The request is built first so the times parameter can be added after the count is
        // mapped.
        GetRequest request = OkHttpUtils.get("http://repair-app.example:33397/api/My/ReworkPubFix")
                .tag(this)
                .params("porid", item.getPorId())
                .params("reason", reason);
        // Count 0 asks for rework "1" and count 1 for rework "2"; any other count leaves
        // reworkTimes null, and that null is what gets passed as the times parameter.
        switch (item.getReworkCount()) {
            case 0:
                reworkTimes ="1";
                break;
            case 1:
                reworkTimes ="2";
                break;
        }

        // Success shows the notice dialog and the screen stays open; failure only shows the server
        // message.
        request.params("times",reworkTimes).execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean b, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                if (commonStringBean.getCodeState() == 1) {
                    // No broadcast or finish here, unlike delete and confirm; the notice dialog
                    // hides the action bar instead.
                    showCustomReworkApplicationDialog();

                } else {
                    PopUtil.toast(context, commonStringBean.getMessage());
                }

            }
        });

    }

    /**
     * Single-button notice shown after a successful rework request; it has no cancel id because it
     * offers no choice.
     */
    private void showCustomReworkApplicationDialog() {
        View view = inflate(R.layout.dialog_content_ok);
        CustomDialog customDialog = new CustomDialog.Builder(context, view)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .build();

        // Tells the user to wait for an administrator to confirm the rework start and finish
        // times.
        customDialog.setContent(R.string.you_have_successfully_apply_for_rework_please_wait_for_administrator_confirm_rework_the_start_and_finish_time_with_you);
        customDialog.setConfirm(R.string.confirm);

        //设置条目点击监听
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ZLog.d("dev", "点击了确定按钮");
                // Hiding the bar stops the satisfaction button from being used again on this
                // screen, since the data is not fetched again.
                ll_bottom.setVisibility(View.GONE);
            }
        });

        customDialog.show();
    }

    /**
     * Every back press sends the same action used after delete and confirm, whether or not
     * anything changed.
     */
    @Override
    public void onBackPressed() {
        // Sent before super.onBackPressed so the broadcast goes out before the activity finishes.
        sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        super.onBackPressed();
    }
}
