// Stand-in for the Pangle (bytedance openadsdk) SDK: the placeholder ad view and the video dialog its ads share.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class AdViews {
    /**
     * How long a splash counts down and a video plays, in ms.
     */
    static final long PLAY_TIME = 3000;

    private AdViews() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static boolean hasCode(AdSlot slot) {
        return slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    /**
     * A solid block with the word AD, sized from the slot's express size in dp when given.
     */
    static TextView placeholder(Context context, AdSlot slot) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F6FB5);
        view.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        float w = slot.getExpressViewAcceptedWidth();
        float h = slot.getExpressViewAcceptedHeight();
        view.setLayoutParams(new ViewGroup.LayoutParams(
                w > 0 ? (int) (w * density + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT,
                h > 0 ? (int) (h * density + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Posts shown to the main looper when the view first reaches a window, so a listener set
     * right after addView still hears it.
     */
    static void onShown(View view, final Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    interface Video {
        void shown();

        void clicked();

        void ended(boolean skipped);
    }

    /**
     * Plays a video ad: the placeholder in a plain dialog over the activity. A tap is a click.
     * The video ends when the dialog is dismissed, which it does itself after PLAY_TIME ms;
     * cancelling it (back) before that skips. Returns false when the activity cannot show it.
     */
    static boolean play(Activity activity, AdSlot slot, final Video video) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        final Dialog dialog = new Dialog(activity);
        final boolean[] skipped = {false};
        View view = placeholder(activity, slot);
        view.setOnClickListener(v -> video.clicked());
        dialog.setContentView(view);
        dialog.setOnCancelListener(d -> skipped[0] = true);
        dialog.setOnDismissListener(d -> video.ended(skipped[0]));
        dialog.show();
        video.shown();
        postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, PLAY_TIME);
        return true;
    }
}
