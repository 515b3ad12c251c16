/*
 * Shows the order just placed, reading its id, phone number, total price, date and time from
 * static fields of Submit_form, which must be filled before this screen starts. Leaving by the
 * next button or by back empties the cart id held in Restaurant_universal_data_source and in
 * restaurant_item_list_adapter, and zeroes the cart count. It then relabels Item_list's static
 * checkout button and starts MainActivity with flags that clear the activity stack. Both exits
 * need Item_list to have run onCreate earlier, since its checkout_button is used here.
 */
package com.lorvalin.anjappar;

import Adapter.restaurant_item_list_adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Confirmation_order_view extends Activity {

    Button next;
    TextView order_id,phone_nummber,total_price,date;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_order_view);
        setTitle("Confirmation");
        // getActionBar can return null when the theme has no action bar; the catch lets the screen
        // load without the red bar.
        try {
            ActionBar bar=getActionBar();
            bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ED1C24")));

        }catch (Exception e){
            e.printStackTrace();
        }

        context=this;

        next=(Button)findViewById(R.id.next_order);
        order_id=(TextView)findViewById(R.id.order_id);
        phone_nummber=(TextView)findViewById(R.id.phone_number_confirm);
        total_price=(TextView)findViewById(R.id.price_confirm);
        date=(TextView)findViewById(R.id.date_time);

        order_id.setText(Submit_form.get_order_id);
        phone_nummber.setText(Submit_form.get_order_phone_number);
        total_price.setText("Rs."+Submit_form.get_order_price);
        // Date and time are joined by one space into a single label.
        date.setText(Submit_form.get_order_date+" "+Submit_form.get_order_time);



        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Restaurant_universal_data_source.cart_id="";
                restaurant_item_list_adapter.cart_id="";
                Restaurant_universal_data_source.food_item_cart=0;
                // With the count just reset, this reads "(0)   View Cart", while the back path
                // writes only "0".
                Item_list.checkout_button.setText("("+Restaurant_universal_data_source.food_item_cart+")   View Cart");

                startActivity(new Intent(context,MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_confirmation_order_view, menu);
        return true;
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; the cart is then reset and
        // MainActivity started, as with the next button.
        super.onBackPressed();
        Restaurant_universal_data_source.cart_id="";
        restaurant_item_list_adapter.cart_id="";
        Restaurant_universal_data_source.food_item_cart=0;
        Item_list.checkout_button.setText(""+Restaurant_universal_data_source.food_item_cart);
        startActivity(new Intent(context,MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
