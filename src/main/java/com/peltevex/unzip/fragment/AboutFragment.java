/*
 * Shows the about screen: onCreateView inflates the binding, makes this fragment the click
 * listener of three rows, writes a fixed version label, and calls DaStar with the hosting activity
 * and fixed arguments. onClick then branches on the clicked view's id. The feedback row opens a
 * modal dialog, while the privacy and terms rows open the same PrivacyTermActivity and tell it
 * which page to show through the "type" extra.
 */
package com.peltevex.unzip.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvebex.da.core.DaStar;
import com.peltevex.unzip.R;
import com.peltevex.unzip.databinding.FragmentAboutBinding;
import com.peltevex.unzip.privacyview.PrivacyTermActivity;

public class AboutFragment extends Fragment implements View.OnClickListener {

    FragmentAboutBinding mBinding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = FragmentAboutBinding.inflate(inflater, container, false);
        // initView must run after inflate, since every line in it reads views from mBinding.
        initView();
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_us");
        return mBinding.getRoot();
    }


    private void initView() {
        mBinding.LLFeedback.setOnClickListener(this);
        mBinding.LLPrivacy.setOnClickListener(this);
        mBinding.LLTerm.setOnClickListener(this);
        mBinding.tvVersionName.setText("2.1.2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_feedback:    //问题反馈
                // Both buttons have empty handlers, so either one just closes the dialog, and with
                // setCancelable(false) they are the only way to close it.
                new AlertDialog.Builder(getActivity()).setTitle("问题反馈")
                        .setMessage("请发送邮件到 feedback@mail.example")
                        // 不可以点击屏幕外取消
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                        .create().show();
                break;

            case R.id.LL_privacy:
                // "Privacy" and "Term" are the two values this fragment sends under the "type"
                // key.
                startActivity(new Intent(getActivity(), PrivacyTermActivity.class).putExtra("type", "Privacy"));
                break;
            case R.id.LL_term:
                startActivity(new Intent(getActivity(), PrivacyTermActivity.class).putExtra("type", "Term"));
                break;
        }
    }


}
