package com.ralvefen.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavavex.android.R;

/**
 * Explains the file permission notation: r, w and x for owner, group and others, and their octal
 * values.
 */
public class FilePermissionsFragment extends Fragment {

    public FilePermissionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("File Permissions");
        return inflater.inflate(R.layout.fragment_file_permissions, container, false);
    }
}
