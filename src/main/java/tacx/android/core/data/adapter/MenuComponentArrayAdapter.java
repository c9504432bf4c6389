/*
 * Builds list rows for a menu from a list of MenuComponent objects, inflating a header layout or
 * an item layout and caching each row's views in a holder stored as the view tag. The row type,
 * enabled state and texts all come from the component at each position, and the adapter reads the
 * same list object it hands to ArrayAdapter.
 */
package tacx.android.core.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tacx.android.core.R;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.SectionComponent;

public class MenuComponentArrayAdapter extends ArrayAdapter<MenuComponent> {

    private int layoutResourceId;
    private int layoutHeaderResourceId;
    private Context context;
    private List<MenuComponent> data = null;

    /**
     * View type ids; getItemViewType returns the component's type(), which has to lie in 0 to
     * TYPE_MAX_COUNT - 1 (here 0 to 3) for ListView row recycling.
     */
    public static final int TYPE_COMPONENT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_SECTION = 2;
    public static final int TYPE_TRAINING = 3;
    public static final int TYPE_MAX_COUNT = TYPE_TRAINING + 1;

    public MenuComponentArrayAdapter(Context context, int layoutResourceId, int layoutHeaderResourceId, List<MenuComponent> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.layoutHeaderResourceId = layoutHeaderResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MenuComponentHolder holder = null;
        MenuComponent component = data.get(position);
        // New rows are inflated and their views looked up once; recycled rows reuse the holder
        // stored in their tag.
        if (row == null) {
            // The cast assumes the context passed in is an Activity; any other Context fails here
            // with a ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            holder = new MenuComponentHolder();

            if (component.isHeader()) {
                row = inflater.inflate(layoutHeaderResourceId, parent, false);
            } else {
                row = inflater.inflate(layoutResourceId, parent, false);
                // Header rows have no availability text or row image
                holder.availableText = (TextView) row.findViewById(R.id.menu_available_text);
                holder.rowImage = (ImageView) row.findViewById(R.id.row_image);
            }
            // All rows should contain the menu text
            holder.menuText = (TextView) row.findViewById(R.id.menu_text);

            // Secondary text may be absent from the layout
            holder.menuSecondaryText = (TextView) row.findViewById(R.id.menu_secondary_text);
            
            row.setTag(holder);
        } else {
            holder = (MenuComponentHolder) row.getTag();
        }

        // Show the availability text only for disabled entries
        if (component.isEnabled() && holder.availableText != null) {
            holder.availableText.setVisibility(View.GONE);
        } else if (holder.availableText != null) {
            holder.availableText.setVisibility(View.VISIBLE);
        }
        
        // menuText is used without a null check, so both the header and the item layout need a
        // menu_text view.
        holder.menuText.setText(component.getTitle());
        
        if (holder.menuSecondaryText != null) {
            holder.menuSecondaryText.setText(component.getSecondaryText());
        }
        
        // Set the row image of a section, hide it when there is none
        if (component instanceof SectionComponent) {
            // rowImage is only looked up for non-header rows, so a SectionComponent needs the item
            // layout; a null bitmap hides the image so a recycled row does not keep a previous
            // one.
            Bitmap bmp = ((SectionComponent) component).getRowImage();
            if (bmp != null) {
                holder.rowImage.setImageBitmap(bmp);
                holder.rowImage.setVisibility(View.VISIBLE);
            } else
                holder.rowImage.setVisibility(View.GONE);
            
        }

        return row;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the component's own type() value, so ListView only recycles a row for a
        // component of the same type.
        return data.get(position).type();
    }

    @Override
    public int getViewTypeCount() {
        // Fixed at 4, one per TYPE_ constant, whether or not every type occurs in data.
        return TYPE_MAX_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only enabled if the menu component
        // is set to enabled.
        MenuComponent component = data.get(position);
        return component.isEnabled();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Not all items are enabled; headers and disabled
        // components aren't clickable.
        return false;
    }

    static class MenuComponentHolder {
        TextView availableText;
        TextView menuText;
        TextView menuSecondaryText;
        ImageView rowImage;
    }

}
