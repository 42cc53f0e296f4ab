/*
 * Shows the home screen: a list of storage volumes and six category tiles, each of which passes a
 * destination to the FragmentEventCallback. onCreateView inflates the binding, wires the tiles,
 * loads the volume list and then calls DaStar with the "FL_home" container tag. The volume list is
 * built again from StorageUtil each time the fragment becomes visible. setCallback has to be
 * called before any tap, because both click handlers use the callback directly.
 */
package com.peltevex.unzip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.talvebex.da.core.DaStar;
import com.peltevex.unzip.R;
import com.peltevex.unzip.adapter.StorageInfoAdapter;
import com.peltevex.unzip.bean.StorageInfoBaen;
import com.peltevex.unzip.callback.FragmentEventCallback;
import com.peltevex.unzip.databinding.FragmentHomeBinding;
import com.peltevex.unzip.utils.StorageUtil;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    FragmentHomeBinding mBinding;

    ArrayList<StorageInfoBaen> storageInfoBaens;

    StorageInfoAdapter storageInfoAdapter;

    /**
     * Navigation receiver set through setCallback. Both onItemClick and onClick call it directly,
     * so it must be set before the user can tap.
     */
    FragmentEventCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        initView();
        setStorageData();

        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_home");

        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventCallback callback) {
        this.callback = callback;
    }

    private void initView() {
        mBinding.fhomeItemMusic.setOnClickListener(this);
        mBinding.fhomeItemVideo.setOnClickListener(this);
        mBinding.fhomeItemImage.setOnClickListener(this);
        mBinding.fhomeItemDocument.setOnClickListener(this);
        mBinding.fhomeItenApk.setOnClickListener(this);
        mBinding.fhomeItemArchive.setOnClickListener(this);
    }

    /**
     * Replaces both the list and the adapter instead of updating them, so each call shows a fresh
     * read of the volumes. onItemClick indexes into the same list the adapter was built from, so
     * positions line up.
     */
    private void setStorageData() {

        storageInfoBaens = StorageUtil.getStorageInfos(getContext());
        storageInfoAdapter = new StorageInfoAdapter(storageInfoBaens);
        mBinding.fhomeStorageList.setAdapter(storageInfoAdapter);
        mBinding.fhomeStorageList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the volume name, a String, rather than a category number, so this calls the
        // String form of toFragment.
        callback.toFragment(storageInfoBaens.get(position).getVolumeName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again; hiding it keeps the last list.
        if (!hidden) {
            setStorageData();

        }
    }

    @Override
    public void onClick(View v) {
        // Each tile maps to a fixed category code: music 4, video 5, image 6, document 7, apk 8,
        // archive 9. Any other id does nothing.
        switch (v.getId()) {
            case R.id.fhome_item_music:
                callback.toFragment(4);
                break;
            case R.id.fhome_item_video:
                callback.toFragment(5);
                break;
            case R.id.fhome_item_image:
                callback.toFragment(6);
                break;
            case R.id.fhome_item_document:
                callback.toFragment(7);
                break;
            case R.id.fhome_iten_apk:
                callback.toFragment(8);
                break;
            case R.id.fhome_item_archive:
                callback.toFragment(9);
                break;
        }
    }
}
