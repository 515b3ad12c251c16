/*
 * Drives the ordering start screen. The order button, or a change of order type, loads cities;
 * choosing a city loads its areas; choosing an area loads the menu and opens Item_list when the
 * menu has items. Each load is an AsyncTask: onPreExecute resets shared static lists on the UI
 * thread, doInBackground reads a JSON reply line by line over a URLConnection, and onPostExecute
 * fills the widgets. The city, area and menu lists are static and shared across the tasks, the
 * listeners and Restaurant_universal_data_source, so each step must finish before the next one
 * reads them. Every load is preceded by a network check, which on failure clears the city and area
 * lists, shows an alert, and leads the caller to restart this activity with CLEAR_TOP.
 */
package com.lorvalin.anjappar;

import CustomAlertAdapter.CustomAlertAdapter_2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	Spinner city;
	public static EditText area_spinner;
	/**
	 * Area id parsed out of the selected area's entry in afterTextChanged; fetch_food_item sends
	 * it as the id query parameter.
	 */
	public static String get_area_final_id ="";
	public static String get_final_area ="";
	/**
	 * 1 for door delivery and 2 for pickup, set by the radio listener; fetch_location sends it as
	 * order_type.
	 */
	public static int order_type = 1;
	RadioGroup order;
	public static Button place_order;
	public static  String store_id = "YOUR_STORE_ID";
	/**
	 * The text that follows "area_id," in the selected area's entry, parsed in afterTextChanged.
	 */
	public static  String final_area_id_submition = "";
	TextView welcome_user;
	/**
	 * After a successful area load this holds "Select Area" followed by the sorted area names.
	 */
	public static ArrayList<String> area_list_final_spinner;		
	/**
	 * Id of the chosen city, taken from city_list_final_id at the spinner position and appended to
	 * the area URL.
	 */
	String get_selected_city_id = "";
	String connection_available = "";	
	/**
	 * Sorted city names shown in the spinner; after fetch_city, index n here matches index n of
	 * city_list_final_id.
	 */
	public static ArrayList<String> city_list_final;
	public static ArrayList<String> city_list_final_id;
	/**
	 * Sorted area names; location_final_id holds, at the same index, the flattened text of that
	 * area's JSON value.
	 */
	public static ArrayList<String> location_final;
	public static ArrayList<String> location_final_id;
	/**
	 * Set in onCreate; the static helpers alert and isNetworkAvailable read it, so they can only
	 * run after onCreate.
	 */
	public static Context context;
	/**
	 * One progress dialog shared by all three tasks; each task shows it and the task chain
	 * dismisses it.
	 */
	public static ProgressDialog progress_dialog;
	 public static AlertDialog myalertDialog = null;
	/**
	 * One builder is shared by the area picker and the login dialog; myalertDialog holds whichever
	 * of them was shown last.
	 */
	public static  AlertDialog.Builder myDialog = null;
	ArrayList<String> array_sort;
	RelativeLayout main_layout,order_layout;
	 
	 
	/**
	 * Built when the activity is constructed, so it uses the store id and service root held in
	 * Restaurant_universal_data_source at that moment.
	 */
	String city_selection_url = Restaurant_universal_data_source.menu_service+"/api/application/locater/getCity?api_token=YOUR_API_TOKEN&store_id="+Restaurant_universal_data_source.store_id+"&id="+Restaurant_universal_data_source.store_id;
	/**
	 * Ends in "&city=" so that fetch_location can append the city id and then "&order_type=".
	 */
	String location_selection_url = Restaurant_universal_data_source.menu_service+"/api/application/locater/getArea?api_token=YOUR_API_TOKEN&store_id="+Restaurant_universal_data_source.store_id+"&id="+Restaurant_universal_data_source.store_id+"&city=";
	 final static int DIALOG_ERROR_CONNECTION = 1;
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		// Hiding the action bar is wrapped so that a theme without one, where getActionBar returns
		// null, only logs the exception.
		try
		{
		ActionBar action_bar = getActionBar();
		action_bar.hide();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
		
		// Not cancelable, so the user cannot close it while a task runs; only the tasks dismiss
		// it.
		progress_dialog = new ProgressDialog(this,R.style.MyTheme);
		progress_dialog .setCancelable(false);
		progress_dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		city = (Spinner) findViewById(R.id.city_selector);
		 area_spinner = (EditText) findViewById(R.id.area_selector_spinner);
		order = (RadioGroup) findViewById(R.id.order_type_radio);
		place_order = (Button) findViewById(R.id.order_button);
		welcome_user = (TextView) findViewById(R.id.welcome_user_text);
		main_layout = (RelativeLayout) findViewById(R.id.first_layout);
		order_layout = (RelativeLayout) findViewById(R.id.order_layout);
		
		// Only the order panel shows at first; the selection layout appears after the order button
		// is pressed with a network.
		main_layout.setVisibility(View.GONE);
		order_layout.setVisibility(View.VISIBLE);
		place_order.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable())
				 {
				// The task runs in the background while the layouts switch at once; the city
				// spinner is filled later, in onPostExecute.
				new City_selector_task().execute();		
				 
				  
					// The network class is only logged.
					String get_value = getNetworkClass(context);
					Log.d("@order","Selected Type of network:"+get_value);
					main_layout.setVisibility(View.VISIBLE);
					order_layout.setVisibility(View.GONE);
				}
				 else
				 {
					 // isNetworkAvailable has already shown its alert when this point is reached. The
					 // activity is then started again with CLEAR_TOP.
					 startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				 }			
			}		
			});
		// Uses the activity's managed dialog, which onCreateDialog builds for
		// DIALOG_ERROR_CONNECTION.
		if(!isOnline(this))
		{
			showDialog(DIALOG_ERROR_CONNECTION);
		}
		
		
		 order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	    	        @Override
	    	        public void onCheckedChanged(RadioGroup group, int checkedId) {
	    	        	// find which radio button is selected
	    	        	   int selectedId = order.getCheckedRadioButtonId();
	    	               RadioButton type_chooser =  (RadioButton) findViewById(selectedId);
	    	               // The order type is decided by the checked button's visible text; text
	    	               // matching neither label leaves order_type unchanged.
	    	               String type = type_chooser.getText().toString();
	    	               Log.d("@order","Selected type:"+type);
	    	               if(type.equalsIgnoreCase("Door Delivery"))
	    	               {
	    	            	   order_type = 1;
	    	               }
	    	               else if(type.equalsIgnoreCase("pickup"))
	    	               {
	    	            	   order_type = 2;
	    	               }
    				 // Cities are reloaded so that the spinner selects a city again and its
    				 // listener requests areas with the new order_type.
    				 if(isNetworkAvailable())
    				 {
    					 new City_selector_task().execute();	 
    					 
    				 }
    				 else
    				 {
    					 startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    				 }
    				 Log.d("@order","Selected Order Value:"+order_type);
	    	                
	    	        }
	    	    });
	    	  
		 
		 area_spinner.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}

				// This runs on every change of the area text, including setText calls from
				// Location_selector_task. When that task sets "  Select Area", the text trims to
				// the placeholder: contains fails, get_position stays 0, the first entry is
				// parsed, and the check below skips the menu load.
				public void afterTextChanged(Editable s) {
					try
					{
	    				 if(isNetworkAvailable())
	    				 {
				 String get_area = area_spinner.getText().toString().trim();
				 get_final_area = get_area;
				 int get_position = 0;
				 // contains is case-sensitive, but the loop compares ignoring case, and the last
				 // match wins. Text matching no name keeps index 0.
				 if(location_final.contains(get_area))
				 {
					 for(int i=0;i<location_final.size();i++)
					 {
						 if(location_final.get(i).equalsIgnoreCase(get_area))
						 {
						get_position = i;	 	 
						 }
					 }
				 }
				  // With an empty id list, get throws and the outer catch only logs it.
				  String get_location_id =  location_final_id.get(get_position);    					 
				 Log.d("@order","Selected Order Location ID:"+get_location_id);
					// For an entry reading "id, 12, area_id, 7", the substring from "area_id," is
					// "area_id, 7", which gives "7". The result depends on the order of the pairs
					// in the entry.
					final_area_id_submition = get_location_id.substring(get_location_id.indexOf("area_id,"),
							get_location_id.length()).trim().replace("area_id,", "").trim(); 
				 
				 // For the same entry, the substring runs from the first "id," to the last comma,
				 // giving "id, 12, area_id". Removing "id", the commas and "area_" leaves " 12 ",
				 // which trims to "12".
				 get_area_final_id = get_location_id.substring(get_location_id.indexOf("id,"),
							get_location_id.lastIndexOf(",")).replace("id", "").replace(",", "").replace("area_", "").trim(); 
				 Log.d("@order","Selected Order Location ID filter:"+get_area_final_id);
				 Log.d("@order","Selected Order Location submit area ID filter:"+final_area_id_submition);
					   // The menu is loaded only for a real area name, never for the placeholder
					   // text.
					   if(!area_spinner.getText().toString().trim().equalsIgnoreCase("select area"))	
					   {
					   new Food_item_selector_task().execute();
					   }
	    				 }
	    			else
	    			{
	    				 startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	    			}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		 
		 
		 
		 
		 area_spinner.setOnClickListener(new View.OnClickListener() {
			 @Override
				public void onClick(View v) {
				System.out.println(area_list_final_spinner.size());
				// Builds a searchable picker: a search field above a list that starts with a copy
				// of every area name.
				myDialog = new AlertDialog.Builder(MainActivity.this); 
				final EditText editText = new EditText(MainActivity.this);
                final ListView listview = new ListView(MainActivity.this);
				editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search30, 0, 0, 0);
				editText.setHint(" Search ");
                // A copy, so that clearing it while filtering leaves location_final intact for the
                // next keystroke.
                array_sort= new ArrayList<String>(location_final);
                LinearLayout layout = new LinearLayout(MainActivity.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(editText);
                layout.addView(listview);
                 
                myDialog.setTitle("Select Area");
                 
                 
                myDialog.setView(layout);
                CustomAlertAdapter_2 arrayAdapter = new CustomAlertAdapter_2(MainActivity.this,array_sort);
                listview.setAdapter(arrayAdapter);
                 
                editText.addTextChangedListener(new TextWatcher() {
                     
                    public void afterTextChanged(Editable s) {
                         
                    }
 
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                         
                    }
 
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    	// The search icon is removed on the first keystroke and is not put back.
                    	editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        // The length is of the untrimmed text, while the contains test below trims
                        // the text.
                        int textlength = editText.getText().length();
                        array_sort.clear();
                        for (int i = 0; i < location_final.size(); i++)
                        {  
                            // Names shorter than the typed text are skipped before matching.
                            // Typing "ab" against names "a" and "cab" skips "a" (1 < 2) and keeps
                            // "cab", which contains "ab".
                            if (textlength <= location_final.get(i).length()) 
                            {
                                if(location_final.get(i).toLowerCase().contains(editText.getText().toString().toLowerCase().trim()))                                      
                                    array_sort.add(location_final.get(i));
                            }
                        }
                         
					    // A new adapter is built over the refiltered list on every keystroke.
					    CustomAlertAdapter_2 sorted_adapter= new CustomAlertAdapter_2(MainActivity.this, array_sort);
					    listview.setAdapter(sorted_adapter);
                         
                         
                    }
                });
                 
                 
                myDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog,int which) 
                     {
                    	dialog.dismiss();
                     }
                });
                  try
                  {
                // Kept in myalertDialog so the dialog can be reached later, as login does with its
                // own dialog.
                myalertDialog = myDialog.show();
                  }
                  catch(Exception e)
                  {
                	  e.printStackTrace();
                  }
				 
				}
			 
			 
			 
		 });
		 
		city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Recolors the text of the spinner's first child view; if that view is missing or
				// not a TextView, the exception is only logged.
				try{
			    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#2E2E2E"));
				} catch(Exception e)
				{
					try{
					e.printStackTrace();
					}
					catch(Exception el)
					{
						el.printStackTrace();
						return;
					}
				}
			
				try
				{
					  // Get select item
			            int get_selected_position = city.getSelectedItemPosition();
			            Log.d("@city","Selected City:"+city.getSelectedItem().toString());
			            Log.d("@city","Selected position:"+city.getSelectedItemPosition());
			            Log.d("@city","Selected City id:"+city_list_final_id.get(get_selected_position));
			            get_selected_city_id = city_list_final_id.get(get_selected_position); 
 		    			 if(isNetworkAvailable())
 		    			 {
			            // The area load for the chosen city starts on every selection, including
			            // the one that follows a new spinner adapter.
			            new Location_selector_task().execute();
 		    			 }
 		    			else
 		    			{
 		    				 startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
 		    			}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// Tapping the greeting opens the login dialog.
		welcome_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		welcome_user.setText("Welcome to Spice Corner");
		// A non-empty sign-up name replaces the default greeting and relabels the order button.
		if(!Restaurant_universal_data_source.sign_up_user_name.equalsIgnoreCase(""))
		{
			welcome_user.setText("Welcome "+Restaurant_universal_data_source.sign_up_user_name);
			place_order.setText("Order");
		}
		
	}	
		
	protected void login() {
		 
		  
	    // Builds a non-cancelable dialog with user name and password fields; its Login button
	    // validates both trimmed values, ignoring case.
	    myDialog = new AlertDialog.Builder(this); 
		 
	    final EditText username = new EditText(this);
	    final EditText password = new EditText(this);
	    
	    username.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_name,0, 0, 0);
	    password.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_password, 0, 0, 0);
	    
	    username.setHint(" User Name * ");
	    password.setHint(" Password  * ");
	    
	    password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(username);
        layout.addView(password);
         
        myDialog.setTitle("Login ");
         
        myDialog.setView(layout);      
        
        myDialog.setCancelable(false);
        myDialog.setIcon(R.drawable.user_password);
        myDialog.setPositiveButton("Login", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int which) 
            {
            	String get_user_name = username.getText().toString().trim();
            	String get_password = password.getText().toString().trim();
            	// The message is built in two steps. A wrong name gives "* Incorrect User Name". A
            	// wrong password then either appends "* Incorrect Password" to that message or
            	// replaces the welcome text with it alone.
            	String msg = "";
            	if(get_user_name.equalsIgnoreCase("tester"))
            	{
            		msg = "Welcome Tester ";            		 
            	}
            	else
            	{
            		msg = "* Incorrect User Name";
            	}
            	if(!get_password.equalsIgnoreCase("tester"))
            	{
            		msg = (msg.contains("Incorrect") ? msg : "") +"* Incorrect Password";
            	}
            	// Any failure shows an alert whose Sign-Out button resets the greeting and the
            	// button text and opens login again.
            	if(msg.contains("Incorrect"))
            	{
            		    new AlertDialog.Builder(context) 
            		    .setTitle("Incorrect") 
            		    .setMessage(msg) 
            		    .setCancelable(false)
            		    .setPositiveButton("Sign-Out", new DialogInterface.OnClickListener() { 
            		        public void onClick(DialogInterface dialog, int which) {  
            		        	welcome_user.setText("Welcome to Biryani House ");
            		            place_order.setText("Order");
            		            login();
            		            dialog.dismiss();
            		        }})                 
        				  .setIcon(android.R.drawable.ic_dialog_alert) 
            		 .show(); 
            		  // myalertDialog still holds this login dialog, since it was stored when the
            		  // dialog was shown below.
            		  myalertDialog.dismiss();

            	}
            	else
            	{
            	// Success shows the welcome message as a toast and updates the greeting and the
            	// button.
            	Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            	welcome_user.setText("Welcome Tester ");
            	place_order.setText("Order");
            	}            	
            }
        });
        
        
        myDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
              dialog.dismiss();
            }
     });
                  try
                  {
                	  myalertDialog = myDialog.show();
                  }
                  catch(Exception e)
                  {
                	  e.printStackTrace();
                  }
	    
	}
		 public boolean isOnline(Context c) {
		        // True only when an active network exists and reports itself connected.
		        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);	       
		               NetworkInfo ni = cm.getActiveNetworkInfo();
		               if (ni != null && ni.isConnected())
		                     {
		            	   
		                     return true;
		                     
		                     }
		                     else
		                     {
		                     return false;
		                 }
		                 }

		@Override
		protected Dialog onCreateDialog(int id) {
		// Only DIALOG_ERROR_CONNECTION builds a dialog; any other id returns null.
		Dialog dialog = null;
		     switch(id) {
		      case DIALOG_ERROR_CONNECTION:

		              // Create our AlertDialog
		              AlertDialog.Builder builder = new AlertDialog.Builder(context);
		              builder.setTitle("No internet connection.");
		              builder.setMessage("Turn ON Data/ Wifi");
		              builder.setNeutralButton("OK",
		                new DialogInterface.OnClickListener() {

		                      public void onClick(DialogInterface dialog, int id) {
		                              dialog.dismiss();

		                      }
		              });
		              dialog = builder.create();

		              break;
		      default:
		    	  
		      dialog = null;
		      }
		      return dialog;
		}
		
		// Reports only the state of the first network entry
		public Boolean data_availability()
		{			 
			 
			// A null manager, a null or empty network array, or any exception all give false. The
			// fetch methods use the result only for logging.
			try
			{
		    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    if (connectivity != null) 
		    {
		          NetworkInfo[] info = connectivity.getAllNetworkInfo();
		          if (info != null && info.length > 0) 
		                    {
		                    	return info[0].getState() == NetworkInfo.State.CONNECTED;
		                    }		        
			}
		}
			catch(Exception e)
			{
				e.printStackTrace();
				return false;
			}
			return false;
		
	}

		public ArrayList<String> fetch_food_item()
		{
			ArrayList<String> listItems=new ArrayList<String>();
			ArrayList<String> listItems_=new ArrayList<String>();
			String url = Restaurant_universal_data_source.menu_service+"/api/application/menu?api_token=YOUR_API_TOKEN&store_id="+Restaurant_universal_data_source.store_id+"&id="+get_area_final_id+"&cart_id=";							
			// The token value is masked before the URL is logged.
			Log.d("@fetch_food_item","1 url:"+url.replaceAll("api_token=[^&]*", "api_token=***"));
			Boolean get_connection = data_availability();
			Log.d("@fetch_food_item","Connection Status:"+get_connection);
					try 
					{
						URL food_item_selector = new URL(url);
						Log.d("@fetch_food_item","2:");
						URLConnection tc = food_item_selector.openConnection();
						Log.d("@fetch_food_item","3:");
						BufferedReader in = new BufferedReader(new InputStreamReader(
						tc.getInputStream()));
						Log.d("@fetch_food_item","4:");
						String line;
						Log.d("@fetch_food_item","5:");
						while ((line = in.readLine()) != null) 
						{
							Log.d("@fetch_food_item","line:"+line);
							try 
							{
								// A line that is not valid JSON throws JSONException, which is
								// logged, and reading goes on with the next line.
								JSONObject jsonObject = new JSONObject(line);
								 Log.d("@fetch_food_item",":::");
								                                    
								// "business", "menu" and "category" must all be present. A missing
								// one throws before any item of this line is added.
								JSONObject object = jsonObject.getJSONObject("business");
								  JSONArray jArray = jsonObject.getJSONArray("menu");
								  JSONArray catogeryArray = jsonObject.getJSONArray("category");
								
								for (int i=0; i < jArray.length(); i++)	{
								    // Each item appends one entry to each of the parallel
								    // food_item_* lists, so index i is the same item across them.
								    // A missing field throws partway through, after the earlier
								    // lists have already grown for that item. "modifier" is read
								    // only for the log, where a missing one is logged as empty.
								    JSONObject json_data = jArray.getJSONObject(i);
								    Restaurant_universal_data_source.food_item_list.add(json_data.getString("name").trim());
								    Restaurant_universal_data_source.food_item_price.add(json_data.getString("price").trim());
								    Restaurant_universal_data_source.food_item_details.add("Item:"+json_data.getString("name").trim()+"\n"+json_data.getString("price").trim());
								    Restaurant_universal_data_source.food_item_orders.add("0");
								    Restaurant_universal_data_source.food_item_image.add(json_data.getString("image").trim());
								    Restaurant_universal_data_source.food_item_type.add(json_data.getString("ftype").trim());
								    Restaurant_universal_data_source.food_item_list_id.add(json_data.getString("id").trim());
								    Restaurant_universal_data_source.food_item_list_category_id.add(json_data.getString("category").trim());
								    Log.i("log_tag","_id"+json_data.getString("id")
								           +", name"+json_data.getString("name")
								           +", price"+json_data.getString("price")
								           +", category"+json_data.getString("category")
								           +",ftype"+json_data.getString("ftype")
								           +",modifier"+json_data.optString("modifier")
								           +",image"+json_data.getString("image")
								           );
								}
								
								// Categories are appended to two parallel lists, one for names and
								// one for ids. They are skipped for a line whose menu loop threw.
								for (int i=0; i < catogeryArray.length(); i++)	{
								    JSONObject json_data = catogeryArray.getJSONObject(i);
								    Restaurant_universal_data_source.food_item_catogery_list.add(json_data.getString("name").trim());
								    Restaurant_universal_data_source.food_item_catogery_id_list.add(json_data.getString("id").trim());
								}
							
							} 
							
								catch (JSONException e) 
								{
								e.printStackTrace();
								}
						
						}
					
						// The reader is closed only after the last line is read; an exception
						// thrown before that goes to the catches below.
						in.close();
						Log.d("@fetch_food_item","10:");
					}
					 catch (MalformedURLException e)
						{
							e.printStackTrace();
						} 
					 catch (IOException e) 
					 {
						e.printStackTrace();
					} 
					 catch (Exception e) 
					 {
						e.printStackTrace();
						
					}
					Log.d("@fetch_food_item","Food item:"+listItems);		
				
			
			
			return listItems_;
		}

		
	public ArrayList<String> fetch_city()
	{
		ArrayList<String> listItems=new ArrayList<String>();
		ArrayList<String> listItems_=new ArrayList<String>();
		List<Object> returnList = new ArrayList<Object>();
		Log.d("@fetch_city","1:");
		Boolean get_connection = data_availability();
		Log.d("@fetch_city","Connection Status:"+get_connection);
				try 
				{
					URL city_selector = new URL(city_selection_url);
					Log.d("@fetch_city","2:");
					URLConnection tc = city_selector.openConnection();
					Log.d("@fetch_city","3:");
					BufferedReader in = new BufferedReader(new InputStreamReader(
					tc.getInputStream()));
					Log.d("@fetch_city","4:");
					String line;
					Log.d("@fetch_city","5:");
					while ((line = in.readLine()) != null) 
					{
						Log.d("@fetch_city","line:"+line);
						try 
						{
							JSONObject jsonObject = new JSONObject(line);
							 Log.d("@fetch_city",":::");
							                                    
							// The key order is the one JSONObject.keys() yields, and the index
							// lookup below relies on listItems_ following that same order.
							JSONObject object = jsonObject.getJSONObject("city");
								 	  Iterator<String> keys = object.keys();
			    
			    					        List<String> keysList = new ArrayList<String>();

			    					        while(keys.hasNext()){
			    					            keysList.add(keys.next());
			    					        }

			    					        Log.d("@fetch_city","keylist:.."+keysList);
			    					        ArrayList<Integer> get_city_id_check = new ArrayList<Integer>();
			    					        for(String check : keysList){
			    					            
			    					        	  List<Object> checkList = new ArrayList<Object>(); 
			    					        	// The ids are first collected in key order; the list
			    					        	// is replaced after the sort below.
			    					        	city_list_final_id.add(check);
			    					        	
			    					        // A key that is not an integer throws
			    					        // NumberFormatException. This is not a JSONException,
			    					        // so the outer catch ends reading.
			    					        get_city_id_check.add( Integer.parseInt(check));
			    								checkList.add(convertJsonItem(object.get(check)));
			    			    				returnList.add(checkList);
			    			    				listItems_.add(checkList.toString());
			    							    
			    							
			    							     // A value "Alpha" becomes checkList [Alpha], whose
			    							     // text "[Alpha]" loses its brackets to give "Alpha".
			    							     String get_value = checkList.toString().replace("[","").replace("]","");
			    							    // Names are kept once. Two cities sharing a name
			    							    // therefore give one name, with the first one's id.
			    							    if(!city_list_final.contains(get_value))
			    							    {
			    							        city_list_final.add(get_value);
			    							    }
			    					        }
			    					        
			    					        try
			    					        {
			    					        	    Log.d("@fetch_city","before sort of id returnList:.."+ get_city_id_check);		    				
			    				    				Log.d("@fetch_city","before List of City:.."+city_list_final);
			    				    					Collections.sort(city_list_final);
			    				    				
			    				    				
			    								Log.d("@fetch_city","after sort of idreturnList:.."+ get_city_id_check);		    				
			    			    				Log.d("@fetch_city","after List of City:.."+city_list_final);
			    			    				// The id list is rebuilt in the order of the sorted
			    			    				// names: each name takes the id of its key, found
			    			    				// through listItems_, which holds "[name]" in key order.
			    			    				city_list_final_id = new  ArrayList<String>();
			    			    				for(int n = 0;n<city_list_final.size();n++)
			    			    				{
			    			    					// With keys "3":"B" and "5":"A", listItems_ is
			    			    					// ["[B]","[A]"] and the ids are [3,5]. Sorted names
			    			    					// [A,B] then look up index 1 and index 0, giving the
			    			    					// ids ["5","3"].
			    			    					city_list_final_id.add(get_city_id_check.get(listItems_.indexOf("["+city_list_final.get(n)+"]"))+"");
			    			    				}
			    					        }
			    					        catch(Exception e)
			    					        {
			    					        	e.printStackTrace();
			    					        }
			   
						
							    Log.d("@fetch_city","returnList:.."+returnList);
								Log.d("@fetch_city","List of City:.."+listItems_);	
							
								Log.d("@fetch_city","List of key:.."+city_list_final_id);	
						
						} 
						
							catch (JSONException e) 
							{
							e.printStackTrace();
							}
					
					}
				
					in.close();
					Log.d("@fetch_city","10:");
				}
				 catch (MalformedURLException e)
					{
						e.printStackTrace();
					} 
				 catch (IOException e) 
				 {
					e.printStackTrace();
				} 
				 catch (Exception e) 
				 {
					e.printStackTrace();
					
				}
				Log.d("@fetch_city","City:"+listItems);		
			
		
		
		return listItems_;
	}

	public ArrayList<String> fetch_location()
	{
		ArrayList<String> listItems=new ArrayList<String>();
		ArrayList<String> listItems_=new ArrayList<String>();
		List<Object> returnList = new ArrayList<Object>();
		Log.d("@fetch_location","1:");
		
				try 
				{
					// The city id and the order type both go into the query, so areas can differ
					// between delivery and pickup.
					String url = location_selection_url+get_selected_city_id+"&order_type="+order_type;
					Log.d("@fetch_location","URL:"+url.replaceAll("api_token=[^&]*", "api_token=***"));
					URL location_selector = new URL(url);
					Log.d("@fetch_location","2:");
					URLConnection tc = location_selector.openConnection();
					Log.d("@fetch_location","3:");
					BufferedReader in = new BufferedReader(new InputStreamReader(
					tc.getInputStream()));
					Log.d("@fetch_location","4:");
					String line;
					Log.d("@fetch_location","5:");
					while ((line = in.readLine()) != null) 
					{
						Log.d("@fetch_location","line:"+line);
						try 
						{
							JSONObject jsonObject = new JSONObject(line);
							 Log.d("@fetch_location",":::");
							                                    
							JSONObject object = jsonObject.getJSONObject("area");
								 	  Iterator<String> keys = object.keys();
			    
			    					        List<String> keysList = new ArrayList<String>();
			    					        while(keys.hasNext()){
			    					            keysList.add(keys.next());
			    					            Log.d("@fetch_location","Keys:::"+keysList.toString().replace("[", ""));
			    					        }
			    					     
			    					        Log.d("@fetch_location","keylist:.."+keysList);
			    					        for(String check : keysList){
			    					        location_final.add(check);
			    					        }
			    					        // The sort uses String natural order, which is
			    					        // case-sensitive, so uppercase initials sort before
			    					        // lowercase ones.
			    					        Collections.sort(location_final);
			    					        Log.d("@fetch_location","After Sort keylist:.."+location_final);
			    					        for(int j=0;j<location_final.size();j++)
			    					        {
			    			    				List<Object> checkList = new ArrayList<Object>();
			    					        	// A value {"id":"12","area_id":"7"} converts to
			    					        	// [[id, 12], [area_id, 7]]. Wrapped in checkList and
			    					        	// with every bracket removed, it is stored as "id,
			    					        	// 12, area_id, 7".
			    					        	checkList.add(convertJsonItem(object.get(location_final.get(j))));
			    					        	 returnList.add(checkList);
			    								listItems_.add(checkList.toString());
			    								
			    								 String nestedList_ = checkList.toString().replace("[","");
			    								 Log.d("@fetch_location","After Sort keylist nestedList_:.."+nestedList_);
			    							
			    								 location_final_id.add(nestedList_.replace("]",""));
			    								
			    					        }
			    					        
			    					        Log.d("@fetch_location","returnList:.."+returnList);
								Log.d("@fetch_location","List of location:.."+location_final);
								
								Log.d("@fetch_location","List of location key:.."+location_final_id);	
						
						} 
						
							catch (JSONException e) 
							{
							e.printStackTrace();
							}
					
					}
				
					in.close();
					Log.d("@fetch_location","10:");
				}
				 catch (MalformedURLException e)
					{
						e.printStackTrace();
					} 
				 catch (IOException e) 
				 {
					e.printStackTrace();
				} 
				 catch (Exception e) 
				 {
					e.printStackTrace();
					
				}
				Log.d("@fetch_location","Location:"+listItems);		
			
		
		
		return listItems_;
	}
	
	
	private class City_selector_task extends AsyncTask<Void, Void, Void> 
	{
	        protected void onPreExecute() 
	        {
	        	super.onPreExecute();
	        	// Fresh lists are created here on the UI thread before fetch_city appends to them
	        	// off it.
	        	city_list_final = new ArrayList<String>();
	    		city_list_final_id = new ArrayList<String>();
	    		 // With cities, this dialog stays up until Location_selector_task ends; without,
	    		 // onPostExecute closes it.
	    		 progress_dialog.show();
	        } 
	        @Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// An empty city list closes the dialog at once. Otherwise the new adapter makes
				// the spinner select a city, which starts the area load.
				if(city_list_final.size() > 0 )
				{
				Log.d("@onPostExecute","1:");
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, city_list_final);
				Log.d("@onPostExecute","2:");
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				Log.d("@onPostExecute","3:");
				try
				{
				city.setAdapter(dataAdapter);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				Log.d("@onPostExecute","4:");
				}
				else
				{
					progress_dialog.dismiss();
				}
				}

			  @Override
	        protected Void doInBackground(Void... params) {
	        	 ArrayList<String> get_city = fetch_city();
	        	 Log.d("@doInBackground","City Return:"+get_city);				
				return null;
	          
	                 
	        }
	}
	
	

	
	
	private class Location_selector_task extends AsyncTask<Void, Void, Void> 
	{
		 /**
		  * False on tasks started by the city listener; set to true only on the single retry task,
		  * so the retry cannot start another.
		  */
		 boolean retried;

	        protected void onPreExecute() 
	        {
	        	super.onPreExecute();	  
	        	Log.d("@onPreExecute","ID:"+get_selected_city_id);	   
	        	 progress_dialog.show();
	        	// The area lists are emptied before fetch_location fills them.
	        	location_final = new ArrayList<String>();
				location_final_id = new ArrayList<String>();
				
				area_list_final_spinner = new ArrayList<String>();
				 // area_list_final_spinner is empty at this point, so get(0) below throws and the
				 // catch leaves the area text unchanged.
				 area_list_final_spinner.addAll(location_final);
				 
					 Log.d("@onPreExecute","2:");
					 Log.d("@onPreExecute","3:");
					try
					{
						 area_spinner.setText("  "+area_list_final_spinner.get(0));
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
	        	
	        } 
	        @Override
			protected void onPostExecute(Void result) 
	        {
				super.onPostExecute(result);
				 
				if(location_final.size() > 0 )
				{
				Log.d("@onPostExecute","1:");
				Log.d("@onPostExecute","2:");
				// The placeholder goes first, so index 0 is "Select Area" and the names follow in
				// sorted order.
				area_list_final_spinner.add("Select Area");
				 area_list_final_spinner.addAll(location_final);
				 
					Log.d("@onPostExecute","2:");
					Log.d("@onPostExecute","3:");
					try
					{
						 // Setting this text fires the area TextWatcher, which parses the first
						 // entry but skips the menu load for the placeholder.
						 area_spinner.setText("  "+area_list_final_spinner.get(0));
						 progress_dialog.dismiss();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				Log.d("@onPostExecute","4:");
				}
				else
				{
					// Cities are loaded but no area came back: retry the area request once
					if(city_list_final.size() > 0 && location_final.size() <1 && !retried)
					{
						// The retry runs onPreExecute again, which empties the area lists and
						// shows the progress dialog again.
						Location_selector_task obj = new Location_selector_task();
						obj.retried = true;
						obj.execute();
					}
					else
					{
						progress_dialog.dismiss();
					}
				}
			}

			@Override
	        protected Void doInBackground(Void... params) {
	        	 ArrayList<String> get_location = fetch_location();
	        	 Log.d("@doInBackground","Location Return:"+get_location);				
				return null;
	          
	                 
	        }
	}
	
	  
	public class Food_item_selector_task extends AsyncTask<Void, Void, Void> 
	{
			        protected void onPreExecute() 
			        {
			        	super.onPreExecute();
			        	Log.d("@Food_item_selector_task","onPreExecute:");
						// All menu lists are replaced before fetch_food_item appends to them, so
						// results from a previous area do not carry over.
						Restaurant_universal_data_source.food_item_list = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_list_category_id = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_list_id = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_price = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_details  = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_orders  = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_image = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_type  = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_catogery_list = new ArrayList<String>();
						Restaurant_universal_data_source.food_item_catogery_id_list = new ArrayList<String>();
						progress_dialog.setMessage("Loading...");
			            progress_dialog.show();
						
			        } 
				
				@Override
			   protected void onPostExecute(Void result) {
				
				super.onPostExecute(result);
				// At least one menu item opens Item_list; none leaves the user on this screen with
				// an alert asking for another area.
				if(Restaurant_universal_data_source.food_item_list.size() > 0 )
				{
					
					 Intent intent = new Intent(context, Item_list.class);
				 progress_dialog.dismiss();
			        startActivity(intent);	              
				
				
				}
				else
				{
					progress_dialog.dismiss();
					
							 new AlertDialog.Builder(context) 
		    	    		    .setTitle("Select Someother Area") 
		    	    		    .setMessage("Currently Selected Area is Unavailable") 
		    	    		    .setPositiveButton("Okay", new DialogInterface.OnClickListener() { 
		    	    		        // The button only closes the alert.
		    	    		        public void onClick(DialogInterface dialog, int which) { 
		    	    		        }})                 
		    	    				  .setIcon(android.R.drawable.ic_dialog_alert) 
		    	    		 .show(); 
				}
		    	}

			  @Override
	        protected Void doInBackground(Void... params) {
	        	 ArrayList<String> get_food_item = fetch_food_item();
	        	 Log.d("@doInBackground","Food item Return:"+get_food_item);				
				return null;
	          
	                 
	        }
	}
	
	
	/**
	 * Maps one JSON value to plain Java values. Null becomes the string "null". An object becomes
	 * a list of [key, value] pairs and an array becomes a list, both converted recursively.
	 * Boolean values and the strings "true"/"false" in any case become Booleans, so "FALSE" gives
	 * false. Numbers are kept, and anything else becomes its toString.
	 */
	public static Object convertJsonItem(Object o) throws JSONException {
	    if (o == null) o = "null";
	    else if (o instanceof JSONObject) o = getListFromJsonObject((JSONObject)o);
	    else if (o instanceof JSONArray) o = getListFromJsonArray((JSONArray)o);
	    else if (o.equals(Boolean.FALSE) || (o instanceof String &&((String)o).equalsIgnoreCase("false"))) o = false;
	    else if (o.equals(Boolean.TRUE) || (o instanceof String && ((String)o).equalsIgnoreCase("true"))) o = true;
	    else if (!(o instanceof Number)) o = o.toString();
	    return o;
	}

	 public static List<Object> getListFromJsonArray(JSONArray jArray) throws JSONException {
	    // Converts each element in index order through convertJsonItem.
	    List<Object> returnList = new ArrayList<Object>();
	    for (int i=0; i < jArray.length(); i++) {
	        returnList.add(convertJsonItem(jArray.get(i)));
	    }
	    return returnList;
	}

	public static List<Object> getListFromJsonObject(JSONObject jObject) throws JSONException {
	    // Each key becomes a two-element list [key, converted value], in the order keys() yields.
	    List<Object> returnList = new ArrayList<Object>();
	    Iterator<String> keys = jObject.keys();
	    List<String> keysList = new ArrayList<String>();
	    while(keys.hasNext()){
	        keysList.add(keys.next());
	    }
	   
	    for(String key : keysList){
	        List<Object> nestedList = new ArrayList<Object>();
	        nestedList.add(key);
	        
	        nestedList.add(convertJsonItem(jObject.get(key)));
	        
	        returnList.add(nestedList);
	    }

	    return  returnList;
	}
	
	public static String getJsonRepresentation(Object value) throws JSONException {
	    // JSONObject.NULL equals null, so both a Java null and a JSON null give "null"; every
	    // other value gives an empty string.
	    if (value == null || value.equals(null)) return "null";
	    return "";
	    
	}

	/**
	 * Holds the last array that getJSONFromUrl parsed. A failed download or parse returns whatever
	 * an earlier call stored, or null.
	 */
	JSONArray jarray = null;
	
	// Downloads the given URL and parses the body as a JSON array
	 public JSONArray getJSONFromUrl(String url) {

		 Log.d("@getJSONFromUrl","1:");
	        StringBuilder sb = new StringBuilder();
	        // Only a 200 reply has its body read; any other status leaves the buffer empty and
	        // only logs.
	        HttpClient httpclient = new DefaultHttpClient();
	        HttpGet httpGet = new HttpGet(url);
	        Log.d("@getJSONFromUrl","2:");
	        try{
	               HttpResponse response = httpclient.execute(httpGet);
	               StatusLine statusLine = response.getStatusLine();
	               
	               Log.d("@getJSONFromUrl","3:");
	               int statusCode = statusLine.getStatusCode();
	               if(statusCode == 200){
	                   HttpEntity entity = response.getEntity();
	                   InputStream content = entity.getContent();
	                   BufferedReader reader = new BufferedReader(new InputStreamReader(content));

	                   Log.d("@getJSONFromUrl","4:");
	                 
	                   String line;
	                   while( ( line = reader.readLine() ) != null) {               
	                       // Lines are joined without separators before the whole body is parsed
	                       // as one array.
	                       sb.append(line);
	                   }
	                   
	                   Log.d("@getJSONFromUrl","5:");
	               } else{
	                   Log.e("==>", "Failed to download file");
	               }
	        } catch (ClientProtocolException e) {
	             e.printStackTrace();
	     } catch (IOException e) {
	           e.printStackTrace();
	       }  catch (Exception e) {
	          
	   		e.printStackTrace();
	   	}

		        try {
		        	Log.d("@getJSONFromUrl","6:");
		            // An empty buffer fails to parse, and the JSONException is logged.
		            jarray = new JSONArray(sb.toString());
		        } catch (JSONException e) {
		            Log.e("JSON Parser", "Error parsing data " + e.toString());
		        }catch (Exception e) {
		            e.printStackTrace();
		        }
		        Log.d("@getJSONFromUrl","Array:"+jarray);
		    
		        return jarray;
	    }

	
	 public void connection() {
			// Shows the shared alert when there is no active, connected network; it returns
			// nothing.
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isConnected()) 
			{
				 	alert("Turn ON Mobile Data/Wifi");   
				
			}
	 }
	 /**
	  * Static, so it reads the static context. With no connected network, or on any exception, it
	  * replaces the city and area lists with empty ones, so later listeners and tasks see no data,
	  * then shows an alert and returns false.
	  */
	 public static Boolean isNetworkAvailable() {         
	        
	        try{
	            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();	

	 if (networkInfo != null && networkInfo.isConnected()) {
	    	 Log.d("@isNetworkAvailable","network connection available:");
	    	 return true;}
	 else{
		 city_list_final = new ArrayList<String>();
		city_list_final_id =  new ArrayList<String>();
		location_final = new ArrayList<String>();
		location_final_id = new ArrayList<String>();
		 Log.d("@isNetworkAvailable","no network connection available:");
		 alert("Turn ON Mobile Data/Wifi");
		 return false;
	 }
	        }
	        
	        catch(Exception e)
	        {	
	        	city_list_final = new ArrayList<String>();
	    		city_list_final_id =  new ArrayList<String>();
	    		location_final = new ArrayList<String>();
	    		location_final_id = new ArrayList<String>();
	        	Log.d("@isNetworkAvailable","Error.. no network connection available:");
	        e.printStackTrace();
	        alert("Unable to Connect Try again");	
	      return false;
	        }
	        
	    }
	  
	 /**
	  * Classifies the active network for logging: "-" when not connected, "WIFI" for Wi-Fi, a
	  * generation label for known mobile subtypes, and "?" otherwise.
	  */
	 public static String getNetworkClass(Context context) {
		    ConnectivityManager cm = (ConnectivityManager)
		      context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo info = cm.getActiveNetworkInfo();
		    if (info==null || !info.isConnected())
		      return "-"; //not connected
		    if (info.getType() == ConnectivityManager.TYPE_WIFI)
		      return "WIFI";
		    if (info.getType() == ConnectivityManager.TYPE_MOBILE){
		      int networkType = info.getSubtype();
		      // The subtype constants are grouped by mobile generation; LTE alone maps to "4G".
		      switch (networkType) {
		      case TelephonyManager.NETWORK_TYPE_1xRTT:
		      case TelephonyManager.NETWORK_TYPE_CDMA:
		      case TelephonyManager.NETWORK_TYPE_EDGE:
		      case TelephonyManager.NETWORK_TYPE_GPRS:
		      case TelephonyManager.NETWORK_TYPE_IDEN:
		        return "2G";
		      case TelephonyManager.NETWORK_TYPE_EHRPD:
		      case TelephonyManager.NETWORK_TYPE_EVDO_0:
		      case TelephonyManager.NETWORK_TYPE_EVDO_A:
		      case TelephonyManager.NETWORK_TYPE_EVDO_B:
		      case TelephonyManager.NETWORK_TYPE_HSPA:
		      case TelephonyManager.NETWORK_TYPE_HSPAP:
		      case TelephonyManager.NETWORK_TYPE_HSDPA:
		      case TelephonyManager.NETWORK_TYPE_HSUPA:
		      case TelephonyManager.NETWORK_TYPE_UMTS:
		        return "3G";
		      case TelephonyManager.NETWORK_TYPE_LTE:
		        return "4G";
		      default:
		        return "?";
		      }
		    }
		    return "?";
		}

		/**
		 * Every call uses the same title; only the message varies. It needs context to be set and
		 * able to show a dialog.
		 */
		private static void alert(String message)
		{
		  new AlertDialog.Builder(context)
		  .setTitle("No Internet Connection")
		  .setMessage(message)
		  .setPositiveButton("Okay", new DialogInterface.OnClickListener()
		  {

		   public void onClick(DialogInterface dialog, int which) 
		   {
		   }
		  })
		  
		  .setIcon(android.R.drawable.ic_dialog_alert).show();
		}
		
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_main, menu);
			// Returning true makes the inflated menu show.
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle action bar item clicks here.
			int id = item.getItemId();
			// The settings item is consumed here without further action; other items go to the
			// default handling.
			if (id == R.id.action_settings) {
				return true;
			}
			return super.onOptionsItemSelected(item);
		}

	}
