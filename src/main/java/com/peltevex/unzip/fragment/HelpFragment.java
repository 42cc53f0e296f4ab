/*
 * Shows a static help screen by inflating its layout binding and returning the root view, with no
 * listeners or data loading.
 */
package com.peltevex.unzip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peltevex.unzip.databinding.FragmentHelpBinding;

public class HelpFragment extends Fragment {

    FragmentHelpBinding mBinding;

    /**
     * The framework recreates fragments through the public no-argument constructor, so it must
     * stay.
     */
    public HelpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = FragmentHelpBinding.inflate(inflater, container, false);
        // The root view is returned without being attached, because the fragment manager adds it
        // to the container.
        return mBinding.getRoot();
    }
}
