/*
 * Lets the user edit one of their saved rental requests and send the changes to the server.
 * initValue reads the request passed in the launching Intent and fills the form. It also parses
 * the stored layout string back into the room, hall and toilet fields, and builds the usage popup
 * whose wheel writes into the usage field. The save button validates the form in order; if every
 * check passes, requestUpdateMyRent sends all fields plus the stored hhwId. When the server
 * reports success it broadcasts a success code and closes the screen.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.MyRentBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

public class RentMessageActivity extends BaseActivity{

    private TextView tv_prompt;
    private EditText et_title;
    private TextView textView5;
    private EditText et_01;
    private EditText et_02;
    private EditText et_03;
    private EditText et_04;
    private TextView tv_use;
    private ImageView iv_arrow_down;
    private EditText et_instruction;
    private EditText et_room;
    private EditText et_hall;
    private EditText et_toilet;
    private TextView tv_park;

    private AlphaPopupWindow singleSelectPw;
    private WheelView singleWheel;
    /**
     * Request being edited, taken from the launching Intent; stays null when the "my_rent_bean"
     * extra is missing, and the form then stays empty.
     */
    private MyRentBean.Data myRentBean;
    /**
     * Server id of the request being edited; stays empty when no request was passed, and is sent
     * unchanged as the hhwid parameter on save.
     */
    private String hhwId = "";

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_rent_message;
    }

    @Override
    protected void initView(View view) {
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        et_title = (EditText) view.findViewById(R.id.et_title);
        // Caps the title at 25 characters; the save check needs more than 10 trimmed characters,
        // so accepted titles are 11 to 25 characters long.
        et_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        textView5 = (TextView) view.findViewById(R.id.textView5);
        et_01 = (EditText) view.findViewById(R.id.et_01);
        et_02 = (EditText) view.findViewById(R.id.et_02);
        et_03 = (EditText) view.findViewById(R.id.et_03);
        et_04 = (EditText) view.findViewById(R.id.et_04);
        tv_use = (TextView) view.findViewById(R.id.tv_use);
        iv_arrow_down = (ImageView) view.findViewById(R.id.iv_arrow_down);
        et_instruction = (EditText) view.findViewById(R.id.et_instruction);

        et_room = (EditText) view.findViewById(R.id.et_room);
        et_hall = (EditText) view.findViewById(R.id.et_hall);
        et_toilet = (EditText) view.findViewById(R.id.et_toilet);
        tv_park = (TextView) view.findViewById(R.id.tv_park);

    }

    @Override
    protected void setListener() {
        iv_arrow_down.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.view_modify_the_inquiry);
        setTopRightTextC3(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failing one shows its toast, so a blank
                // title is reported before a short one. The layout counts and usage are not
                // checked here because requestUpdateMyRent supplies defaults for them.
                if(TextUtils.isEmpty(et_title.getText().toString().trim())){
                    PopUtil.toast(context,R.string.please_enter_a_title);
                }else if(et_title.getText().toString().trim().length()<=10){
                    PopUtil.toast(context,R.string.title_must);
                }else if(TextUtils.isEmpty(et_01.getText().toString().trim())||TextUtils.isEmpty(et_02.getText().toString().trim())){
                    PopUtil.toast(context,R.string.please_fill_out_the_full_rent);
                }else if(TextUtils.isEmpty(et_03.getText().toString().trim())||TextUtils.isEmpty(et_04.getText().toString().trim())){
                    PopUtil.toast(context,R.string.please_fill_in_a_full_size);
                }else if(TextUtils.isEmpty(et_instruction.getText().toString().trim())){
                    PopUtil.toast(context,R.string.please_fill_in_the_text);
                } else {
                    requestUpdateMyRent();
                }
            }
        });
        // The popup has to exist before the arrow can be tapped, because onClick shows it without
        // checking for null.
        initPwView();
        myRentBean = (MyRentBean.Data) getIntent().getSerializableExtra("my_rent_bean");
        if (myRentBean != null) {
            et_title.setText(myRentBean.getTitle());
            tv_use.setText(myRentBean.getPurpose());
            tv_park.setText(myRentBean.getSapname());
            // Numbers are shown with String.valueOf, so the saved minimum and maximum rent and
            // area appear as their plain text forms.
            et_01.setText(String.valueOf(myRentBean.getRentMin()));
            et_02.setText(String.valueOf(myRentBean.getRentMax()));
            et_03.setText(String.valueOf(myRentBean.getAcreageMin()));
            et_04.setText(String.valueOf(myRentBean.getAcreageMax()));
            et_instruction.setText(myRentBean.getExplain());
            getRoomAndHallValue(myRentBean.getDoor());
            hhwId = myRentBean.getHhwId();
        }

    }

    /**
     * Only the arrow is registered in setListener; tapping it opens the usage chooser at the
     * bottom of the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_arrow_down:
                singleSelectPw.showAtBottom(this);
                break;
        }
    }

    /**
     * Sends the edited request as query parameters through the signed callback; the stored hhwId
     * tells the server which request to update.
     */
    private void requestUpdateMyRent() {
        String room = et_room.getText().toString().trim();
        String hall = et_hall.getText().toString().trim();
        String toilet = et_toilet.getText().toString().trim();
        String purpose = tv_use.getText().toString().trim();
        // Blank counts become "0" so the layout string is always complete. getRoomAndHallValue
        // turns a "0" back into an empty field, so a count left blank is still blank after saving
        // and reloading.
        if(TextUtils.isEmpty(room)){
            room = "0";
        }
        if(TextUtils.isEmpty(hall)){
            hall = "0";
        }
        if(TextUtils.isEmpty(toilet)){
            toilet = "0";
        }
        if(TextUtils.isEmpty(purpose)){
            purpose = "";
        }
        OkHttpUtils.get("http://api.example:33397/api/My/UpdateMyRent")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid", getSapId())
                .params("hhwid", hhwId)
                .params("title", et_title.getText().toString().trim())
                .params("door", room+"室"+hall+"厅"+toilet+"卫")
                .params("rentMin", et_01.getText().toString().trim())
                .params("rentMax", et_02.getText().toString().trim())
                .params("acreageMin", et_03.getText().toString().trim())
                .params("acreageMax", et_04.getText().toString().trim())
                .params("explain", et_instruction.getText().toString().trim())
                .params("purpose", purpose)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        // A code state of 1 means success: the broadcast lets listening screens
                        // react before this one closes. Any other state keeps the form open and
                        // shows the server message.
                        if (commonStringBean.getCodeState() == 1) {
                            sendCommonBroadcast("rent_modifation_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Builds the usage chooser once. The wheel lists the for_business string array with its first
     * entry preselected; Complete copies the chosen text into the usage field and Cancel leaves
     * that field unchanged.
     */
    private void initPwView() {
        View view = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) view.findViewById(R.id.wheelView);
        singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.for_business)));
        singleSelectPw = new AlphaPopupWindow(context, view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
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
                tv_use.setText(singleWheel.getSelectedText());
                singleSelectPw.dismiss();
            }
        });
    }

    /**
     * Splits the stored layout string on its three separators in turn and fills each count field
     * from the piece before its separator. For example, "3室2厅1卫" splits into "3" and "2厅1卫", then
     * "2" and "1卫", then "1". A "0" clears the field instead of showing zero; a null or empty
     * string leaves all three fields untouched.
     */
    private void getRoomAndHallValue(String door) {
        if(!TextUtils.isEmpty(door)){
            String[] splitRoom = door.split("室");
            // String.split drops trailing empty pieces, so the room count is only read when text
            // follows the first separator; "3室" alone yields one piece and sets nothing.
            if(splitRoom.length>1){
                if(!TextUtils.isEmpty(splitRoom[0])) {
                    if (splitRoom[0].equals("0")) {
                        et_room.getText().clear();
                    }else {
                        et_room.setText(splitRoom[0]);
                    }
                }
                if(!TextUtils.isEmpty(splitRoom[1])) {
                    String[] splitHall = splitRoom[1].split("厅");
                    if (splitHall.length > 1) {
                        if(!TextUtils.isEmpty(splitHall[0])) {
                            if (splitHall[0].equals("0")) {
                                et_hall.getText().clear();
                            } else {
                                et_hall.setText(splitHall[0]);
                            }
                        }
                        if(!TextUtils.isEmpty(splitHall[1])) {
                            String[] splitToilet = splitHall[1].split("卫");
                            if (splitToilet.length >= 1) {
                                if(!TextUtils.isEmpty(splitToilet[0])) {
                                    if (splitToilet[0].equals("0")) {
                                        et_toilet.getText().clear();
                                    } else {
                                        et_toilet.setText(splitToilet[0]);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
