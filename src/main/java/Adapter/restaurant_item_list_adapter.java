/*
 * Builds one menu row per position from the parallel food_item_* lists and turns the Add and
 * Remove buttons into calls to change_count. change_count is where a count changes: it rewrites
 * the row's count string, finds the same dish in Item_list's full lists by its id, adds the change
 * to the cart total, relabels Item_list.checkout_button and asks the list to redraw. Item_list's
 * id and count lists and its checkout_button must already be set before any button is pressed.
 */
package Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorvalin.anjappar.Item_list;
import com.lorvalin.anjappar.R;
import com.lorvalin.anjappar.Restaurant_universal_data_source;

/**
 * Lists the menu, one row per entry of food_item_list, with its price and count and buttons to add
 * and remove it. A count is kept both in food_item_orders, at the row's index, and in
 * Item_list.food_item_number, at the dish's index in Item_list's full lists, so that it outlives a
 * search or a category change.
 */
public class restaurant_item_list_adapter extends BaseAdapter {
    Context item_context;
    public static String cart_id = "";

    public restaurant_item_list_adapter(Context context) {
        super();
        this.item_context = context;
    }

    @Override
    public int getCount() {
        // The list shows as many rows as food_item_list holds, so food_item_price,
        // food_item_orders and food_item_list_id must be at least that long or getView and
        // change_count go out of range.
        return Restaurant_universal_data_source.food_item_list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) item_context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call, ignoring convertView, so each row gets its own
        // listeners bound to its own position.
        convertView = inflater.inflate(R.layout.activity_food_item_list_adaptar, null);

        viewholder holder = new viewholder();
        holder.item = (TextView) convertView.findViewById(R.id.food_item);
        holder.price = (TextView) convertView.findViewById(R.id.item_price);
        holder.qty = (TextView) convertView.findViewById(R.id.item_quantity);
        holder.add = (Button) convertView.findViewById(R.id.add_item);
        holder.remove = (Button) convertView.findViewById(R.id.remove_item);

        convertView.setTag(holder);

        holder.item.setText(Restaurant_universal_data_source.food_item_list.get(position));
        holder.price.setText("Rs." + Restaurant_universal_data_source.food_item_price.get(position));
        // Counts are strings of digits, "0" until the dish is added.
        holder.qty.setText(Restaurant_universal_data_source.food_item_orders.get(position));

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_count(position, 1);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dish that is not in the cart cannot be removed.
                if (Integer.parseInt(Restaurant_universal_data_source.food_item_orders.get(position)) > 0) {
                    change_count(position, -1);
                }
            }
        });

        return convertView;
    }

    /**
     * Parses the count, shifts it and stores it back as a string. For example, with an empty cart,
     * Add on Chicken Biryani turns its "0" into "1" in food_item_orders and the same "1" goes into
     * food_item_number at the dish's full-list index. The cart then goes from 0 to 1, and the
     * button reads "(1)   View Cart".
     */
    void change_count(int position, int change) {
        int count = Integer.parseInt(Restaurant_universal_data_source.food_item_orders.get(position)) + change;
        Restaurant_universal_data_source.food_item_orders.set(position, "" + count);
        // Row positions differ from full-list positions while a search or category filter is
        // shown, so the dish is matched by id rather than by position.
        int full_position = Item_list.food_item_id.indexOf(Restaurant_universal_data_source.food_item_list_id.get(position));
        Item_list.food_item_number.set(full_position, "" + count);
        Restaurant_universal_data_source.food_item_cart += change;
        Item_list.checkout_button.setText("(" + Restaurant_universal_data_source.food_item_cart + ")   View Cart");
        // Redraws the rows so that getView reads the new count back from food_item_orders.
        notifyDataSetChanged();
    }

    static class viewholder {
        TextView item, price, qty;
        Button add, remove;
    }
}
