/*
 * Binds the home layout's views once. inflate builds the view tree from the layout, and the
 * constructor looks up each child by id from the MotionLayout root and keeps it in a final field,
 * so callers reach views through fields instead of repeated lookups. The root must be a
 * MotionLayout, or inflate throws ClassCastException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendazo.rutodesu.R;

/**
 * Views of the home layout (R.layout.activity_home); the MotionLayout root moves the drawer.
 */
public final class HomeBinding {

    public final MotionLayout motionLayout;
    public final ImageView ivMenu;
    public final ImageView ivClose;
    public final RecyclerView rvDrawer;
    public final LinearLayout homeContent;
    public final MaterialTextView tvRootStatus;
    public final MaterialButton btnPro;
    public final FrameLayout homeContainer;

    public HomeBinding(MotionLayout motionLayout) {
        this.motionLayout = motionLayout;
        // A lookup that finds no view with the id stores null, and nothing here checks for that.
        this.ivMenu = motionLayout.findViewById(R.id.ivMenu);
        this.ivClose = motionLayout.findViewById(R.id.ivClose);
        this.rvDrawer = motionLayout.findViewById(R.id.rvDrawer);
        this.homeContent = motionLayout.findViewById(R.id.homeContent);
        this.tvRootStatus = motionLayout.findViewById(R.id.tvRootStatus);
        this.btnPro = motionLayout.findViewById(R.id.btnPro);
        this.homeContainer = motionLayout.findViewById(R.id.homeContainer);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is not attached; the caller attaches it with
        // setContentView.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        return new HomeBinding((MotionLayout) root);
    }
}
