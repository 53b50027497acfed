/*
 * Shows commands read from the local database, with an optional search bar that filters them by
 * name. onCreateView picks the query from the arguments: with none, it loads every command and
 * wires the search bar to this fragment; otherwise it loads only the category named by the "title"
 * argument. Rows are copied into CommandEntity objects, the cursor and helper are closed, and the
 * list goes into a CustomSearchArrayAdapter. Later text changes reach that adapter's Filter
 * through onQueryTextChange, and a banner ad is requested on each view creation.
 */
package com.ralvefen.fragments;

import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.quavavex.android.R;
import com.ralvefen.adaptor.CustomSearchArrayAdapter;
import com.ralvefen.database.CommandReaderContract.CommandReader;
import com.ralvefen.database.DlcDbHelper;
import com.ralvefen.entities.CommandEntity;
import com.ralvefen.utils.ObjectUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.ArrayList;

public class CommandListFragment extends Fragment implements SearchView.OnQueryTextListener {


    /**
     * Kept so onQueryTextChange can reach the adapter after onCreateView has returned.
     */
    private ListView listView;

    public CommandListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_command_list, container, false);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("Daily Linux Commands");
        ArrayList<CommandEntity> commandEntityList = new ArrayList<CommandEntity>();
        SearchView searchView = view.findViewById(R.id.searchBar);
        // Opening the readable database runs DlcDbHelper.onCreate synchronously on first use, so
        // the JSON seeding happens on this thread.
        DlcDbHelper dlcDbHelper = new DlcDbHelper(getActivity().getApplicationContext());

        SQLiteDatabase dbR = dlcDbHelper.getReadableDatabase();
        String sqlSelect;
        String[] selectionArgs = null;

        if (ObjectUtils.isEmpty(getArguments())) {
            // Only this branch registers the query listener, so filtering by search text is
            // available only in the all-commands view.
            setSearchViewProperties(searchView);
            sqlSelect = "select * from " + CommandReader.COMMAND_TABLE_NAME + " order by " + CommandReader.COLUMN_NAME_COMMAND_NAME;
        } else {
            String category = getArguments().getString("title");
            // With the title "Network" this becomes "select * from commands where ccategory= ?
            // order by cname", with "Network" bound to the placeholder. The match is therefore
            // exact, and the text is never spliced into the SQL.
            sqlSelect = "select * from " + CommandReader.COMMAND_TABLE_NAME + " where " + CommandReader.COLUMN_NAME_COMMAND_CATEGORY
                    + "= ?" + " order by" + " " + CommandReader.COLUMN_NAME_COMMAND_NAME;
            // String.valueOf turns a missing title into the text "null", so only rows whose
            // category is exactly "null" would match.
            selectionArgs = new String[]{String.valueOf(category)};
        }

        Cursor cursor = dbR.rawQuery(sqlSelect, selectionArgs);

        while (cursor.moveToNext()) {

            CommandEntity commandEntity = new CommandEntity();
            commandEntity.setCname(cursor.getString(cursor.getColumnIndex(CommandReader.COLUMN_NAME_COMMAND_NAME)));
            commandEntity.setCdesc(cursor.getString(cursor.getColumnIndex(CommandReader.COLUMN_NAME_COMMAND_DESCRIPTION)));
            commandEntity.setCcategory(cursor.getString(cursor.getColumnIndex(CommandReader.COLUMN_NAME_COMMAND_CATEGORY)));
            commandEntityList.add(commandEntity);
        }
        // All rows are already copied into the list, so the cursor and helper can close before the
        // adapter is built.
        cursor.close();
        dlcDbHelper.close();

        listView = view.findViewById(R.id.lvResult);
        listView.setTextFilterEnabled(true);
        CustomSearchArrayAdapter listAdapter =
                new CustomSearchArrayAdapter(getActivity(), R.layout.custom_searchable_command_list, commandEntityList);
        showAds(view);
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        return view;
    }

    private void showAds(View view) {
        // MobileAds is initialized with the app id string resource before the banner loads. The
        // extras bundle passes colour settings to the ad network as six-digit hex strings.
        MobileAds.initialize(getActivity().getApplicationContext(), getString(R.string.admob_app_id));
        AdView adView = view.findViewById(R.id.admobAds);
        Bundle extras = new Bundle();
        extras.putString("color_bg", "f0eff0");
        extras.putString("color_bg_top", "FFFFFF");
        extras.putString("color_border", "FFFFFF");
        extras.putString("color_link", "000080");
        extras.putString("color_text", "808080");
        extras.putString("color_url", "008000");
        AdMobExtras adExtras = new AdMobExtras(extras);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtras(adExtras)
                .build();
        adView.loadAd(adRequest);
    }

    private void setSearchViewProperties(SearchView searchView) {
        searchView.setVisibility(View.VISIBLE);
        searchView.setQueryHint("Search Command..");
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to SearchView's default behaviour; the list
        // already follows every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CustomSearchArrayAdapter customSearchArrayAdapter = (CustomSearchArrayAdapter) listView.getAdapter();
        // Empty or null text filters with "", which matches every name and restores the full list.
        if (TextUtils.isEmpty(newText)) {
            customSearchArrayAdapter.getFilter().filter("");
        } else {
            customSearchArrayAdapter.getFilter().filter(newText);
        }
        return true;
    }
}
