/*
 * Shows a browsable file list for one storage root and runs file operations on the listed entries:
 * open, compress, extract, rename, delete, copy, cut, paste and create folder. dirMap is a stack
 * of visited directory paths, and dirIndex points at the current one. Each listing is read on a
 * worker thread with P7zipUtils and handed to StorageListAdapter on the UI thread. A click or long
 * press stores the item's position in fileIndex, and later dialogs use it to find their target.
 * Checked items gather in fileSelect for batch actions. setDefaultData must fill dirMap before
 * onCreateView runs, because the first load reads dirMap.get(0).
 */
package com.peltevex.unzip.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.talvebex.da.core.DaStar;
import com.peltevex.unzip.R;
import com.peltevex.unzip.adapter.PathItemAdapter;
import com.peltevex.unzip.adapter.StorageListAdapter;
import com.peltevex.unzip.bean.FileInfo;
import com.peltevex.unzip.bean.FileType;
import com.peltevex.unzip.callback.FragmentEventCallback;
import com.peltevex.unzip.databinding.DialogDeleteFileBinding;
import com.peltevex.unzip.databinding.DialogEnterPwdBinding;
import com.peltevex.unzip.databinding.DialogTypeSelectBinding;
import com.peltevex.unzip.databinding.FragmentFileListBinding;
import com.peltevex.unzip.utils.ArhiverUtil;
import com.peltevex.unzip.utils.FileUtil;
import com.peltevex.unzip.utils.P7zipUtils;
import com.peltevex.unzip.widget.LoadingDialog;
import com.peltevex.unzip.widget.RadioGroup;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the list's click, long-click and check listener, the path bar's click listener, the
 * compression dialog's spinner listener, and the back-press handler, so every UI event goes
 * through this one object.
 */
public class FileListFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FragmentBackHandler, AdapterView.OnItemSelectedListener, StorageListAdapter.CheckedChangeCallback, PathItemAdapter.ReItemClickListener {
    FragmentFileListBinding mBinding;
    DialogTypeSelectBinding dialogBinding;
    DialogEnterPwdBinding dialogPwdBinding;

    FragmentEventCallback callback;

    StorageListAdapter storageListAdapter;
    PathItemAdapter pathItemAdapter;

    /**
     * Listing of the current directory. The worker threads replace it with a new list rather than
     * changing it in place, and fileIndex holds positions in it.
     */
    ArrayList<FileInfo> fileInfos = new ArrayList<>();
    /**
     * Files checked in select mode. Batch delete, paste and multi-file compression use it, and
     * compression treats its first element as the base of the new archive.
     */
    ArrayList<File> fileSelect = new ArrayList<>();
    /**
     * Path stack from the root at index 0 down to the current directory at dirIndex. onItemClick
     * pushes onto it, onBackPressed pops one entry, and onReItemClick pops back to a chosen
     * ancestor.
     */
    ArrayList<String> dirMap = new ArrayList<>();

    /**
     * Archive type chosen in the create dialog. It is reset to "zip" after create or cancel, so it
     * matches the zip method list that showArchiverDialog loads first.
     */
    String dialogSelType = "zip";
    String[] dialogMethod;
    String[] dialogLevel;
    /**
     * Level values that line up with the dialog_sinner_level entries by position. For example,
     * spinner position 3 maps to level 5.
     */
    int[] dialogLevels;

