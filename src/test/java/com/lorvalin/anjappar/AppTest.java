package com.lorvalin.anjappar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.MenuService;

/** What the tests share: the menu-service stand-in on 127.0.0.1, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static HttpServer menu_service;

    @Before
    public void startMenuService() throws IOException {
        if (menu_service == null) {
            menu_service = MenuService.start(0, "stubs/menu.txt");
        }
        Restaurant_universal_data_source.menu_service = "http://127.0.0.1:" + menu_service.getAddress().getPort();
        Restaurant_universal_data_source.food_item_cart = 0;
        MainActivity.order_type = 1;
    }

    /** Runs the main looper, and so the AsyncTasks' ends, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens MainActivity and presses the order button: the cities, then the first city's areas, load. */
    static MainActivity startOrder() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.order_button).performClick();
        waitFor(() -> !MainActivity.progress_dialog.isShowing());
        return activity;
    }

    /** The list of the "Select Area" dialog. */
    static ListView areaList() {
        return (ListView) ((ViewGroup) shadowOf(MainActivity.myalertDialog).getView()).getChildAt(1);
    }

    /** Taps the area box, then the named area in the dialog, and waits for its menu. */
    static void chooseArea(String name) throws InterruptedException {
        MainActivity.area_spinner.performClick();
        ListView areas = areaList();
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            if (areas.getAdapter().getItem(i).equals(name)) {
                areas.getAdapter().getView(i, null, areas).performClick();
            }
        }
        waitFor(() -> !MainActivity.progress_dialog.isShowing());
    }

    /** From the start to the menu of Anna Nagar, Chennai's first area. */
    static Item_list openMenu() throws InterruptedException {
        MainActivity main = startOrder();
        chooseArea("Anna Nagar");
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Item_list.class, intent).setup().get();
    }
}
