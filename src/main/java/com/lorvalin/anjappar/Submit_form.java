/*
 * Turns the counts chosen on the menu into an order and places it. onCreate walks Item_list's full
 * lists once, rebuilding the shared order lists, the total and the items string, and only then
 * attaches the order list's adapter. Pressing submit checks the phone number and starts
 * Order_submit_task. That task shows the progress dialog and runs submit_order off the main
 * thread. Back on the main thread, it either stores the answer in the static get_order_* fields
 * and opens Confirmation_order_view, or shows the service's reason in an alert.
 */
package com.lorvalin.anjappar;

import Adapter.restaurant_final_order_item_view_adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Checkout. Lists the dishes whose count is above 0, with the total, and places the order with the
 * menu service. Confirmation_order_view shows the answer from the static get_order_* fields.
 */
public class Submit_form extends Activity {

    /**
     * Written only when an order is accepted, and static so that Confirmation_order_view can read
     * them after it starts; until then they hold the previous order's values.
     */
    public static String get_order_id = "", get_order_phone_number = "", get_order_price = "",
            get_order_date = "", get_order_time = "";

    Context context;
    ProgressDialog progress_dialog;
    ListView order_list;
    TextView total_price;
    EditText phone_number;
    Button submit;
    /**
     * Comma-separated "<dish id>:<count>" pairs, built once in onCreate; it stays empty when no
     * dish has a count above 0 and is then still sent.
     */
    String order_items = "";
    /**
     * Set on the main thread when submit is pressed, then read by submit_order in the background
     * and by onPostExecute.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_form);
        context = this;
        progress_dialog = new ProgressDialog(this, R.style.MyTheme);
        // The user cannot close the dialog while the order is in flight; only onPostExecute
        // dismisses it.
        progress_dialog.setCancelable(false);

        order_list = (ListView) findViewById(R.id.order_list);
        total_price = (TextView) findViewById(R.id.total_price);
        phone_number = (EditText) findViewById(R.id.phone_number);
        submit = (Button) findViewById(R.id.submit_order);

        // Item_list's full lists hold every dish and its count, whatever search or category is
        // shown. Each dish with a count above 0 is ordered, sent as "<dish id>:<count>".
        Restaurant_universal_data_source.food_item_order_list = new ArrayList<String>();
        // New lists replace the previous checkout's, so opening the cart again does not append to
        // the old order.
        Restaurant_universal_data_source.food_item_order_price = new ArrayList<String>();
        Restaurant_universal_data_source.food_item_order_quantity = new ArrayList<String>();
        // BigDecimal keeps the prices' decimals exact: 180 × 2 + 160.50 gives 520.50, and
        // toPlainString prints "520.50". A price that is not a decimal number, or a count that is
        // not an integer, throws and ends onCreate.
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < Item_list.food_item.size(); i++) {
            String count = Item_list.food_item_number.get(i);
            if (Integer.parseInt(count) > 0) {
                Restaurant_universal_data_source.food_item_order_list.add(Item_list.food_item.get(i));
                Restaurant_universal_data_source.food_item_order_price.add(Item_list.food_price.get(i));
                Restaurant_universal_data_source.food_item_order_quantity.add(count);
                total = total.add(new BigDecimal(Item_list.food_price.get(i)).multiply(new BigDecimal(count)));
                // Two dishes with ids 11 and 14 and counts 2 and 1 give "11:2,14:1"; the comma
                // goes in only once the string already has a pair.
                order_items = order_items + (order_items.length() > 0 ? "," : "") + Item_list.food_item_id.get(i) + ":" + count;
            }
        }
        total_price.setText("Total: Rs." + total.toPlainString());
        order_list.setAdapter(new restaurant_final_order_item_view_adapter(context));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an all-blank entry such as " " count as empty, which shows the
                // toast and sends nothing.
                phone = phone_number.getText().toString().trim();
                if (phone.length() == 0) {
                    Toast.makeText(context, "Enter your phone number", Toast.LENGTH_LONG).show();
                } else {
                    // A new task per press, since an AsyncTask instance can be executed only once.
                    new Order_submit_task().execute();
                }
            }
        });
    }

    /**
     * Sends the order and reads the one-line answer: {"order":{...}} or {"error":"..."}. Null when
     * no answer came.
     */
    public JSONObject submit_order() {
        JSONObject answer = null;
        try {
            // Only the phone number is URL-encoded; the ids, order type and items string are
            // appended as they are.
            String url = Restaurant_universal_data_source.menu_service + "/api/application/order?api_token=YOUR_API_TOKEN&store_id="
                    + Restaurant_universal_data_source.store_id + "&id=" + MainActivity.get_area_final_id
                    + "&area_id=" + MainActivity.final_area_id_submition + "&order_type=" + MainActivity.order_type
                    + "&phone=" + URLEncoder.encode(phone, "UTF-8") + "&items=" + order_items;
            // The regex masks the token's value up to the next "&" before logging.
            Log.d("@submit_order", "url:" + url.replaceAll("api_token=[^&]*", "api_token=***"));
            URLConnection tc = new URL(url).openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream()));
            String line;
            // Each line is parsed as it arrives, so the last line wins; a line that is not JSON
            // throws and is caught below, leaving the answer from any earlier line.
            while ((line = in.readLine()) != null) {
                Log.d("@submit_order", "line:" + line);
                answer = new JSONObject(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Inner class, so it reaches the activity's progress_dialog, context and phone.
     */
    private class Order_submit_task extends AsyncTask<Void, Void, JSONObject> {

        protected void onPreExecute() {
            super.onPreExecute();
            progress_dialog.setMessage("Loading...");
            progress_dialog.show();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Runs on a worker thread; the network call must not run on the main thread.
            return submit_order();
        }

        @Override
        protected void onPostExecute(JSONObject answer) {
            super.onPostExecute(answer);
            progress_dialog.dismiss();
            // optJSONObject gives null when "order" is missing or not an object, which sends an
            // error answer to the alert.
            JSONObject order = answer == null ? null : answer.optJSONObject("order");
            if (order != null) {
                get_order_id = order.optString("order_id");
                get_order_phone_number = phone;
                get_order_price = order.optString("total");
                get_order_date = order.optString("date");
                get_order_time = order.optString("time");
                // The checkout screen is not finished, so it stays below the confirmation.
                startActivity(new Intent(context, Confirmation_order_view.class));
            } else {
                new AlertDialog.Builder(context)
                        .setTitle("Order not placed")
                        .setMessage(answer == null ? "Unable to Connect Try again" : answer.optString("error"))
                        .setPositiveButton("Okay", null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
    }
}
