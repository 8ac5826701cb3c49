/*
 * Lets the user arrange which services appear in their main feature list, and opens a service when
 * it is tapped. The caller passes two serialized lists, the current services and the remaining
 * ones, which back the upper and lower grids. The top-right button toggles edit mode. While
 * editing, delete icons move items from the current list to the other list, and service taps move
 * them back, up to seven. Leaving edit mode sends every item's state and order to the server; on
 * success the screen closes and edit_service_list is broadcast. Backing out with unsaved moves
 * asks for confirmation first.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ServiceListEditAdapter;
import com.jalbetia.taihe.adapter.ServiceListEditNewAdapter;
import com.jalbetia.taihe.adapter.ServiceListMoreAdapter;
import com.jalbetia.taihe.adapter.ServiceListMoreNewAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetUserByMobilePhoneBean;
import com.jalbetia.taihe.bean.ServiceListNewBean;
import com.jalbetia.taihe.global.JsonAndXmlCallback;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.FullGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceListActivity extends BaseActivity {


	/**
	 * Services shown in the upper grid, in display order. This order becomes the no values sent on
	 * save. The field is replaced by the intent extra in initValue.
	 */
	private ArrayList<ServiceListNewBean.Data> nowList = new ArrayList<>();
	/**
	 * Services not in the current list. Every one of them is sent with no 0 on save.
	 */
	private ArrayList<ServiceListNewBean.Data> moreList = new ArrayList<>();
	private ServiceListEditAdapter adapter;
	private ServiceListMoreAdapter serviceListMoreAdapter;
	private FullGridView fullGridView;
	/**
	 * True while the screen is in edit mode. It decides what taps, moves and back navigation do.
	 */
	private boolean isEdit;
	private FullGridView gridView;
	private ServiceListEditNewAdapter newAdapter;
	private ServiceListMoreNewAdapter serviceListMoreNewAdapter;
	/**
	 * Set once any item has moved between the lists, so that back navigation asks before the
	 * change is discarded.
	 */
	private boolean isModefy;

	@Override
	protected int inflateMainLayoutId() {
		return R.layout.activity_service_list;
	}

	@Override
	protected void initView(View view) {
		fullGridView= (FullGridView) view.findViewById(R.id.fullGridView);

		newAdapter= new ServiceListEditNewAdapter(context);
		newAdapter.setOnClickListener(this);
		// Taps on the upper grid do nothing in edit mode, where only the delete icons act.
		newAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				ServiceListNewBean.Data item = newAdapter.getItem(position);
				int isLateAdd = item.getIsLateAdd();
				int typeTion = item.getTypeTion();
				if(!isEdit) {
					// Services with isLateAdd 1 go to a generic screen chosen by typeTion, 1 for
					// the photo form and 2 for the list form, and the item itself is passed along.
					// Any other combination is routed by cseId.
					if ( isLateAdd == 1&&typeTion==1) {
						Intent intent = new Intent();
						intent.setClass(context, ServicePhotoCommonActivity.class);
						intent.putExtra("from", "home_fragment");
						intent.putExtra("service_common_bean_home", item);
						startActivity(intent);
					}  else if ( isLateAdd == 1&&typeTion==2) {
						Intent intent = new Intent();
						intent.setClass(context, ServiceListCommonActivity.class);
						intent.putExtra("from", "home_fragment");
						intent.putExtra("service_common_bean_home", item);
						startActivity(intent);
					}else {
						onServiceNewClick(newAdapter.getItem(position));
					}
				}
			}
		});
		fullGridView.setAdapter(newAdapter);

		// Taps on the lower grid's service icons reach this activity's onClick through
		// setOnClickListener. Its item listener does nothing.
		gridView= (FullGridView) view.findViewById(R.id.gridView);
		serviceListMoreNewAdapter= new ServiceListMoreNewAdapter(context);
		serviceListMoreNewAdapter.setOnClickListener(this);
		serviceListMoreNewAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

			}
		});
		gridView.setAdapter(serviceListMoreNewAdapter);
	}

	/**
	 * Maps each fixed cseId to the screen for that service. Ids without a screen, and any id not
	 * listed, only show the open_yet toast. A null data does nothing, but cseId must be non-null
	 * because a string switch dereferences it.
	 */
	private void onServiceNewClick(ServiceListNewBean.Data data) {
		if(data!=null) {
			String name = data.getName();
			String id = data.getCseId();
			int no = data.getNo();
			switch (id) {
				case "ae325f680e9d458a8f8dc8bf283a4204": // 清洁
					Intent intent1 = new Intent(context, CleanServerActivity.class);
					startActivity(intent1);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4205": // 维修
					Intent intent2 = new Intent(context, RepairClassificationActivity.class);
					startActivity(intent2);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4206": // 装饰
					Intent intent3 = new Intent(context, DecorateActivity.class);
					startActivity(intent3);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4207": // 搬入
					Intent intent4 = new Intent(context, BagInActivity.class);
					startActivity(intent4);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4208": // 办公
					Intent intent5 = new Intent(context, OfficeBusinessActivity.class);
					startActivity(intent5);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4209": // 办公用品
					Intent intent6 = new Intent(context, OfficeSuppliesCompanyActivity.class);
					startActivity(intent6);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4201": // 会议
					Intent intent7 = new Intent(context, MeetingPlaceListActivity.class);
					startActivity(intent7);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4202":
					Intent intent8 = new Intent(context, LifeCateringActivity.class);
					startActivity(intent8);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4203":
					Intent intent9 = new Intent(context, NewBroadbandPhoneActivity.class);
					startActivity(intent9);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4219": // 物业费
					Intent intent10 = new Intent(context, PropertyPayCostActivity.class);
					startActivity(intent10);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4211": // 绿租
					Intent intent11 = new Intent(context, GreenRentCompanyActivity.class);
					startActivity(intent11);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4212":  //租房
					Intent intent12 = new Intent(context, RentHouseActivity.class);
					startActivity(intent12);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4213": // 银行网点
					Intent intent13 = new Intent(context, BankBranchActivity.class);
					startActivity(intent13);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4214": // 变更登记
					Intent intent14 = new Intent(context, RegistrationOfChangeActivity.class);
					startActivity(intent14);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4221": // 财务网点
					Intent intent15 = new Intent(context, FinancialOfficeListActivity.class);
					startActivity(intent15);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4215": // 法律
					Intent intent16 = new Intent(context, LegalAdviceActivity.class);
					startActivity(intent16);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4216": // 电力
					Intent intent17 = new Intent(context, ElectricityQueryActivity.class);
					startActivity(intent17);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4217":
					PopUtil.toast(context, R.string.open_yet);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4218":
					Intent intent19 = new Intent(context, ParkActivity.class);
					startActivity(intent19);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4220":
					PopUtil.toast(context, R.string.open_yet);
					break;
				case "ae325f680e9d458a8f8dc8bf283a4210": // 饮用水
					Intent intent20 = new Intent(context, DrinkingWaterActivity.class);
					startActivity(intent20);
					break;
				default:
					PopUtil.toast(context, R.string.open_yet);
					break;
			}
		}
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initValue() {
		setTopTitle(R.string.feature_list);
		setTopRightTextC3(R.string.edit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pressing while editing saves first and then resets the label. In both cases the
				// flag flips and the adapter redraws with or without delete icons. The save runs
				// asynchronously, so isEdit is already false when its response arrives.
				if (isEdit) {
					requestUsService();
					((TextView) getTopRightView()).setText(R.string.edit);
				} else {
					TextView topRightView = (TextView) getTopRightView();
					topRightView.setText(R.string.complete);
				}
				isEdit = !isEdit;
				newAdapter.setEdit(isEdit);
				newAdapter.notifyDataSetChanged();
			}
		});

		// Both extras must be ArrayLists of Data, or the cast fails. A missing extra leaves the
		// field null.
		nowList = (ArrayList<ServiceListNewBean.Data>) getIntent().getSerializableExtra("now_service_list");
		moreList = (ArrayList<ServiceListNewBean.Data>) getIntent().getSerializableExtra("more_service_list");
		newAdapter.setList(nowList);
		serviceListMoreNewAdapter.setList(moreList);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.iv_delete:
				// The tag holds the item's position in nowList. Position 0 is never removed, so
				// the first service always stays in the current list.
				int intValue = (int) v.getTag(R.id.iv_delete);
				if (intValue != 0) {
					ServiceListNewBean.Data data = nowList.get(intValue);
					// State 0 marks a service moved out of the current list and state 1 one moved
					// in. These are the isState values sent on save.
					data.setState(0);
					moreList.add(data);
					nowList.remove(intValue);
					newAdapter.notifyDataSetChanged();
					serviceListMoreNewAdapter.notifyDataSetChanged();
					isModefy = true;
				}
				break;
			case R.id.iv_service:
				int serviceIndex = (int) v.getTag(R.id.iv_service);
				if(isEdit) {
					// The size is checked before adding, so the list can reach seven: with six
					// entries the add goes through, and with seven it is refused.
					if(nowList.size() > 6) {
						PopUtil.toast(context, R.string.activity_the_current_feature_lists_only_has_seven_functions);
					} else {
						ServiceListNewBean.Data data2 = moreList.get(serviceIndex);
						data2.setState(1);
						nowList.add(data2);
						moreList.remove(serviceIndex);
						newAdapter.notifyDataSetChanged();
						serviceListMoreNewAdapter.notifyDataSetChanged();
						isModefy = true;
					}
				}  else {
					// Outside edit mode, a tap in the lower grid opens the service using the same
					// rules as the upper grid.
					ServiceListNewBean.Data item = serviceListMoreNewAdapter.getItem(serviceIndex);
					int isLateAdd = item.getIsLateAdd();
					int typeTion = item.getTypeTion();
					if ( isLateAdd == 1&&typeTion==1) {
						Intent intent = new Intent();
						intent.setClass(context, ServicePhotoCommonActivity.class);
						intent.putExtra("from", "home_fragment");
						intent.putExtra("service_common_bean_home", item);
						startActivity(intent);
					}  else if ( isLateAdd == 1&&typeTion==2) {
						Intent intent = new Intent();
						intent.setClass(context, ServiceListCommonActivity.class);
						intent.putExtra("from", "home_fragment");
						intent.putExtra("service_common_bean_home", item);
						startActivity(intent);
					}else {
						onServiceNewClick(item);
					}
				}
				break;

		}
	}

	/**
	 * Builds the save request from both lists. Current services are numbered from 1 in display
	 * order and the rest get 0. For example, nowList A, B, C with moreList D gives a data array of
	 * A/1, B/2, C/3, D/0, each entry also carrying its cseId and state.
	 */
	private void requestUsService() {
		ArrayList<ServiceListNewBean.Data> allList= new ArrayList<>();
		for (int i = 0; i < nowList.size(); i++) {
			nowList.get(i).setNo(i+1);
		}
		for (int i = 0; i < moreList.size(); i++) {
			moreList.get(i).setNo(0);
		}
		allList.addAll(nowList);
		allList.addAll(moreList);

		JSONObject jsonObject=new JSONObject();
		JSONArray jsonArry= new JSONArray();
		JSONObject jsonNow;
		try {
			// The body is one JSON object with tell, sapId and the data array. Its string form is
			// sent in the Value form field.
			jsonObject.put("tell", getMyApplication().getTell());
			jsonObject.put("sapId", getMyApplication().getSapId());
			for (int i = 0; i < allList.size(); i++) {
				jsonNow = new JSONObject();
				jsonNow.put("cseId", allList.get(i).getCseId());
				jsonNow.put("isState", allList.get(i).getState());
				jsonNow.put("no", allList.get(i).getNo());
				jsonArry.put(jsonNow);
			}
			jsonObject.put("data",jsonArry);
		} catch (Exception e) {
			e.printStackTrace();

		}

		OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/EndUserServic")
				.tag(this)
				.params("Value", ""+jsonObject)
				.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
					@Override
					public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request,
					                       @Nullable Response response) {
						// Only codeState 1 counts as saved, closing the screen and notifying
						// listeners. Any other code leaves the screen open and shows the server's
						// message.
						if(responseBean.getCodeState()==1) {
							finish();
							sendCommonBroadcast("edit_service_list");
						}else {
							PopUtil.toast(context,responseBean.getMessage());
						}

					}
				});
	}

	@Override
	public void onBackPressed() {
		// Back is refused while editing, so moves must first be sent with the complete button.
		// After that, unsaved moves still need confirmation before leaving.
		if(isEdit){
			PopUtil.toast(context ,R.string.the_current_in_the_edit_state);
		} else {
			if(isModefy){
				showCustomDialog();
			} else {
				super.onBackPressed();
			}
		}
	}


	private void queryPropertyPaymentInformation() {
		OkHttpUtils.post("http://203.0.113.10:8899/NetApp/CstService.asmx/GetETSService")
				.tag(this)
				.params("strToken", "YOUR_ESTATE_TOKEN")
				.params("p0", "User_Cst_GetUsersByMobilePhone")
				.params("p1", getUser_2().getData().getTel())
				.params("p2", "")
				.params("p3", "")
				.params("p4", "")
				.params("p5", "")
				.params("p6", "")
				.params("p7", "")
				.execute(new JsonAndXmlCallback<GetUserByMobilePhoneBean>(context, GetUserByMobilePhoneBean.class) {
					@Override
					public void onResponse(boolean isFromCache, GetUserByMobilePhoneBean getUserByMobilePhoneBean, Request request,
					                       @Nullable Response response) {
						List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean> user_cst_getUsersByMobilePhone = getUserByMobilePhoneBean.getUser_Cst_GetUsersByMobilePhone();
						if(user_cst_getUsersByMobilePhone!=null&&user_cst_getUsersByMobilePhone.size()>0) {
							List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean> table = user_cst_getUsersByMobilePhone.get(0).getTable();
							if(table!=null&&table.size()>0) {
								Intent intent = new Intent(context,PropertyPayCostActivity.class);
								intent.putExtra("recode_list",(Serializable)table);
								startActivity(intent);
							}else {
								PopUtil.toast(context,R.string.you_no_property_payment_account);
							}
						}else {
							PopUtil.toast(context,R.string.you_no_property_payment_account);
						}
					}
				});
	}

	/**
	 * Asks whether to give up the edits. Confirming closes the screen without sending anything,
	 * and cancelling leaves it open.
	 */
	private void showCustomDialog() {
		CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
				.setContentId(R.id.tv_content)
				.setConfirmId(R.id.tv_comfirm)
				.setCancelId(R.id.tv_cancel)
				.build();
		customDialog.setContent(getString(R.string.determined_to_give_up_the_editor));
		customDialog.setCancel(R.string.cancel);
		customDialog.setConfirm(R.string.confirm);

		customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
			@Override
			public void onConfirmClick(View v) {
				ZLog.dZheng("点击了确定按钮");
				finish();
			}
		});
		customDialog.setOnCancelClickListener(new OnCancelClickListener() {
			@Override
			public void onCancelClick(View v) {
				ZLog.dZheng("点击了取消按钮");
			}
		});
		customDialog.show();
	}
}
