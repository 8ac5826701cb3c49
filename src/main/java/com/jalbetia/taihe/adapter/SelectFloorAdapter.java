/*
 * Shows floor choices as plain strings in a RecyclerView, each row inflated from item_select_room,
 * with its text in tv_room and no per-row listener.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class SelectFloorAdapter extends ZBaseRecyclerAdapter<String> {


    public SelectFloorAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.item_select_room,parent));
    }

    //当前页面布局中关联
    public class MyViewHolder extends ItemViewHolder{
        private TextView tv_room;

        public MyViewHolder(View view) {
            super(view);
            // The text view is looked up once, in the constructor, so a bind only sets text.
            tv_room=(TextView) view.findViewById(R.id.tv_room);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, String string) {
            // A null item shows as empty text, since TextView treats null as an empty string.
            tv_room.setText(string);
        }

    }
}
