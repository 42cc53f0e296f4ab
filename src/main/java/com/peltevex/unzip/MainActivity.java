/*
 * Hosts the app's screens as fragments inside one activity. onCreate wires the drawer, the file
 * tool buttons and each fragment's callback, then shows the home screen. From there, fragments
 * call back through toFragment, onOnlyBack and onListSelectMode, while the drawer and the Back key
 * call showFragment directly. showFragment tracks currentFragment, adds each fragment at most once
 * and resets the file tools bar. The bar's three groups then follow select mode and the copy, cut,
 * paste and cancel buttons. The shared state is the fragment fields and currentFragment, all used
 * on the UI thread.
 */
package com.peltevex.unzip;

import android.Manifest;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.peltevex.unzip.adapter.NavheadListAdapter;
import com.peltevex.unzip.bean.NavheadListBean;
import com.peltevex.unzip.bean.StorageInfoBaen;
import com.peltevex.unzip.callback.FragmentEventCallback;
import com.peltevex.unzip.databinding.ActivityMainBinding;
import com.peltevex.unzip.databinding.DialogExitBinding;
import com.peltevex.unzip.databinding.NavHeadLayoutBinding;
import com.peltevex.unzip.fragment.AboutFragment;
import com.peltevex.unzip.fragment.ApkItemFragment;
import com.peltevex.unzip.fragment.ArchiveItemFragment;
import com.peltevex.unzip.fragment.DocumentItemFragment;
import com.peltevex.unzip.fragment.FileListFragment;
import com.peltevex.unzip.fragment.HelpFragment;
import com.peltevex.unzip.fragment.HomeFragment;
import com.peltevex.unzip.fragment.ImageItemFragment;
import com.peltevex.unzip.fragment.MusicItemFragment;
import com.peltevex.unzip.fragment.VideoItemFragment;
import com.peltevex.unzip.privacyview.AppUtil;
import com.peltevex.unzip.utils.StorageUtil;
import com.peltevex.unzip.utils.UserSettingUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Main screen: toolbar and drawer around main_frame, where each fragment is added once and then
 * shown or hidden; the file tools bar acts on the file browser.
 */
