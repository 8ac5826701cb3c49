/*
 * Lets the user pick a building, then a floor, then a room unit from three cascading dropdown
 * lists, and then loads the company that owns the chosen unit. Each list is filled by a POST
 * request keyed on the choices above it, and picking an item at one level clears the deeper
 * choices and fires the request for the next level. The last request fills in the company name and
 * that company's room list. Three boolean flags and three overlay layers track which dropdown is
 * open; opening one hides the other two. The confirm button in the title bar returns all choices
 * with result code 8, but only once a company has been loaded.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.RoomNumAdapter;
import com.jalbetia.taihe.adapter.SelectFloorAdapter;
import com.jalbetia.taihe.adapter.SelectHouseAdapter;
import com.jalbetia.taihe.adapter.SelectRoomUnitAdapter;
import com.jalbetia.taihe.bean.GetUnitBean;
import com.jalbetia.taihe.bean.NewAuthComBean;
import com.jalbetia.taihe.bean.NewAuthComTwoBean;
import com.jalbetia.taihe.bean.SapComPanyBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.FullListView;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择房间信息
 *
 */
public class SelectRoomNumActivity extends BaseActivity {

    private RecyclerView recyclerView, floorRecyclerView, unitRecyclerView;
    private RoomNumAdapter roomNumAdapter;
    private SelectRoomUnitAdapter unitAdapter;
    private SelectFloorAdapter floorAdapter;
    private ImageView iv_arrow1, iv_arrow2, iv_arrow3;
    private LinearLayout ll_building, ll_floor, ll_room, ll_select_room, ll_buttom;
    private TextView tv_apply_for, tv_com_name, tv_house, tv_floor, tv_room, tv_tip;
    /**
     * An empty string means "not chosen yet". onClick and the confirm button test these with
     * equals(""), so resetting them to "" after a higher-level choice makes the later steps refuse
     * until the user chooses again.
     */
    private String house = "", floor = "", unit = "", comName = "", comId = "";
    /**
     * These record which dropdown is open. Every branch that sets one of them to true sets the
     * other two to false, so at most one is true at a time.
     */
    private boolean houseFlag = false, floorFlag = false, unitFlag = false;
    /**
     * Overlays whose visibility matches the open dropdown: rlbg for buildings, rlbg2 for floors,
     * rlbg3 for rooms. A tap on any of them closes all three through setBgFlag.
     */
    private RelativeLayout rlbg, rlbg2, rlbg3;
    private SelectHouseAdapter adapter;
    private FullListView flv;
    private boolean bgFlag = false;

