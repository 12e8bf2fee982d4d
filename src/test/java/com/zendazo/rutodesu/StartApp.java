/*
 * Boots the app as the launcher would, then prints the application class, the home activity's
 * title and every visible text found by walking the window's view tree.
 */
package com.zendazo.rutodesu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendazo.rutodesu.uiModules.home.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): Robolectric creates RutodesuApp and ActivityHome from the
 * manifest, as Android does, and this prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen: " + home.getTitle());
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown leaves out text views that are hidden themselves or sit inside a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            // Every drawer row, bound by the drawer's own adapter, scrolled into view or not.
            RecyclerView list = (RecyclerView) view;
            // Rows are created and bound through the adapter itself, so each text is what the app
            // would show. The cast requires every row's item view to be a TextView.
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                System.out.println("  drawer row: " + ((TextView) row.itemView).getText());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Other containers are walked depth-first, in child order.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
