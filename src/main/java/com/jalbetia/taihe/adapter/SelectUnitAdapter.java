/*
 * Binds AuthData records to RecyclerView rows through the shared ZBaseRecyclerAdapter base.
 * onCreateItemViewHolder inflates adapter_select_unit and wraps it in MyViewHolder, whose
 * constructor looks up the six views once. initValue then copies one record's building, floor,
 * unit, park and certification values into those cached views on each bind, so it needs the
 * constructor to have run first.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AuthData;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class SelectUnitAdapter extends ZBaseRecyclerAdapter<AuthData> {
    public SelectUnitAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_select_unit, parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<AuthData>.ItemViewHolder {
        private TextView tv_building, tv_unit, tv_floor, tv_park;
        private LinearLayout ll_certification_type;
        private TextView tv_certification_type;

        public MyViewHolder(View view) {
            super(view);
            ll_certification_type = (LinearLayout) view.findViewById(R.id.ll_certification_type);
            tv_certification_type = (TextView) view.findViewById(R.id.tv_certification_type);
            tv_building = (TextView) view.findViewById(R.id.tv_building);
            tv_floor = (TextView) view.findViewById(R.id.tv_floor);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            tv_park = (TextView) view.findViewById(R.id.tv_park);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, AuthData data) {

            // An auth type of 0 hides the whole certification row, and any other value shows it
            // with the text from getAuthTypeS. Both branches set the visibility so a recycled row
            // never keeps the state left by its previous record.
            if (data.getAuthType() == 0) {
                ll_certification_type.setVisibility(View.GONE);
            } else {
                ll_certification_type.setVisibility(View.VISIBLE);
                tv_certification_type.setText(data.getAuthTypeS());
            }
            tv_building.setText(data.getHouse());
            tv_floor.setText(data.getFloor());
            tv_unit.setText(data.getUnit());
            // The park line is formatted from the which_park string resource with getSapId as its
            // argument, so its wording lives in resources, not here.
            tv_park.setText(context.getString(R.string.which_park,data.getSapId()));
        }
    }
}
