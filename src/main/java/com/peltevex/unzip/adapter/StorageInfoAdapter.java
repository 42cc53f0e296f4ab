/*
 * Builds one row per StorageInfoBaen. Each row draws a two-slice PieChartView of available versus
 * used space, plus a title, two legend color images and used/remaining text. Child views are
 * inflated through StorageListItemBinding once per new row view and cached in a ViewHolder tag for
 * reuse. When the parent is a CustomListView that reports it is measuring, rows are returned
 * without binding data.
 */
package com.peltevex.unzip.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevex.unzip.bean.StorageInfoBaen;
import com.peltevex.unzip.databinding.StorageListItemBinding;
import com.peltevex.unzip.widget.CustomListView;
import com.peltevex.unzip.widget.PieChartView;

import java.util.ArrayList;

public class StorageInfoAdapter extends BaseAdapter {
    ArrayList<StorageInfoBaen> storageInfoBaens;
    /**
     * Only the last inflated row's binding is kept here; each row's views are reached through its
     * ViewHolder.
     */
    StorageListItemBinding mBinding;
    /**
     * Never read.
     */
    int getViewCount;
    public StorageInfoAdapter(ArrayList<StorageInfoBaen> storageInfoBaens) {
        this.storageInfoBaens = storageInfoBaens;
    }

    @Override
    public int getCount() {
        return storageInfoBaens.size();
    }

    @Override
    public Object getItem(int position) {
        return storageInfoBaens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        PieChartView pieChartView;
        TextView title;
        TextView used;
        TextView available;
        ImageView uColor;
        ImageView aColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mBinding = StorageListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            viewHolder.pieChartView = mBinding.fhomePieChart;
            viewHolder.title = mBinding.storageVolume;
            viewHolder.used = mBinding.storageUsed;
            viewHolder.available = mBinding.storageAvailable;
            viewHolder.uColor = mBinding.storageImgUcolor;
            viewHolder.aColor = mBinding.storageImgAcolor;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // During a CustomListView measure pass the row is returned as inflated or recycled,
        // skipping the chart and text setup. A recycled view keeps its previous content until the
        // next real bind.
        if(parent instanceof CustomListView){
            if(((CustomListView) parent).isOnMeasure()){
                return convertView;
            }
        }
        StorageInfoBaen storageInfoBaen = storageInfoBaens.get(position);
        viewHolder.pieChartView.setCell(3);
        viewHolder.pieChartView.setInnerRadius(0.7f);
        viewHolder.pieChartView.showTitle(false);
        //添加数据
        ArrayList<PieChartView.ItemType> itemTypes = new ArrayList<>();
        // Available is added before used, in cyan and then lavender. The ItemType titles are null
        // because the labels come from the text views below.
        itemTypes.add(new PieChartView.ItemType(null, storageInfoBaen.getAvailableSize(), Color.parseColor("#32d3eb")));
        itemTypes.add(new PieChartView.ItemType(null, storageInfoBaen.getUsedSize(), Color.parseColor("#afa8ec")));
        viewHolder.pieChartView.addItemTypeArray(itemTypes);
        viewHolder.title.setText(storageInfoBaen.getVolumeName());
        // Legend images come from bean-supplied resource ids, separate from the slice colors
        // hard-coded above, so the two must be kept in step.
        viewHolder.uColor.setImageResource(storageInfoBaen.getUsedColor());
        viewHolder.aColor.setImageResource(storageInfoBaen.getAvailableColor());
        // The prefixes read "Used:" and "Remaining:", followed by the bean's preformatted size
        // strings.
        viewHolder.used.setText("已用：" + storageInfoBaen.getUsedSizeStr());
        viewHolder.available.setText("剩余：" + storageInfoBaen.getAvailableSizeStr());
        return convertView;
    }
}
