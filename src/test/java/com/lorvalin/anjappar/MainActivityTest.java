/*
 * Checks MainActivity's flows against the menu service the tests start: the welcome text and
 * offline dialog at start, the cities and each city's areas per order type, the area picker, an
 * area leading to its menu or to a request for another, login, and the options menu of three
 * screens. goOffline removes the active network through Robolectric's shadow, so the app's
 * connectivity checks fail. Some tests point menu_service at a closed port or a one-off HttpServer
 * to reach the no-answer and odd-menu paths. Most steps wait on the progress dialog because the
 * loading tasks end on the main looper.
 */
package com.lorvalin.anjappar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    static void goOffline() {
        // The shared application's ConnectivityManager is changed, so every activity built
        // afterwards in the test sees no network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsTheOrderScreen_andOfflineItsDialog() {
        // With no user name, the welcome text falls back to the shop greeting.
        Restaurant_universal_data_source.sign_up_user_name = "";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Welcome to Spice Corner", text(activity.findViewById(R.id.welcome_user_text)));
        assertTrue(activity.findViewById(R.id.order_button).isShown());
        // The city and area layout stays hidden until the order button is pressed.
        assertEquals(View.GONE, activity.findViewById(R.id.first_layout).getVisibility());

        Restaurant_universal_data_source.sign_up_user_name = "Ravi";
        goOffline();
        // The name is set before the build so onCreate shows it, and goOffline makes onCreate show
        // the no-connection dialog.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reset at once so later tests start with no user name.
        Restaurant_universal_data_source.sign_up_user_name = "";
        assertEquals("Welcome Ravi", text(activity.findViewById(R.id.welcome_user_text)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection.", shadowOf(dialog).getTitle());
    }

    @Test
    public void orderLoadsTheCities_andOfflineAlertsAndRestarts() throws Exception {
        MainActivity activity = startOrder();
        Spinner city = activity.findViewById(R.id.city_selector);
        // Four cities are loaded, and the spinner's first entry is Chennai.
        assertEquals(4, city.getAdapter().getCount());
        assertEquals("Chennai", city.getAdapter().getItem(0));
        assertEquals("Madurai", city.getAdapter().getItem(2));
        assertTrue(activity.findViewById(R.id.first_layout).isShown());
        assertFalse(activity.findViewById(R.id.order_layout).isShown());

        // No answer from the menu service: the progress dialog still closes.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 picks a free port, and closing the socket at the end of the try leaves
            // nothing listening on it, so the connection is refused.
            Restaurant_universal_data_source.menu_service = "http://127.0.0.1:" + closed.getLocalPort();
        }
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.order_button).performClick();
        // The dialog is shown at once when the order button is pressed, before the failing task
        // ends.
        assertTrue(MainActivity.progress_dialog.isShowing());
        waitFor(() -> !MainActivity.progress_dialog.isShowing());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Going offline after setup lets onCreate pass its check, so only the order button's check
        // fails; it alerts and restarts MainActivity.
        goOffline();
        activity.findViewById(R.id.order_button).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(alert).getTitle());
        assertEquals("Turn ON Mobile Data/Wifi", shadowOf(alert).getMessage());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachCityGetsItsOwnAreas() throws Exception {
        MainActivity activity = startOrder();
        // Chennai's id, 3, is the highest though its name sorts first.
        assertEquals(Arrays.asList("Anna Nagar", "Velachery"), MainActivity.location_final);
        // The box text carries leading spaces, hence the trim.
        assertEquals("Select Area", MainActivity.area_spinner.getText().toString().trim());
        ((Spinner) activity.findViewById(R.id.city_selector)).setSelection(2);
        // Index 2 is Madurai, whose only area is KK Nagar; the reload is asynchronous, so waitFor
        // polls for it.
        waitFor(() -> MainActivity.location_final.equals(Arrays.asList("KK Nagar")));
        waitFor(() -> !MainActivity.progress_dialog.isShowing());
        assertEquals("Select Area", MainActivity.area_spinner.getText().toString().trim());

        // Trichy has no area for door delivery: the progress dialog still closes.
        ((Spinner) activity.findViewById(R.id.city_selector)).setSelection(3);
        // Waits on both the new city id and the closed dialog, since the empty area list alone
        // cannot show that the load finished.
        waitFor(() -> activity.get_selected_city_id.equals("4") && !MainActivity.progress_dialog.isShowing());
        assertEquals(Arrays.asList(), MainActivity.location_final);
    }

    @Test
    public void orderTypeReloadsTheAreasForIt() throws Exception {
        MainActivity activity = startOrder();
        activity.findViewById(R.id.pickup).performClick();
        // Pickup sets order_type to 2 and reloads the areas, giving a different list for Chennai.
        assertEquals(2, MainActivity.order_type);
        waitFor(() -> MainActivity.location_final.equals(Arrays.asList("Anna Nagar", "T Nagar")));
        waitFor(() -> !MainActivity.progress_dialog.isShowing());

        activity.findViewById(R.id.door_delivery).performClick();
        // Door delivery goes back to 1 and to the first area list.
        assertEquals(1, MainActivity.order_type);
        waitFor(() -> MainActivity.location_final.equals(Arrays.asList("Anna Nagar", "Velachery")));
        waitFor(() -> !MainActivity.progress_dialog.isShowing());
    }

    @Test
    public void areaPickerFiltersAndFillsTheBox() throws Exception {
        startOrder();
        MainActivity.area_spinner.performClick();
        AlertDialog dialog = MainActivity.myalertDialog;
        assertEquals("Select Area", shadowOf(dialog).getTitle());
        // Chennai's two areas are listed before any filtering.
        assertEquals(2, areaList().getAdapter().getCount());

        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("VEL");
        // The dialog's filter box is child 0 and its list child 1; the list is fetched again after
        // the filter has been typed.
        ListView areas = areaList();
        // "VEL" matches Velachery only, so the filter ignores case.
        assertEquals(1, areas.getAdapter().getCount());
        areas.getAdapter().getView(0, null, areas).performClick();
        // The adapter writes the name with two leading spaces and closes the dialog.
        assertEquals("  Velachery", MainActivity.area_spinner.getText().toString());
        assertFalse(dialog.isShowing());
        // Choosing an area starts a menu load; waiting lets it finish inside this test.
        waitFor(() -> !MainActivity.progress_dialog.isShowing());
    }

    @Test
    public void anAreaOpensItsMenu_orAsksForAnother() throws Exception {
        MainActivity activity = startOrder();
        chooseArea("Anna Nagar");
        assertEquals(Item_list.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The Anna Nagar menu's five dishes are loaded into the shared lists before Item_list
        // starts.
        assertEquals(5, Restaurant_universal_data_source.food_item_list.size());
        assertEquals("31", MainActivity.get_area_final_id);
        assertEquals("7", MainActivity.final_area_id_submition);

        chooseArea("Velachery");
        // Velachery has no menu in the tests' service, so an alert asks for another area and no
        // activity starts.
        assertEquals("Select Someother Area", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A dish with no "modifier" is listed, and so are the dishes and categories after it.
        HttpServer menu = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same one-line JSON body, with the first dish lacking "modifier".
        menu.createContext("/", exchange -> {
            byte[] body = ("{\"business\":{},\"menu\":[{\"id\":\"1\",\"name\":\"Idli\",\"price\":\"30\",\"category\":\"1\","
                    + "\"ftype\":\"veg\",\"image\":\"\"},{\"id\":\"2\",\"name\":\"Dosa\",\"price\":\"40\",\"category\":\"1\","
                    + "\"ftype\":\"veg\",\"modifier\":\"\",\"image\":\"\"}],\"category\":[{\"id\":\"1\",\"name\":\"Tiffin\"}]}\n").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        menu.start();
        Restaurant_universal_data_source.menu_service = "http://127.0.0.1:" + menu.getAddress().getPort();
        chooseArea("Anna Nagar");
        // chooseArea has already waited for the load, so the server can stop before the lists are
        // checked.
        menu.stop(0);
        assertEquals(Arrays.asList("Idli", "Dosa"), Restaurant_universal_data_source.food_item_list);
        assertEquals(Arrays.asList("Tiffin"), Restaurant_universal_data_source.food_item_catogery_list);
    }

    @Test
    public void loginTakesOnlyTesterTester() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(activity, "tester", "tester");
        // The toast and the welcome text both end with a space.
        assertEquals("Welcome Tester ", ShadowToast.getTextOfLatestToast());
        assertEquals("Welcome Tester ", text(activity.findViewById(R.id.welcome_user_text)));

        login(activity, "someone", "tester");
        AlertDialog incorrect = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Incorrect", shadowOf(incorrect).getTitle());
        assertEquals("* Incorrect User Name", shadowOf(incorrect).getMessage());
        // Pressing Okay on the "Incorrect" alert reopens the login dialog once the looper has run.
        incorrect.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Login ", shadowOf(MainActivity.myalertDialog).getTitle());
        assertTrue(MainActivity.myalertDialog.isShowing());

        login(activity, "tester", "wrong");
        // A right user name with a wrong password gets its own message.
        assertEquals("* Incorrect Password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static void login(MainActivity activity, String user, String password) {
        // Tapping the welcome text opens the login dialog; its user and password fields are
        // children 0 and 1.
        activity.findViewById(R.id.welcome_user_text).performClick();
        ViewGroup fields = (ViewGroup) shadowOf(MainActivity.myalertDialog).getView();
        ((EditText) fields.getChildAt(0)).setText(user);
        ((EditText) fields.getChildAt(1)).setText(password);
        MainActivity.myalertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button so the toast or alert exists before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachScreenInflatesItsMenu_andSettingsDoesNothing() {
        // Each of the three screens must inflate a menu holding action_settings; selecting it
        // returns true and starts no activity.
        Activity[] screens = {
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(Item_list.class).setup().get(),
                Robolectric.buildActivity(Confirmation_order_view.class).setup().get()};
        for (Activity screen : screens) {
            RoboMenu menu = new RoboMenu(screen);
            assertTrue(screen.onCreateOptionsMenu(menu));
            assertNotNull(menu.findItem(R.id.action_settings));
            assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        }
    }
}
