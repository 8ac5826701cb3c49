/*
 * Shows the details of one rental listing passed in the launching Intent's extras: an
 * auto-scrolling image carousel, text fields and two actions. initValue reads the listing and
 * fills the views. It then asks the server for the listing's manager through getGoldManager and
 * records a browse event through addBrowseData. The manager request's callback builds the popup
 * and sets isRent, so tapping ll_call_gold opens the popup only after that request has succeeded;
 * before that, or on failure, it shows a toast. Calls placed from the popup first send a click
 * statistic through addData, which uses the same endpoint and parameters as addBrowseData apart
 * from the event type.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.RentFlowAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GoldManagerBean;
import com.jalbetia.taihe.bean.RentListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PhoneUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class RentDetailActivity extends BaseActivity {

    private ViewFlow viewFlow;
    private RentFlowAdapter rentFlowAdapter;
    /**
     * The listing read from the extras; it stays null when the activity was started without
     * extras.
     */
    private RentListBean.Data data;
    private TextView tv_title;//标题
    private TextView tv_house_type;//户型
    private TextView tv_acreage;//面积
    private TextView tv_usage;//用途
    private TextView tv_decoration;//装修情况
    private TextView tv_toward;//朝向
    private TextView tv_instruction;//情况说明
    private LinearLayout ll_call_gold;//黑金服务
    private TextView tv_consult;//咨询
    /**
     * Built only in showPPwin after a successful manager response; onClick uses it only while
     * isRent is true.
     */
    private AlphaPopupWindow alphaPopupWindow;
    /**
     * Both hhrId and entityId are copied from the listing's getHhrId, so the manager lookup and
     * the statistics send the same id.
     */
    private String hhrId;
    private String entityId;
    /**
     * Phone number used by the consult action; when it is empty or null, that action does nothing.
     */
    private String contactNumber;
    /**
     * Stays false until getGoldManager receives code state 1. It guards the popup, which does not
     * exist before then.
     */
    private boolean isRent;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_rent_detail;
    }

    @Override
    protected void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_house_type = (TextView) view.findViewById(R.id.tv_house_type);
        tv_acreage = (TextView) view.findViewById(R.id.tv_acreage);
        tv_usage = (TextView) view.findViewById(R.id.tv_usage);
        tv_decoration = (TextView) view.findViewById(R.id.tv_decoration);
        tv_toward = (TextView) view.findViewById(R.id.tv_toward);
        tv_instruction = (TextView) view.findViewById(R.id.tv_instruction);
        ll_call_gold = (LinearLayout) view.findViewById(R.id.ll_call_gold);
        tv_consult = (TextView) view.findViewById(R.id.tv_consult);

        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        // With auto-flow on and a 5000 ms span, the carousel advances about every five seconds
        // once loadViewFlow starts the timer.
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000L);

        rentFlowAdapter = new RentFlowAdapter(context);
        rentFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        viewFlow.setAdapter(rentFlowAdapter);
    }

    @Override
    protected void setListener() {
        ll_call_gold.setOnClickListener(this);
        tv_consult.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.rental_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read under the same SerializableConstant key that RentHouseActivity uses when it
            // puts the listing into the extras.
            data = (RentListBean.Data) bundle.getSerializable(SerializableConstant.RENT_HOUSE_DETAIL_INFO);
            entityId = data.getHhrId();
            contactNumber = data.getOnlineTel();
            loadViewFlow(data.getImagePath());
            tv_title.setText(data.getTitle());
            // Fills the house_type string's three placeholders in order with the room, hall and
            // toilet counts; a listing with 2, 1 and 1 supplies those values in that order.
            tv_house_type.setText(getString(R.string.house_type, data.getRoom(), data.getHall(), data.getToilet()));
            tv_acreage.setText(getString(R.string.acreage_number, data.getAcreage()));
            tv_usage.setText(data.getPurpose());
            tv_decoration.setText(data.getRenovation());
            tv_toward.setText(data.getOrientation());
            tv_instruction.setText(data.getExplain());

            // hhrId must be set before getGoldManager runs, because that request sends it as a
            // parameter.
            hhrId = data.getHhrId();
            getGoldManager();
            // Empties this Bundle once its values have been copied into fields.
            bundle.clear();
        }
        // Records one browse event each time initValue runs, whether or not extras were present.
        addBrowseData();
    }

    /**
     * Hands the images to the adapter first, then sets the ViewFlow's side buffer to the image
     * count and starts its auto-flow timer. imageList must not be null, because size() is called
     * on it.
     */
    private void loadViewFlow(List<String> imageList) {
        rentFlowAdapter.setList(imageList);
        viewFlow.setSideBuffer(imageList.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_call_gold:
                // isRent also means the popup has been built; the popup is shown only when it is
                // true.
                if (isRent)
                    alphaPopupWindow.showAtCenter(this);
                else
                    PopUtil.toast(context, getString(R.string.no_rent));
                break;
            case R.id.tv_consult:
                // Dials the listing's contact number only when one is present; otherwise the tap
                // does nothing.
                if (!StringUtil.isEmptyOrNull(contactNumber))
                    PhoneUtil.callPhone(context, contactNumber);
                break;
        }

    }

    /**
     * Builds the manager popup from the response: two hotline texts, the manager's name, and a
     * head image loaded through ImageLoader with a default placeholder. Tapping either hotline
     * records a click statistic, starts an ACTION_CALL intent for that number, then closes the
     * popup.
     */
    private void showPPwin(final GoldManagerBean.DataEntity dataGold) {
        View popupWindowView = inflate(R.layout.pw_gold_manager);
        TextView tv_one_tell = (TextView) popupWindowView.findViewById(R.id.tv_one_tell);
        TextView tv_two_tell = (TextView) popupWindowView.findViewById(R.id.tv_two_tell);
        TextView tv_gold_name = (TextView) popupWindowView.findViewById(R.id.tv_gold_name);
        ImageView iv_manager_head = (ImageView) popupWindowView.findViewById(R.id.iv_manager_head);
        tv_one_tell.setText(getString(R.string.gold_one_hotline_, dataGold.getKeeTell()));
        tv_two_tell.setText(getString(R.string.gold_two_hotline_, dataGold.getKeeTellTwo()));
        tv_gold_name.setText(dataGold.getKeeName());
        ImageLoader.getInstance().displayImage(dataGold.getKeeImager(), iv_manager_head, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));

        alphaPopupWindow = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alphaPopupWindow.setDark(true, 0.7f);
        tv_one_tell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addData();
                // ACTION_CALL places the call directly, so Android requires the CALL_PHONE
                // permission to have been granted.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dataGold.getKeeTell()));
                startActivity(intent);
                alphaPopupWindow.dismiss();
            }
        });
        tv_two_tell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addData();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dataGold.getKeeTellTwo()));
                startActivity(intent);
                alphaPopupWindow.dismiss();
            }
        });
    }

    /**
     * Posts hhrId. Code state 1 builds the popup and sets isRent; any other code sets isRent to
     * false.
     */
    protected void getGoldManager() {
        PostRequest request =
                OkHttpUtils
                        .post("http://api.estate-app.example:33397/api/TwoStage/GetRentalKeep")
                        .params("hhrId", hhrId);
        request.execute(new SignJsonCallback<GoldManagerBean>(context, GoldManagerBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GoldManagerBean goldManager, Request request,
                                   @Nullable Response response) {
                if (goldManager.getCodeState() == 1) {
                    GoldManagerBean.DataEntity dataGold = goldManager.getData();
                    showPPwin(dataGold);
                    isRent = true;
                } else {
                    isRent = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        viewFlow.destoryView();
        super.onDestroy();
    }

    /**
     * Builds a confirm dialog from the dialog_content_confirm layout, linking its content, confirm
     * and cancel views by id. Confirming records a click statistic; cancelling only writes a log
     * line.
     */
    private void showTellDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel);

        CustomDialog customDialog = builder.build();
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                addData();
            }
        });

        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("devlog", "点击了取消按钮");
            }
        });

        customDialog.show();
    }

    /**
     * 添加数据统计
     */
    protected void addData() {
        // Uses the same endpoint and parameters as addBrowseData except typeTion 2. The callback
        // leaves the response body unused.
        PostRequest request = OkHttpUtils.post("http://api.estate-app.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "11")
                .params("entityId", entityId)
                .params("typeTion", "2");//2:点击
        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

            }
        });
    }

    /**
     * 添加浏览量
     */
    protected void addBrowseData() {
        // Sends type 11 with typeTion 1 for a browse; entityId is the listing id copied in
        // initValue.
        PostRequest request = OkHttpUtils.post("http://api.estate-app.example:33397/api/TwoStage/AddDataStatistical")
                .params("sapId", getMyApplication().getSapId())
                .params("type", "11")
                .params("entityId", entityId)
                .params("typeTion", "1");//1:浏览
        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

            }
        });
    }
}
