/*
 * Lists the device's images with pull-to-refresh and an action menu for each file. initListData
 * clears the shared MainApp.ImageInfo list and runs the scan on a worker thread. On Android 10 and
 * later the scan is a MediaStore query; on older versions it walks external storage. It then
 * returns to the UI thread. The first load creates the adapter in setListData; later refreshes and
 * deletes copy MainApp.ImageInfo into fileInfos again through updateList, which needs that
 * adapter. Tapping a row opens a dialog to view, open the file's folder, delete or share the file.
 */
package com.peltevex.unzip.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talvebex.da.core.DaStar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.peltevex.unzip.MainApp;
import com.peltevex.unzip.R;
import com.peltevex.unzip.adapter.StorageListAdapter;
import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.bean.FileType;
import com.peltevex.unzip.callback.FragmentEventCallback;
import com.peltevex.unzip.databinding.DialogDeleteFileBinding;
import com.peltevex.unzip.databinding.FragmentItemImageBinding;
import com.peltevex.unzip.privacyview.AppUtil;
import com.peltevex.unzip.utils.FileUtil;
import com.peltevex.unzip.utils.StorageUtil;
import com.peltevex.unzip.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class ImageItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    FragmentItemImageBinding mBinding;

    StorageListAdapter storageListAdapter;
    /**
     * The adapter's own list. It holds a copy of MainApp.ImageInfo, and ListView row positions
     * index into it.
     */
    ArrayList<FileInfo> fileInfos;

    FragmentEventCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentItemImageBinding.inflate(inflater, container, false);

        fileInfos = new ArrayList<>();

        initRefreshLayout();
        initListData(false);

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_img");

        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    private void initRefreshLayout() {
        // A pull reloads in refresh mode, which skips the loading dialog because the
        // ClassicsHeader is showing instead. AppUtil.RandomChapin is also called on every pull.
        mBinding.fiiListRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mBinding.fiiListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                initListData(true);
                AppUtil.RandomChapin(getActivity());
            }
        });

    }

    public void initListData(boolean isListRefresh) {
        // A dialog is built on every call but shown only for the first load; during a refresh it
        // is never shown or dismissed.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "请稍候", R.drawable.ic_areo_loading);
        if (!isListRefresh) {
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared before the scan so that a refresh does not stack new results on top of
                // old ones.
                MainApp.ImageInfo.clear();
                // From API 29 (Q), images are found through MediaStore using the DATA column.
                // Older versions scan the external storage root for the "image" type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StorageUtil.getAllMedia(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA);
                } else {
                    StorageUtil.scanFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()), "image");
                }
                // The activity can be gone by the time the scan ends, for example after the user
                // leaves the screen; in that case no UI work is posted.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isListRefresh picks the finish path. True stops the refresh header
                            // and updates the existing adapter; false closes the dialog and
                            // creates the adapter.
                            if (isListRefresh) {
                                mBinding.fiiListRefresh.finishRefresh(true);
                                updateList();
                            } else {
                                loadingDialog.dismiss();
                                setListData();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void setListData() {
        fileInfos.clear();
        fileInfos.addAll(MainApp.ImageInfo);

        // The empty view shows only when the copy has no entries: 0 items gives VISIBLE, 1 or more
        // gives GONE.
        mBinding.fiiEmptyGroup.setVisibility(fileInfos.size() > 0 ? View.GONE : View.VISIBLE);

        storageListAdapter = new StorageListAdapter(getActivity(), fileInfos);
        mBinding.fiiList.setAdapter(storageListAdapter);
        mBinding.fiiList.setOnItemClickListener(this);
    }

    /**
     * Clears and refills the same list object the adapter holds, so notifyDataSetChanged picks up
     * the new content.
     */
    private void updateList() {
        fileInfos.clear();
        fileInfos.addAll(MainApp.ImageInfo);

        mBinding.fiiEmptyGroup.setVisibility(fileInfos.size() > 0 ? View.GONE : View.VISIBLE);

        storageListAdapter.notifyDataSetChanged();
    }

    private void showFileOptionsDialog(int index) {
        // The entry is captured when the row is tapped, and all dialog actions use this object.
        FileInfo fileInfo = fileInfos.get(index);
        // The item order sets the which values below: 0 view, 1 go to folder, 2 delete, 3 share.
        String[] items = new String[]{"查看", "跳转到文件所在目录", "删除", "分享"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择操作");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                File file = new File(fileInfo.getFilePath());
                FileType fileType = fileInfo.getFileType();
                switch (which) {
                    case 0:
                        FileUtil.openFile(getActivity(), file, fileType);
                        break;
                    case 1:
                        // Cuts at the last slash to get the parent folder. For example,
                        // /storage/emulated/0/DCIM/a.jpg gives /storage/emulated/0/DCIM, which is
                        // passed to the callback as a path.
                        String store = file.getPath().substring(0, file.getPath().lastIndexOf("/"));
                        callback.toFragment(store);
                        break;
                    case 2:
                        showDeleteFileDialog(fileInfo);
                        break;
                    case 3:
                        FileUtil.shareFile(getActivity(), file);
                        break;
                }
            }
        });
        builder.create().show();
    }

    private void showDeleteFileDialog(FileInfo fileInfo) {

        // A local binding for the dialog layout. It shadows the fragment's field and is used only
        // as the dialog's view.
        DialogDeleteFileBinding mBinding = DialogDeleteFileBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mBinding.getRoot());

        // Delete is on the negative button; the positive button is cancel and only closes the
        // dialog.
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The entry leaves the shared list only when the file was actually deleted.
                // updateList runs in either case, so a failed delete leaves the row in place.
                if (FileUtil.deleteFile(fileInfo.getFilePath())) {
                    MainApp.ImageInfo.remove(fileInfo);
                }
                updateList();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showFileOptionsDialog(position);
    }
}
