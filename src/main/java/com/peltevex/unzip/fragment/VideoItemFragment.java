/*
 * Lists the device's videos with pull-to-refresh and an action menu for each file. initListData
 * clears MainApp.VideoInfo and scans for videos on a worker thread: by MediaStore on Android 10
 * and later, or by walking external storage before that. It then continues on the UI thread. The
 * first load creates the adapter through setListData; refreshes and deletes re-copy VideoInfo into
 * fileInfos with updateList. Choosing a row offers play, go to folder, delete and share, and the
 * folder choice sends the parent path through the FragmentEventCallback.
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
import com.peltevex.unzip.databinding.FragmentItemVideoBinding;
import com.peltevex.unzip.privacyview.AppUtil;
import com.peltevex.unzip.utils.FileUtil;
import com.peltevex.unzip.utils.StorageUtil;
import com.peltevex.unzip.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class VideoItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    FragmentItemVideoBinding mBinding;

    StorageListAdapter storageListAdapter;
    /**
     * A copy of MainApp.VideoInfo that the adapter displays. ListView positions index into it.
     */
    ArrayList<FileInfo> fileInfos;

    /**
     * Needed only for the go-to-folder action; setCallback has to provide it before that action is
     * used.
     */
    FragmentEventCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentItemVideoBinding.inflate(inflater, container, false);

        fileInfos = new ArrayList<>();

        initRefreshLayout();
        initListData(false);

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_vdo");

        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    private void initRefreshLayout() {
        // A pull triggers a refresh-mode reload, so the loading dialog stays hidden behind the
        // refresh header. AppUtil.RandomChapin is called on each pull as well.
        mBinding.fivListRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mBinding.fivListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initListData(true);
                AppUtil.RandomChapin(getActivity());
            }
        });
    }

    /**
     * With false, setListData builds the adapter behind the loading dialog. With true, updateList
     * depends on that adapter already existing.
     */
    public void initListData(boolean isListRefresh) {
        // Created on each call, but only the first load shows and later dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "请稍候", R.drawable.ic_areo_loading);

        if (!isListRefresh) {
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The shared list is emptied before scanning so a reload replaces old results
                // instead of adding to them.
                MainApp.VideoInfo.clear();

                // On API 29 (Q) and later, videos come from a MediaStore query using the DATA
                // column. Earlier versions scan the external storage root for the "video" type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StorageUtil.getAllMedia(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA);
                } else {
                    StorageUtil.scanFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()), "video");
                }
                // If the activity is gone when the scan finishes, nothing is posted and the list
                // is not touched.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // true ends the pull animation and refreshes the current adapter;
                            // false closes the dialog and creates the adapter.
                            if (isListRefresh) {
                                mBinding.fivListRefresh.finishRefresh(true);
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
        fileInfos.addAll(MainApp.VideoInfo);
        // The empty group appears only for zero entries; any result hides it.
        mBinding.fivEmptyGroup.setVisibility(fileInfos.size() > 0 ? View.GONE : View.VISIBLE);

        storageListAdapter = new StorageListAdapter(getActivity(), fileInfos);
        mBinding.fivList.setAdapter(storageListAdapter);
        mBinding.fivList.setOnItemClickListener(this);
    }

    /**
     * Refills the same list object held by the adapter, then notifies it so the rows redraw.
     */
    private void updateList() {
        fileInfos.clear();
        fileInfos.addAll(MainApp.VideoInfo);

        mBinding.fivEmptyGroup.setVisibility(fileInfos.size() > 0 ? View.GONE : View.VISIBLE);

        storageListAdapter.notifyDataSetChanged();
    }

    private void showFileOptionsDialog(int index) {
        // The entry is fixed when the row is tapped; the chosen action applies to this object.
        FileInfo fileInfo = fileInfos.get(index);
        // The label index is the which value: 0 play, 1 go to folder, 2 delete, 3 share.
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
                        FileUtil.openFile(getActivity(), file, fileType);
                        break;
                    case 1:
                        // Takes the text before the last slash as the folder. For example,
                        // /storage/emulated/0/Movies/a.mp4 gives /storage/emulated/0/Movies.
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

        // A local binding for the confirm layout. It shadows the fragment's mBinding field only
        // within this method.
        DialogDeleteFileBinding mBinding = DialogDeleteFileBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mBinding.getRoot());

        // Delete is on the negative button, and the positive button is cancel, which only closes
        // the dialog.
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (FileUtil.deleteFile(fileInfo.getFilePath())) {
                    // The entry is removed from the shared list first so that updateList's copy
                    // leaves out the deleted file.
                    MainApp.VideoInfo.remove(fileInfo);
                }
                // Called even when the delete fails, in which case the file's row stays in the
                // list.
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
        // Opens the action menu for the entry at this position in fileInfos.
        showFileOptionsDialog(position);
    }
}
