/*
 * Drives a three-step cascading picker that narrows down one property record and then either
 * returns it to the caller or opens its fee search. Each choice triggers a POST for the next list:
 * the first list's choice feeds ProFloor, and the first two choices feed ProUnit, which also
 * returns a sucID and sesHouse per entry. Each level's popup stays null until its data arrives,
 * and picking a level clears everything below it. The "from" extra decides what the next button
 * does once all three levels are set.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.ProUnitBean;
import com.jalbetia.taihe.bean.WaterFloorBean;
import com.jalbetia.taihe.bean.WaterHouseBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 *  水电气物业费  缴费搜索页面/业主绑定时搜索
 */
public class PropertySearchActivity extends BaseActivity {

    /**
     * Only these two values trigger an action on the next button; any other value, including null,
     * makes it do nothing.
     */
    private String from;//2种情况     organization:业主绑定时搜索   procosrpay:水电气缴费搜索
    private TextView tv_house;
    private LinearLayout ll_house;
    private TextView tv_floor;
    private LinearLayout ll_floor;
    private TextView tv_building;
    private TextView tv_next;
    private LinearLayout ll_building;
    private AlphaPopupWindow singleSelectPw;
    private WheelView singleWheel;
    private AlphaPopupWindow singleSelectFloorPw;
    private WheelView singleFloorWheel;
    private AlphaPopupWindow singleSelectHousePw;
    private WheelView singleHouseWheel;
    /**
     * These three start empty, and the next button requires all three to be non-empty, so "" means
     * the level has not been chosen yet.
     */
    private String house="";//楼层字段
    private String floor="";//单元字段
    private String unit="";//门牌号字段
    /**
     * Set only when the last level is confirmed and reset to "" whenever a higher level changes;
     * sent as the "sucId" extra.
     */
    private String scuid;//sucID字段
    private String sesHouse;//sesHouse字段
    /**
     * Both lists run parallel to the names shown in the last wheel: position i in each belongs to
     * the same ProUnit entry.
     */
    private List<String> sucIdList=new ArrayList<>();//存放sucIdList集合
    private List<String> sesHouseList=new ArrayList<>();//存放sesHouse集合
    /**
     * Position of the last-level wheel's current pick, used to read both parallel lists at the
     * same position.
     */
    private int scuidIndex=0;//用于获取选中sucid或者sesHouse

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_property_search;
    }

    @Override
    protected void initView(View view) {
        tv_house = (TextView) view.findViewById(R.id.tv_house);
        ll_house = (LinearLayout) view.findViewById(R.id.ll_house);
        tv_floor = (TextView) view.findViewById(R.id.tv_floor);
        ll_floor = (LinearLayout) view.findViewById(R.id.ll_floor);
        tv_building = (TextView) view.findViewById(R.id.tv_building);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        ll_building = (LinearLayout) view.findViewById(R.id.ll_building);
    }

    @Override
    protected void setListener() {
        ll_building.setOnClickListener(this);
        ll_floor.setOnClickListener(this);
        ll_house.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("搜索");
        // Read before the first request so that onClick knows which flow applies.
        from = getIntent().getStringExtra("from");
        getWaterHouse();//获取楼层数据
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ll_building://楼层
                // The popup is null until its list has loaded, or after a higher level was
                // changed, so tapping an unloaded level does nothing.
                if (singleSelectPw != null) {
                    singleSelectPw.showAtBottom(this);
                }
                break;
            case R.id.ll_floor://单元
                if (singleSelectFloorPw != null) {
                    singleSelectFloorPw.showAtBottom(this);
                }
                break;
            case R.id.ll_house://门牌号
                if (singleSelectHousePw != null) {
                    singleSelectHousePw.showAtBottom(this);
                }
                break;
            case R.id.tv_next://下一步
                // Blocks the next step until all three levels are confirmed; a later change at a
                // higher level clears the lower values, so the user must pick again.
                if (!TextUtils.isEmpty(house)&&!TextUtils.isEmpty(floor)&&!TextUtils.isEmpty(unit)){
                    // Returns sesHouse to the calling screen with result code 1 and closes; the
                    // calling screen must have started this one for a result to receive it.
                    if ("organization".equals(from)){
                        Intent intent=new Intent();
                        intent.putExtra("sesHouse",sesHouse);
                        int resultCode = 1;
                        setResult(resultCode,intent);
                        finish();
                    }else if ("procosrpay".equals(from)){//跳转到显示物业费信息的搜索页面
                        Intent intent=new Intent();
                        intent.putExtra("sucId",scuid);
                        intent.putExtra("flag","search");
                        intent.setClass(this,ProSearchInfoActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 获取楼层数据
     */
    private void getWaterHouse() {
        // The first request runs with only the application's sapID, once from initValue.
        OkHttpUtils.post("http://api.service.example:33397/api/Water/ProHouse")
                .tag(this)
                .params("sapID", getMyApplication().getSapId())
                .execute(new SignJsonCallback<WaterHouseBean>(context,WaterHouseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, WaterHouseBean waterHouseBean, Request request, @Nullable Response response) {
                        // A code state of 1 means success; any other value shows the server
                        // message as a toast and leaves the popup unbuilt.
                        if (waterHouseBean.getCodeState()==1){
                            // An empty successful list builds no popup, so this level stays
                            // untappable without any message.
                            if (waterHouseBean.getData().size()!=0){
                                List<String> nameList=new ArrayList<String>();
                                for (int i=0;i<waterHouseBean.getData().size();i++){
                                    nameList.add(waterHouseBean.getData().get(i).getHouse());
                                }
                                initPwView(nameList);
                            }
                        }else {
                            PopUtil.toast(context,waterHouseBean.getMessage());
                        }
                    }
                });
    }

    /**
     *初始化楼层选择框
     */
    private void initPwView(List<String> nameList) {
        // Each call inflates a new popup, replacing the previous one in the field rather than
        // reusing it.
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);

        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        singleWheel.setData(nameList);

        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
        // The wheel starts on its first item, so confirming without scrolling picks item 0.
        singleWheel.setDefault(0);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectPw.dismiss();
            }
        });
        //完成
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_building.setText(singleWheel.getSelectedText());
                tv_floor.setText("");
                tv_house.setText("");

                // The confirmed text becomes the house parameter for the second request.
                house=singleWheel.getSelectedText();
                getWaterFloor(house);//获取单元数据
                // The lower popups are dropped before the new list arrives, so the user cannot
                // pick from lists that belong to the previous choice.
                singleSelectFloorPw=null;
                singleSelectHousePw=null;
                floor="";
                tv_house.setText("");
                unit="";
                scuid="";
                sesHouse="";
                singleSelectPw.dismiss();
            }
        });
    }

    /**
     * 获取单元数据
     */
    private void getWaterFloor(final String house) {
        // The house value is captured when the first level is confirmed and passed on to the
        // second popup, which needs it for the third request.
        OkHttpUtils.post("http://api.service.example:33397/api/Water/ProFloor")
                .tag(this)
                .params("sapID", getMyApplication().getSapId())
                .params("house",house)
                .execute(new SignJsonCallback<WaterFloorBean>(context,WaterFloorBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, WaterFloorBean waterFloorBean, Request request, @Nullable Response response) {
                        if (waterFloorBean.getCodeState()==1){
                            if (waterFloorBean.getData().size()!=0){
                                List<String> nameList=new ArrayList<String>();
                                for (int i=0;i<waterFloorBean.getData().size();i++){
                                    nameList.add(waterFloorBean.getData().get(i).getFloor());
                                }
                                // The same house travels on so the second popup's confirm button
                                // can send both values in the third request.
                                initFloorPwView(nameList,house);
                            }
                        }else {
                            PopUtil.toast(context,waterFloorBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 初始化单元选择框
     */
    private void initFloorPwView(List<String> nameList, final String house) {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);

        singleFloorWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleFloorWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        singleFloorWheel.setData(nameList);
        // This replaces any earlier second-level popup, and onClick shows whichever one is
        // current.
        singleSelectFloorPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectFloorPw.setDark(true, 0.7f);
        singleFloorWheel.setDefault(0);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectFloorPw.dismiss();
            }
        });
        //完成
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_floor.setText(singleFloorWheel.getSelectedText());
                floor=singleFloorWheel.getSelectedText();
                // Confirming again, even with the same item, sends a new request and rebuilds the
                // last popup.
                getWaterUnit(floor,house);//获取门牌号数据
                // Only the third level is reset here; the first choice stays as it is.
                singleSelectHousePw=null;
                tv_house.setText("");
                unit="";
                scuid="";
                sesHouse="";
                singleSelectFloorPw.dismiss();
            }
        });
    }

    /**
     * 获取门牌号数据
     */
    private void getWaterUnit(String floor, String house) {
        // This request needs both earlier choices and its response fills the parallel lists in the
        // same order as the names.
        OkHttpUtils.post("http://api.service.example:33397/api/Water/ProUnit")
                .tag(this)
                .params("sapID", getMyApplication().getSapId())
                .params("house",house)
                .params("floor",floor)
                .execute(new SignJsonCallback<ProUnitBean>(context,ProUnitBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ProUnitBean proUnitBean, Request request, @Nullable Response response) {
                        if (proUnitBean.getCodeState()==1){
                            if (proUnitBean.getData().size()!=0){
                                List<String> nameList=new ArrayList<String>();
                                // Cleared before filling so that positions match the new name list
                                // and not an earlier response.
                                sucIdList.clear();
                                sesHouseList.clear();
                                // Example: entries A, B and C give nameList [A,B,C], and sucIdList
                                // and sesHouseList hold A's, B's and C's values at positions 0, 1
                                // and 2.
                                for (int i=0;i<proUnitBean.getData().size();i++){
                                    nameList.add(proUnitBean.getData().get(i).getUnit());
                                    sucIdList.add(proUnitBean.getData().get(i).getSucID());
                                    sesHouseList.add(proUnitBean.getData().get(i).getSesHouse());
                                }
                                // Built only after the parallel lists are filled, so every
                                // position the wheel can return has a matching entry.
                                initHousePwView(nameList);
                            }
                        }else {
                            PopUtil.toast(context,proUnitBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 初始化门牌号选择框
     */
    private void initHousePwView(List<String> nameList) {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);

        singleHouseWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleHouseWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The code treats the id passed here as the position in the parallel lists; it
                // updates only when a selection ends, not while scrolling.
                scuidIndex=id;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        singleHouseWheel.setData(nameList);
        singleSelectHousePw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectHousePw.setDark(true, 0.7f);
        //新列表默认选中第一项,下标同步归零
        scuidIndex=0;
        singleHouseWheel.setDefault(0);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectHousePw.dismiss();
            }
        });
        //完成
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_house.setText(singleHouseWheel.getSelectedText());
                unit=singleHouseWheel.getSelectedText();
                // With the example lists, picking the second name gives scuidIndex 1, so this
                // reads B's sucID and sesHouse.
                scuid=sucIdList.get(scuidIndex);
                // sesHouse is read at the same position as sucID, so both always describe the same
                // entry.
                sesHouse=sesHouseList.get(scuidIndex);
                singleSelectHousePw.dismiss();
            }
        });
    }
}
