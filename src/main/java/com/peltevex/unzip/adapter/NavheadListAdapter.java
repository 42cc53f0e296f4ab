/*
 * Binds a list of NavheadListBean rows to list item views, each showing a title, a percentage
 * text, a capacity text and a progress bar. getView inflates NavHeadlistItemBinding once per new
 * row view and caches its child views in a ViewHolder tag. Recycled views then only get their
 * values rewritten. setNavheadListBeans swaps the whole list and triggers a redraw.
 */
package com.peltevex.unzip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltevex.unzip.bean.NavheadListBean;
import com.peltevex.unzip.databinding.NavHeadlistItemBinding;

import java.util.ArrayList;

public class NavheadListAdapter extends BaseAdapter {
    /**
     * Holds only the binding of the most recently inflated row; rows are reached through their
     * ViewHolder, not this field.
     */
    NavHeadlistItemBinding mBinding;
    ArrayList<NavheadListBean> navheadListBeans;

    /**
     * The list is kept by reference, and getCount reads its size, so it must not be null.
     */
    public NavheadListAdapter(ArrayList<NavheadListBean> navheadListBeans) {
        this.navheadListBeans = navheadListBeans;
    }

    public void setNavheadListBeans(ArrayList<NavheadListBean> navheadListBeans) {
        this.navheadListBeans = navheadListBeans;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return navheadListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return navheadListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list is replaced.
        return position;
    }

    static class ViewHolder{
        TextView title;
        TextView percentage;
        TextView capacity;
        ProgressBar progress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();
            mBinding=NavHeadlistItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            convertView=mBinding.getRoot();
            viewHolder.title=mBinding.navHeaditemTitle;
            viewHolder.percentage=mBinding.navHeaditemPercentage;
            viewHolder.capacity=mBinding.navHeaditemCapacity;
            viewHolder.progress=mBinding.navHeaditemProgres;
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        NavheadListBean navheadListBean=navheadListBeans.get(position);
        viewHolder.title.setText(navheadListBean.getTitle());
        viewHolder.percentage.setText(navheadListBean.getPercentage());
        viewHolder.capacity.setText(navheadListBean.getCapacity());
        // Both values are cast to int. Max is set before progress so the bar scales to getProsize;
        // for example, prosize 100 and progress 40 fill 40% of the bar.
        viewHolder.progress.setMax((int) navheadListBean.getProsize());
        viewHolder.progress.setProgress((int) navheadListBean.getProgress());
        return convertView;
    }

}
