/*
 * Fills adapter_meeting_room_reservation rows with a room picture, a name, a location and a
 * capacity line. The base adapter creates a MyViewHolder, whose constructor finds the four views
 * once. It then calls initValue for each bound position to copy that room's data into them.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MeetingRoomListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class MeetingRoomReservationAdapter extends ZBaseRecyclerAdapter<MeetingRoomListBean.Data> {
    public MeetingRoomReservationAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_meeting_room_reservation,parent));
    }

    public class MyViewHolder extends ItemViewHolder{
        private ImageView iv_room_pic;
        private TextView tv_room_name,tv_room_location,tv_contain;
        public MyViewHolder(View view) {
            super(view);
            iv_room_pic = (ImageView) view.findViewById(R.id.iv_room_pic);
            tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);
            tv_room_location = (TextView) view.findViewById(R.id.tv_room_location);
            tv_contain = (TextView) view.findViewById(R.id.tv_contain);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, MeetingRoomListBean.Data data) {
            // Only the first image of the room is shown. A null or empty list leaves the path
            // empty, and displayImage is still called with options built from list_item_default.
            String path="";
            if(data.getImagePath()!=null&&data.getImagePath().size()>0){
                path=data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(path,iv_room_pic,
                    ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_room_name.setText(data.getName());
            // The location line shows the room's getAddress value as given.
            tv_room_location.setText(data.getAddress());
            // The capacity is passed as the format argument of the contain_number resource, so the
            // number appears inside that resource's wording.
            tv_contain.setText(context.getString(R.string.contain_number,data.getCapacity()));

        }
    }
}