    /**
     * fileIndex is the position of the last clicked or long-pressed entry in fileInfos, and
     * dirIndex is the index of the current directory in dirMap.
     */
    int dirIndex, fileIndex;
    /**
     * Set by copyFile or cutFile and read only when pasteFile's worker threads run.
     */
    boolean isCopy;
    /**
     * Compression method name and level, kept as strings because they are passed directly to
     * ArhiverUtil.onCompressFile.
     */
    String sinnerMethod, sinnerLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("fragment create", "ok");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentFileListBinding.inflate(inflater, container, false);
        dialogLevels = new int[]{0, 1, 3, 5, 7, 9};
        // Throws IndexOutOfBoundsException if setDefaultData has not added a root path yet.
        loadStorage(dirMap.get(0));
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_flist");

        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds both the path bar adapter and the list adapter from scratch. The path bar is filled
     * at once, while the list is attached later once the worker thread has read the directory.
     */
    private void loadStorage(String path) {
        pathItemAdapter = new PathItemAdapter();
        mBinding.fflRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.fflRecycler.setAdapter(pathItemAdapter);
        pathItemAdapter.setPathView(path);
        pathItemAdapter.setReItemClickListener(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    // Runs on the worker thread. fileInfos is reassigned here and then used only
                    // inside the UI-thread runnable that builds the adapter.
                    fileInfos = P7zipUtils.getInfoListFromPath(path);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            storageListAdapter = new StorageListAdapter(getActivity(), fileInfos);
                            storageListAdapter.setCallback(FileListFragment.this);
                            mBinding.fflList.setAdapter(storageListAdapter);
                            mBinding.fflList.setOnItemClickListener(FileListFragment.this);
                            mBinding.fflList.setOnItemLongClickListener(FileListFragment.this);
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Reloads the directory dirMap[index] into the existing adapter. This depends on loadStorage
     * having finished, because storageListAdapter is only created there. The path bar changes at
     * once, but the list updates only after the worker thread returns.
     */
    public void updateList(int index) {
        String path = dirMap.get(index);
        pathItemAdapter.setPathView(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike loadStorage, reads the listing before checking for an activity, so the
                // disk read happens even if the fragment has been detached.
                fileInfos = P7zipUtils.getInfoListFromPath(path);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            storageListAdapter.setFileInfos(fileInfos);
                            storageListAdapter.notifyDataSetChanged();
                            // Scrolls back to the top so a new directory is never shown at the
                            // previous scroll position.
                            mBinding.fflList.setSelectionAfterHeaderView();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Resets navigation to a single root entry without loading anything. onCreateView or
     * onHiddenChanged performs the load.
     */
    public void setDefaultData(String path) {
        Log.e("setDefaultData", path);

        dirIndex = 0;
        if (dirMap.size() > 0) {
            dirMap.clear();
        }
        dirMap.add(path);
    }

    /**
     * @param isArchiverFile true 为 解压 (archiver), false 为创建压缩文件
     * @param option         根据选项拆分为 压缩文件 0 / 未知文件类型 1 / 音频和视频文件类型 2 / 其它类型 3 / apk 4
     * @param file           文件
     * @param fileType       打开文件时使用的类型
     */
    private void showFileOptionsDialog(boolean isArchiverFile, int option, File file, FileType fileType) {
        // Row number = option. Each row's entry positions are the `which` values the click handler
        // below checks.
        ArrayList<String[]> options = new ArrayList<>();
        String fileName = fileInfos.get(fileIndex).getFileName();
        // Strips the extension for the "extract to /name" entry, so "a.zip" becomes "a". For a
        // name with no dot, lastIndexOf returns -1 and substring throws. The catch then switches
        // to row 1, the plain menu.
        try {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        } catch (Exception e) {
            option = 1;
        }
        options.add(new String[]{"解压到当前文件夹", "解压到 /" + fileName, "重命名", "删除", "分享"});
        options.add(new String[]{"创建压缩文件", "重命名", "删除", "分享"});
        options.add(new String[]{"播放", "创建压缩文件", "重命名", "删除", "分享"});
        options.add(new String[]{"查看", "创建压缩文件", "重命名", "删除", "分享"});
        options.add(new String[]{"安装", "创建压缩文件", "重命名", "删除", "分享"});

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择操作");
        // A final copy is needed because option can be reassigned above, and the anonymous
        // listener can only capture effectively final values.
        final int itemOption = option;
        builder.setItems(options.get(option), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isArchiverFile) {
                    // Index 0 extracts into the current folder and index 1 into a subfolder; the
                    // last argument is true only for index 0, which is passed on to onExtractFile
                    // as isUnArchiverDir.
                    if (which == 0 || which == 1) {
                        runP7zipCmd(null, "", "", false, false, which == 0);
                        return;
                    }
                    if (which == 2) {
                        showReFileNameDialog();
                        return;
                    }
                    if (which == 3) {
                        showDeleteFileDialog(false);
                        return;
                    }
                    if (which == 4) {
                        FileUtil.shareFile(getActivity(), file);
                        return;
                    }

                } else {
                    // Row 1 has no leading action, so from here on a given `which` means a
                    // different action in row 1 than in rows 2–4. For example, `which` 1 is rename
                    // in row 1 but create archive in rows 2–4.
                    if (which == 0) {
                        switch (itemOption){
                            case 1:
                                showArchiverDialog(false);
                                break;
                            case 2:
                            case 3:
                                FileUtil.openFile(getActivity(),file,fileType);
                                break;
                            case 4:
                                FileUtil.installApk(getActivity(),file);
                                break;
                        }
                        return;
                    }
                    if (which == 1) {
                        switch (itemOption){
                            case 1:
                                showReFileNameDialog();
                                break;
                            case 2:
                            case 3:
                            case 4:
                                showArchiverDialog(false);
                                break;
                        }
                        return;
                    }
                    if (which == 2) {
                        switch (itemOption){
                            case 1:
                                showDeleteFileDialog(false);
                                break;
                            case 2:
                            case 3:
                            case 4:
                                showReFileNameDialog();
                                break;
                        }
                        return;
                    }
                    if (which == 3) {
                        switch (itemOption){
                            case 1:
                                FileUtil.shareFile(getActivity(), file);
                                break;
                            case 2:
                            case 3:
                            case 4:
                                showDeleteFileDialog(false);
                                break;
                        }
                        return;
                    }
                    // Only rows 2–4 have a fifth entry, and it is share in each of them.
                    if (which == 4) {
                        FileUtil.shareFile(getActivity(), file);
                        return;
                    }
                }
            }
        });
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * With isAddition true, the selected files in fileSelect are compressed into one archive. With
     * false, only the entry at fileIndex is compressed. Method, level and type start from their
     * zip defaults each time the dialog opens.
     */
    public void showArchiverDialog(boolean isAddition) {
        dialogBinding = DialogTypeSelectBinding.inflate(getLayoutInflater());
        dialogBinding.dtsViewGroup.setOnCheckedChangeListener(new mCheckedChangeListener());
        setSinnerData(0);
        dialogBinding.dtsSinnerMethod.setOnItemSelectedListener(this);
        dialogBinding.dtsSinnerLevel.setOnItemSelectedListener(this);

        // These are the starting values. onItemSelected overwrites them whenever either spinner
        // reports a selection.
        sinnerMethod = dialogMethod[0];
        sinnerLevel = String.valueOf(dialogLevels[0]);

        // xz, gzip and bzip2 each compress a single stream, so they are disabled when more than
        // one file is selected.
        if (isAddition && fileSelect.size() > 1) {
            dialogBinding.checkTypeXz.setEnabled(false);
            dialogBinding.checkTypeGzip.setEnabled(false);
            dialogBinding.checkTypeBzip2.setEnabled(false);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogBinding.getRoot());
        builder.setNegativeButton("创建", null);
        builder.setPositiveButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The listener is replaced after show() so that an empty name leaves the dialog open. With
        // a listener set through the builder, the dialog would close on every click.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dialogBinding.dtsEditFilename.getText().toString())) {
                    dialogBinding.dtsEditFilename.setHintTextColor(Color.parseColor("#ff4081"));
                    dialogBinding.dtsEditFilename.setHint("文件名不能为空！");
                } else {
                    String fileName = dialogBinding.dtsEditFilename.getText().toString();
                    String password = dialogBinding.dtsEditPwd.getText().toString().trim();
                    // The last argument is false because isUnArchiverDir only matters for
                    // extraction.
                    runP7zipCmd(dialogSelType, password, fileName, true, isAddition, false);
                    alertDialog.dismiss();
                    dialogSelType = "zip";
                }
            }
        });
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSelType = "zip";
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reached after checkArchiverPwd rejects the password. It retries extraction with the entered
     * password and the same destination choice, and a wrong password leads back here.
     */
    private void showEnterPwdDialog(boolean isUnArchiverDir) {
        dialogPwdBinding = DialogEnterPwdBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogPwdBinding.getRoot());
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = dialogPwdBinding.edpEditPwd.getText().toString().trim();
                runP7zipCmd(null, password, "", false, false, isUnArchiverDir);
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Prefills the current name and replaces only the last path segment. For example,
     * "/sdcard/a/b.txt" renamed to "c.txt" becomes "/sdcard/a/c.txt".
     */
    private void showReFileNameDialog() {
        dialogPwdBinding = DialogEnterPwdBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialogPwdBinding.depDialogTitle.setText("重命名");
        dialogPwdBinding.edpEditPwd.setHint("新名称");
        dialogPwdBinding.edpEditPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialogPwdBinding.edpEditPwd.setText(fileInfos.get(fileIndex).getFileName());
        builder.setView(dialogPwdBinding.getRoot());
        builder.setNegativeButton("保存", null);
        builder.setPositiveButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dialogPwdBinding.edpEditPwd.getText().toString())) {
                    dialogPwdBinding.edpEditPwd.setHintTextColor(Color.parseColor("#ff4081"));
                    dialogPwdBinding.edpEditPwd.setHint("文件名不能为空！");
                } else {
                    String filePath = fileInfos.get(fileIndex).getFilePath();
                    File nFile = new File(filePath);
                    String newPath = filePath.substring(0, filePath.lastIndexOf("/")) + "/" + dialogPwdBinding.edpEditPwd.getText().toString();
                    nFile.renameTo(new File(newPath));
                    // The list is refreshed whatever renameTo returns, so a failed rename shows up
                    // only as an unchanged name.
                    updateList(dirIndex);
                    alertDialog.dismiss();
                }

            }
        });
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * isBatchDelete picks fileSelect or the single entry at fileIndex. Directories go to
     * deleteAllFile and files to deleteFile. Deletion runs on the UI thread before the refresh.
     */
    private void showDeleteFileDialog(boolean isBatchDelete) {
        DialogDeleteFileBinding binding = DialogDeleteFileBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isBatchDelete) {
                    for (File file : fileSelect) {
                        if (file.isDirectory()) {
                            FileUtil.deleteAllFile(file.getPath());
                        } else {
                            FileUtil.deleteFile(file.getPath());
                        }
                    }
                } else {
                    if (fileInfos.get(fileIndex).isFolder()) {
                        FileUtil.deleteAllFile(fileInfos.get(fileIndex).getFilePath());
                    } else {
                        FileUtil.deleteFile(fileInfos.get(fileIndex).getFilePath());
                    }
                }

                updateList(dirIndex);
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Index 0 loads the zip method list and any other index loads the 7z list. The method spinner
     * starts at position 0 for zip and 1 for 7z. The level spinner starts at position 3, which
     * maps to level 5. The group is made visible again because the tar, wim, xz, bzip2 and gzip
     * choices hide it.
     */
    private void setSinnerData(int index) {
        dialogMethod = getResources().getStringArray(index == 0 ? R.array.dialog_sinner_methodzip : R.array.dialog_sinner_method7z);
        dialogLevel = getResources().getStringArray(R.array.dialog_sinner_level);

        dialogBinding.dtsSinnerMethod.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dialog_sinner_item, dialogMethod));
        dialogBinding.dtsSinnerMethod.setSelection(index == 0 ? 0 : 1);
        dialogBinding.dtsSinnerLevel.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dialog_sinner_item, dialogLevel));
        dialogBinding.dtsSinnerLevel.setSelection(3);
        dialogBinding.dtsSinnerGroup.setVisibility(View.VISIBLE);
    }

    /**
     * finalStatusCode[0] marks the operation (0 compress, 1 extract) and [1] holds the tool result,
     * where 0 means success; the UI outcome is decided from this pair.
     */
    private void runP7zipCmd(String type, String password, String toFile, boolean isArchiver, boolean isAddition, boolean isUnArchiverDir) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "正在处理，请稍候...", R.drawable.ic_areo_loading);
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An array so the UI-thread runnable can read the values the worker wrote.
                int[] finalStatusCode = new int[2];
                if (isArchiver) {
                    if (isAddition) {
                        String path = fileSelect.get(0).getPath();
                        // The archive goes next to the first selected file. For example,
                        // "/sdcard/d/x.txt" with toFile "pack" gives "/sdcard/d/pack".
                        String outPath = path.substring(0, path.lastIndexOf("/")) + "/" + toFile;

                        finalStatusCode[0] = 0;
                        finalStatusCode[1] = ArhiverUtil.onCompressFile(fileSelect.get(0).getPath(), outPath, type, sinnerLevel, sinnerMethod, "" + password);
                        if (finalStatusCode[1] == 0) {
                            // For example, "/sdcard/d/pack" with type zip gives
                            // "/sdcard/d/pack.zip". Index 0 is already in the archive, so only
                            // indices 1 and up are added, and each addition overwrites
                            // finalStatusCode[1].
                            String archivePath = outPath + "." + type;
                            for (int i = 0; i < fileSelect.size(); i++) {
                                if (i > 0) {
                                    finalStatusCode[1] = ArhiverUtil.extractAdditionCmd(archivePath, fileSelect.get(i).getPath());
                                }
                            }
                        }
                    } else {
                        String filePath = fileInfos.get(fileIndex).getFilePath();
                        String outPath = filePath.substring(0, filePath.lastIndexOf("/")) + "/" + toFile;

                        finalStatusCode[0] = 0;
                        finalStatusCode[1] = ArhiverUtil.onCompressFile(fileInfos.get(fileIndex).getFilePath(), outPath, type, sinnerLevel, sinnerMethod, password);
                        Log.e("p7zip", String.valueOf(finalStatusCode[1]));
                    }
                } else {
                    // The first attempt passes an empty password. Any nonzero result leads to the
                    // password prompt instead of extracting.
                    int isPassword = ArhiverUtil.checkArchiverPwd(fileInfos.get(fileIndex).getFilePath(), password);

                    if (isPassword == 0) {
                        finalStatusCode[0] = 1;
                        finalStatusCode[1] = ArhiverUtil.onExtractFile(fileInfos.get(fileIndex), password, isUnArchiverDir);
                        Log.e("p7zip", String.valueOf(finalStatusCode[1]));
                    } else {
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    showEnterPwdDialog(isUnArchiverDir);
                                    Log.e("p7zip", "文件存在解压密码");
                                }
                            });
                        }
                        // Skips the status update below, because the loading dialog was already
                        // dismissed and the retry starts again from showEnterPwdDialog.
                        return;
                    }

                }

                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A [0] of 0 means compression and 1 means extraction, and success
                            // requires [1] to be 0. Any nonzero tool code is shown in the error
                            // text.
                            if (finalStatusCode[0] == 0 && finalStatusCode[1] == 0) {
                                loadingDialog.setLoadStatus(true, "压缩文件已创建");
                            } else if (finalStatusCode[0] == 1 && finalStatusCode[1] == 0) {
                                loadingDialog.setLoadStatus(true, "解压操作完成");
                                DaStar.get().getDaCpAd(getActivity());
                            } else {
                                loadingDialog.setLoadStatus(false, "发生错误 Code：" + finalStatusCode[1]);
                            }

                            // The list is refreshed after success and after failure, so partial
                            // output is always shown.
                            updateList(dirIndex);
                        }
                    });
                }

            }
        }).start();
    }


    public void closeSelectMode() {
        storageListAdapter.setItemSelectMode(false, 0);
    }

    /**
     * copyFile and cutFile only set the mode. The files come from fileSelect, and nothing moves
     * until pasteFile runs.
     */
    public void copyFile() {
        isCopy = true;
    }

    public void cutFile() {
        isCopy = false;
    }

    /**
     * Starts one worker per selected file. Each one writes into the current directory under the
     * same name and refreshes the list on its own, so N files cause N refreshes. fileSelect is
     * left as it is afterwards.
     */
    public void pasteFile() {
        if (fileSelect.size() > 0) {
            for (File file : fileSelect) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // dirMap and dirIndex are read when the thread runs, so navigating away
                        // before then changes the destination.
                        File mFile = new File(dirMap.get(dirIndex) + "/" + file.getName());
                        if (file.isDirectory()) {
                            if (isCopy) {
                                FileUtil.copyFolder(file.getPath(), mFile.getPath());
                            } else {
                                FileUtil.cutFile(file, mFile);
                            }
                        } else {
                            if (isCopy) {
                                FileUtil.copyfile(file, mFile);
                            } else {
                                FileUtil.cutFile(file, mFile);
                            }
                        }

                        if (getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateList(dirIndex);
                                    Log.e("copy file", "copy complete");
                                }
                            });
                        }
                    }
                }).start();
            }
        }

    }

    /**
     * Does nothing if no files are selected. Otherwise it opens the batch confirmation dialog.
     */
    public void deleteFile() {
        if (fileSelect.size() > 0) {
            showDeleteFileDialog(true);
        }
    }

    /**
     * Reuses the password dialog layout with a new title and hint. File.mkdir creates only the
     * last path segment. An existing name keeps the dialog open and clears the field.
     */
    public void createFolder() {
        dialogPwdBinding = DialogEnterPwdBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        dialogPwdBinding.depDialogTitle.setText("新建文件夹");
        dialogPwdBinding.edpEditPwd.setHint("名称");
        dialogPwdBinding.edpEditPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(dialogPwdBinding.getRoot());
        builder.setNegativeButton("创建", null);
        builder.setPositiveButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dialogPwdBinding.edpEditPwd.getText().toString())) {
                    dialogPwdBinding.edpEditPwd.setHintTextColor(Color.parseColor("#ff4081"));
                    dialogPwdBinding.edpEditPwd.setHint("名称不能为空！");
                } else {
                    String folderPath = dirMap.get(dirIndex) + "/" + dialogPwdBinding.edpEditPwd.getText().toString();
                    File folder = new File(folderPath);

                    if (!folder.exists()) {
                        folder.mkdir();
                        alertDialog.dismiss();
                        updateList(dirIndex);
                    } else {
                        dialogPwdBinding.edpEditPwd.setText("");
                        dialogPwdBinding.edpEditPwd.setHintTextColor(Color.parseColor("#ff4081"));
                        dialogPwdBinding.edpEditPwd.setHint("目标文件夹已存在，不能重复创建！");
                    }
                }

            }
        });
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored first because every option dialog later reads fileIndex instead of position.
        fileIndex = position;
        if (fileInfos.get(position).isFolder()) {
            // Entering a folder pushes its path and moves dirIndex onto it.
            dirIndex++;
            dirMap.add(fileInfos.get(position).getFilePath());
            updateList(dirIndex);
        } else {
            // Maps file types to menu rows: archive to 0, unknown to 1, audio and video to 2, apk
            // to 4, and any other type to 3. Only rows 2 and 3 pass the type, because only their
            // open action uses it.
            switch (fileInfos.get(position).getFileType()) {
                case filearchive:
                    showFileOptionsDialog(true, 0, new File(fileInfos.get(position).getFilePath()),null);
                    break;
                case fileunknown:
                    showFileOptionsDialog(false, 1, new File(fileInfos.get(position).getFilePath()),null);
                    break;
                case fileaudio:
                case filevideo:
                    showFileOptionsDialog(false, 2, new File(fileInfos.get(position).getFilePath()),fileInfos.get(position).getFileType());
                    break;
                case fileapk:
                    showFileOptionsDialog(false, 4, new File(fileInfos.get(position).getFilePath()),null);
                    break;
                default:
                    showFileOptionsDialog(false, 3, new File(fileInfos.get(position).getFilePath()),fileInfos.get(position).getFileType());
                    break;
            }
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press always starts a new selection, dropping earlier checked files.
        fileSelect.clear();
        fileIndex = position;
        callback.onListSelectMode(true);
        storageListAdapter.setItemSelectMode(true, position);
        return true;
    }

    /**
     * One listener serves both spinners, told apart by view id. Other ids are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.dts_sinner_level:
                sinnerLevel = String.valueOf(dialogLevels[position]);
                break;
            case R.id.dts_sinner_method:
                sinnerMethod = dialogMethod[position];
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChange(boolean check, String fileName, String filePath, boolean isFolder) {
        File file = new File(filePath);
        if (check) {
            fileSelect.add(file);
            Log.e("List checked Change", String.valueOf(fileSelect.size()));
        } else {
            fileSelect.remove(file);
            Log.e("List checked UnChange", String.valueOf(fileSelect.size()));
        }
        Log.e("List checked " + (check ? "Change" : "UnChange"), fileName);
    }

    /**
     * Positions up to getBasePathLen() - 2 are ignored. Any other position picks dirMap entry
     * (position - getBasePathLen() + 1). For example, with getBasePathLen() 3, position 3 picks
     * index 1. Entries are then popped from the top, decrementing dirIndex each time, until the
     * top equals that path, and the list is reloaded.
     */
    @Override
    public void onReItemClick(int position) {
        if (position > pathItemAdapter.getBasePathLen() - 2) {
            for (int i = dirMap.size(); i > 0; i--) {
                if (dirMap.get(i - 1).equals(dirMap.get(position - pathItemAdapter.getBasePathLen() + 1))) {
                    updateList(dirIndex);
                    return;
                }
                dirMap.remove(i - 1);
                dirIndex--;
            }
            return;
        }
    }

    /**
     * Always returns true, so back is fully handled here. It first leaves select mode, then moves
     * up one directory, and at the root passes the press to callback.onOnlyBack.
     */
    @Override
    public boolean onBackPressed() {
        if (storageListAdapter.isSelectMode()) {
            fileSelect.clear();
            closeSelectMode();
            callback.onListSelectMode(false);
            return true;
        } else {
            if (dirIndex > 0) {
                // Pops the current path before the decrement, so dirIndex ends at the new top of
                // dirMap.
                dirMap.remove(dirIndex);
                dirIndex--;
                updateList(dirIndex);
                return true;
            } else {
                callback.onOnlyBack();
                return true;
            }
        }


    }

    /**
     * Each time the fragment is shown again, it rebuilds both adapters from dirMap's first entry.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadStorage(dirMap.get(0));
        }
    }

    /**
     * 7z and zip reload the method and level lists. Every other type hides that group and leaves
     * sinnerMethod and sinnerLevel at their last values.
     */
    private class mCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.check_type_7z:
                    dialogSelType = "7z";
                    // Replaces dialogMethod, so later method selections are read from the 7z list.
                    setSinnerData(1);
                    break;
                case R.id.check_type_zip:
                    dialogSelType = "zip";
                    setSinnerData(0);
                    break;
                case R.id.check_type_tar:
                    dialogSelType = "tar";
                    dialogBinding.dtsSinnerGroup.setVisibility(View.GONE);
                    break;
                case R.id.check_type_wim:
                    dialogSelType = "wim";
                    dialogBinding.dtsSinnerGroup.setVisibility(View.GONE);
                    break;
                case R.id.check_type_xz:
                    dialogSelType = "xz";
                    dialogBinding.dtsSinnerGroup.setVisibility(View.GONE);
                    break;
                case R.id.check_type_bzip2:
                    dialogSelType = "bzip2";
                    dialogBinding.dtsSinnerGroup.setVisibility(View.GONE);
                    break;
                case R.id.check_type_gzip:
                    dialogSelType = "gzip";
                    dialogBinding.dtsSinnerGroup.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
