package CustomAlertAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvalin.anjappar.MainActivity;
import com.lorvalin.anjappar.R;

import java.util.ArrayList;

/**
 * Lists the area names of the "Select Area" dialog, one row per name. Tapping a row puts the name
 * in MainActivity.area_spinner, whose TextWatcher then loads that area's menu, and closes the
 * dialog.
 */
public class CustomAlertAdapter_2 extends BaseAdapter {
    Context area_context;
    ArrayList<String> area_list;

    public CustomAlertAdapter_2(Context context, ArrayList<String> area_list) {
        super();
        this.area_context = context;
        this.area_list = area_list;
    }

    @Override
    public int getCount() {
        return area_list.size();
    }

    @Override
    public Object getItem(int i) {
        return area_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) area_context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        convertView = inflater.inflate(R.layout.activity_area_list_item, null);

        final TextView area = (TextView) convertView.findViewById(R.id.area_name);
        area.setText(area_list.get(position));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same two leading spaces as Location_selector_task's placeholder.
                MainActivity.area_spinner.setText("  " + area.getText().toString());
                MainActivity.myalertDialog.dismiss();
            }
        });

        return convertView;
    }
}
