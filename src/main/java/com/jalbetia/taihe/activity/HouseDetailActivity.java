/*
 * Shows one property's detail page, keyed by the "nheID" extra. initValue posts that id to the
 * house-info endpoint, and a successful response fills the text views, both list adapters and the
 * cover image, and stores the DataEntity in data. Most taps then forward data under "house_info"
 * to a sub-screen, so those screens see whatever the last successful response stored. The share
 * button first fetches a share URL, then opens a reused bottom popup whose buttons act on a
 * ShareManager rebuilt from the current name and offer text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.HouseActivityAdapter;
import com.jalbetia.taihe.adapter.HouseTypeAdapter;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.jalbetia.taihe.bean.ShareBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.umengsocialshare.common.ShareManager;
import com.umeng.socialize.media.UMImage;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.FullListView;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HouseDetailActivity extends BaseActivity {


    private TextView tvHouseNmae;
    private TextView tvHouseInfo;
    private TextView tvConsultTell;
    private TextView tvMapLocal;

    private ImageView ivHouseInfo;
    private TextView tvHouseIntro;
    private TextView tvHouseTran;
    private TextView tvHouseProject;
    private TextView tvHouseRim;

    //楼盘参数，推荐，活动，更多，地址
    private LinearLayout llGoToHouseInfo;
    /**
     * Bound to R.id.ll_goto_recommend even though the field is a RelativeLayout; onClick matches
     * on that id.
     */
    private RelativeLayout rlGoToRecommend;
    private LinearLayout ll_more_act;
    private LinearLayout ll_more_house;
    private LinearLayout ll_is_call;
    private LinearLayout ll_map;

    //FullListView
    private FullListView flvAct;
    private FullListView flvHouseType;
    private HouseActivityAdapter houseActivityAdapter;

    private HouseTypeAdapter houseTypeAdapter;
    /**
     * Image URLs from the last response; only the first one is shown, as the cover.
     */
    private List<String> imager;
    /**
     * Activity entries from the last response, also handed to houseActivityAdapter as its list.
     */
    private List<HouseDetailBean.DataEntity.HouseActivityrEntity> dataAct;
    /**
     * Null until requestGetHouseDetail gets a response with code state 1; every Bundle built in
     * onClick serializes this reference.
     */
    private HouseDetailBean.DataEntity data;
    /**
     * Created on the first share and kept, so later shares reuse the same popup and its listeners.
     */
    private AlphaPopupWindow alphaPopupWindow;
    /**
     * Replaced on every share; the popup listeners read this field at click time, so they always
     * use the newest instance.
     */
    private ShareManager shareManager;
    private String nheId;
    /**
     * Filled from the detail response and passed to the recommend screen; it stays null until
     * then.
     */
    private String name;
    private String etyId;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_house_detail;
    }

    @Override
    protected void initView(View view) {
        llGoToHouseInfo = ((LinearLayout) view.findViewById(R.id.ll_goto_house_info));
        rlGoToRecommend = ((RelativeLayout) view.findViewById(R.id.ll_goto_recommend));
        tvHouseNmae = ((TextView) view.findViewById(R.id.tv_house_name));
        tvHouseInfo = ((TextView) view.findViewById(R.id.tv_house_info));
        tvConsultTell = ((TextView) view.findViewById(R.id.tv_consult_tell));
        tvMapLocal = ((TextView) view.findViewById(R.id.tv_map_local));
        ivHouseInfo = ((ImageView) view.findViewById(R.id.iv_house_img));
        tvHouseIntro = ((TextView) view.findViewById(R.id.tv_house_intro));
        tvHouseTran = ((TextView) view.findViewById(R.id.tv_house_transportation));
        tvHouseProject = ((TextView) view.findViewById(R.id.tv_house_project));
        tvHouseRim = ((TextView) view.findViewById(R.id.tv_house_rim));
        ll_more_act = (LinearLayout) view.findViewById(R.id.ll_more_act);
        ll_is_call = (LinearLayout) view.findViewById(R.id.ll_is_call);
        ll_more_house = (LinearLayout) view.findViewById(R.id.ll_more_house);
        ll_map = (LinearLayout) view.findViewById(R.id.ll_map);

        // Raises these four views above their siblings in drawing order, so overlapping views in
        // the layout do not cover them.
        view.findViewById(R.id.textView20).bringToFront();
        view.findViewById(R.id.textView21).bringToFront();
        view.findViewById(R.id.textView22).bringToFront();
        view.findViewById(R.id.textView23).bringToFront();
        flvAct = (FullListView) view.findViewById(R.id.fiv_act);
        flvHouseType = (FullListView) view.findViewById(R.id.fiv_house_type);
        houseActivityAdapter = new HouseActivityAdapter(context);
        // Opens the activity detail screen for the tapped row, passing the entry under "item".
        houseActivityAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem resolves the position against the list given to the adapter in the
                // detail response.
                HouseDetailBean.DataEntity.HouseActivityrEntity item = (HouseDetailBean.DataEntity.HouseActivityrEntity) houseActivityAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("item", item);
                intent.setClass(context, ActDetailActivity.class);
                startActivity(intent);
            }
        });
        houseTypeAdapter = new HouseTypeAdapter(context);
        // Opens the unit-type detail screen for the tapped row, passing the HouseDoorEntity under
        // "item".
        houseTypeAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HouseDetailBean.DataEntity.HouseDoorEntity item = (HouseDetailBean.DataEntity.HouseDoorEntity) houseTypeAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("item", item);
                intent.setClass(context, OnsaleHouseDetailActivity.class);
                startActivity(intent);
            }
        });
        flvAct.setAdapter(houseActivityAdapter);
        flvHouseType.setAdapter(houseTypeAdapter);
    }

    @Override
    protected void setListener() {

        llGoToHouseInfo.setOnClickListener(this);
        rlGoToRecommend.setOnClickListener(this);
        ll_more_house.setOnClickListener(this);
        ll_more_act.setOnClickListener(this);
        ll_is_call.setOnClickListener(this);
        ivHouseInfo.setOnClickListener(this);
        ll_map.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // The nheID extra is the key for both the detail request and the share request. For
        // example, if a caller passes "42", the detail request posts nheID=42 and the share
        // request sends entityId=42.
        setTopTitle("楼盘详情");

        nheId = getIntent().getStringExtra("nheID");
        etyId = getIntent().getStringExtra("etyId");
        // The share icon starts the two-step share: fetch the URL first, then show the popup.
        setTopRightImageViewId(R.mipmap.marketing_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetShare();
            }
        });
        requestGetHouseDetail(nheId);
    }

    @Override
    public void onClick(View v) {
        // Five of the cases send the same data under the key "house_info", and only the target
        // screen differs. The recommend case sends plain strings instead, with a "from" marker
        // that tells the target where it was opened from.
        switch (v.getId()) {
            case R.id.ll_goto_house_info:
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("house_info", data);
                intent.putExtras(mBundle);
                intent.setClass(context, HouseInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_house_img:
                Intent intent5 = new Intent();
                Bundle mBundle3 = new Bundle();
                mBundle3.putSerializable("house_info", data);
                intent5.putExtras(mBundle3);
                intent5.setClass(context, ProjectImgListActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_is_call:
                showTellDialog();
                break;
            case R.id.ll_map:
                Intent intent6 = new Intent();
                Bundle mBundle4 = new Bundle();
                mBundle4.putSerializable("house_info", data);
                intent6.putExtras(mBundle4);
                intent6.setClass(context, MapActivity.class);
                startActivity(intent6);
                break;
            case R.id.ll_more_act:
                Intent intent4 = new Intent();
                Bundle mBundle1 = new Bundle();
                mBundle1.putSerializable("house_info", data);
                intent4.putExtras(mBundle1);
                intent4.setClass(context, MoreActActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_more_house:
                Intent intent3 = new Intent();
                Bundle mBundle2 = new Bundle();
                mBundle2.putSerializable("house_info", data);
                intent3.putExtras(mBundle2);
                intent3.setClass(context, OnSaleHouseActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_goto_recommend:
                Intent intent1 = new Intent();
                intent1.putExtra("from", "house_detail_activity");
                intent1.putExtra("etyId", etyId);
                intent1.putExtra("nheId", nheId);
                intent1.putExtra("name", name);
                intent1.setClass(context, WantToRecommendActivity.class);
                startActivity(intent1);
                break;
        }

    }

    /**
     * Asks the user to confirm before calling. The dialog is inflated from dialog_content_confirm,
     * and the three ids tell the builder which views hold the content, confirm and cancel
     * controls.
     */
    private void showTellDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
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
                // Dials the number currently shown in tvConsultTell, which the detail response
                // filled from data.getTell(). ACTION_CALL places the call directly instead of
                // opening the dialer, and it needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvConsultTell.getText()));
                startActivity(intent);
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

    private void requestGetHouseDetail(String nheID) {

        // The request is tagged with the activity so it can be found or cancelled by that tag.
        // SignJsonCallback parses the body into HouseDetailBean before onResponse runs.
        OkHttpUtils
                .post("http://api.example:33397/api/National/GetHouseInfo")
                .tag(this)
                .params("nheID", nheID)
                .execute(new SignJsonCallback<HouseDetailBean>(context, HouseDetailBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, HouseDetailBean houseDetailBean, Request request, @Nullable Response response) {
                        // A code state of 1 is the only success case; any other value shows the
                        // server message as a toast and leaves the screen unchanged.
                        if (houseDetailBean.getCodeState() == 1) {
                            dataAct = houseDetailBean.getData().getHouseActivityr();
                            List<HouseDetailBean.DataEntity.HouseDoorEntity> dateType = houseDetailBean.getData().getHouseDoor();

                            // Stored before the views are filled, so the forwarding taps in
                            // onClick see the new entity from this point on.
                            data = houseDetailBean.getData();
                            name = data.getName();
                            tvHouseNmae.setText(name);
                            tvHouseInfo.setText(data.getOffer());
                            tvConsultTell.setText(data.getTell());
                            tvMapLocal.setText(data.getAddress());
                            tvHouseIntro.setText(data.getDetails());
                            tvHouseTran.setText(data.getTraffic());
                            tvHouseProject.setText(data.getProject());
                            tvHouseRim.setText(data.getPeriphery());

                            imager = data.getImager();

                            // Each adapter gets its count and its list separately, and the count
                            // comes from the list size. For example, 3 activities gives
                            // setCount(3) and then setList with those 3 entries.
                            int actCount = dataAct.size();
                            houseActivityAdapter.setCount(actCount);
                            houseActivityAdapter.setList(dataAct);

                            int typeCount = dateType.size();
                            houseTypeAdapter.setCount(typeCount);
                            houseTypeAdapter.setList(dateType);

                            // When there are no image URLs, the cover load is skipped and the view
                            // keeps whatever it showed before. The default list image is used
                            // while loading or on a failed load.
                            if (imager != null && !imager.isEmpty()) {
                                ImageLoader.getInstance().displayImage(imager.get(0), ivHouseInfo, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                            }

                        } else {
                            PopUtil.toast(context, houseDetailBean.getMessage());
                        }
                    }
                });


    }

    private void showSharePopupWindow(String shareUrl) {
        // Title and description are read from the text views, so sharing before the detail
        // response arrives uses their layout defaults.
        shareManager = new ShareManager(this, tvHouseNmae.getText().toString(), tvHouseInfo.getText().toString()
                , new UMImage(this, R.mipmap.share_icon), shareUrl);
        // The popup and its button listeners are built only on the first share; later calls only
        // show it again.
        if (alphaPopupWindow == null) {
            View view = inflate(R.layout.pw_share);
            alphaPopupWindow = new AlphaPopupWindow(context, view
                    , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Dims the area behind the popup while it is open.
            alphaPopupWindow.setDark(true, 0.7f);

            // Each share target calls its ShareManager method and then closes the popup; cancel
            // only closes it.
            view.findViewById(R.id.tv_weixin_circle).setOnClickListener(new View.OnClickListener() {//微信朋友圈
                @Override
                public void onClick(View v) {
                    shareManager.shareWeiXinCircle();
                    alphaPopupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_weixin).setOnClickListener(new View.OnClickListener() {//微信
                @Override
                public void onClick(View v) {
                    shareManager.shareWeiXin();
                    alphaPopupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_weibo).setOnClickListener(new View.OnClickListener() {//新浪微博
                @Override
                public void onClick(View v) {
                    shareManager.shareSina();
                    alphaPopupWindow.dismiss();
                }
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alphaPopupWindow.dismiss();
                }
            });
        }
        alphaPopupWindow.showAtBottomWithUpDownAnim(this);
    }

    private void requestGetShare() {
        // Asks the server for the share link of this property. The request sends type "2", the
        // property id and the session's sapId, and the popup opens only when the code state is 1.
        OkHttpUtils
                .get("http://api.example:33397/api/Home/GetShare")
                .tag(this)
                .params("type", "2")
                .params("entityId", nheId)
                .params("sapId", getMyApplication().getSapId())
                .execute(new SignJsonCallback<ShareBean>(context, ShareBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ShareBean shareBean, Request request, @Nullable Response response) {
                        if (shareBean.getCodeState() == 1) {
                            String shareUrl = shareBean.getData();

                            showSharePopupWindow(shareUrl);
                        } else {
                            PopUtil.toast(context, shareBean.getMessage());
                        }
                    }
                });

    }


}
