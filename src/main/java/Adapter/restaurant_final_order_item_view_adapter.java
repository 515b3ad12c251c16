/*
 * Fills a list with one row per ordered item, taking the name, price and quantity from three
 * static lists in Restaurant_universal_data_source at the same position. The row count comes from
 * food_item_order_list alone. So food_item_order_price and food_item_order_quantity must hold at
 * least as many entries, or getView fails on a missing index.
 */
package Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvalin.anjappar.R;
import com.lorvalin.anjappar.Restaurant_universal_data_source;

public class restaurant_final_order_item_view_adapter extends BaseAdapter {
    Context order_item_context;

    public restaurant_final_order_item_view_adapter(Context context) {
        super();
        this.order_item_context = context;
    }

    @Override
    public int getCount() {
        return Restaurant_universal_data_source.food_item_order_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are never looked up by item or id; getView reads the shared lists by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) order_item_context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Log.d("@restaurant_final_order_item_view_adapter", "inflater:");
        Log.d("@restaurant_final_order_item_view_adapter", "convertview:");

        // A fresh row is inflated on every call, whatever convertView holds, so each row's text is
        // set from scratch.
        convertView = inflater.inflate(R.layout.activity_order_final_food_item_adaptar, null);

        Log.d("@restaurant_final_order_item_view_adapter", "convertview done:");

        viewholder holder = new viewholder();
        holder.item = (TextView) convertView.findViewById(R.id.food_item);
        holder.price=(TextView)convertView.findViewById(R.id.item_price);
        holder.qty=(TextView) convertView.findViewById(R.id.item_quantity);

        convertView.setTag(holder);

        holder.item.setText(Restaurant_universal_data_source.food_item_order_list.get(position));
        // For a price of 120 and a quantity of 2, the row shows "Rs.120" and "Quantity: (2)".
        holder.price.setText("Rs."+Restaurant_universal_data_source.food_item_order_price.get(position) );
        holder.qty.setText("Quantity: ("+Restaurant_universal_data_source.food_item_order_quantity.get(position)+")");

        return convertView;
    }

    static class viewholder{
        TextView item,price,qty;

    }
}
