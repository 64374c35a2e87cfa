package life.myre.re.views.TextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import life.myre.re.common.font.FontCache;

/**
 * A TextView in the app's icon font, so the icon glyphs of its string resources show as icons.
 */
public class ReTextView extends TextView {
    public ReTextView(Context context) {
        super(context);
        applyFont();
    }

    public ReTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        Typeface typeface = FontCache.loadDefaultTypeface();
        // If no typeface loads, the view keeps its default font instead of failing.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
