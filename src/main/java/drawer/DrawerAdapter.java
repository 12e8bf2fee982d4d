/*
 * Shows a fixed array of titles as a list and tracks one selected index. Each holder gets its
 * click listener once, and the listener reads the holder's current adapter position at tap time,
 * so recycled holders report the right row. setSelectedItem rebinds only the old and new rows, and
 * onBindViewHolder derives the bold and selected look from the stored index.
 */
package drawer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendazo.rutodesu.R;

import kotlin.jvm.functions.Function1;

/**
 * Drawer list: one row per title; a tap hands the row's position to onItemClick, and the selected
 * row is shown bold and selected.
 */
public final class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.RowHolder> {

    private final String[] titles;
    private final Function1 onItemClick;
    /**
     * Starts at 0, so the first row shows as selected before any call; positions are not
     * range-checked.
     */
    private int selectedItem;

    public DrawerAdapter(String[] titles, Function1 onItemClick) {
        this.titles = titles;
        this.onItemClick = onItemClick;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Moving from 0 to 3 rebinds rows 0 and 3 only. Passing the current position notifies that row
     * twice.
     */
    public void setSelectedItem(int position) {
        int previous = selectedItem;
        selectedItem = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false);
        RowHolder holder = new RowHolder(row);
        row.setOnClickListener(v -> {
            // NO_POSITION appears while a layout or removal is pending, and such taps are dropped.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClick.invoke(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Runs again on every notify, so the typeface and selected state always follow
        // selectedItem.
        boolean selected = position == selectedItem;
        holder.title.setText(titles[position]);
        holder.title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed by the array given to the constructor.
        return titles.length;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;

        RowHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tvDrawerItem);
        }
    }
}
