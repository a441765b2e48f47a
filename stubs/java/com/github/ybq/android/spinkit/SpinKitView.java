// Stand-in for the Android-SpinKit library's SpinKitView (not served by any registry): an
// animated, indeterminate loading indicator (the platform's spinning progress circle).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleLarge);
        setIndeterminate(true);
    }
}
