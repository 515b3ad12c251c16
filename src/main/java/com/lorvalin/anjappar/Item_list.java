/*
 * Lists the food items and narrows them by a category spinner or by typed search text. onCreate
 * copies the six parallel shared lists of Restaurant_universal_data_source (ids, names, types,
 * prices, images, orders) into this class's static lists, which then serve as the full set. Every
 * filter clears the shared lists, refills them from those copies index by index so the six stay
 * aligned, and sets a new restaurant_item_list_adapter. The checkout button is static so other
 * screens can relabel it, and going back drops the cart by clearing the shared cart id and count.
 */
package com.lorvalin.anjappar;

import Adapter.restaurant_item_list_adapter;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class Item_list extends ListActivity {

    public static Context context;
    /**
     * Full copies of the shared item lists, taken in onCreate; the same index refers to the same
     * item in all six.
     */
    public static ArrayList<String> food_item_id, food_item, food_type, food_item_number, food_item_image,food_price;

    public static ImageView cart,search;
    public static Button checkout_button;
    Spinner category;
    EditText search_edit;
    TextView category_selected, back_pressed;
    ArrayList<String> categories;
    String select_search="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        Log.d("@Item_list", "list view initial:");
        back_pressed = (TextView) findViewById(R.id.back_pressed);
        category_selected = (TextView) findViewById(R.id.category_selected);

        checkout_button = (Button) findViewById(R.id.checkout_button);
        cart = (ImageView) findViewById(R.id.cart);
        category = (Spinner) findViewById(R.id.catogery_selector);
        search_edit=(EditText)findViewById(R.id.search_edit);
        search=(ImageView)findViewById(R.id.search);
        // The button starts out showing the cart count held in the shared source.
        checkout_button.setText("" + Restaurant_universal_data_source.food_item_cart);
        context = this;


        food_item_id = new ArrayList();
        food_item = new ArrayList();
        food_type = new ArrayList();
        food_price = new ArrayList();
        try {
            food_item_number.size();
        } catch (Exception e) {
            food_item_number = new ArrayList();
        }
        // The orders copy is recreated here whatever the check above found, so it always starts
        // empty before the copy below.
        food_item_number = new ArrayList();
        food_item_image = new ArrayList();

        // The copies hold whatever the shared lists contain at this moment. If a filter left them
        // narrowed, the copies, and every later filter, see only that subset.
        food_item_id.addAll(Restaurant_universal_data_source.food_item_list_id);
        food_item.addAll(Restaurant_universal_data_source.food_item_list);
        food_type.addAll(Restaurant_universal_data_source.food_item_type);
        food_price.addAll(Restaurant_universal_data_source.food_item_price);
        food_item_image.addAll(Restaurant_universal_data_source.food_item_image);
        food_item_number.addAll(Restaurant_universal_data_source.food_item_orders);

        categories=new ArrayList();
        // "All category" takes spinner position 0, so spinner position p matches
        // food_item_catogery_id_list index p-1.
        categories.add("All category");
        categories.addAll(Restaurant_universal_data_source.food_item_catogery_list);

        ArrayAdapter<String> dataAdapter=new ArrayAdapter(context,android.R.layout.simple_spinner_item,categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        category.setAdapter(dataAdapter);
        // The search field stays hidden until the search icon opens it.
        search_edit.setVisibility(View.GONE);

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both the query and each name are trimmed, lower-cased and compared by
                // containment, so typing " Dosa" matches an item named "Masala Dosa".
                select_search=search_edit.getText().toString().trim().toLowerCase();
                category_selected.setText("Search dish "+select_search);
                Log.d("@category", "Search item:" + select_search);
                // The shared lists are rebuilt from the copies on every text change, so each query
                // filters the full set rather than the previous result.
                Restaurant_universal_data_source.food_item_list_id.clear();
                Restaurant_universal_data_source.food_item_list.clear();
                Restaurant_universal_data_source.food_item_type.clear();
                Restaurant_universal_data_source.food_item_price.clear();
                Restaurant_universal_data_source.food_item_image.clear();
                Restaurant_universal_data_source.food_item_orders.clear();

                if (select_search.length()>0){
                    for (int i=0;i<food_item.size();i++){
                        String items=food_item.get(i).toLowerCase().trim();
                        Log.d("@category","Search item..:"+items);
                        if(items.contains(select_search)){
                            Log.d("@category", "Search got..:" + i);
                            // All six fields of a match are added together at index i so the
                            // shared lists stay aligned.
                            Restaurant_universal_data_source.food_item_list_id.add(food_item_id.get(i));
                            Restaurant_universal_data_source.food_item_list.add(food_item.get(i));
                            Restaurant_universal_data_source.food_item_type.add(food_type.get(i));
                            Restaurant_universal_data_source.food_item_price.add(food_price.get(i));
                            Restaurant_universal_data_source.food_item_image.add(food_item_image.get(i));
                            Restaurant_universal_data_source.food_item_orders.add(food_item_number.get(i));
                        }
                    }
                }else {
                    // An empty query restores every item in its original order.
                    Restaurant_universal_data_source.food_item_list_id.addAll(food_item_id);
                    Restaurant_universal_data_source.food_item_list.addAll(food_item);
                    Restaurant_universal_data_source.food_item_type.addAll(food_type);
                    Restaurant_universal_data_source.food_item_price.addAll(food_price);
                    Restaurant_universal_data_source.food_item_image.addAll(food_item_image);
                    Restaurant_universal_data_source.food_item_orders.addAll(food_item_number);
                    // After the refill, so that "All category" refilling too leaves no doubles.
                    category.setSelection(0);
                }

                // A new adapter is set after each rebuild of the shared lists.
                setListAdapter(new restaurant_item_list_adapter(context));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the field empties the search, which restores every item.
                if (search_edit.getVisibility()==View.VISIBLE){
                    search_edit.setText("");
                    // Set after the field is emptied, so this label replaces the "Search dish" one
                    // the text watcher writes.
                    category_selected.setText("All Category");
                    search_edit.setVisibility(View.GONE);

                }else {
                    search_edit.setVisibility(View.VISIBLE);
                    // Focus and a visible cursor are requested so typing goes straight into the
                    // field.
                    search_edit.setFocusable(true);
                    search_edit.requestFocus();
                    search_edit.setCursorVisible(true);
                    // Opening the field always starts from an empty query.
                    search_edit.setText("");

                }
            }
        });
        back_pressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back label runs the same back handling as the system key, so it
                // too drops the cart.
                onBackPressed();

            }
        });
        checkout_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout hands over to Submit_form.
                startActivity(new Intent(context, Submit_form.class));
            }
        });
        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection rebuilds the shared lists from the full copies, without regard to
                // any search text.
                String get_category=category.getSelectedItem().toString().trim();
                category_selected.setText(get_category);
                // Position 0, "All category", refills every item.
                String get_id= position>0 ? Restaurant_universal_data_source.food_item_catogery_id_list.get(position-1) : "";
                Log.d("@category", "Selected category:" + get_category);
                Log.d("@category","ID:"+get_id);
                Restaurant_universal_data_source.food_item_list_id.clear();
                Restaurant_universal_data_source.food_item_list.clear();
                Restaurant_universal_data_source.food_item_type.clear();
                Restaurant_universal_data_source.food_item_price.clear();
                Restaurant_universal_data_source.food_item_image.clear();
                Restaurant_universal_data_source.food_item_orders.clear();
                // The loop runs over food_item_list_category_id and uses its index into the
                // copies, so that list must line up with them item for item and be no longer than
                // them. For example, picking spinner position 2 looks up category id index 1 and
                // keeps each item whose category id equals it, ignoring case.
                for (int i=0;i<Restaurant_universal_data_source.food_item_list_category_id.size();i++){
                    String ids=Restaurant_universal_data_source.food_item_list_category_id.get(i);
                    if (position==0 || ids.equalsIgnoreCase(get_id)){
                        Restaurant_universal_data_source.food_item_list_id.add(food_item_id.get(i));
                        Restaurant_universal_data_source.food_item_list.add(food_item.get(i));
                        Restaurant_universal_data_source.food_item_type.add(food_type.get(i));
                        Restaurant_universal_data_source.food_item_price.add(food_price.get(i));
                        Restaurant_universal_data_source.food_item_image.add(food_item_image.get(i));
                        Restaurant_universal_data_source.food_item_orders.add(food_item_number.get(i));

                    }
                }

                // A new adapter is set after the rebuild, as in the search path.
                setListAdapter(new restaurant_item_list_adapter(context));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The first adapter is set over the shared lists as they stand at creation.
        setListAdapter(new restaurant_item_list_adapter(context));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_item_list, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default handling finishes this screen, the cart id is cleared in both places
        // it is held and the count zeroed, so an unsent cart is dropped.
        super.onBackPressed();
        Restaurant_universal_data_source.cart_id = "";
        restaurant_item_list_adapter.cart_id = "";
        Restaurant_universal_data_source.food_item_cart = 0;
        // Unlike the confirmation screen's next button, this label holds only the bare count, "0".
        checkout_button.setText("" + Restaurant_universal_data_source.food_item_cart);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled without any action; other items go to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
