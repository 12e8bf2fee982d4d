/*
 * Searches a view tree for an ID below the root view.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup for bindings.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Finds the view with the given ID among the descendants of root (root itself excluded), or
     * returns null when root is no ViewGroup or holds no such view.
     */
    public static View findChildById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Children are searched in order and the first match wins; if root itself has the ID but
        // no descendant does, the result is still null.
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById searches the child and, for a ViewGroup, everything below it.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
