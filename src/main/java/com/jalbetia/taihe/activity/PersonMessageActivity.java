/*
 * Shows and edits a user profile: head image, nickname, gender, phone and real name, with all
 * requests keyed by the tel from getUser_2(). initValue wires the title-bar buttons, builds the
 * photo picker and the gender wheel popup, then fires two asynchronous requests: one loads the
 * profile into the views and records the loaded nickname and gender as baselines, the other
 * decides whether the real-name row is shown. A picked head image is uploaded right away and its
 * returned URL displayed. Nickname and gender are sent only when Save is tapped, and the activity
 * finishes on success. Back compares the current fields with the baselines and asks for
 * confirmation if anything differs.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ListViewPopupWindowAdapter;
import com.jalbetia.taihe.bean.ChangeHeadImageBean;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.bean.ModifyUserInfo;
import com.jalbetia.taihe.bean.UserInfoBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ListViewPopupWindow;
import com.drasalin.view.WheelView;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PersonMessageActivity extends BaseActivity {

    private ImageView iv_head;
    private EditText et_nickname;
    private TextView tv_phone_number, tv_gender;
    private TextView tv_real_name;
    private TextView tv_company_name;
    private RelativeLayout rl_real_name;
    private RelativeLayout rl_company;
    private ImageView iv_arrow_down;
    private View view_name_line, view_company_line;
    /**
     * Nickname as loaded from the server; the back button compares the edit text against it, so it
     * stays null until requestUserInfo succeeds.
     */
    private String nikeName;
    /**
     * Gender code from the server; requestUserInfo maps -1, 0 and 1 to the unknown, male and
     * female labels.
     */
    private int sex;
    /**
     * Gender code string sent as the "sex" parameter; it is set only by the Save handler's label
     * mapping.
     */
    private String genders;
    private String tell;
    /**
     * Gender picker popup, built once in initPwView and shown from the arrow tap.
     */
    private AlphaPopupWindow singleSelectPw;
    private WheelView singleWheel;
    /**
     * Label of the loaded gender, kept as the baseline that the back button compares tv_gender
     * against.
     */
    private String tempGender;
    /**
     * Path of the last picked head image; once it is non-empty, back always asks for confirmation,
     * even though the upload has already been sent.
     */
    private String tempPath;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_person_message;
    }

    @Override
    protected void initView(View view) {
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        et_nickname = (EditText) view.findViewById(R.id.et_nickname);
        // Caps the nickname at 8 characters; longer typed or pasted text is cut off by the filter.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);//nickname的长度
        et_nickname.setFilters(new InputFilter[]{lengthFilter});

        tv_gender = (TextView) view.findViewById(R.id.tv_gender);
        tv_phone_number = (TextView) view.findViewById(R.id.tv_phone_number);
        tv_real_name = (TextView) view.findViewById(R.id.tv_real_name);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        rl_real_name = (RelativeLayout) view.findViewById(R.id.rl_real_name);
        rl_company = (RelativeLayout) view.findViewById(R.id.rl_company);
        iv_arrow_down = (ImageView) view.findViewById(R.id.iv_arrow_down);
        view_name_line = view.findViewById(R.id.view_name_line);
        view_company_line = view.findViewById(R.id.view_company_line);

    }

    @Override
    protected void setListener() {
        // The nickname is edited in place and the gender is changed through the arrow, so only
        // these three views need this activity's onClick.
        iv_head.setOnClickListener(this);
        iv_arrow_down.setOnClickListener(this);
        rl_real_name.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.personal_information);
        getTopLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is compared untrimmed, unlike Save. For example, with "Tom" loaded,
                // typing "Tom " counts as a change and shows the dialog.
                String getNickName = et_nickname.getText().toString();
                String gender = tv_gender.getText().toString();
                // If requestUserInfo has not returned yet, nikeName and tempGender are null,
                // equals returns false and the dialog is shown.
                if (getNickName.equals(nikeName) &&
                        gender.equals(tempGender) && TextUtils.isEmpty(tempPath)) {
                    onBackPressed();
                } else {

                    showCustomDialog();
                }
            }

        });

        setTopRightTextC3(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save trims both fields and checks the nickname first, so only one toast shows
                // even when both fields are empty.
                String nickName = et_nickname.getText().toString().trim();
                String gender = tv_gender.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    PopUtil.toast(context, R.string.please_enter_a_nick);
                } else if (TextUtils.isEmpty(gender)) {
                    PopUtil.toast(context, R.string.please_enter_a_gender);
                } else {
                    // Maps the literal unknown, male and female labels to the codes "-1", "0" and
                    // "1". A label matching none of these leaves genders unchanged, which is null
                    // before any match.
                    switch (gender) {
                        case "未知":
                            genders = "-1";
                            break;
                        case "男":
                            genders = "0";
                            break;
                        case "女":
                            genders = "1";
                            break;
                    }
                    requestModificationUserInfomation();

                }
            }
        });

        // These must run before the user can tap: photoPicker is used by showListViewPopupWindow
        // and singleSelectPw by the arrow click. The two requests run asynchronously after this.
        initPhotoPicker();
        initPwView();
        requestUserInfo();
        requestIsFirstAuth();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_down:
                singleSelectPw.showAtBottom(this);
                break;
            case R.id.iv_head:
                showListViewPopupWindow();
                break;
            case R.id.rl_real_name://用户资料认证
                startActivity(new Intent(context, UserAuthenticationaActivity.class));
                break;
        }
    }

    private void requestUserInfo() {
        // GET with the user's tel. A codeState of 1 fills the views; any other value toasts the
        // server message.
        OkHttpUtils.get("http://app.example:33397/api/My/GetUserInfo").tag(this)
                .params("tel", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<UserInfoBean>(context, UserInfoBean.class) {
                    @Override
                    public void onResponse(boolean b, UserInfoBean userInfoBean, Request request, @Nullable Response response) {
                        if (userInfoBean.getCodeState() == 1) {
                            UserInfoBean.Data data = userInfoBean.getData();
                            // A null data block with codeState 1 leaves every view and baseline
                            // untouched.
                            if (data != null) {
                                nikeName = data.getNikeName();
                                String headimage = data.getHeadImage();
                                sex = data.getSex();
                                tell = data.getTell();
                                data.getType();
                                // An empty head image URL keeps whatever image the layout already
                                // shows.
                                if (!TextUtils.isEmpty(headimage)) {
                                    ImageLoader.getInstance().displayImage(headimage, iv_head, ImageUtil.getDisplayImageOptions(R.mipmap.default_head, 40, context));
                                }
                                // An empty nickname leaves the edit text blank. nikeName still
                                // holds that empty or null value, so the back-button compare
                                // matches an empty field only when it is "".
                                if (!TextUtils.isEmpty(nikeName)) {
                                    et_nickname.setText(nikeName);
                                }
                                tv_real_name.setText(data.getName());
                                tv_phone_number.setText(tell);

                                // A sex value outside -1..1 leaves tempGender null and tv_gender
                                // unchanged.
                                switch (sex) {
                                    case -1:
                                        tempGender = getString(R.string.the_unknown);
                                        tv_gender.setText(tempGender);
                                        break;
                                    case 0:
                                        tempGender = getString(R.string.male);
                                        tv_gender.setText(tempGender);
                                        break;
                                    case 1:
                                        tempGender = getString(R.string.female);
                                        tv_gender.setText(tempGender);

                                        break;
                                }
                            }

                        } else {
                            PopUtil.toast(context, userInfoBean.getMessage());
                        }
                    }

                });
    }


    /**
     * Builds a new chooser popup on each tap from R.array.pop_listview_photo. Position 0 opens the
     * camera and position 1 the gallery, both with cropping, and the result comes back through
     * onPhotoPickerReturn.
     */
    private void showListViewPopupWindow() {
        View view = inflate(R.layout.pw_listview_cancel_wrap);
        final ListViewPopupWindow listViewPopupWindow = new ListViewPopupWindow.Builder(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setListViewId(R.id.listView)
                .setCancelId(R.id.tv_cancel)
                .build();
        listViewPopupWindow.setDark(true, 0.7f);
        ListViewPopupWindowAdapter listViewPopupWindowAdapter = new ListViewPopupWindowAdapter(context);
        listViewPopupWindowAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.pop_listview_photo)));
        listViewPopupWindowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is dismissed before the picker starts, so it is gone whichever option
                // was tapped.
                listViewPopupWindow.dismiss();
                switch (position) {
                    case 0://拍照
                        photoPicker.openCameraAndCrop();
                        break;
                    case 1://相册
                        photoPicker.openPhotoAndCrop();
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
        // Anchored to the window's decor view at the bottom with no offset.
        listViewPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onPhotoPickerReturn(String imagePath) {
        ZLog.dLi(imagePath);
        tempPath = imagePath;
        postHeadImage(imagePath);

    }

    private void postHeadImage(String imagePath) {
        // Multipart POST sending the tel and the image file under the part name "f1".
        PostRequest postRequest = OkHttpUtils.post("http://app.example:33397/api/My/ChangeHeadImage")
                .tag(this)
                .params("tel", getMyApplication().getUser_2().getData().getTel())
                .params("f1", new File(imagePath));
        postRequest.execute(new SignJsonCallback<ChangeHeadImageBean>(context, ChangeHeadImageBean.class) {
            @Override
            public void onResponse(boolean b, ChangeHeadImageBean baseBeen, Request request, @Nullable Response response) {
                // Only codeState 0 is treated as failure here, unlike the other callbacks that
                // require 1. Any other value is taken as success, with data holding the new image
                // URL.
                if (baseBeen.getCodeState() == 0) {
                    PopUtil.toast(context, baseBeen.getMessage());
                } else {
                    String data = baseBeen.getData();
                    if (!TextUtils.isEmpty(data)) {
                        ImageLoader.getInstance().displayImage(data, iv_head, ImageUtil.getDisplayImageOptions(R.mipmap.default_head, 40, context));
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
    }

    private void requestModificationUserInfomation() {

        // Sends the trimmed nickname and the genders code as GET parameters.
        OkHttpUtils.get("http://app.example:33397/api/My/UpdateUserInfo").tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("nickname", et_nickname.getText().toString().trim())
                .params("sex", genders)
                .execute(new SignJsonCallback<ModifyUserInfo>(context, ModifyUserInfo.class) {
                    @Override
                    public void onResponse(boolean b, ModifyUserInfo modifyUserInfo, Request request, @Nullable Response response) {
                        if (modifyUserInfo.getCodeState() == 1) {
                            PopUtil.toast(context, modifyUserInfo.getMessage());
                            // On success, the "user_message_modification_successful" broadcast
                            // goes out before finish(). On failure the screen stays open with the
                            // server message.
                            sendCommonBroadcast("user_message_modification_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, modifyUserInfo.getMessage());
                        }
                    }
                });


    }




    private void requestIsFirstAuth() {
        // Asks whether the user's identity is authenticated and uses the answer to show or hide
        // the real-name row.
        OkHttpUtils.get("http://app.example:33397/api/My/IsFirstAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {
                    @Override
                    public void onResponse(boolean b, IsFirstAuthBean baseBean, Request request, @Nullable Response response) {
                        if (baseBean.getCodeState() == 1) {


                            String data = baseBean.getData();
                            if (data != null) {

                                // "0" hides the real-name row and its divider, and "1" shows both.
                                // Any other value, or null data, leaves the layout's default
                                // visibility.
                                switch (data) {
                                    case "0"://未认证
                                        rl_real_name.setVisibility(View.GONE);
                                        view_name_line.setVisibility(View.GONE);
                                        break;
                                    case "1"://已认证
                                        rl_real_name.setVisibility(View.VISIBLE);
                                        view_name_line.setVisibility(View.VISIBLE);

                                        break;
                                }
                            }

                        } else {
                            PopUtil.toast(context, baseBean.getMessage());
                        }
                    }
                });

    }
    /**
     * Builds the gender wheel popup once from R.array.gender_type. Complete writes the selected
     * label into tv_gender, which Save and back then read; cancel only dismisses.
     */
    private void initPwView() {

        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.gender_type)));
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);

        // The wheel always starts at index 0; it is not moved to match the loaded gender.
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
                // The wheel text is written as is, so Save's label mapping only matches if the
                // gender_type entries match its three literal labels.
                tv_gender.setText(singleWheel.getSelectedText());

                singleSelectPw.dismiss();
            }
        });

    }



    /**
     * Confirmation dialog for leaving with unsaved edits. Confirm goes back, and cancel only logs
     * and keeps the user on the screen.
     */
    private void showCustomDialog() {
        CustomDialog dialog = new CustomDialog.Builder(
                context,
                inflate(R.layout.dialog_content_confirm)
        )
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        dialog.setContent(getString(R.string.determined_to_give_up_the_editor));
        dialog.setCancel(R.string.cancel);
        dialog.setConfirm(R.string.confirm);
        dialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.dZheng("点击了确定按钮");
                // The same broadcast as a successful save is sent, even though the nickname and
                // gender edits are discarded.
                sendCommonBroadcast("user_message_modification_successful");
                onBackPressed();
            }
        });
        dialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.dZheng("点击了取消按钮");
            }
        });
        dialog.show();
    }
}
