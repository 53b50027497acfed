/*
 * Presents the app's home menu as a list of fixed labels with icons and routes each tap. Two
 * labels open web pages in a browser, one shows an about toast, and "File Permissions" swaps in
 * FilePermissionsFragment. Every other label is passed by its text to the hosting activity through
 * OnCommandSelectedListener, which the host must implement; this is checked when the fragment
 * attaches.
 */
package com.ralvefen.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.quavavex.android.R;
import com.ralvefen.adaptor.CustomArrayAdapter;

public class HomeFragment extends ListFragment {

    /**
     * The order here sets the row order. Each label needs a matching branch in
     * CustomArrayAdapter.setIcon to get an icon.
     */
    private static final String[] MENU_LABELS = new String[]{
            "About Linux", "File Commands", "Compression",
            "File Permissions", "Searching",
            "FTP", "Installation", "Network",
            "Secure Shell SSH", "System Commands",
            "Text Editor", "Linux Distros",
            "About This Application"
    };
    /**
     * Set in onAttach to the host activity, and used only for labels that no other branch handles.
     */
    private OnCommandSelectedListener mListener;

    /**
     * Notified when a command category is selected from the list
     */
    public interface OnCommandSelectedListener {
        void OnCommandSelected(String title);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnCommandSelectedListener) activity;
        } catch (ClassCastException e) {
            // Rethrowing with the activity's name makes a host that lacks the interface fail at
            // attach time rather than on the first tap.
            throw new ClassCastException(activity.toString() + " must implement OnCommandSelectedListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is set in onCreate, before ListFragment's default onCreateView builds the
        // list it fills.
        setListAdapter(new CustomArrayAdapter(getActivity(), MENU_LABELS));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("Daily Linux Commands");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Actions are chosen by label text, so a renamed entry in MENU_LABELS falls through to the
        // default branch.
        String selectedValue = (String) getListAdapter().getItem(position);
        if (selectedValue.equals("About Linux")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/Linux"));
            startActivity(browserIntent);
        } else if (selectedValue.equals("Linux Distros")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/Linux_distribution"));
            startActivity(browserIntent);
        } else if (selectedValue.equals("About This Application")) {
            Toast toast = Toast.makeText(getActivity(), "About this Application\n\tDaily Linux Commands\n\tVersion 1.3\n\n"
                    + "Contributors:\n\tAlex Morgan\n\tJamie Rivera\n\tSam Taylor", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (selectedValue.equals("File Permissions")) {
            // Replacing the container and adding the transaction to the back stack lets Back
            // return to this menu.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment filePermissionsFragment = new FilePermissionsFragment();
            transaction.replace(R.id.home_fragment_container, filePermissionsFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            // Reached by labels with no branch above, such as "Compression" or "Network", each
            // passed as its exact text.
            mListener.OnCommandSelected(selectedValue);

        }
    }

}
