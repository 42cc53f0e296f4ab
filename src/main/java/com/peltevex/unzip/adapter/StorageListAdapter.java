/*
 * Adapts a list of FileInfo entries to file-browser rows showing an icon, a name, a size or
 * item-count line, and a checkbox for multi-select. Selection state lives in map, keyed by row
 * position, and is shown only while isSelectMode is true. setItemSelectMode enters select mode
 * with one row checked, or leaves it with all rows cleared. Each checkbox click flips the entry
 * for its position. The initial selection and each toggle are reported through
 * CheckedChangeCallback with the file's name, path and folder flag; clearing on exit is not
 * reported.
 */
package com.peltevex.unzip.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltevex.unzip.R;
import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.databinding.DirListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StorageListAdapter extends BaseAdapter {
    Context context;
    ArrayList<FileInfo> fileInfos;
    DirListItemBinding mBinding;
    boolean isSelectMode = false;
    /**
     * Keys are positions, not files, so after setFileInfos a checked position stays checked even
     * if a different file now sits there.
     */
    Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Called without a null check from the checkbox listener and from setItemSelectMode(true, …),
     * so setCallback must run first.
     */
    CheckedChangeCallback callback;
    public StorageListAdapter(Context context, ArrayList<FileInfo> fileInfos) {
        this.context = context;
        this.fileInfos = fileInfos;
        // The map gets one false entry per starting item; setFileInfos adds entries for new rows.
        for (int i = 0; i < fileInfos.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * This swaps the list without calling notifyDataSetChanged, so the caller must refresh the
     * view. Positions new to the map get a false entry; the others keep theirs.
     */
    public void setFileInfos(ArrayList<FileInfo> fileInfos) {
        this.fileInfos = fileInfos;
        for (int i = 0; i < fileInfos.size(); i++) {
            if (!map.containsKey(i)) {
                map.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return fileInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return fileInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView count;
        CheckBox checkBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before the view branch so the click listener below can capture this item.
        FileInfo fileInfo = fileInfos.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mBinding = DirListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            viewHolder.icon = mBinding.fileItemIcon;
            viewHolder.title = mBinding.fileItemName;
            viewHolder.count = mBinding.fileSubCount;
            viewHolder.checkBox = mBinding.fileItemCheck;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //类型判断
        switch (fileInfo.getFileType()) {
            case folderEmpty:
                viewHolder.icon.setImageResource(R.drawable.icon_folder_empty);
                break;
            case folderFull:
                viewHolder.icon.setImageResource(R.drawable.icon_folder_full);
                break;
            case filepdf:
                viewHolder.icon.setImageResource(R.drawable.ic_file_pdf);
                break;
            case fileexcel:
                viewHolder.icon.setImageResource(R.drawable.ic_file_excel);
                break;
            case fileppt:
                viewHolder.icon.setImageResource(R.drawable.ic_file_ppt);
                break;
            case fileimage:
            case filevideo:
                // Image and video rows show a thumbnail of the file itself. Glide caches all
                // variants on disk and decodes at an 800×480 override.
                Glide.with(context).load(fileInfo.getFilePath()).diskCacheStrategy(DiskCacheStrategy.ALL).override(800, 480).into(viewHolder.icon);
                break;
            case fileaudio:
                viewHolder.icon.setImageResource(R.drawable.ic_file_audio);
                break;
            case fileapk:
                viewHolder.icon.setImageResource(R.drawable.ic_file_apk);
                break;
            case fileword:
                viewHolder.icon.setImageResource(R.drawable.ic_file_word);
                break;
            case fileurl:
                viewHolder.icon.setImageResource(R.drawable.ic_file_url);
                break;
            case filetxt:
                viewHolder.icon.setImageResource(R.drawable.ic_file_txt);
                break;
            case filearchive:
                viewHolder.icon.setImageResource(R.drawable.icon_file_archive);
                break;
            case fileunknown:
                viewHolder.icon.setImageResource(R.drawable.icon_file_unknown);
                break;
        }
        // Folders show "共N项" ("N items in total"); for example, 12 children give "共12项". Files
        // show their byte length as a formatted size string.
        viewHolder.count.setText(fileInfo.isFolder() ? "共" + fileInfo.getSubCount() + "项" : Formatter.formatFileSize(context, fileInfo.getFileLength()));
        viewHolder.title.setText(fileInfo.getFileName());
        if (isSelectMode) {
            // Unboxing map.get needs an entry for every position, which the constructor and
            // setFileInfos provide.
            viewHolder.checkBox.setChecked(map.get(position));
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so rows keep the same layout
            // in both modes. Invisible views also do not take clicks.
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
        }
        // A fresh listener is set on each bind; otherwise a recycled view would keep the position
        // and file of the row it last showed.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the entry, reports the new state, and redraws so the checkbox matches the
                // map.
                if (map.get(position)) {
                    map.put(position, false);
                    callback.onCheckedChange(false, fileInfo.getFileName(), fileInfo.getFilePath(), fileInfo.isFolder());
                    StorageListAdapter.this.notifyDataSetChanged();
                } else {
                    map.put(position, true);
                    callback.onCheckedChange(true, fileInfo.getFileName(), fileInfo.getFilePath(), fileInfo.isFolder());
                    StorageListAdapter.this.notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }


    /**
     * Entering select mode checks only the given position and reports it. For example, position 2
     * of 5 leaves {0:false, 1:false, 2:true, 3:false, 4:false} and makes one callback. Leaving
     * sets every entry to false and reports nothing.
     */
    public void setItemSelectMode(boolean selectMode, int position) {
        isSelectMode = selectMode;
        if (isSelectMode) {
            for (int i = 0; i < fileInfos.size(); i++) {
                if (i == position) {
                    map.put(i, true);
                    callback.onCheckedChange(true, fileInfos.get(i).getFileName(), fileInfos.get(i).getFilePath(),
                            fileInfos.get(i).isFolder());
                } else {
                    map.put(i, false);
                }
            }
        } else {
            for (int i = 0; i < fileInfos.size(); i++) {
                map.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void setCallback(StorageListAdapter.CheckedChangeCallback callback) {
        this.callback = callback;
    }

    /**
     * isChecked is the row's state after the change, alongside the file's name, path and folder
     * flag.
     */
    public interface CheckedChangeCallback {
        void onCheckedChange(boolean isChecked, String fileName, String filePath, boolean isFolder);
    }

}
