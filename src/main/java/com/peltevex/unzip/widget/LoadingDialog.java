package com.peltevex.unzip.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import com.peltevex.unzip.R;
import com.peltevex.unzip.databinding.DialogLoadingBinding;

/**
 * Waiting dialog with an image and a message; it cannot be closed until setLoadStatus reports the
 * outcome.
 */
public class LoadingDialog extends Dialog {
    DialogLoadingBinding mBinding;

    public LoadingDialog(Context context, String message, int imageRes) {
        super(context);
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        // imageRes is a drawable resource id. It stays shown until setLoadStatus swaps in the
        // outcome image.
        mBinding.ivLoading.setImageResource(imageRes);
        mBinding.tvLoading.setText(message);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the outcome text with the success or failure image, then lets Back or an outside tap
     * close the dialog. Only the views change, so on a dismissed dialog nothing comes back on
     * screen.
     */
    public void setLoadStatus(boolean ok, String message) {
        mBinding.ivLoading.setImageResource(ok ? R.drawable.ic_load_success : R.drawable.ic_load_fail);
        mBinding.tvLoading.setText(message);
        // Until this call, Back and outside taps do nothing. A second call just replaces the text
        // and image.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
