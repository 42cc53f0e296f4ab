// Stand-in for the Pangle (bytedance openadsdk) SDK: a template (express) ad whose view is the
// placeholder; render() hands it over, a tap on it is a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = AdViews.placeholder(context, slot);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        AdViews.onShown(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onRenderSuccess on the main looper with the view and the slot's express size (dp).
     */
    public void render() {
        AdViews.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public int getInteractionType() {
        // Always the browser type in this stub, whereas Pangle reports each ad's own interaction
        // type.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * These ads are never downloads, so the listener hears nothing.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * The placeholder carries no dislike reasons.
     */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(new ArrayList<FilterWord>());
    }

    /**
     * This stub keeps the callback but never calls it, because the placeholder has no dislike
     * button, while Pangle's template ads show a dislike dialog and report the choice.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Stops reporting to the listener.
     */
    public void destroy() {
        listener = null;
    }
}
