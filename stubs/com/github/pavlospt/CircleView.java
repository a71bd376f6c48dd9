// Stand-in for a circle view that is not served: a centred text on the layout's (round) background.
package com.github.pavlospt;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Draws text only; the library view paints its circle too.
 */
public class CircleView extends TextView {
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(28);
    }

    public void setTitleText(String title) {
        setText(title);
    }
}
