/*
 * Lists APK files found on external storage and offers actions on each one. initListData clears
 * the shared MainApp.ApkInfo list and runs StorageUtil.scanFile on the storage root with "apk" on
 * a new thread, then returns to the UI thread, where setListData (first load) or updateList (pull
 * refresh) copies MainApp.ApkInfo into fileInfos, the list the adapter shows. A tap opens an
 * options dialog whose chosen index picks install, jump to folder, delete or share. Delete asks
 * again in a second dialog and then re-copies the shared list. The jump action hands the folder
 * path to the callback set through setCallback, so it must be set before a user can tap that
 * option.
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
import com.peltevex.unzip.databinding.FragmentItemApkBinding;
import com.peltevex.unzip.privacyview.AppUtil;
import com.peltevex.unzip.utils.FileUtil;
import com.peltevex.unzip.utils.StorageUtil;
import com.peltevex.unzip.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class ApkItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    FragmentItemApkBinding mBinding;

    /**
     * This is the list the adapter reads. It is refilled in place rather than replaced, so the
     * adapter keeps seeing the same object.
     */
    ArrayList<FileInfo> fileInfos;
    FragmentEventCallback callback;

    StorageListAdapter storageListAdapter;

    public ApkItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = FragmentItemApkBinding.inflate(inflater, container, false);
        // The list must exist before initListData starts, because the UI-thread step fills this
        // object.
        fileInfos = new ArrayList<>();
        initRefreshLayout();
        // false shows the loading dialog and builds the adapter, which the first load needs.
        initListData(false);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_apk");
        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback c) {
        callback = c;
    }


    private void initRefreshLayout() {
        mBinding.fiaListRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mBinding.fiaListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initListData(true);
                // Runs as soon as the scan thread has started, not after the scan finishes, since
                // initListData returns right after start().
                AppUtil.RandomChapin(getActivity());
            }
        });
    }

    /**
     * Scans on a background thread and returns to the UI thread. true means a pull refresh:
     * updateList reuses the adapter made by setListData. false builds the adapter, so the first
     * call must pass false.
     */
    public void initListData(boolean isListRefresh) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "正在扫描，请稍候", R.drawable.ic_areo_loading);
        // The dialog is made on every call but shown only on the first load, and only the
        // first-load branch dismisses it. A refresh uses the pull header instead.
        if (!isListRefresh) {
            loadingDialog.show();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Runs on the worker thread. The shared list is emptied before the scan and read
                // again by setListData or updateList after it.
                MainApp.ApkInfo.clear();

                // 更新列表
                String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

                StorageUtil.scanFile(new File(rootDir), "apk");

                // 在 UI 线程中执行主 Activity 调用的方法
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isListRefresh) {//刷新
                                // finishRefresh(true) ends the pull header's refresh state as a
                                // success before the list is redrawn.
                                mBinding.fiaListRefresh.finishRefresh(true);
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
        fileInfos.addAll(MainApp.ApkInfo);


        // 列表为空时显示提示
        mBinding.fiaEmptyGroup.setVisibility(fileInfos.size() <= 0 ? View.VISIBLE : View.GONE);

        // The adapter is created only here, over this same fileInfos object, and updateList relies
        // on that.
        storageListAdapter = new StorageListAdapter(getActivity(), fileInfos);
        mBinding.fiaList.setAdapter(storageListAdapter);
        mBinding.fiaList.setOnItemClickListener(this);


    }

    /**
     * 刷新列表
     */
    private void updateList() {
        fileInfos.clear();
        fileInfos.addAll(MainApp.ApkInfo);

        // 列表为空时显示提示
        mBinding.fiaEmptyGroup.setVisibility(fileInfos.size() <= 0 ? View.VISIBLE : View.GONE);

        // Redraws from fileInfos without building a new adapter, so setListData must have run once
        // before this.
        storageListAdapter.notifyDataSetChanged();
    }

    // 在列表项被选择时显示选择框
    private void showFileOptionsDialog(int index) {
        // index is the tapped row position, which matches fileInfos because the adapter shows that
        // list in order.
        FileInfo fileInfo = fileInfos.get(index);
        String[] options = {"安装", "跳转到文件所在目录", "删除", "分享"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择操作");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(fileInfo.getFilePath());
                // which is an index into options, so reordering that array means reordering these
                // cases too.
                switch (which) {
                    case 0:   // 安装
                        FileUtil.installApk(getActivity(), file);
                        break;
                    case 1: // 跳转到文件所在目录
                        // Cuts at the last slash, so "/storage/emulated/0/Download/a.apk" gives
                        // "/storage/emulated/0/Download".
                        String directory = file.getPath().substring(0, file.getPath().lastIndexOf("/"));
                        callback.toFragment(directory);
                        break;
                    case 2: // 删除
                        showDeleteFileDialog(fileInfo);
                        break;
                    case 3: // 分享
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

        // The negative button carries the delete and the positive one cancels, so only the labels
        // tell the user which is which.
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (FileUtil.deleteFile(fileInfo.getFilePath())) {
                    // Removes the entry from the shared list, and updateList then copies that list
                    // into fileInfos again.
                    MainApp.ApkInfo.remove(fileInfo);
                }
                // Runs whether or not the delete worked, so a failed delete just redraws the same
                // list.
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
        // position is passed straight to showFileOptionsDialog, which uses it as an index into
        // fileInfos.
        showFileOptionsDialog(position);
    }
}
