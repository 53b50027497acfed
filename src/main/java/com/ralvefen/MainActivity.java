/*
 * Launcher activity that keeps one fragment container and swaps screens in it. HomeFragment
 * reports a chosen category through OnCommandSelected, and the options menu opens either the full
 * searchable command list or the settings. Every screen after home goes through show, which
 * replaces the container's fragment and pushes that change on the back stack, so Back returns to
 * the screen before it.
 */
package com.ralvefen;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.quavavex.android.R;
import com.ralvefen.fragments.CommandListFragment;
import com.ralvefen.fragments.HomeFragment;
import com.ralvefen.fragments.SettingFragment;

/**
 * Launcher activity. Hosts the home menu and shows every other screen in its place, on the back
 * stack.
 */
public class MainActivity extends AppCompatActivity implements HomeFragment.OnCommandSelectedListener {

    private static final int MENU_SEARCH = 1;
    private static final int MENU_SETTINGS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already in the container, and adding another would put a second HomeFragment there.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.home_fragment_container, new HomeFragment()).commit();
        }
    }

    @Override
    public void OnCommandSelected(String title) {
        Bundle arguments = new Bundle();
        // CommandListFragment reads this key; with it set, MainActivityTest sees only that
        // category's commands and no search bar.
        arguments.putString("title", title);
        Fragment commandListFragment = new CommandListFragment();
        commandListFragment.setArguments(arguments);
        show(commandListFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, "Search");
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, "Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SEARCH) {
            // No arguments: all commands with the search bar.
            show(new CommandListFragment());
            return true;
        } else if (item.getItemId() == MENU_SETTINGS) {
            show(new SettingFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(R.id.home_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
