/*
 * Base for ListView and GridView adapters that keeps a List of T and builds rows through a
 * subclass ViewHolder. getView calls findView once per newly inflated row, then calls setListener
 * and initValue on every bind. Every list mutator calls notifyDataSetChanged. If the context is an
 * AbstractBaseActivity, subclasses get it typed for its helper methods.
 */
package com.drasalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drasalin.activity.AbstractBaseActivity;
import com.drasalin.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 适配器基类，条目视图由 ViewHolder 绑定
 */
public abstract class ZBaseAdapterAdvance<T> extends BaseAdapter {

    protected Context context;
    /** context 是 AbstractBaseActivity 时的引用，否则为 null */
    protected AbstractBaseActivity abstractBaseActivity;
    /**
     * Never null: setList replaces a null argument with a new empty list.
     */
    protected List<T> list = new ArrayList<>();
    /** 条目内子控件共用的点击监听 */
    protected View.OnClickListener onClickListener;
    protected ItemClickListener itemClickListener;

    public ZBaseAdapterAdvance(Context context) {
        this.context = context;
        if (context instanceof AbstractBaseActivity) {
            abstractBaseActivity = (AbstractBaseActivity) context;
        }
    }

    protected abstract int inflateMainLayoutId();

    protected abstract ViewHolder createViewHolder();

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // The caller's list is kept by reference. Later changes the caller makes to it show up in
        // the adapter after the next notifyDataSetChanged.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change when items are added or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false applies its layout params without attaching the row,
            // because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(inflateMainLayoutId(), parent, false);
            holder = createViewHolder();
            holder.findView(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, so findView is not repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind because a recycled row may now show a different position.
        holder.setListener(position);
        holder.initValue(position, getItem(position));
        // 只在设置了监听时拦截条目点击
        if (itemClickListener != null) {
            // Each bind installs a new listener so the captured position matches the row's current
            // item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
        return convertView;
    }

    /**
     * 条目视图的 holder
     */
    public abstract class ViewHolder {

        protected abstract void findView(View convertView);

        protected abstract void setListener(int position);

        protected abstract void initValue(int position, T t);
    }
}
