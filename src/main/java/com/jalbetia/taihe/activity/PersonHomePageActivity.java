/*
 * Shows another user's public profile, looked up by the phone number in the "release_person_tell"
 * extra. initValue hides the shared top bar, so the layout's own back button handles leaving
 * through onBackPressed. A successful profile request fills in the avatar, nickname, gender icon
 * and user type label. It then hands the user's activity entries to the adapter, which has an
 * empty-view layout registered.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.PersonHomePageAdapter;
import com.jalbetia.taihe.bean.PersonHomePageBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.util.StringUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description 他人主页
 */

public class PersonHomePageActivity extends BaseActivity {
    private ImageView iv_back, iv_head, iv_gender;
    private TextView tv_name, tv_state, tv_certification;
    private RecyclerView recyclerView;
    /**
     * Phone number that identifies the profile. It is set in initValue before the request reads
     * it, and it is the only request parameter.
     */
    private String tell;
    private PersonHomePageAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_person_home_page;
    }

    @Override
    protected void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        iv_gender = (ImageView) view.findViewById(R.id.iv_gender);
        tv_certification = (TextView) view.findViewById(R.id.tv_certification);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new PersonHomePageAdapter(context);
        // The activity is also the adapter's click listener, but onClick handles only the back
        // button id, so other ids that arrive there reach no case.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Registers the empty layout with the adapter before the adapter is attached to the list.
        adapter.inflaterEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        tell = getIntent().getStringExtra("release_person_tell");
        setTopGone();
        requestPersonHomedata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    private void requestPersonHomedata() {
        // With no phone number there is nothing to look up, so no request is made and the screen
        // keeps its inflated content.
        if (StringUtil.isEmptyOrNull(tell)) {
            return;
        }
        //获取他人主页资料
        GetRequest getRequest = OkHttpUtils.get("http://app-server.example:33397/api/My/GetOtherUserInfo").tag(this)
                .params("tel", tell);
        getRequest.execute(new SignJsonCallback<PersonHomePageBean>(context, PersonHomePageBean.class) {
            @Override
            public void onResponse(boolean isFromCache, PersonHomePageBean personHomePageBean, Request request, @Nullable Response response) {
                if (personHomePageBean.getCodeState() == 1) {
                    PersonHomePageBean.Data data = personHomePageBean.getData();
                    if (data != null) {
                        String headImage = data.getHeadImage();
                        // An empty image URL skips loading and leaves the layout's image.
                        // Otherwise the image is loaded with display options built from the
                        // default head image and 40.0F.
                        if (!TextUtils.isEmpty(headImage)) {
                            ImageLoader.getInstance().displayImage(headImage, iv_head, ImageUtil.getDisplayImageOptions(R.mipmap.default_head, 40.0F, context));
                        }
                        String nikeName = data.getNikeName();
                        tv_name.setText(nikeName);
                        int sex = data.getSex();
                        // Sex -1 hides the icon, 0 and 1 pick the male or female image, and any
                        // other value leaves the icon as inflated.
                        switch (sex) {
                            case -1://未知
                                iv_gender.setVisibility(View.GONE);
                                break;
                            case 0://男
                                iv_gender.setImageResource(R.mipmap.male);
                                break;
                            case 1://女
                                iv_gender.setImageResource(R.mipmap.female);
                                break;
                        }

                        int type = data.getType();
                        // Types 1 and 2 choose the label text; any other type hides the label.
                        switch (type) {
                            case 1:
                                tv_certification.setText(R.string.registered_users);
                                break;
                            case 2:
                                tv_certification.setText(R.string.authenticated_user);
                                break;
                            default:
                                tv_certification.setVisibility(View.GONE);
                                break;
                        }
                        List<PersonHomePageBean.Data.UserAcinfo> userAcinfo = data.getUserAcinfo();
                        // The activity entries go to the adapter as returned. A null data object
                        // skips every update above, including this one.
                        adapter.setList(userAcinfo);
                    }

                } else {
                    // A codeState other than 1 shows only the server message, and the profile
                    // views keep their previous content.
                    PopUtil.toast(context, personHomePageBean.getMessage());
                }
            }
        });

    }
}
