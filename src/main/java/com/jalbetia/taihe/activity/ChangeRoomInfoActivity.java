/*
 * Drives a screen where the user picks a company and a set of rooms and submits them as one
 * application. On start it loads the user's current application from AppyHome and uses its state
 * to choose a mode: a read-only pending list, or an editable room list with a submit action. A
 * company choice comes back through onActivityResult. A company with an id loads its houses; a
 * typed name starts from an empty list. Rooms chosen elsewhere arrive by broadcast and are
 * appended. tempData is the working room list: it stays index-aligned with changeRoomNumAdapter so
 * deletes hit both, and its SucIDs are what submit sends.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ChangeRoomNumAdapter;
import com.jalbetia.taihe.adapter.CheckPendingAdapter;
import com.jalbetia.taihe.bean.AppyHomeBean;
import com.jalbetia.taihe.bean.GetHouseInfoBean;
import com.jalbetia.taihe.bean.GetUnitBean;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.FullListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeRoomInfoActivity extends BaseActivity
{
	/**
	 * Company id sent on submit: the picked company's id, or "0" when only a name was typed.
	 */
	private String ComID;
	/**
	 * Sent as IsComID: 1 when ComID came from a picked company, 0 for a typed name.
	 */
	private int IsComID;
	private TextView tv_choose_com;
	private LinearLayout lladd_room;
	private ImageView iv_add_room;
	private TextView tv_add_room;
	private TextView tv_fail_tip;
	private FullListView fullListView;
	private ChangeRoomNumAdapter changeRoomNumAdapter;
	private CheckPendingAdapter checkPendingAdapter;
	/**
	 * Rooms to submit. It is rebuilt from copies on each house load, extended by the room
	 * broadcast and pruned by row deletes, and its positions must match changeRoomNumAdapter's
	 * rows.
	 */
	private List<GetHouseInfoBean.DataBean> tempData=new ArrayList<>();

	@Override protected int inflateMainLayoutId()
	{
		return R.layout.activity_change_room_info;
	}

	@Override protected void initView(View view)
	{
		tv_choose_com=(TextView) view.findViewById(R.id.tv_choose_com);
		tv_fail_tip=(TextView) view.findViewById(R.id.tv_fail_tip);
		tv_add_room=(TextView) view.findViewById(R.id.tv_add_room);
		lladd_room=(LinearLayout) view.findViewById(R.id.lladd_room);
		iv_add_room=(ImageView) view.findViewById(R.id.iv_add_room);
		fullListView=(FullListView) view.findViewById(R.id.fullListView);
	}

	/**
	 * Left empty because the company label and add-room row get their click listener only once the
	 * server state or a company choice allows editing.
	 */
	@Override protected void setListener()
	{


	}

	@Override protected void initValue()
	{
		setTopTitle(R.string.room_number_information_changes);
		requestAppyHome();
		changeRoomNumAdapter=new ChangeRoomNumAdapter(context);
		// Each row click wires that row's delete button, which removes the same position from the
		// adapter and from tempData; this only stays correct while the two lists line up index for
		// index.
		changeRoomNumAdapter.setItemClickListener(new ItemClickListener()
		{
			@Override public void onItemClick(View view, final int position)
			{
				view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
						changeRoomNumAdapter.removeItem(position);
						tempData.remove(position);
					}
				});

			}

		});

		checkPendingAdapter=new CheckPendingAdapter(context);
		checkPendingAdapter.setItemClickListener(new ItemClickListener()
		{
			@Override public void onItemClick(View view, final int position)
			{
				// Pending rows get a delete handler that does nothing, so entries under review
				// cannot be removed here.
				view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
					}
				});

			}

		});

	}

	@Override public void onClick(View v)
	{
		// Both views reach this handler only after the AppyHome response or a company choice has
		// attached it to them.
		switch(v.getId())
		{
			case R.id.tv_choose_com:
				startActivityForResult(new Intent(context,SelectComNameActivity.class),5);
				break;
			case R.id.lladd_room:
				startActivity(new Intent(context,SelectHouseActivity.class));
				break;
		}

	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
		if(5==requestCode)
		{
			// Result 9 carries a chosen company with its id; result 16 carries only a name, so
			// there are no houses to load.
			switch(resultCode)
			{
				case 9:
					String company_id = data.getStringExtra("selection_city_id");
					ComID=company_id;
					IsComID=1;
					String companyName = data.getStringExtra("selection_city");
					tv_choose_com.setText(companyName);
					requestGetHouse(company_id);
					break;

				case 16:
					String str = data.getStringExtra("selection_city");
					ComID="0";
					IsComID=0;
					tv_choose_com.setText(str);
						// A typed company has nothing to fetch, so the add-room row is enabled
						// directly and the room list is emptied.
						tv_add_room.setTextColor(getResources().getColor(R.color.c2));
						lladd_room.setBackgroundColor(getResources().getColor(R.color.c3));
						iv_add_room.setImageResource(R.mipmap.change_room_add_white);
						lladd_room.setOnClickListener(this);
						tempData.clear();
						saveData();
					break;
			}
		}
	}


	/**
	 * Sets the screen mode from the application state. State 0 locks the screen to the pending
	 * list, 1 and 3 allow editing, and 2 allows editing and also shows the failure tip. Any other
	 * state or a null data field leaves the layout as inflated, and a code state other than 1 only
	 * shows a toast.
	 */
	private void requestAppyHome()
	{
		PostRequest request=OkHttpUtils.post("http://api.example:33397/api/UserAuth/AppyHome").tag(this)
				.params("sapId",getSapId())
				.params("tell",getMyApplication().getTell());
		request.execute(new SignJsonCallback<AppyHomeBean>(context,AppyHomeBean.class)
		{
			@Override public void onResponse(boolean isFromCache, AppyHomeBean appyHomeBean, Request request, @Nullable Response response)
			{
				if(appyHomeBean.getCodeState() == 1)
				{
					if(appyHomeBean.getData()!=null)
					{
						AppyHomeBean.DataBean dataBean=appyHomeBean.getData();
						if(dataBean.getState()==0)
						{
							// Clearing the listener stops the company from being changed while the
							// application is pending.
							tv_choose_com.setOnClickListener(null);
							tv_fail_tip.setVisibility(View.GONE);
							lladd_room.setVisibility(View.INVISIBLE);
							tv_choose_com.setText(dataBean.getUpName());
							// Pending mode lists the submitted rooms through checkPendingAdapter
							// instead of the editable adapter.
							fullListView.setAdapter(checkPendingAdapter);
							checkPendingAdapter.setList(dataBean.getApplySub());
							setTopRightTextC3(R.string.to_audit, new View.OnClickListener(){
								@Override public void onClick(View v)
								{

								}
							});
						}else
							if(dataBean.getState() == 1 || dataBean.getState() == 3)
							{
								tv_choose_com.setOnClickListener(ChangeRoomInfoActivity.this);
								fullListView.setAdapter(changeRoomNumAdapter);
								setTopRightTextC3(R.string.submit, new View.OnClickListener()
								{
									@Override public void onClick(View v)
									{
										// If the label still holds the placeholder prompt, no
										// company has been chosen, so submit is refused with a
										// toast.
										if(!tv_choose_com.getText().toString().equals("请输入公司名称"))
										{
											requestAddSapComApply();
										}else
										{
											PopUtil.toast(context,"请先选择公司");
										}
									}
								});

							}else
								if(dataBean.getState() == 2)
								{
									tv_choose_com.setOnClickListener(ChangeRoomInfoActivity.this);
									tv_fail_tip.setVisibility(View.VISIBLE);
									fullListView.setAdapter(changeRoomNumAdapter);
									setTopRightTextC3(R.string.submit, new View.OnClickListener()
									{
										@Override public void onClick(View v)
										{
											if(!tv_choose_com.getText().toString().equals("请输入公司名称"))
											{
												requestAddSapComApply();
											}else
											{
												PopUtil.toast(context,"请先选择公司");
											}
										}
									});
								}
					}
				}else
				{
					PopUtil.toast(context,appyHomeBean.getMessage());
				}
			}
		});
	}

	/**
	 * Builds a JSON object from the company fields plus one {SucID} object per tempData entry, in
	 * tempData order, and posts its string form as the single Value parameter. A JSON error is
	 * only printed, and the request still goes out with whatever fields were already put. On
	 * success, requestAppyHome reloads the screen so it switches to the new state.
	 */
	private void requestAddSapComApply()
	{

		JSONObject jsonObject = new JSONObject();
		JSONArray  jsonArry=new JSONArray();
		try
		{
			jsonObject.put("Tell",getMyApplication().getTell());
			jsonObject.put("SapId",getMyApplication().getSapId());
			jsonObject.put("ComID",ComID);
			jsonObject.put("IsComID",IsComID);
			jsonObject.put("ComName",tv_choose_com.getText().toString());
			for(int i=0;i<tempData.size();i++)
			{
				JSONObject jsonNow=new JSONObject();
				jsonNow.put("SucID",tempData.get(i).getSucID());
				jsonArry.put(jsonNow);
			}
			jsonObject.put("data",jsonArry);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		PostRequest request=OkHttpUtils.post("http://api.example:33397/api/UserAuth/AddSapComApply").tag(this)
				.params("Value","" + jsonObject);
		request.execute(new SignJsonCallback<NewCommonBean>(context,NewCommonBean.class)
		{
			@Override public void onResponse(boolean isFromCache, NewCommonBean newCommonBean, Request request, @Nullable Response response)
			{
				if(newCommonBean.getCodeState() == 1)
				{
					requestAppyHome();
					PopUtil.toast(context,newCommonBean.getData());
				}else
				{
					PopUtil.toast(context,newCommonBean.getMessage());
				}
			}

		})
		;
	}

	/**
	 * Fetches the houses already linked to the chosen company. On success, the add-room row is
	 * restyled and made clickable whether or not any houses came back.
	 */
	private void requestGetHouse(String company_id)
	{
		PostRequest request=OkHttpUtils.post("http://api.example:33397/api/UserAuth/GetComIdForHouse").tag(this)
				.params("sapId",getSapId())
				.params("comID",company_id);
		request.execute(new SignJsonCallback<GetHouseInfoBean>(context,GetHouseInfoBean.class)
		{
			@Override public void onResponse(boolean isFromCache, GetHouseInfoBean getHouseInfoBean, Request request, @Nullable Response response)
			{
				if(getHouseInfoBean.getCodeState() == 1)
				{
					tv_add_room.setTextColor(getResources().getColor(R.color.c2));
					lladd_room.setBackgroundColor(getResources().getColor(R.color.c3));
					iv_add_room.setImageResource(R.mipmap.change_room_add_white);
					lladd_room.setOnClickListener(ChangeRoomInfoActivity.this);
					List<GetHouseInfoBean.DataBean> allList = getHouseInfoBean.getData();
					if(allList!=null&&allList.size()>0)
					{
						// The adapter gets the server list itself, while tempData gets field
						// copies in the same order. isNewAdd is not copied, so those copies keep
						// the bean's default.
						changeRoomNumAdapter.setList(allList);
						// keep tempData in step with the list just shown
						tempData.clear();
						for(GetHouseInfoBean.DataBean dataBean:allList)
						{
							GetHouseInfoBean.DataBean dataBean1=new GetHouseInfoBean.DataBean();
							dataBean1.setHouse(dataBean.getHouse());
							dataBean1.setFloor(dataBean.getFloor());
							dataBean1.setUnit(dataBean.getUnit());
							dataBean1.setSucID(dataBean.getSucID());
							tempData.add(dataBean1);
						}
					}else
					{
						// With no houses, both lists end up empty, because saveData passes an
						// empty list to the adapter.
						tempData.clear();
						saveData();
					}
				}else
				{
					PopUtil.toast(context,getHouseInfoBean.getMessage());
				}
			}
		});
	}

	/**
	 * For the room-picker broadcast, it appends one entry per checked unit to tempData, all
	 * sharing the broadcast's house and floor and all marked newAdd, then rebuilds the adapter.
	 * Existing units are not checked, so picking one again adds a second row. A missing checkList
	 * extra is null and throws on size().
	 */
	@Override public void onCommonBroadcastReceive(Intent intent, String identifyCode)
	{
		super.onCommonBroadcastReceive(intent,identifyCode);
		if("finish_select_room".equals(identifyCode))
		{
			String house = intent.getStringExtra("house");
			String floor = intent.getStringExtra("floor");
			List<GetUnitBean.DataBean>checkList=(List<GetUnitBean.DataBean>)intent.getSerializableExtra("checkList");
			for(int i=0;i<checkList.size();i++)
			{
				GetHouseInfoBean.DataBean dataBean=new GetHouseInfoBean.DataBean();
				dataBean.setHouse(house);
				dataBean.setFloor(floor);
				dataBean.setUnit(checkList.get(i).getUnit());
				dataBean.setSucID(checkList.get(i).getSucID());
				dataBean.setNewAdd(true);
				tempData.add(dataBean);
			}
			saveData();
		}
	}

	/**
	 * Gives the adapter fresh copies of every tempData entry, newAdd included, so the two never
	 * share bean objects. An empty tempData gives the adapter an empty list.
	 */
	private void saveData()
	{
		List<GetHouseInfoBean.DataBean>saveList=new ArrayList<>();
		if(tempData!=null&&tempData.size()>0)
		{
			for(int i=0;i<tempData.size();i++)
			{
				GetHouseInfoBean.DataBean dataBean1=new GetHouseInfoBean.DataBean();
				dataBean1.setHouse(tempData.get(i).getHouse());
				dataBean1.setFloor(tempData.get(i).getFloor());
				dataBean1.setUnit(tempData.get(i).getUnit());
				dataBean1.setSucID(tempData.get(i).getSucID());
				dataBean1.setNewAdd(tempData.get(i).isNewAdd());
				saveList.add(dataBean1);
			}
		}
		changeRoomNumAdapter.setList(saveList);
	}

}
