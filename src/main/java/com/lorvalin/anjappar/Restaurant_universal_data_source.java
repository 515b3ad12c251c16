package com.lorvalin.anjappar;

import java.util.ArrayList;

/**
 * State shared by the screens. The food_item_* lists are parallel: index i in each one describes
 * the same item. The order lists hold the checked-out dishes, filled by Submit_form.
 */
public class Restaurant_universal_data_source {

    /** The menu service's address; the tests and the start point it at the stand-in. */
    public static String menu_service = "https://menu-service.example";
    public static String store_id = "YOUR_STORE_ID";

    public static ArrayList<String> food_item_list = new ArrayList<String>();
    public static ArrayList<String> food_item_list_id = new ArrayList<String>();
    public static ArrayList<String> food_item_list_category_id = new ArrayList<String>();
    public static ArrayList<String> food_item_price = new ArrayList<String>();
    public static ArrayList<String> food_item_details = new ArrayList<String>();
    public static ArrayList<String> food_item_orders = new ArrayList<String>();
    public static ArrayList<String> food_item_image = new ArrayList<String>();
    public static ArrayList<String> food_item_type = new ArrayList<String>();
    public static ArrayList<String> food_item_catogery_list = new ArrayList<String>();
    public static ArrayList<String> food_item_catogery_id_list = new ArrayList<String>();

    public static ArrayList<String> food_item_order_list = new ArrayList<String>();
    public static ArrayList<String> food_item_order_price = new ArrayList<String>();
    public static ArrayList<String> food_item_order_quantity = new ArrayList<String>();

    public static int food_item_cart = 0;
    public static String cart_id = "";
    public static String sign_up_user_name = "";
}
