/*
 * Exercises the menu screen on the Anna Nagar menu served to the tests: its five dishes, name
 * search, category filter, Add and Remove counts and the back button. row scans the adapter's
 * freshly built rows for a dish name and fails the test if it is not listed, so clicks land on the
 * dish by name whatever filter is shown. listed counts the rows currently shown.
 */
package com.lorvalin.anjappar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

public class Item_listTest extends AppTest {

    static View row(Item_list menu, String dish) {
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row with live listeners, the same
            // as the ones on screen.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row.findViewById(R.id.food_item)).equals(dish)) {
                return row;
            }
        }
        throw new AssertionError(dish + " is not listed");
    }

    static int listed(Item_list menu) {
        return menu.getListView().getAdapter().getCount();
    }

    @Test
    public void listsEachDishWithPriceCountAndControls() throws Exception {
        Item_list menu = openMenu();
        // All five dishes are shown before any search or category is chosen.
        assertEquals(5, listed(menu));
        View row = row(menu, "Chilli Chicken");
        assertEquals("Rs.160.50", text(row.findViewById(R.id.item_price)));
        // Every dish starts at count "0".
        assertEquals("0", text(row.findViewById(R.id.item_quantity)));
        assertEquals("Add", text(row.findViewById(R.id.add_item)));
        assertEquals("Remove", text(row.findViewById(R.id.remove_item)));
    }

    @Test
    public void searchFiltersByName() throws Exception {
        Item_list menu = openMenu();
        EditText search = menu.findViewById(R.id.search_edit);
        menu.findViewById(R.id.search).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        // Upper case still matches both biryanis, so the search ignores case.
        search.setText("BIRYANI");
        assertEquals(2, listed(menu));
        row(menu, "Veg Biryani");
        search.setText("");
        assertEquals(5, listed(menu));
        // A second press hides the search box again.
        menu.findViewById(R.id.search).performClick();
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void categoryShowsOnlyItsDishes() throws Exception {
        Item_list menu = openMenu();
        Spinner category = menu.findViewById(R.id.catogery_selector);
        assertEquals("All category", category.getAdapter().getItem(0));
        // Index 0 is "All category", so index 3 is the third category, Desserts.
        category.setSelection(3);
        // The list is refilled after the selection, so waitFor idles the looper until the row
        // count changes.
        waitFor(() -> listed(menu) == 1);
        assertEquals("Desserts", text(menu.findViewById(R.id.category_selected)));
        row(menu, "Gulab Jamun");
        category.setSelection(0);
        waitFor(() -> listed(menu) == 5);
        assertEquals("All category", text(menu.findViewById(R.id.category_selected)));
    }

    @Test
    public void addAndRemoveCountTheCart_andCountsOutliveSearch() throws Exception {
        Item_list menu = openMenu();
        row(menu, "Chicken Biryani").findViewById(R.id.add_item).performClick();
        row(menu, "Chicken Biryani").findViewById(R.id.add_item).performClick();
        row(menu, "Chicken Biryani").findViewById(R.id.remove_item).performClick();
        // Removing a dish at count 0 is ignored by the adapter, so the cart stays at 1 rather than
        // going to 0.
        row(menu, "Veg Biryani").findViewById(R.id.remove_item).performClick();
        assertEquals("1", text(row(menu, "Chicken Biryani").findViewById(R.id.item_quantity)));
        assertEquals("0", text(row(menu, "Veg Biryani").findViewById(R.id.item_quantity)));
        assertEquals("(1)   View Cart", Item_list.checkout_button.getText().toString());

        EditText search = menu.findViewById(R.id.search_edit);
        search.setText("jamun");
        // While filtered, Gulab Jamun is row 0; the adapter finds its full-list index by dish id,
        // so the count lands on the right dish.
        row(menu, "Gulab Jamun").findViewById(R.id.add_item).performClick();
        assertEquals("(2)   View Cart", Item_list.checkout_button.getText().toString());
        search.setText("");
        // Both counts survive clearing the search because they were also written to the full
        // lists.
        assertEquals("1", text(row(menu, "Chicken Biryani").findViewById(R.id.item_quantity)));
        assertEquals("1", text(row(menu, "Gulab Jamun").findViewById(R.id.item_quantity)));
    }

    @Test
    public void backLeavesTheMenuAndEmptiesTheCart() throws Exception {
        Item_list menu = openMenu();
        row(menu, "Chicken Biryani").findViewById(R.id.add_item).performClick();
        menu.findViewById(R.id.back_pressed).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(0, Restaurant_universal_data_source.food_item_cart);
        // Back sets the button to a bare "0", not the "(n)   View Cart" form.
        assertEquals("0", Item_list.checkout_button.getText().toString());
    }
}
