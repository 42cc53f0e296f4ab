/*
 * Shows a dislike dialog as a plain list of filter-word names; a tap hands the matching FilterWord
 * to the registered OnDislikeItemClick and then dismisses the dialog.
 */
package com.talvebex.da.csj;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义dislike弹窗: lists the filter words by name. A tap reports the word and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * The adapter's names are built in the same order as this list, so a tapped position indexes
     * straight into mWords.
     */
    private final List<FilterWord> mWords;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        mWords = words;
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no callback set, a tap only dismisses the dialog.
                if (mOnDislikeItemClick != null) {
                    mOnDislikeItemClick.onItemClick(mWords.get(position));
                }
                // Runs after the callback, whether or not one is set.
                dismiss();
            }
        });
        setContentView(listView);
    }

    /**
     * Can be set at any time before a tap; the latest callback wins.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        public void onItemClick(FilterWord filterWord);
    }
}
