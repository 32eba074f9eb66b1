// Stand-in for the view library's corner label text view (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YYConerTextView extends TextView {

    public YYConerTextView(Context context) {
        super(context);
    }

    public YYConerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYConerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
