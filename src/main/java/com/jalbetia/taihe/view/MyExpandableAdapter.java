/*
 * Backs an ExpandableListView in which each group shows a summed amount and each child shows one
 * priced entry with a tick. gmap holds one Boolean per child, looked up by group index and then
 * child index, and is the shared selection state. getGroupView sums the selected amounts from it,
 * and getChildView draws ticks and colours from it. The tick-area listener flips entries, then
 * reports totals and copies of the selected beans through the setMoney callback. flagMap remembers
 * the last tapped child of each group for colouring, and tapping the rest of a child row opens a
 * detail screen for that entry.
 */
package com.jalbetia.taihe.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ProSearhInfoItemActivity;
import com.jalbetia.taihe.bean.FileNameBean;
import com.jalbetia.taihe.util.DoubleUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ExpandableListView适配器
 */
public class MyExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Filled by setArraymap with true for each child index, so every child starts out selected.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Maps each group index to the child index last tapped in that group; it starts at 0 and is
     * written even when the tap is refused.
     */
    private Map<Integer, Integer> flagMap = new HashMap<>();
    /**
     * Selection state indexed by group and then child; after any accepted toggle it is rebuilt
     * with a fresh map per group.
     */
    private ArrayList<Map<Integer, Boolean>> gmap = new ArrayList<>();
    private ArrayList<FileNameBean> minData;
    /**
     * Cleared and refilled with copies of the selected children on each tick tap, then handed to
     * the listener, so the listener always receives this same list instance.
     */
    private ArrayList<FileNameBean> WyList = new ArrayList<>();
    private ArrayList<FileNameBean> WtList = new ArrayList<>();
    private ArrayList<FileNameBean> ElList = new ArrayList<>();
    private ArrayList<ArrayList<FileNameBean>> maxData;
    /**
     * Must be set through setMoneyListener before the first tap on a tick area, because the tap
     * handler calls it without a check.
     */
    private setMoney moneyListener;
    /**
     * Result of the edge check for the current tap; it is only read right after being assigned.
     */
    private boolean isClick;

    /**
     * minData supplies the group beans returned by getGroup, and finalData supplies the children,
     * so minData needs at least as many entries as finalData has groups.
     */
    public MyExpandableAdapter(ArrayList<FileNameBean> minData, ArrayList<ArrayList<FileNameBean>> finalData, Context context) {
        this.minData = minData;
        this.maxData = finalData;
        this.mContext = context;
        setArraymap(minData, finalData);

    }

    /**
     * Marks every child as selected and sets each group's last-tapped index to 0, then asks the
     * list to redraw.
     */
    public void setArraymap(ArrayList<FileNameBean> minData, ArrayList<ArrayList<FileNameBean>> finalData) {
        for (int i = 0; i < finalData.size(); i++) {
            for (int j = 0; j < finalData.get(i).size(); j++) {
                map.put(j, true);
            }
            flagMap.put(i, 0);
            gmap.add(map);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the child lists, not from minData.
        return maxData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return maxData.get(groupPosition).size();
    }

    @Override
    public FileNameBean getGroup(int groupPosition) {
        return minData.get(groupPosition);
    }

    @Override
    public FileNameBean getChild(int groupPosition, int childPosition) {
        return maxData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_pro_search_info, parent, false);
            groupHolder = new ViewHolderGroup();
            groupHolder.iv_tick = (ImageView) convertView.findViewById(R.id.iv_tick);
            groupHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            groupHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolderGroup) convertView.getTag();
        }
        // Sums only the selected children's amounts. For example, children "10.5" and "20" both
        // selected give 30.5, and deselecting the first gives 20. Each amount string must parse as
        // a double.
        double money = 0.00;
        for (int i = 0; i < maxData.get(groupPosition).size(); i++) {
            if (gmap.get(groupPosition).get(i)) {
                money += Double.parseDouble(maxData.get(groupPosition).get(i).getFieldMoney());
            }
        }
        // The group title is the field name of its first child, so every group needs at least one
        // child.
        groupHolder.tv_date.setText("" + maxData.get(groupPosition).get(0).getFieldNmae());
        groupHolder.tv_money.setText("" + DoubleUtil.doubleFomat(money));

        // The group tick mirrors the expansion state, not the selection.
        if (isExpanded) {
            groupHolder.iv_tick.setSelected(true);
        } else {
            groupHolder.iv_tick.setSelected(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        final ViewHolderItem itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_pro_search_info_item, parent, false);
            itemHolder = new ViewHolderItem();
            itemHolder.iv_tick = (ImageView) convertView.findViewById(R.id.iv_tick);
            itemHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            itemHolder.ll_chose = (LinearLayout) convertView.findViewById(R.id.ll_chose);
            itemHolder.ll_chose_one = (LinearLayout) convertView.findViewById(R.id.ll_chose_one);
            itemHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ViewHolderItem) convertView.getTag();
        }

        Gson gson = new Gson();
        gson.toJson(maxData);
        itemHolder.tv_money.setText("" + maxData.get(groupPosition).get(childPosition).getFieldMoney());
        itemHolder.tv_date.setText("" + maxData.get(groupPosition).get(childPosition).getRepYears());
        // Selected children show a set tick and colour c7, and deselected ones show colour c1.
        if (gmap.get(groupPosition).get(childPosition)) {
            itemHolder.iv_tick.setSelected(true);
            itemHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.c7));
        } else {
            itemHolder.iv_tick.setSelected(false);
            itemHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.c1));
        }
        // Overrides the colour around the last tapped child. If that child is still selected, it
        // is drawn in c1; if it was deselected, the child right after it is drawn in c1 instead.
        // For example, with flag 2 and child 2 deselected, child 3 is recoloured.
        if (flagMap.get(groupPosition) == childPosition && gmap.get(groupPosition).get(childPosition)) {
            itemHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.c1));
        } else if (flagMap.get(groupPosition) + 1 == childPosition) {
            if (!gmap.get(groupPosition).get(flagMap.get(groupPosition))) {
                itemHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.c1));
            }

        }


        // The row area opens the detail screen, passing the entry's fields as strings plus the
        // bean itself; the cast requires FileNameBean to be Serializable.
        itemHolder.ll_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("time", "" + maxData.get(groupPosition).get(childPosition).getRepYears());
                intent.putExtra("type", "" + maxData.get(groupPosition).get(childPosition).getFieldNmae());
                intent.putExtra("com", "" + maxData.get(groupPosition).get(childPosition).getComName());
                intent.putExtra("unit", "" + maxData.get(groupPosition).get(childPosition).getUnitNmae());
                intent.putExtra("price", "" + maxData.get(groupPosition).get(childPosition).getFieldMoney());
                intent.putExtra("FileNameBean", (Serializable) maxData.get(groupPosition).get(childPosition));
                intent.setClass(mContext, ProSearhInfoItemActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The tick area toggles the selection under an edge rule, then recomputes every total from
        // gmap across all groups, not just this one.
        itemHolder.ll_chose_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the edge check, so a refused tap still moves the colour marker
                // used by getChildView.
                flagMap.put(groupPosition, childPosition);

                // only an item at the edge of the selected range may be toggled
                if (childPosition == 0) {
                    // The first child toggles only while the second is selected; with one child
                    // there is no second entry and the tap is refused.
                    if (Boolean.TRUE.equals(gmap.get(groupPosition).get(childPosition + 1))) {
                        isClick = true;
                    } else {
                        isClick = false;
                    }

                } else if (childPosition == gmap.get(groupPosition).size() - 1) {
                    // The last child toggles only while the child before it is deselected.
                    if (!gmap.get(groupPosition).get(childPosition - 1)) {
                        isClick = true;
                    } else {
                        isClick = false;
                    }
                } else {
                    // A middle child toggles only when the next child is selected and the previous
                    // one is not. Traced with three children all selected: child 0 can go off
                    // because child 1 is on; then child 1 can go off because child 2 is on and
                    // child 0 is off; then child 2 can go off because child 1 is off. Re-selecting
                    // walks back in the reverse order.
                    if (gmap.get(groupPosition).get(childPosition + 1)) {
                        if (gmap.get(groupPosition).get(childPosition - 1)) {
                            isClick = false;
                        } else {
                            isClick = true;
                        }

                    } else {
                        isClick = false;
                    }
                }


                // The tapped view's tick is flipped at once, and notifyDataSetChanged then redraws
                // every row from the rebuilt gmap.
                if (isClick) {
                    if (gmap.get(groupPosition).get(childPosition)) {
                        itemHolder.iv_tick.setSelected(false);
                    } else {
                        itemHolder.iv_tick.setSelected(true);
                    }

                    // Copies the current maps, then rebuilds gmap with a new map per group that
                    // equals the old one except for the tapped entry, which is inverted.
                    ArrayList<Map<Integer, Boolean>> maps = new ArrayList<>();
                    maps.clear();
                    maps.addAll(gmap);

                    gmap.clear();
                    for (int i = 0; i < maps.size(); i++) {
                        Map<Integer, Boolean> map = new HashMap<>();
                        for (int j = 0; j < maps.get(i).size(); j++) {
                            if (i == groupPosition && j == childPosition) {
                                map.put(j, !maps.get(i).get(j));
                            } else {
                                map.put(j, maps.get(i).get(j));

                            }

                        }
                        gmap.add(map);

                    }
                    notifyDataSetChanged();

                }

                // money sums every selected amount, elMoney takes those whose field name equals
                // the fixed fee label, and wlMoney takes the rest. For example, a selected
                // labelled 100 and a selected other 50 give 150, 100 and 50.
                double money = 0.00;
                double wyMoney = 0.00;
                double wlMoney = 0.00;
                double elMoney = 0.00;


                FileNameBean fileNameBean = new FileNameBean();
                FileNameBean minBean = new FileNameBean();
                WyList.clear();
                for (int i = 0; i < maxData.size(); i++) {
                    for (int j = 0; j < maxData.get(i).size(); j++) {
                        // Each selected child is copied into a new bean holding its amount, year,
                        // company name, company info list and field name; the unit name is not
                        // copied.
                        fileNameBean = new FileNameBean();

                        if (gmap.get(i).get(j)) {
                            money += Double.parseDouble(maxData.get(i).get(j).getFieldMoney());
                            String typeName = maxData.get(i).get(j).getFieldNmae();
                            wyMoney += Double.parseDouble(maxData.get(i).get(j).getFieldMoney());
                            fileNameBean.setFieldMoney(maxData.get(i).get(j).getFieldMoney());
                            fileNameBean.setRepYears(maxData.get(i).get(j).getRepYears());
                            fileNameBean.setComName(maxData.get(i).get(j).getComName());
                            fileNameBean.setComInfoList(maxData.get(i).get(j).getComInfoList());
                            fileNameBean.setFieldNmae(maxData.get(i).get(j).getFieldNmae());

                            WyList.add(fileNameBean);

                            if (typeName.equals("物业管理费")) {
                                elMoney += Double.parseDouble(maxData.get(i).get(j).getFieldMoney());
                                continue;
                            } else {
                                wlMoney += Double.parseDouble(maxData.get(i).get(j).getFieldMoney());
                                continue;
                            }

                        }


                    }
                }
                // The labelled sum goes to setWyMoney, and the sum of the rest goes to setWlmoney.
                moneyListener.setmoney(money);
                moneyListener.setWyMoney(elMoney);
                moneyListener.setWlmoney(wlMoney);
                moneyListener.setWyList(WyList);
            }


        });


        return convertView;

    }

    public void setMoneyListener(setMoney moneyListener) {
        this.moneyListener = moneyListener;
    }

    /**
     * Callback for tick taps; the adapter calls setmoney, setWyMoney, setWlmoney and setWyList in
     * that order, and does not call setElList or setWtList.
     */
    public interface setMoney {
        void setmoney(double md);

        void setWyMoney(double wyMoney);

        void setWlmoney(double wlMoney);

        void setElList(ArrayList<FileNameBean> elList);

        void setWyList(ArrayList<FileNameBean> wyList);

        void setWtList(ArrayList<FileNameBean> wtList);
    }

    /**
     * Returning false leaves child clicks to the listeners set on ll_chose and ll_chose_one.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the child row's views in the row's tag, so recycled rows skip the lookups.
     */
    private static class ViewHolderItem {

        private ImageView iv_tick;
        private TextView tv_money;
        private LinearLayout ll_chose;
        private LinearLayout ll_chose_one;
        private TextView tv_date;
    }


    private static class ViewHolderGroup {
        private ImageView iv_tick;
        private TextView tv_money;
        private TextView tv_date;
    }
}
