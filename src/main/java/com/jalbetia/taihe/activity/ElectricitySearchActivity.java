/*
 * Lets the user pick a building, then a floor, then a unit from three chained bottom popups, and
 * returns that unit's meter value and data bean to the calling screen. Startup fetches only the
 * building list. Completing each popup stores the choice, clears every choice below it, and posts
 * the next request with the choices made so far. Each successful response builds a new wheel popup
 * for the next level. The unit response also fills two lists that share indexes with the unit
 * wheel, so the chosen unit's meter and bean can be looked up by wheel position.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.WaterFloorBean;
import com.jalbetia.taihe.bean.WaterHouseBean;
import com.jalbetia.taihe.bean.WaterUnitBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ElectricitySearchActivity extends BaseActivity{
    private TextView tv_building,tv_floor,tv_house,tv_next;
    private LinearLayout ll_building,ll_floor,ll_house;
    private WheelView singleWheel,singleFloorWheel,singleHouseWheel;
    private AlphaPopupWindow singleSelectPw,singleSelectFloorPw,singleSelectHousePw;
    /**
     * house and floor hold the completed choices and are sent as parameters to the later requests.
     * dayMeter stays null until the first building or floor is completed, which sets it to "". It
     * gets a real value only when a unit is completed, and the Next button checks for that.
     */
    private String house="",floor="",unit="",dayMeter;
    /**
     * Both lists are cleared and refilled together in getWaterUnit, so entry i in each belongs to
     * entry i of the unit wheel.
     */
    private List<String> dayMeterList=new ArrayList<>();
    private List<WaterUnitBean.DataBean> dataBeanList=new ArrayList<>();
    private WaterUnitBean.DataBean dataBean;
    /**
     * Holds the last wheel position reported by the unit wheel's endSelect. The unit popup's
     * complete handler uses it as the index into both lists.
     */
    private int dayMeterId=0;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_property_search;
    }

    @Override
    protected void initView(View visibleView) {
        tv_house= (TextView) visibleView.findViewById(R.id.tv_house);
        ll_house= (LinearLayout) visibleView.findViewById(R.id.ll_house);
        tv_floor= (TextView) visibleView.findViewById(R.id.tv_floor);
        ll_floor= (LinearLayout) visibleView.findViewById(R.id.ll_floor);
        tv_building= (TextView) visibleView.findViewById(R.id.tv_building);
        tv_next= (TextView) visibleView.findViewById(R.id.tv_next);
        ll_building= (LinearLayout) visibleView.findViewById(R.id.ll_building);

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
        // Only the building list is requested here; the floor and unit lists depend on earlier
        // choices and are fetched when those are completed.
        getWaterHouse();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_building:
                // Each popup field stays null until its list request succeeds with at least one
                // entry, so taps before that do nothing.
                if(singleSelectPw!=null){
                    singleSelectPw.showAtBottom(this);
                }
                break;
            case R.id.ll_floor:
                if(singleSelectFloorPw!=null){
                    singleSelectFloorPw.showAtBottom(this);
                }
                break;
            case R.id.ll_house:
                if(singleSelectHousePw!=null){
                    singleSelectHousePw.showAtBottom(this);
                }
                break;
            case R.id.tv_next:
                // Next only acts once a unit is completed, because choosing a new building or
                // floor resets dayMeter to "". The caller gets result code 17 with the meter
                // string and the whole unit bean.
                if(dayMeter!=null&&!dayMeter.equals("")){
                    Intent intent=new Intent();
                    intent.putExtra("dayMeter",dayMeter);
                    intent.putExtra("databean",dataBean);
                    setResult(17,intent);
                    finish();
                }
                break;
        }
    }
    private void getWaterHouse() {
        // Posts the application's sapID. SignJsonCallback parses the reply into WaterHouseBean
        // before onResponse runs.
        OkHttpUtils.post("http://app.example:33397/api/Water/WaterHouse")
                .tag(this)
                .params("sapID",getMyApplication().getSapId())
                .execute(new SignJsonCallback<WaterHouseBean>(context,WaterHouseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, WaterHouseBean waterHouseBean, Request request, @Nullable Response response) {
                        // A codeState of 1 is handled as success, and any other value shows the
                        // server message as a toast. A successful but empty list does nothing, so
                        // the building popup keeps whatever it had before, or stays null.
                        if(waterHouseBean.getCodeState()==1){
                            if(waterHouseBean.getData().size()!=0){
                                List<String> nameList=new ArrayList<>();
                                for(int i=0;i<waterHouseBean.getData().size();i++){
                                    nameList.add(waterHouseBean.getData().get(i).getHouse());
                                }
                                initPwView(nameList);
                            }
                        }else {
                            PopUtil.toast(ElectricitySearchActivity.this.context, waterHouseBean.getMessage());
                        }
                    }
                });
    }
    /**
     * Every call inflates a fresh popup and replaces singleWheel and singleSelectPw. The wheel's
     * select callbacks are empty, so the building is read from the wheel only when complete is
     * tapped.
     */
    private void initPwView(List<String> nameList) {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView)popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView)popupWindowView.findViewById(R.id.tv_complete);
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

        singleSelectPw.setDark(true,0.7f);
        // Preselects the first building, so tapping complete without scrolling picks entry 0.
        singleWheel.setDefault(0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completing a building stores it and blanks the floor and unit fields and the
                // data that Next would return. A floor or unit from the previous building
                // therefore cannot be returned. Then it requests floors for the new house.
                tv_building.setText(singleWheel.getSelectedText());
                house=singleWheel.getSelectedText();
                tv_floor.setText("");
                floor="";
                tv_house.setText("");
                unit="";
                dayMeter="";
                dataBean=null;
                getWaterFloor();
                singleSelectPw.dismiss();
            }
        });
    }
    private void getWaterFloor() {
        // Sends the chosen house along with sapID. The response is handled the same way as the
        // building list.
        OkHttpUtils.post("http://app.example:33397/api/Water/WaterFloor")
                .tag(this)
                .params("sapID",getMyApplication().getSapId())
                .params("house",house)
                .execute(new SignJsonCallback<WaterFloorBean>(context,WaterFloorBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, WaterFloorBean waterFloorBean, Request request, @Nullable Response response) {
                        if(waterFloorBean.getCodeState()==1){
                            if(waterFloorBean.getData().size()!=0){
                                List<String> nameList=new ArrayList<>();
                                for(int i=0;i<waterFloorBean.getData().size();i++){
                                    nameList.add(waterFloorBean.getData().get(i).getFloor());
                                }
                                // Builds a new floor popup, which replaces the previous one only
                                // when this response has at least one floor.
                                initFloorPwView(nameList);
                            }
                        }else {
                            PopUtil.toast(ElectricitySearchActivity.this.context, waterFloorBean.getMessage());
                        }
                    }
                });
    }
    private void initFloorPwView(List<String> nameList) {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView)popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView)popupWindowView.findViewById(R.id.tv_complete);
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
        // The popup is sized to full width and wraps its content in height, and setDark dims the
        // screen behind it while it is shown.
        singleSelectFloorPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        singleSelectFloorPw.setDark(true,0.7f);
        singleFloorWheel.setDefault(0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectFloorPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completing a floor keeps the building but clears the unit, dayMeter and
                // dataBean, then requests the units for this house and floor.
                tv_floor.setText(singleFloorWheel.getSelectedText());
                floor=singleFloorWheel.getSelectedText();
                tv_house.setText("");
                unit="";
                dayMeter="";
                dataBean=null;
                getWaterUnit();
                singleSelectFloorPw.dismiss();
            }
        });
    }
    private void getWaterUnit() {
        // Sends sapID, house and floor. A successful reply also supplies each unit's meter value
        // and bean.
        OkHttpUtils.post("http://app.example:33397/api/Water/WaterUnit")
                .tag(this)
                .params("sapID",getMyApplication().getSapId())
                .params("house",house)
                .params("floor",floor)
                .execute(new SignJsonCallback<WaterUnitBean>(context,WaterUnitBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, WaterUnitBean waterUnitBean, Request request, @Nullable Response response) {
                        if(waterUnitBean.getCodeState()==1){
                            if(waterUnitBean.getData().size()!=0){
                                List<String> nameList=new ArrayList<>();
                                // keep the lists index-aligned with the new wheel entries
                                dayMeterList.clear();
                                dataBeanList.clear();
                                // For example, units A, B and C give the wheel labels A, B, C,
                                // dayMeterList entries of their getDayMeter values, and
                                // dataBeanList entries of the beans themselves, all at indexes 0
                                // to 2.
                                for(int i=0;i<waterUnitBean.getData().size();i++){
                                    nameList.add(waterUnitBean.getData().get(i).getUnit());
                                    dayMeterList.add(waterUnitBean.getData().get(i).getDayMeter());
                                    dataBeanList.add(waterUnitBean.getData().get(i));
                                }
                                // Builds the unit popup only after both lists are filled, so the
                                // popup's indexes always match the current lists.
                                initHousePwView(nameList);
                            }
                        }else {
                            PopUtil.toast(ElectricitySearchActivity.this.context, waterUnitBean.getMessage());
                        }
                    }
                });
    }
    private void initHousePwView(List<String> nameList) {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView)popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView)popupWindowView.findViewById(R.id.tv_complete);
        // This is the only wheel whose endSelect does anything, because the complete handler needs
        // the position as well as the label.
        singleHouseWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleHouseWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                    // Records where the wheel stopped. For example, stopping on the second unit
                    // stores 1.
                    dayMeterId=id;

            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        singleHouseWheel.setData(nameList);
        singleSelectHousePw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        singleSelectHousePw.setDark(true,0.7f);
        // The unit wheel's position starts at entry 0.
        singleHouseWheel.setDefault(0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectHousePw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label comes from the wheel, while the meter and bean come from the lists at
                // dayMeterId. With dayMeterId 1, dayMeter is dayMeterList.get(1) and dataBean is
                // dataBeanList.get(1), both for the second unit.
                tv_house.setText(singleHouseWheel.getSelectedText());
                unit=singleHouseWheel.getSelectedText();
                // A non-empty meter value here is what lets the Next button return a result.
                dayMeter=dayMeterList.get(dayMeterId);
                dataBean=dataBeanList.get(dayMeterId);
                Log.e("===","id"+dayMeter);
                singleSelectHousePw.dismiss();
            }
        });
    }
}
