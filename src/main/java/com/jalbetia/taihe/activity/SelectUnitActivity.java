/*
 * Loads the units the current user is authorised for and lets them pick one to hand back to the
 * caller. initValue sets the title and starts the request, which sends the user's phone number and
 * sapId. On codeState 1 the response fills the adapter shown in flv_owner. Tapping a row returns
 * the park name and the building, floor and unit numbers as result extras and closes the screen.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.GetAuthHomeAdapeter;
import com.jalbetia.taihe.adapter.UnitSelectOwnerAdapeter;
import com.jalbetia.taihe.adapter.UnitSelectTenmentAdapter;
import com.jalbetia.taihe.bean.AuthenticationUserBean;
import com.jalbetia.taihe.bean.GetAuthHomeBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.FullListView;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SelectUnitActivity extends BaseActivity {
	private String sapTell;
	private TextView tvRealName;
	private TextView tvStaffManage;
	private TextView tvSapTell;
	private FullListView flv_owner;
	private FullListView flv_tenement;
	private UnitSelectOwnerAdapeter unitSelectOwnerAdapter;
	private UnitSelectTenmentAdapter unitSelectTenmentAdapter;
	private List<AuthenticationUserBean.DataEntity.OwnerUserTionEntity> ownerUser;
	private List<AuthenticationUserBean.DataEntity.TenantUserTionEntity> tenanUser;
	private GetAuthHomeAdapeter getAuthHomeAdapeter;

	@Override
	protected int inflateMainLayoutId() {
		return R.layout.activity_select_unit_new;
	}

	@Override
	protected void initView(View view) {
		tvRealName=(TextView)view.findViewById(R.id.tv_real_name);
		tvStaffManage=(TextView)view.findViewById(R.id.tv_staff_manage);
		tvSapTell=(TextView)view.findViewById(R.id.tv_sap_tell);
		flv_owner= (FullListView) view.findViewById(R.id.flv_owner);
		flv_tenement= (FullListView) view.findViewById(R.id.flv_tenement);

		// The adapter is shared between the click listener, which reads rows back by position, and
		// the network callback, which replaces its list.
		getAuthHomeAdapeter= new GetAuthHomeAdapeter(context);
		getAuthHomeAdapeter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				GetAuthHomeBean.DataBean item = getAuthHomeAdapeter.getItem(position);
				if(item!=null) {
					// House, floor and unit must all be non-empty, and each getter must return
					// non-null because equals is called on it. If any value is empty, the screen
					// stays open and a toast is shown instead.
					if(!item.getHouse().equals("")&&!item.getFloor().equals("")&&!item.getUnit().equals("")) {
						Intent intent = new Intent();
						intent.putExtra("park_name", item.getSapName());
						intent.putExtra("building_number", item.getHouse());
						intent.putExtra("floor_number", item.getFloor());
						intent.putExtra("unit_number", item.getUnit());
						// -1 is Activity.RESULT_OK, so the caller sees a successful pick carrying
						// the four extras.
						SelectUnitActivity.this.setResult(-1, intent);
						SelectUnitActivity.this.finish();
					}else {
						PopUtil.toast(context,"房号信息不完整，请选择其他房号！");
					}
				}
			}
		});
		flv_owner.setAdapter(getAuthHomeAdapeter);
	}

	@Override
	protected void setListener() {
	}


	@Override
	protected void initValue() {
		setTopTitle(R.string.select_unit);
		requestGetAllUserInfo();
	}


	@Override
	public void onClick(View v) {
	}

	private void requestGetAllUserInfo() {
		OkHttpUtils.post("http://app-server.example:33397/api/UserAuth/GetAuthHome")
				.tag(this)
				.params("tell", getUser_2().getData().getTel())
				.params("sapId", getSapId())
				.execute(new SignJsonCallback<GetAuthHomeBean>(context,GetAuthHomeBean.class) {
					@Override
					public void onResponse(boolean isFromCache, GetAuthHomeBean getAuthHomeBean, Request request, @Nullable Response response) {
						// codeState 1 is the success case. A null data list leaves whatever the
						// adapter already held, and any other code shows the server's message.
						if(getAuthHomeBean.getCodeState()==1) {
							List<GetAuthHomeBean.DataBean> data = getAuthHomeBean.getData();
							if(data!=null) {
								getAuthHomeAdapeter.setList(data);
							}
						}else {
							PopUtil.toast(context,getAuthHomeBean.getMessage());
						}

					}
				});
	}

}
