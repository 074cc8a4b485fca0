package com.indimakes.sdk.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Stand-in for the indimakes SDK's font helper: sets the asset font fonts/&lt;name&gt;.ttf.
 */
public class FontUtils {

    public static void applyFont(Context context, TextView view, String fontName) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf"));
    }
}
