/*
 * Drives the cart from the menu through Submit_form to Confirmation_order_view against the menu
 * service the tests start. checkout adds dishes by row and builds Submit_form from the intent that
 * View Cart recorded. submit types a phone number, presses submit, waits for the progress dialog
 * to close and returns the next started intent, or null when nothing started. The dish rows and
 * prices checked here come from that service's Anna Nagar menu.
 */
package com.lorvalin.anjappar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

    /** Adds the dishes at these rows of the menu, then presses View Cart. */
    static Submit_form checkout(int... rows) throws Exception {
        // Each checkout opens a fresh menu through the whole start, area and menu path.
        Item_list menu = openMenu();
        ListView list = menu.getListView();
        for (int row : rows) {
            // getView with a null convertView builds a new row whose Add button goes through
            // change_count, so naming a row twice adds that dish twice.
            list.getAdapter().getView(row, null, list).findViewById(R.id.add_item).performClick();
        }
        menu.findViewById(R.id.checkout_button).performClick();
        // Robolectric records started activities instead of starting them, so the intent is taken
        // here and built by hand.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Submit_form.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Submit_form.class, intent).setup().get();
    }

    static Intent submit(Submit_form form, String phone) throws Exception {
        ((TextView) form.findViewById(R.id.phone_number)).setText(phone);
        form.findViewById(R.id.submit_order).performClick();
        // The task's end runs on the main looper, so waitFor idles it until the dialog closes.
        waitFor(() -> !form.progress_dialog.isShowing());
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void viewCartListsTheOrder_andSubmitPlacesIt() throws Exception {
        // Chicken Biryani twice and Chilli Chicken once: 180 x 2 + 160.50
        Submit_form form = checkout(0, 0, 3);
        ListView order = form.findViewById(R.id.order_list);
        // Only dishes with a count above 0 are listed: rows 0 and 3 of five.
        assertEquals(2, order.getAdapter().getCount());
        View row = order.getAdapter().getView(0, null, order);
        assertEquals("Chicken Biryani", text(row.findViewById(R.id.food_item)));
        assertEquals("Rs.180", text(row.findViewById(R.id.item_price)));
        assertEquals("Quantity: (2)", text(row.findViewById(R.id.item_quantity)));
        assertEquals("Total: Rs.520.50", text(form.findViewById(R.id.total_price)));

        // The blank number trims to empty, so only the toast appears and no activity starts.
        assertEquals(null, submit(form, " "));
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast());

        Intent next = submit(form, "9876543210");
        assertEquals(Confirmation_order_view.class.getName(), next.getComponent().getClassName());
        // get_order_price is the "total" string from the service's answer.
        assertEquals("520.50", Submit_form.get_order_price);
    }

    @Test
    public void anOrderTheServiceRefusesShowsItsReasonAndStays() throws Exception {
        // No dish is added, so the items string sent is empty.
        Submit_form form = checkout();
        assertEquals(null, submit(form, "9876543210"));
        // The alert's message is the "error" string from the answer.
        assertEquals("no items", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void confirmationShowsTheOrder_andNextOrBackEmptiesTheCart() throws Exception {
        Intent confirmation = submit(checkout(1, 4), "9876543210");
        Confirmation_order_view view = Robolectric.buildActivity(Confirmation_order_view.class, confirmation).setup().get();
        // The order id must be a positive integer without a leading zero.
        assertTrue(text(view.findViewById(R.id.order_id)).matches("[1-9][0-9]*"));
        assertEquals("9876543210", text(view.findViewById(R.id.phone_number_confirm)));
        assertEquals("Rs.180", text(view.findViewById(R.id.price_confirm)));
        // The date and time fields are shown joined by a space, as "yyyy-MM-dd HH:mm".
        assertTrue(text(view.findViewById(R.id.date_time)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        view.findViewById(R.id.next_order).performClick();
        // next_order empties the cart and relabels the menu's button.
        assertEquals(0, Restaurant_universal_data_source.food_item_cart);
        assertEquals("(0)   View Cart", Item_list.checkout_button.getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());

        // A non-zero cart makes the reset by the back path observable.
        Restaurant_universal_data_source.food_item_cart = 2;
        // A second confirmation screen from the same intent tests back separately from next_order.
        view = Robolectric.buildActivity(Confirmation_order_view.class, confirmation).setup().get();
        view.onBackPressed();
        assertEquals(0, Restaurant_universal_data_source.food_item_cart);
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }
}
