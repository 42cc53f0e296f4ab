/*
 * Lists document files found on external storage, with view, jump to folder, delete and share
 * actions. initListData clears MainApp.DocumentInfo and runs StorageUtil.scanFile on the storage
 * root with "document" on a new thread, then returns to the UI thread. There, setListData (first
 * load) builds the adapter over fileInfos, or updateList (pull refresh) refills fileInfos and
 * notifies the same adapter. Both copy from MainApp.DocumentInfo, and the delete path removes the
 * entry from that shared list before refreshing. View passes the entry's path and FileType to
 * FileUtil.openFile, and jump sends the folder path to the callback set through setCallback.
 */
package com.peltevex.unzip.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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
import com.peltevex.unzip.databinding.FragmentItemDocumentBinding;
import com.peltevex.unzip.privacyview.AppUtil;
import com.peltevex.unzip.utils.FileUtil;
import com.peltevex.unzip.utils.StorageUtil;
import com.peltevex.unzip.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class DocumentItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    FragmentItemDocumentBinding mBinding;

    /**
     * The adapter reads this list. It is refilled in place from MainApp.DocumentInfo rather than
     * replaced.
     */
    ArrayList<FileInfo> fileInfos;

    StorageListAdapter storageListAdapter;

    FragmentEventCallback callback;


    public DocumentItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = FragmentItemDocumentBinding.inflate(inflater, container, false);
        // Must exist before initListData, since the scan's UI step fills this object.
        fileInfos = new ArrayList<>();
        initRefreshLayout();
        // false shows the loading dialog and builds the adapter.
        initListData(false);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_doc");
        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback c) {
        callback = c;
    }

    private void initRefreshLayout() {
        mBinding.fidListRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mBinding.fidListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initListData(true);
                // Called right after the scan thread is started, so it does not wait for the scan
                // results.
                AppUtil.RandomChapin(getActivity());
            }
        });
    }

    /**
     * true reuses the existing adapter; false creates it. The first call must be false, or
     * updateList finds no adapter.
     */
    public void initListData(boolean isListRefresh) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "正在扫描，请稍候", R.drawable.ic_areo_loading);
        // The loading dialog is shown and dismissed only on the first load. A refresh relies on
        // the pull header.
        if (!isListRefresh)
            loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {

                // Runs on the worker thread. The shared list is emptied before the scan and copied
                // by the UI step afterwards.
                MainApp.DocumentInfo.clear();

                // 更新列表
                String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

                StorageUtil.scanFile(new File(rootDir), "document");


                // 在 UI 线程中执行主 Activity 调用的方法
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isListRefresh) {//刷新
                                // Ends the pull header's refresh state as a success, then redraws
                                // the list.
                                mBinding.fidListRefresh.finishRefresh(true);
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
        fileInfos.addAll(MainApp.DocumentInfo);


        // 列表为空时显示提示
        mBinding.fidEmptyGroup.setVisibility(fileInfos.size() <= 0 ? View.VISIBLE : View.GONE);

        // The adapter wraps fileInfos itself, which is why updateList only has to refill that list
        // and notify.
        storageListAdapter = new StorageListAdapter(getActivity(), fileInfos);
        mBinding.fidList.setAdapter(storageListAdapter);
        mBinding.fidList.setOnItemClickListener(this);


    }

    /**
     * 刷新列表
     */
    private void updateList() {
        // Writes a log line at error level on every refresh.
        Log.e("ListRefresh", "updeat");
        fileInfos.clear();
        fileInfos.addAll(MainApp.DocumentInfo);

        // 列表为空时显示提示
        mBinding.fidEmptyGroup.setVisibility(fileInfos.size() <= 0 ? View.VISIBLE : View.GONE);

        // Assumes setListData already created storageListAdapter on the first load.
        storageListAdapter.notifyDataSetChanged();

    }


    // 在列表项被选择时显示选择框
    private void showFileOptionsDialog(int index) {
        // The tapped position matches fileInfos because the adapter shows that list in order.
        FileInfo fileInfo = fileInfos.get(index);
        String[] options = {"查看", "跳转到文件所在目录", "删除", "分享"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择操作");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(fileInfo.getFilePath());
                // The type is read beside the path because openFile needs both.
                FileType type = fileInfo.getFileType();
                // which indexes options, whose order is view, jump, delete, share, and each case
                // follows that order.
                switch (which) {
                    case 0:   // 查看
                        FileUtil.openFile(getActivity(), file, type);
                        break;
                    case 1: // 跳转到文件所在目录
                        // Keeps everything before the last slash, so "/sdcard/Documents/a.pdf"
                        // gives "/sdcard/Documents".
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

        // The negative button deletes and the positive button cancels, so only the labels tell
        // them apart.
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (FileUtil.deleteFile(fileInfo.getFilePath())) {
                    MainApp.DocumentInfo.remove(fileInfo);
                }
                // Called whether or not the delete succeeded, and after a failure it redraws the
                // same entries.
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
        // position becomes the index into fileInfos in showFileOptionsDialog.
        showFileOptionsDialog(position);
    }

}
