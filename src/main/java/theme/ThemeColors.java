/*
 * Resolves colours from a context's theme or resources, and offers two small helpers: one runs a
 * block on a value and returns that value, and the other switches link styling on a TextView. All
 * members are static, and the class cannot be instantiated.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

/**
 * Colour lookups against the current theme, and small view configuration helpers.
 */
public final class ThemeColors {

    /**
     * Private, so the helpers can only be reached statically.
     */
    private ThemeColors() {
    }

    /**
     * Resolves a theme attribute to a colour; the attribute may hold a colour resource or a raw
     * colour value.
     */
    public static int attrColor(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        // Passing true makes the theme follow references, so an attribute that points at another
        // attribute resolves to its final value. An attribute the theme does not define throws
        // here instead of yielding a meaningless colour.
        if (!context.getTheme().resolveAttribute(attrRes, value, true)) {
            throw new IllegalArgumentException("Theme attribute not set: " + attrRes);
        }
        // A non-zero resourceId means the attribute named a colour resource, which ContextCompat
        // then loads. Otherwise data already holds the packed ARGB value.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int color(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Runs block with receiver as its argument and returns the receiver.
     */
    public static <T> T apply(T receiver, Function1<? super T, ?> block) {
        block.invoke(receiver);
        return receiver;
    }

    /**
     * When link is true the text shows as a link: underlined, in the theme's link colour.
     * When false the underline is removed.
     */
    public static void apply(TextView textView, boolean link) {
        // The current flags are read first so that only the underline bit changes and every other
        // paint flag is kept.
        int flags = textView.getPaintFlags();
        if (link) {
            textView.setPaintFlags(flags | Paint.UNDERLINE_TEXT_FLAG);
            ColorStateList linkColors = textView.getLinkTextColors();
            // If no link colours are set, the text keeps its current colour.
            if (linkColors != null) {
                textView.setTextColor(linkColors);
            }
        } else {
            textView.setPaintFlags(flags & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
