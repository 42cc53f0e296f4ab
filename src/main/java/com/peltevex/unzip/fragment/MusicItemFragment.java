/*
 * Lists the device's audio files, reloads them on a pull, and offers play, go to folder, delete
 * and share for each row. A worker thread empties MainApp.MusicInfo and scans for audio, through
 * MediaStore on Android 10 and later or by walking external storage on older versions. It then
 * posts back to the UI thread. There, fileInfos is filled again from MusicInfo, either by creating
 * the adapter on the first load or by notifying the existing one. The folder action hands a
 * directory path to the FragmentEventCallback, so setCallback must be called before a row's menu
 * is used.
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
import com.peltevex.unzip.databinding.FragmentItemMusicBinding;
import com.peltevex.unzip.privacyview.AppUtil;
import com.peltevex.unzip.utils.FileUtil;
import com.peltevex.unzip.utils.StorageUtil;
import com.peltevex.unzip.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class MusicItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    FragmentItemMusicBinding mBinding;

    StorageListAdapter storageListAdapter;
    /**
     * The adapter's backing list. It is refilled in place from MainApp.MusicInfo, and tapped
     * positions index into it.
     */
    ArrayList<FileInfo> fileInfos;

    /**
     * Used only by the go-to-folder action; it is set through setCallback.
     */
    FragmentEventCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentItemMusicBinding.inflate(inflater, container, false);

        fileInfos = new ArrayList<>();

        initRefreshLayout();
        // The first load shows the loading dialog and creates the adapter; pull-to-refresh only
        // calls updateList.
        initListData(false);

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_mus");

        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    private void initRefreshLayout() {
        // The pull handler reloads without the loading dialog, since the refresh header is on
        // screen, and also calls AppUtil.RandomChapin each time.
        mBinding.fimListRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mBinding.fimListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initListData(true);
                AppUtil.RandomChapin(getActivity());
            }
        });

    }

    /**
     * With false the loading dialog is shown and setListData creates the adapter. With true,
     * updateList needs the adapter that the first load created.
     */
    public void initListData(boolean isListRefresh) {
        // Built on every call, even a refresh, but shown and dismissed only when isListRefresh is
        // false.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "请稍候", R.drawable.ic_areo_loading);
        if (!isListRefresh) {
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Emptied first so a reload does not keep results from the previous scan.
                MainApp.MusicInfo.clear();

                // API 29 (Q) and above query MediaStore audio using the DATA column. Below that,
                // the external storage root is scanned for the "audio" type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StorageUtil.getAllMedia(getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA);
                } else {
                    StorageUtil.scanFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()), "audio");
                }

                // Skips the UI step when the fragment no longer has an activity, such as after the
                // user leaves the screen mid-scan.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh ends the pull animation and notifies the existing adapter.
                            // The first load closes the dialog and builds the adapter.
                            if (isListRefresh) {
                                mBinding.fimListRefresh.finishRefresh(true);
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
        fileInfos.addAll(MainApp.MusicInfo);

        // With an empty scan the empty group is VISIBLE; with any entry it is GONE.
        mBinding.fimEmptyGroup.setVisibility(fileInfos.size() > 0 ? View.GONE : View.VISIBLE);

        storageListAdapter = new StorageListAdapter(getActivity(), fileInfos);
        mBinding.fimList.setAdapter(storageListAdapter);
        mBinding.fimList.setOnItemClickListener(this);
    }

    /**
     * Reuses the same list object so that the adapter, which holds that object, shows the new rows
     * after notifyDataSetChanged.
     */
    private void updateList() {
        fileInfos.clear();
        fileInfos.addAll(MainApp.MusicInfo);

        mBinding.fimEmptyGroup.setVisibility(fileInfos.size() > 0 ? View.GONE : View.VISIBLE);

        storageListAdapter.notifyDataSetChanged();
    }

    private void showFileOptionsDialog(int index) {
        // Takes the entry at tap time; every action in the dialog works on this object.
        FileInfo fileInfo = fileInfos.get(index);
        // The positions of these labels are the which values below: 0 play, 1 go to folder, 2
        // delete, 3 share.
        String[] items = new String[]{"播放", "跳转到文件所在目录", "删除", "分享"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择操作");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                File file = new File(fileInfo.getFilePath());
                FileType fileType = fileInfo.getFileType();
                switch (which) {
                    case 0:
                        // Play hands the file and its FileType to FileUtil.openFile.
                        FileUtil.openFile(getActivity(), file, fileType);
                        break;
                    case 1:
                        // Keeps everything before the last slash. For example,
                        // /storage/emulated/0/Music/a.mp3 gives /storage/emulated/0/Music.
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

        // A separate binding for the confirm dialog's layout. It shadows the fragment's mBinding
        // field only inside this method.
        DialogDeleteFileBinding mBinding = DialogDeleteFileBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mBinding.getRoot());

        // The delete action is on the negative button; the positive button, cancel, does nothing
        // beyond closing the dialog.
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (FileUtil.deleteFile(fileInfo.getFilePath())) {
                    // The entry is removed from MusicInfo before updateList copies from it; that
                    // order keeps the deleted file out of the list.
                    MainApp.MusicInfo.remove(fileInfo);
                }
                // Runs whether or not the delete succeeded, so a file that could not be deleted
                // stays in the list.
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
        // The position indexes into fileInfos, which the adapter was built on.
        showFileOptionsDialog(position);
    }
}
