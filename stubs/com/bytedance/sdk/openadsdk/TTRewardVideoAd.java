// Stand-in for the Pangle (bytedance openadsdk) SDK: a reward video ad, played as the placeholder
// in a plain dialog (see AdViews.play); watched to the end it grants the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onVideoError when the activity is gone or finishing.
     */
    public void showRewardVideoAd(Activity activity) {
        boolean played = AdViews.play(activity, slot, new AdViews.Video() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void clicked() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void ended(boolean skipped) {
                if (listener == null) {
                    return;
                }
                if (skipped) {
                    listener.onSkippedVideo();
                } else {
                    listener.onVideoComplete();
                    // The slot names no reward amount or name.
                    listener.onRewardVerify(true, 0, "", 0, "");
                }
                listener.onAdClose();
            }
        });
        if (!played && listener != null) {
            listener.onVideoError();
        }
    }
}