public class MainActivity extends AppCompatActivity implements FragmentEventCallback, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    ActivityMainBinding mBinding;

    /**
     * Each screen is one instance, made with the activity and kept for its whole life, so
     * returning to a screen shows the same fragment again rather than a new one.
     */
    HomeFragment homeFragment = new HomeFragment();
    FileListFragment fileListFragment = new FileListFragment();
    AboutFragment aboutFragment = new AboutFragment();
    HelpFragment helpFragment = new HelpFragment();
    MusicItemFragment musicItemFragment = new MusicItemFragment();
    VideoItemFragment videoItemFragment = new VideoItemFragment();
    ImageItemFragment imageItemFragment = new ImageItemFragment();
    DocumentItemFragment documentItemFragment = new DocumentItemFragment();
    ApkItemFragment apkItemFragment = new ApkItemFragment();
    ArchiveItemFragment archiveItemFragment = new ArchiveItemFragment();

    /**
     * Null until the first showFragment call in onCreate; after that it is the fragment on screen,
     * which showFragment and onBackPressed compare by identity.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setSupportActionBar(mBinding.mainToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mBinding.mainDrawer, mBinding.mainToolbar, R.string.app_name, R.string.app_name);
        mBinding.mainDrawer.addDrawerListener(toggle);
        toggle.syncState();
        mBinding.mainNavig.setNavigationItemSelectedListener(this);
        setNavHead();

        // Callbacks are set before the first showFragment so home can call back as soon as it is
        // added; the about and help screens get none.
        homeFragment.setCallback(this);
        fileListFragment.setCallback(this);
        musicItemFragment.setCallback(this);
        videoItemFragment.setCallback(this);
        imageItemFragment.setCallback(this);
        documentItemFragment.setCallback(this);
        apkItemFragment.setCallback(this);
        archiveItemFragment.setCallback(this);

        mBinding.mainCreateFolder.setOnClickListener(this);
        mBinding.mainFileCopy.setOnClickListener(this);
        mBinding.mainFileCut.setOnClickListener(this);
        mBinding.mainFileDelete.setOnClickListener(this);
        mBinding.mainCreateArchiver.setOnClickListener(this);
        mBinding.mainFilePaste.setOnClickListener(this);
        mBinding.mainFileCancel.setOnClickListener(this);

        showFragment(homeFragment);

        // The storage permissions are asked once, on the first run.
        if (UserSettingUtil.getStoragePms(this)) {
            // Request code 1; the flag is cleared as soon as the request is made, before the user
            // answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            UserSettingUtil.setStoragePms(this, false);
        }
        AppUtil.getTodayAd(this);
    }

    /**
     * One drawer header row per storage volume; the progress bar shows the used percentage, which
     * fits an int whatever the volume's size.
     */
    private void setNavHead() {
        NavHeadLayoutBinding headBinding = NavHeadLayoutBinding.bind(mBinding.mainNavig.getHeaderView(0));
        ArrayList<NavheadListBean> navheadListBeans = new ArrayList<>();
        for (StorageInfoBaen info : StorageUtil.getStorageInfos(this)) {
            long total = info.getUsedSize() + info.getAvailableSize();
            // Example: 30 GB used and 90 GB free give a total of 120 GB and 30 * 100 / 120 = 25;
            // integer division rounds down, and a volume reporting no space shows 0 instead of
            // dividing by zero.
            long percent = total > 0 ? info.getUsedSize() * 100 / total : 0;
            navheadListBeans.add(new NavheadListBean(percent, 100, info.getVolumeName(), percent + "%",
                    info.getUsedSizeStr() + " / " + Formatter.formatFileSize(this, total)));
        }
        headBinding.navHeadList.setAdapter(new NavheadListAdapter(navheadListBeans));
    }

    /**
     * Swaps the visible fragment in main_frame without removing any: the old one is hidden, and
     * the new one is added on first use and shown after that. Asking for the fragment already on
     * screen hides nothing and shows it again.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_frame, fragment);
        }
        // commitNow runs the transaction at once, so isAdded is already true for any later call; a
        // deferred commit could let two quick calls both add the same fragment.
        transaction.commitNow();
        currentFragment = fragment;
        // The file tools bar is only for the file browser, and every switch, even back to the
        // browser, restarts it on the M group, so a C group left from a copy or cut is not kept.
        mBinding.mainFiletoolsGroup.setVisibility(fragment == fileListFragment ? View.VISIBLE : View.GONE);
        setToolsGroup(mBinding.mainFileMgroup);
    }

    /**
     * Shows one of the three tool groups and hides the other two.
     */
    private void setToolsGroup(View group) {
        // When group is one of the three, exactly one stays visible; any other view hides all
        // three.
        mBinding.mainFileMgroup.setVisibility(group == mBinding.mainFileMgroup ? View.VISIBLE : View.GONE);
        mBinding.mainFileSgroup.setVisibility(group == mBinding.mainFileSgroup ? View.VISIBLE : View.GONE);
        mBinding.mainFileCgroup.setVisibility(group == mBinding.mainFileCgroup ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toFragment(int fragId) {
        // 4 to 9 in the order of HomeFragment's shortcuts.
        switch (fragId) {
            // Ids outside 4 to 9 match no case and leave the screen as it is.
            case 4:
                showFragment(musicItemFragment);
                break;
            case 5:
                showFragment(videoItemFragment);
                break;
            case 6:
                showFragment(imageItemFragment);
                break;
            case 7:
                showFragment(documentItemFragment);
                break;
            case 8:
                showFragment(apkItemFragment);
                break;
            case 9:
                showFragment(archiveItemFragment);
                break;
        }
    }

    @Override
    public void toFragment(String action) {
        // The action is handed over first, so it is in place before commitNow runs the fragment's
        // lifecycle on first use or shows it again.
        fileListFragment.setDefaultData(action);
        showFragment(fileListFragment);
    }

    @Override
    public void onOnlyBack() {
        // Callback a fragment uses to ask for the home screen.
        showFragment(homeFragment);
    }

    @Override
    public void onListSelectMode(boolean flag) {
        // true switches the bar to the S group and false back to the M group, which also replaces
        // a C group if one is showing.
        setToolsGroup(flag ? mBinding.mainFileSgroup : mBinding.mainFileMgroup);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_create_folder:
                fileListFragment.createFolder();
                break;
            // Copy and cut leave the C group on screen until paste or cancel brings back the M
            // group; delete and create-archive go straight back to the M group.
            case R.id.main_file_copy:
                fileListFragment.copyFile();
                fileListFragment.closeSelectMode();
                // Set after closeSelectMode, so the C group wins even if closing select mode
                // reports back through onListSelectMode(false).
                setToolsGroup(mBinding.mainFileCgroup);
                break;
            case R.id.main_file_cut:
                fileListFragment.cutFile();
                fileListFragment.closeSelectMode();
                setToolsGroup(mBinding.mainFileCgroup);
                break;
            case R.id.main_file_delete:
                fileListFragment.deleteFile();
                fileListFragment.closeSelectMode();
                setToolsGroup(mBinding.mainFileMgroup);
                break;
            case R.id.main_create_archiver:
                fileListFragment.showArchiverDialog(true);
                fileListFragment.closeSelectMode();
                setToolsGroup(mBinding.mainFileMgroup);
                break;
            case R.id.main_file_paste:
                // Paste does not close select mode, since copy or cut already closed it before the
                // C group appeared.
                fileListFragment.pasteFile();
                setToolsGroup(mBinding.mainFileMgroup);
                break;
            case R.id.main_file_cancel:
                setToolsGroup(mBinding.mainFileMgroup);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items other than these three change no screen but still close the drawer below.
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment(homeFragment);
                break;
            case R.id.nav_about:
                showFragment(aboutFragment);
                break;
            case R.id.nav_help:
                showFragment(helpFragment);
                break;
        }
        mBinding.mainDrawer.closeDrawer(GravityCompat.START);
        // Returning true lets the navigation view mark the item as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: the open drawer first, then the file browser, then
        // any other screen goes home, and only the home screen asks to exit.
        if (mBinding.mainDrawer.isDrawerOpen(GravityCompat.START)) {
            mBinding.mainDrawer.closeDrawer(GravityCompat.START);
        } else if (currentFragment == fileListFragment) {
            // The browser decides what Back does inside it, and it can return home through
            // onOnlyBack.
            fileListFragment.onBackPressed();
        } else if (currentFragment != homeFragment) {
            showFragment(homeFragment);
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        DialogExitBinding binding = DialogExitBinding.inflate(getLayoutInflater());
        // The dialog is built before the listeners so both can dismiss it; it stays cancelable by
        // default, so Back or a tap outside closes it without exiting.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(binding.getRoot()).create();
        binding.TVConfig.setText("确定要退出吗？");
        binding.btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the exit button ends the activity, after the dialog is closed.
                finish();
            }
        });
        binding.btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics SDK times each page session between these paired onResume and onPause
        // calls.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
