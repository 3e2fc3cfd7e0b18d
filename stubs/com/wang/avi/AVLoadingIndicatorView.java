// Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which no registry here serves:
// a solid placeholder in place of the animation.
package com.wang.avi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Hides at once here; the real view may first wait out a minimum show time.
     */
    public void hide() {
        setVisibility(GONE);
    }
}
