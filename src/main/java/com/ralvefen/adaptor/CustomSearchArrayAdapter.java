/*
 * Backs the searchable command list: each row shows a command's name and description, and a Filter
 * narrows the shown commands by name. The adapter reads rows from its own commands field rather
 * than ArrayAdapter's internal list, so filtering only swaps that reference and calls
 * notifyDataSetChanged. orig keeps the full list, captured the first time filtering runs, and
 * every later filter searches it.
 */
package com.ralvefen.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quavavex.android.R;
import com.ralvefen.entities.CommandEntity;

import java.util.ArrayList;

public class CustomSearchArrayAdapter extends ArrayAdapter<CommandEntity> implements Filterable {
    /**
     * Full unfiltered list. It stays null until the first filter pass copies the commands
     * reference into it.
     */
    public ArrayList<CommandEntity> orig;
    int resource;
    /**
     * The list currently shown; getCount and getItem both read it.
     */
    public ArrayList<CommandEntity> commands;
    public Context context;

    public CustomSearchArrayAdapter(Context context, int resource, ArrayList<CommandEntity> commands) {
        super(context, resource, commands);
        this.resource = resource;
        this.commands = commands;
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommandHolder holder = null;
        CommandEntity command = getItem(position);

        // Recycled rows keep their CommandHolder in the view tag, so the two findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_searchable_command_list, parent, false);
            holder = new CommandHolder();

            holder.cname = convertView.findViewById(R.id.item1);
            holder.cdesc = convertView.findViewById(R.id.item2);

            convertView.setTag(holder);
        } else {
            holder = (CommandHolder) convertView.getTag();
        }

        holder.cname.setText(command.getCname());
        holder.cdesc.setText(command.getCdesc());

        return convertView;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                commands = (ArrayList<CommandEntity>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults oReturn = new FilterResults();
                final ArrayList<CommandEntity> results = new ArrayList<CommandEntity>();
                // performFiltering runs off the UI thread. Because orig is set only once, every
                // query searches the complete list: typing "gre" and then deleting back to "g"
                // brings back every name that contains g.
                if (orig == null) orig = commands;

                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final CommandEntity command : orig) {
                            // Both sides are lowercased, so the query "GR" matches the name
                            // "grep". An empty query matches every name, because any string
                            // contains "".
                            if (command.getCname().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                results.add(command);
                            }
                        }
                    }
                    oReturn.values = results;
                }

                return oReturn;
            }
        };
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commands.size();
    }

    @Override
    public CommandEntity getItem(int i) {
        return commands.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CommandHolder {
        TextView cname;
        TextView cdesc;
    }
}
