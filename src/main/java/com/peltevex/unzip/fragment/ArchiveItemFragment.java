/*
 * Lists archive files found on external storage and offers jump to folder, delete or share for
 * each one. initListData clears MainApp.ArchiveInfo and runs StorageUtil.scanFile on the storage
 * root with "archive" on a new thread, then returns to the UI thread. There, setListData on the
 * first load builds the adapter, or updateList on a pull refresh reuses it, and both copy
 * MainApp.ArchiveInfo into fileInfos. Tapping a row opens the options dialog, and delete goes
 * through a second confirm dialog before refreshing the list from the shared data. The callback
 * from setCallback receives folder paths, so it must be set before the jump option is used.
 */
package com.peltevex.unzip.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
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
import com.peltevex.unzip.callback.FragmentEventCallback;
import com.peltevex.unzip.databinding.DialogDeleteFileBinding;
import com.peltevex.unzip.databinding.FragmentItemArchiveBinding;
import com.peltevex.unzip.utils.FileUtil;
import com.peltevex.unzip.utils.StorageUtil;
import com.peltevex.unzip.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class ArchiveItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    FragmentItemArchiveBinding mBinding;

    /**
     * The adapter's backing list, cleared and refilled from MainApp.ArchiveInfo, and never
     * replaced once created.
     */
    ArrayList<FileInfo> fileInfos;

    StorageListAdapter storageListAdapter;
    FragmentEventCallback callback;

    public ArchiveItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = FragmentItemArchiveBinding.inflate(inflater, container, false);
        // Created before initListData, whose UI-thread step writes into it.
        fileInfos = new ArrayList<>();
        initRefreshLayout();
        // false shows the loading dialog and creates the adapter, which the first load needs.
        initListData(false);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_arc");
        return mBinding.getRoot();
    }

    private void initRefreshLayout() {
        mBinding.fiarListRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mBinding.fiarListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh passes true, so updateList reuses the adapter made on the first
                // load.
                initListData(true);
            }
        });
    }

    public void setCallback(FragmentEventCallback c) {
        callback = c;
    }

    public void initListData(boolean isListRefresh) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "正在扫描，请稍候", R.drawable.ic_areo_loading);
        // Only the first load shows the dialog, and only that branch dismisses it. On a refresh
        // the dialog object is made but never shown.
        if (!isListRefresh)
            loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {

                // Runs off the UI thread, and the shared list is emptied before the scan and read
                // after it.
                MainApp.ArchiveInfo.clear();

                // 更新列表
                String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

                StorageUtil.scanFile(new File(rootDir), "archive");

                // 在 UI 线程中执行主 Activity 调用的方法
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isListRefresh) {//刷新
                                // Ends the pull header's refresh state as a success before the
                                // list is redrawn.
                                mBinding.fiarListRefresh.finishRefresh(true);
                                updateList();
                            } else {//请求
                                loadingDialog.dismiss();
                                setListData();
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * 请求列表
     */
    private void setListData() {

        fileInfos.clear();
        fileInfos.addAll(MainApp.ArchiveInfo);


        // 列表为空时显示提示
        mBinding.fiarEmptyGroup.setVisibility(fileInfos.size() <= 0 ? View.VISIBLE : View.GONE);

        // The adapter holds the fileInfos list itself; updateList depends on that shared
        // reference.
        storageListAdapter = new StorageListAdapter(getActivity(), fileInfos);
        mBinding.fiarList.setAdapter(storageListAdapter);
        mBinding.fiarList.setOnItemClickListener(this);


    }

    /**
     * 刷新列表
     */
    private void updateList() {
        // Clears and refills the same object the adapter holds, then notifies it, so setListData
        // must have run first.
        fileInfos.clear();
        fileInfos.addAll(MainApp.ArchiveInfo);

        // 列表为空时显示提示
        mBinding.fiarEmptyGroup.setVisibility(fileInfos.size() <= 0 ? View.VISIBLE : View.GONE);

        storageListAdapter.notifyDataSetChanged();
    }


    // 在列表项被选择时显示选择框
    private void showFileOptionsDialog(int index) {
        // The tapped position indexes fileInfos, since the adapter shows that list in order.
        FileInfo fileInfo = fileInfos.get(index);
        String[] options = {"跳转到文件所在目录", "删除", "分享"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择操作");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(fileInfo.getFilePath());
                // which indexes options, whose order is jump, delete, share, unlike the APK list,
                // which also has install.
                switch (which) {
                    case 0: // 跳转到文件所在目录
                        // The path is cut at its last slash, so "/sdcard/Download/x.zip" gives
                        // "/sdcard/Download".
                        String directory = file.getPath().substring(0, file.getPath().lastIndexOf("/"));
                        callback.toFragment(directory);
                        break;
                    case 1: // 删除
                        showDeleteFileDialog(fileInfo);
                        break;
                    case 2: // 分享
                        FileUtil.shareFile(getActivity(), file);
                        break;
                }
            }
        });
        builder.create().show();
    }

    // 在删除时显示提示框
    private void showDeleteFileDialog(FileInfo fileInfo) {
        DialogDeleteFileBinding binding = DialogDeleteFileBinding.inflate(getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());

        // Delete sits on the negative button and cancel on the positive one, so only the labels
        // tell them apart.
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The file is deleted before the list entry is removed; the entry is removed
                // only when the delete succeeds.
                if (FileUtil.deleteFile(fileInfo.getFilePath())) {
                    MainApp.ArchiveInfo.remove(fileInfo);
                }
                // Runs even when the delete fails, and then it only redraws the unchanged list.
                updateList();
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is passed on to showFileOptionsDialog as the index into fileInfos.
        showFileOptionsDialog(position);
    }
}
