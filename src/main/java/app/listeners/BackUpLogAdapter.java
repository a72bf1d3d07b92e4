/*
 * Supplies list rows for ParcelItem backup records by inflating back_up_logs and filling in a
 * date, a size, a header built from url and mimeType, and a count. The inactive flag starts as
 * true and decides whether each bound row can be clicked or focused. It is applied only inside
 * getView, so a change to it shows once the list is redrawn.
 */
package app.listeners;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrofen.digicard.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BackUpLogAdapter extends BaseAdapter {
    public List<ParcelItem> items;
    public Context context;
    public boolean inactive;
    public ArrayList selectedItems;

    public BackUpLogAdapter(Context c, List<ParcelItem> items) {
        context = c;
        this.items = items;
        selectedItems = new ArrayList();
        inactive = true;
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, so getView is never asked to bind from it.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int idx) {
        // With a null list this returns the Integer 0 rather than a ParcelItem, so callers must
        // not cast the result blindly.
        return items != null ? items.get(idx) : 0;
    }

    @Override
    public final long getItemId(int idx) {
        return 0;
    }

    @Override
    public final View getView(int idx, View convertView, ViewGroup parent) {
        // reuse views
        if (convertView == null) {
            LayoutInflater layoutInflater =LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.back_up_logs, parent, false);
        }

        // bind data to view
        ParcelItem item = items.get(idx);


        TextView date = convertView.findViewById(R.id.back_up_date);
        TextView size = convertView.findViewById(R.id.file_size);
        TextView header = convertView.findViewById(R.id.device_header);
        TextView number = convertView.findViewById(R.id.card_number_text);

        // id is read as epoch milliseconds and shown as a medium-style date in the default
        // locale.
        Date backupDate = new Date(item.id);
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String backUpDate = df.format(backupDate);
        date.setText(backUpDate);
        // size is treated as a byte count and rendered in readable size units.
        size.setText(Formatter.formatFileSize(context, item.size));
        // Example: url "Pixel" and mimeType "text/vcard" are shown as "Pixel text/vcard".
        header.setText(item.url + " " + item.mimeType);
        number.setText(String.valueOf(item.count));

        // enable or disable item view
        convertView.setClickable(!inactive);
        convertView.setFocusable(!inactive);

        return convertView;
    }
}
