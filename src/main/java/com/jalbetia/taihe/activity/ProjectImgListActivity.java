/*
 * Shows a house's images as a vertical list and opens a photo viewer at the tapped image. initView
 * sets up the RecyclerView and an adapter with a click listener. initValue reads the house entity
 * from the intent, hands its image list to the adapter, and only then attaches the adapter to the
 * RecyclerView. The click handler reads imgList, which is filled in initValue.
 */
package com.jalbetia.taihe.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AdapterImgList;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.listener.ItemClickListener;

import java.util.ArrayList;

public class ProjectImgListActivity extends BaseActivity {

	private RecyclerView listView;
	private AdapterImgList adapterImgList;
	private ArrayList<String> imgList;

	@Override
	protected void setListener() {
	}

	@Override
	protected int inflateMainLayoutId() {
		return R.layout.activity_project_img_list;
	}

	@Override
	protected void initView(View view) {
		listView = (RecyclerView) view.findViewById(R.id.listview);
		listView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(linearLayoutManager);

		adapterImgList = new AdapterImgList(context);
		adapterImgList.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// imgList is the same list given to the adapter, so the tapped position is also
				// the image's index in the viewer.
				jumpToPhotoViewActivity(imgList, R.mipmap.list_item_default, position);
			}
		});
	}

	@Override
	protected void initValue() {
		setTopTitle("项目图册");
		HouseDetailBean.DataEntity houseDetailBean = (HouseDetailBean.DataEntity) getIntent().getSerializableExtra("house_info");
		// The cast requires getImager to return an ArrayList; any other List type throws
		// ClassCastException.
		imgList = (ArrayList<String>) houseDetailBean.getImager();
		adapterImgList.setList(imgList);
		// The adapter is attached only after its list has been set.
		listView.setAdapter(adapterImgList);
	}

	@Override
	public void onClick(View v) {
	}
}
