package com.lorvalin.anjappar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, not a test: Robolectric launches MainActivity against the menu-service stand-in, as
 * the launcher does, and prints what its screen shows, before and after the order button. Run by
 * name only: mvn -B test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Menu service stand-in: " + Restaurant_universal_data_source.menu_service);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== MainActivity ==");
        print(activity.getWindow().getDecorView());
        activity.findViewById(R.id.order_button).performClick();
        waitFor(() -> !MainActivity.progress_dialog.isShowing());
        System.out.println("== after the order button ==");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof Spinner) {
            System.out.println("[" + ((Spinner) view).getSelectedItem() + " v]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