    /**
     * The sucID of the chosen unit, sent as "sucID" by requestApplyFor. It stays null until a unit
     * is picked, and a new building or floor choice sets it back to null.
     */
    private String unitId;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_select_room_num;
    }

    @Override
    protected void initView(View mainLayout) {
        // The building request starts before adapter is assigned further down. Its response is
        // handled after initView has finished, by which time adapter exists.
        requestGetCompanyHouse();
        rlbg = (RelativeLayout) mainLayout.findViewById(R.id.ll_bg_black1);
        // Raises each overlay above its sibling views, so that when it is made visible it sits on
        // top of the form.
        rlbg.bringToFront();
        rlbg2 = (RelativeLayout) mainLayout.findViewById(R.id.ll_bg_black2);
        rlbg2.bringToFront();
        rlbg3 = (RelativeLayout) mainLayout.findViewById(R.id.ll_bg_black3);
        rlbg3.bringToFront();

        recyclerView = (RecyclerView) mainLayout.findViewById(R.id.recyclerView);
        floorRecyclerView = (RecyclerView) mainLayout.findViewById(R.id.floorRecyclerView);
        unitRecyclerView = (RecyclerView) mainLayout.findViewById(R.id.unitRecyclerView);
        iv_arrow1 = (ImageView) mainLayout.findViewById(R.id.iv_arrow1);
        iv_arrow2 = (ImageView) mainLayout.findViewById(R.id.iv_arrow2);
        iv_arrow3 = (ImageView) mainLayout.findViewById(R.id.iv_arrow3);

        ll_building = (LinearLayout) mainLayout.findViewById(R.id.ll_building);
        ll_floor = (LinearLayout) mainLayout.findViewById(R.id.ll_floor);
        ll_room = (LinearLayout) mainLayout.findViewById(R.id.ll_room);
        ll_select_room = (LinearLayout) mainLayout.findViewById(R.id.ll_select_room);
        ll_buttom = (LinearLayout) mainLayout.findViewById(R.id.ll_buttom);

        tv_apply_for = (TextView) mainLayout.findViewById(R.id.tv_apply_for);
        tv_com_name = (TextView) mainLayout.findViewById(R.id.tv_com_name);
        tv_house = (TextView) mainLayout.findViewById(R.id.tv_house);
        tv_floor = (TextView) mainLayout.findViewById(R.id.tv_floor);
        tv_room = (TextView) mainLayout.findViewById(R.id.tv_room);
        tv_tip = (TextView) mainLayout.findViewById(R.id.tv_tip);
        flv = (FullListView) mainLayout.findViewById(R.id.flv);
        // Lists the rooms of the company returned by requestApplyFor.
        roomNumAdapter = new RoomNumAdapter(context);
        flv.setAdapter(roomNumAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));
        adapter = new SelectHouseAdapter(context);
        adapter.setOnClickListener(this);
        // Choosing a building clears floor, unit, unitId and the company. This keeps the ll_room
        // guard and the confirm check from accepting choices made under the old building. It then
        // closes the dropdown and loads the floors for the new building.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                house = (String) adapter.getItem(position);
                tv_house.setText(house + "栋");
                floor = "";
                unit = "";
                unitId = null;
                comName = "";
                comId = "";

                iv_arrow1.setSelected(false);
                iv_arrow2.setSelected(false);
                iv_arrow3.setSelected(false);
                houseFlag = false;
                rlbg.setVisibility(View.GONE);
                requestGetCompanyFloor();
            }
        });
        recyclerView.setAdapter(adapter);


        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        floorRecyclerView.setLayoutManager(linearLayoutManager2);
        floorRecyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));
        floorAdapter = new SelectFloorAdapter(context);
        floorAdapter.setOnClickListener(this);
        // Choosing a floor keeps the building but clears the unit and the company, for the same
        // reason. It then loads the units for this building and floor pair.
        floorAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                floor = (String) floorAdapter.getItem(position);
                tv_floor.setText(floor + "层");
                unit = "";
                unitId = null;
                comName = "";
                comId = "";
                iv_arrow1.setSelected(false);
                iv_arrow2.setSelected(false);
                iv_arrow3.setSelected(false);
                floorFlag = false;
                rlbg2.setVisibility(View.GONE);
                requestGetCompanyUnit();
            }
        });
        floorRecyclerView.setAdapter(floorAdapter);


        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        unitRecyclerView.setLayoutManager(linearLayoutManager3);
        unitRecyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));
        unitAdapter = new SelectRoomUnitAdapter(context);
        unitAdapter.setOnClickListener(this);
        // Choosing a unit stores both its label and its sucID, closes the dropdown, and then asks
        // the server which company owns that unit.
        unitAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                unit = ((GetUnitBean.DataBean) unitAdapter.getItem(position)).getUnit();
                unitId = ((GetUnitBean.DataBean) unitAdapter.getItem(position)).getSucID();
                tv_room.setText(unit + "室");
                iv_arrow1.setSelected(false);
                iv_arrow2.setSelected(false);
                iv_arrow3.setSelected(false);
                unitFlag = false;
                rlbg3.setVisibility(View.GONE);
                requestApplyFor();
            }
        });
        unitRecyclerView.setAdapter(unitAdapter);


    }

    @Override
    protected void setListener() {
        ll_building.setOnClickListener(this);
        ll_floor.setOnClickListener(this);
        ll_room.setOnClickListener(this);
        rlbg.setOnClickListener(this);
        rlbg2.setOnClickListener(this);
        rlbg3.setOnClickListener(this);
        tv_apply_for.setOnClickListener(this);
    }

    /**
     * Sets the title and adds a confirm button to the title bar that sends the selection back to
     * the caller.
     */
    @Override
    protected void initValue() {
        setTopTitle(R.string.choose_room_number);
        setTopRightTextC3(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test uses &&, so it passes when either field is non-empty. Both fields are
                // set only when requestApplyFor succeeds, and both are cleared when the building
                // or floor changes.
                if (comName.equals("") && comId.equals("")) {
                    PopUtil.toast(context, "请先选择完整信息");
                } else {
                    Intent data = new Intent();
                    data.putExtra("select_house", house);
                    data.putExtra("select_floor", floor);
                    data.putExtra("select_unit", unit);
                    data.putExtra("select_com", comName);
                    data.putExtra("select_com_id", comId);
                    // Result code 8 and these extra keys are what the calling activity must match
                    // when it reads the selection.
                    setResult(8, data);
                    finish();
                }
            }
        });
    }

    /**
     * Each of the three header rows toggles its own dropdown. If it is already open, it closes it.
     * Otherwise it opens it, selects its arrow and hides the other two. For example, tapping
     * ll_building twice first shows rlbg with houseFlag true, then hides it with every flag false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_building:
                if (houseFlag) {
                    iv_arrow1.setSelected(false);
                    rlbg.setVisibility(View.GONE);
                    houseFlag = false;
                    floorFlag = false;
                    unitFlag = false;
                } else {
                    iv_arrow1.setSelected(true);
                    iv_arrow2.setSelected(false);
                    iv_arrow3.setSelected(false);
                    rlbg.setVisibility(View.VISIBLE);
                    rlbg2.setVisibility(View.GONE);
                    rlbg3.setVisibility(View.GONE);
                    houseFlag = true;
                    floorFlag = false;
                    unitFlag = false;
                }
                break;
            case R.id.ll_floor:
                // The floor list can open only after a building is chosen, and the room list below
                // can open only after a floor is chosen.
                if (house.equals("")) {
                    PopUtil.toast(context, "请先选择楼栋");
                } else {
                    if (floorFlag) {
                        iv_arrow2.setSelected(false);
                        rlbg2.setVisibility(View.GONE);
                        houseFlag = false;
                        floorFlag = false;
                        unitFlag = false;
                    } else {
                        iv_arrow1.setSelected(false);
                        iv_arrow2.setSelected(true);
                        iv_arrow3.setSelected(false);
                        rlbg2.setVisibility(View.VISIBLE);
                        rlbg.setVisibility(View.GONE);
                        rlbg3.setVisibility(View.GONE);
                        houseFlag = false;
                        floorFlag = true;
                        unitFlag = false;
                    }
                }
                break;
            // A tap on any overlay closes every dropdown.
            case R.id.ll_bg_black1:
                setBgFlag();
                break;
            case R.id.ll_bg_black2:
                setBgFlag();
                break;
            case R.id.ll_bg_black3:
                setBgFlag();
                break;
            case R.id.ll_room:
                if (floor.equals("")) {
                    PopUtil.toast(context, "请先选择楼层");
                } else {
                    if (unitFlag) {
                        iv_arrow3.setSelected(false);
                        rlbg3.setVisibility(View.GONE);
                        houseFlag = false;
                        floorFlag = false;
                        unitFlag = false;
                    } else {
                        iv_arrow1.setSelected(false);
                        iv_arrow2.setSelected(false);
                        iv_arrow3.setSelected(true);
                        rlbg3.setVisibility(View.VISIBLE);
                        rlbg2.setVisibility(View.GONE);
                        rlbg.setVisibility(View.GONE);
                        houseFlag = false;
                        floorFlag = false;
                        unitFlag = true;
                    }
                }
                break;
            case R.id.tv_apply_for:
                // Opens ChangeRoomInfoActivity with no extras.
                startActivity(new Intent(this, ChangeRoomInfoActivity.class));
                break;
        }
    }

    /**
     * Hides all three overlays and clears all three flags, so the next header tap opens its
     * dropdown.
     */
    private void setBgFlag() {
        rlbg3.setVisibility(View.GONE);
        rlbg2.setVisibility(View.GONE);
        rlbg.setVisibility(View.GONE);
        houseFlag = false;
        floorFlag = false;
        unitFlag = false;
    }

    /**
     * 请求公司楼栋
     */
    private void requestGetCompanyHouse() {
        // Posts the sapId. A codeState of 1 means success, and its data is the list of building
        // names for the first dropdown. Any other code shows the server's message.
        OkHttpUtils
                .post("http://app-server.example:33397/api/UserAuth/GetComHouse")
                .params("sapId", getSapId())
                .tag(this)
                .execute(new SignJsonCallback<NewAuthComBean>(context, NewAuthComBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NewAuthComBean newAuthComBean, Request request, @Nullable Response response) {
                        if (newAuthComBean.getCodeState() == 1) {
                            List<String> houseList = newAuthComBean.getData();
                            adapter.setList(houseList);
                        } else {
                            PopUtil.toast(context, newAuthComBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 请求公司楼层
     */
    private void requestGetCompanyFloor() {
        // Sends the chosen building along with the sapId. On success it replaces the floor list.
        OkHttpUtils
                .post("http://app-server.example:33397/api/UserAuth/GetComFloor")
                .params("sapId", getSapId())
                .params("house", house)
                .tag(this)
                .execute(new SignJsonCallback<NewAuthComTwoBean>(context, NewAuthComTwoBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NewAuthComTwoBean newAuthComBean, Request request, @Nullable Response response) {
                        if (newAuthComBean.getCodeState() == 1) {
                            List<String> floorList = newAuthComBean.getData();
                            floorAdapter.setList(floorList);
                        } else {
                            PopUtil.toast(context, newAuthComBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 请求公司房间单元
     */
    private void requestGetCompanyUnit() {
        // Sends both the building and the floor. On success it makes the unit list visible and
        // fills it.
        OkHttpUtils
                .post("http://app-server.example:33397/api/UserAuth/GetComUnit")
                .params("sapId", getSapId())
                .params("house", house)
                .params("floor", floor)
                .tag(this)
                .execute(new SignJsonCallback<GetUnitBean>(context, GetUnitBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetUnitBean getUnitBean, Request request, @Nullable Response response) {
                        if (getUnitBean.getCodeState() == 1) {
                            List<GetUnitBean.DataBean> unitList = getUnitBean.getData();
                            unitRecyclerView.setVisibility(View.VISIBLE);
                            unitAdapter.setList(unitList);
                        } else {
                            PopUtil.toast(context, getUnitBean.getMessage());

                        }
                    }
                });
    }


    /**
     * 请求所选房间对应的公司信息
     */
    private void requestApplyFor() {
        // Sends the chosen unit's sucID. On success it stores comId and comName, which enables the
        // confirm button. It shows the company name and its rooms, and reveals ll_select_room and
        // ll_buttom.
        OkHttpUtils
                .post("http://app-server.example:33397/api/UserAuth/GetSapComPany")
                .params("sapId", getSapId())
                .params("sucID", unitId)
                .tag(this)
                .execute(new SignJsonCallback<SapComPanyBean>(context, SapComPanyBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, SapComPanyBean sapComPanyBean, Request request, @Nullable Response response) {
                        if (sapComPanyBean.getCodeState() == 1) {
                            ll_select_room.setVisibility(View.VISIBLE);
                            SapComPanyBean.DataBean data = sapComPanyBean.getData();
                            comId = data.getComID();
                            comName = data.getComName();
                            tv_com_name.setText(getString(R.string.name_of_the_company) + data.getComName());
                            roomNumAdapter.setList(data.getGetComHouse());
                            ll_buttom.setVisibility(View.VISIBLE);

                        } else {
                            PopUtil.toast(context, sapComPanyBean.getMessage());
                        }
                    }
                });
    }

}
