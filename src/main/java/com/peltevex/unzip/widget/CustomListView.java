package com.peltevex.unzip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes the height of all its rows, for use inside a scrolling parent; adapters
 * can ask isOnMeasure() to skip binding while rows are only being measured.
 */
public class CustomListView extends ListView {
    boolean isOnMeasure;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // AT_MOST with a very large size makes the ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's height spec is replaced. MAX_VALUE >> 2 keeps the size clear of the two
        // mode bits at the top of the spec.
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Reset afterwards, so the flag is true only while super.onMeasure runs.
        isOnMeasure = false;
    }

    public boolean isOnMeasure() {
        return isOnMeasure;
    }
}
