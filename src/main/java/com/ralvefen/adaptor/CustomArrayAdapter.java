/*
 * Turns each menu label into a list row that shows the label text beside an icon. getView inflates
 * the list_mobile layout, writes the label into its label view, and hands the logo view to
 * setIcon, which picks a drawable by exact label match.
 */
package com.ralvefen.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavex.android.R;

public class CustomArrayAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;

    public CustomArrayAdapter(Context context, String[] values) {
        // ArrayAdapter never inflates the -1 layout id, because getView below builds every row
        // itself without calling the superclass.
        super(context, -1, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so an icon from an earlier label can never carry
        // over into this row.
        View rowView = inflater.inflate(R.layout.list_mobile, parent, false);
        String item = values[position];
        TextView textView = rowView.findViewById(R.id.label);
        ImageView imageView = rowView.findViewById(R.id.logo);
        textView.setText(item);
        setIcon(imageView, item);
        return rowView;
    }

    /**
     * Matching is exact and case-sensitive. Each of the thirteen labels in HomeFragment's menu has
     * a branch here. Any other string, such as "network" in lowercase, leaves the image as the
     * inflated layout defines it.
     */
    private void setIcon(ImageView imageView, String item) {
        if (item.equals("About Linux")) {
            imageView.setImageResource(R.drawable.wikipedia);
        } else if (item.equals("File Commands")) {
            imageView.setImageResource(R.drawable.filecommand);
        } else if (item.equals("Compression")) {
            imageView.setImageResource(R.drawable.compression);
        } else if (item.equals("File Permissions")) {
            imageView.setImageResource(R.drawable.permissions);
        } else if (item.equals("Searching")) {
            imageView.setImageResource(R.drawable.file_search);
        } else if (item.equals("FTP")) {
            imageView.setImageResource(R.drawable.ftp);
        } else if (item.equals("Network")) {
            imageView.setImageResource(R.drawable.network);
        } else if (item.equals("System Commands")) {
            imageView.setImageResource(R.drawable.system);
        } else if (item.equals("Installation")) {
            imageView.setImageResource(R.drawable.installation);
        } else if (item.equals("Text Editor")) {
            imageView.setImageResource(R.drawable.editor);
        } else if (item.equals("Linux Distros")) {
            imageView.setImageResource(R.drawable.linuxd);
        } else if (item.equals("About This Application")) {
            imageView.setImageResource(R.drawable.about);
        } else if (item.equals("Secure Shell SSH")) {
            imageView.setImageResource(R.drawable.ssh);
        }
    }
}
