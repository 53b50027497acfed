/*
 * Robolectric tests that start MainActivity fresh for each case and drive its screens as a user
 * would: home rows, the options menu, Back, the settings switch and the daily job service.
 * Fragment transactions are committed asynchronously, so each navigation step idles the main
 * looper before reading current(), the fragment now in the home container. Search filtering runs
 * off the main thread, so awaitCount polls until its result is published. Leaked cursors and
 * databases are found through ShadowCloseGuard by the class that opened them.
 */
package com.ralvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.ListFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import com.quavavex.android.R;
import com.ralvefen.adaptor.CustomSearchArrayAdapter;
import com.ralvefen.database.DlcDbHelper;
import com.ralvefen.fragments.CommandListFragment;
import com.ralvefen.fragments.FilePermissionsFragment;
import com.ralvefen.fragments.HomeFragment;
import com.ralvefen.fragments.SettingFragment;
import com.ralvefen.jobs.DailyNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives each job from the app's own start: MainActivity as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so each test begins on the
        // home screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeMenuShowsEachCategoryWithItsIcon() {
        assertEquals("Daily Linux Commands", activity.getSupportActionBar().getTitle());
        ListView list = homeList();
        // 13 home rows; the checked labels are found by their text, so their positions can change
        // without breaking this test.
        assertEquals(13, list.getAdapter().getCount());
        String[] labels = {"File Commands", "Secure Shell SSH", "About This Application"};
        int[] icons = {R.drawable.filecommand, R.drawable.ssh, R.drawable.about};
        for (int i = 0; i < labels.length; i++) {
            View row = list.getAdapter().getView(position(labels[i]), null, list);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.label)).getText().toString());
            ImageView logo = row.findViewById(R.id.logo);
            // getCreatedFromResId checks which drawable resource the row's icon was loaded from,
            // not just that it has one.
            assertEquals(icons[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void categoryRowShowsOnlyItsCommandsSortedByName() {
        clickHomeRow("Compression");
        CommandListFragment fragment = (CommandListFragment) current();
        assertEquals("Compression", fragment.getArguments().getString("title"));
        // A category title hides the search bar; the search menu, which passes no title, shows it.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.searchBar).getVisibility());
        CustomSearchArrayAdapter adapter = commandAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("gzip", adapter.getItem(0).getCname());
        assertEquals("tar -czf", adapter.getItem(1).getCname());
        assertEquals("unzip", adapter.getItem(2).getCname());
        // The list is copied out of the cursor, so loading it leaves no cursor or database open.
        assertEquals(Collections.emptyList(), unclosedFrom(CommandListFragment.class));

        back();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndEmptyTextShowsAll() throws InterruptedException {
        // Item id 1 is MENU_SEARCH in MainActivity; idling runs the replace transaction it
        // commits.
        shadowOf(activity).clickMenuItem(1);
        idle();
        SearchView searchView = current().getView().findViewById(R.id.searchBar);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        CustomSearchArrayAdapter adapter = commandAdapter();
        int all = adapter.getCount();
        // 25 is every command in the database, since no category was given.
        assertEquals(25, all);

        // Submit is false, so only the text-change path filters; the capital query still matches
        // the lower-case names ssh and ssh-keygen.
        searchView.setQuery("SSH", false);
        awaitCount(adapter, 2);
        assertEquals("ssh", adapter.getItem(0).getCname());
        assertEquals("ssh-keygen", adapter.getItem(1).getCname());

        searchView.setQuery("", false);
        awaitCount(adapter, all);
    }

    @Test
    public void filePermissionsRowOpensItsScreenAndBackReturnsHome() {
        clickHomeRow("File Permissions");
        assertTrue(current() instanceof FilePermissionsFragment);
        assertEquals("File Permissions", activity.getSupportActionBar().getTitle());

        back();
        assertTrue(current() instanceof HomeFragment);
        assertEquals("Daily Linux Commands", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aboutLinuxOpensItsWikipediaPage() {
        clickHomeRow("About Linux");
        // This row starts a view intent for an outside page rather than showing a fragment.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://en.wikipedia.org/wiki/Linux", intent.getDataString());
    }

    @Test
    public void aboutThisApplicationShowsTheAboutToast() {
        clickHomeRow("About This Application");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("About this Application"));
    }

    @Test
    public void settingsSwitchSchedulesAndCancelsTheDailyJob() {
        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Switch dailySwitch = openSettings();
        // Off at the start of a fresh test.
        assertFalse(dailySwitch.isChecked());

        dailySwitch.setChecked(true);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(1, jobs.get(0).getId());
        assertTrue(jobs.get(0).isPeriodic());
        assertEquals(TimeUnit.DAYS.toMillis(1), jobs.get(0).getIntervalMillis());
        assertEquals(DailyNotificationService.class.getName(), jobs.get(0).getService().getClassName());
        assertEquals("Daily notification enabled..", ShadowToast.getTextOfLatestToast());

        // Leaving and reopening settings builds a new SettingFragment, so the switch being still
        // on shows its state is kept outside the fragment.
        back();
        dailySwitch = openSettings();
        assertTrue(dailySwitch.isChecked());
        dailySwitch.setChecked(false);
        // Unchecking must cancel the job, leaving nothing pending.
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void dailyJobPostsACommandFromTheDatabase() {
        DailyNotificationService service = Robolectric.setupService(DailyNotificationService.class);
        // The service does not read its parameters, so null is enough here; false means the job
        // finished within the call.
        assertFalse(service.onStartJob(null));
        assertEquals(Collections.emptyList(), unclosedFrom(DailyNotificationService.class));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Bundle extras = notifications.get(0).extras;
        // Looks the posted title up as a command name, so the posted text must be that same
        // command's description from the database.
        Cursor cursor = new DlcDbHelper(activity).getReadableDatabase().rawQuery(
                "select cdesc from commands where cname = ?", new String[]{extras.getString(Notification.EXTRA_TITLE)});
        assertTrue(cursor.moveToFirst());
        assertEquals(cursor.getString(0), extras.getString(Notification.EXTRA_TEXT));
        cursor.close();
    }

    /** What was opened from the given class and is still open or was finalized unclosed. */
    private static List<String> unclosedFrom(Class<?> opener) {
        List<String> unclosed = new ArrayList<>();
        // Each close-guard error carries the stack of where its resource was opened, so a frame
        // from the opener class ties the leak to it.
        for (Throwable error : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement element : error.getStackTrace()) {
                if (element.getClassName().equals(opener.getName())) {
                    unclosed.add(error.getMessage());
                    // One matching frame is enough; break keeps an error from being added once per
                    // frame.
                    break;
                }
            }
        }
        return unclosed;
    }

    private Switch openSettings() {
        shadowOf(activity).clickMenuItem(2);
        idle();
        assertTrue(current() instanceof SettingFragment);
        return current().getView().findViewById(R.id.showDailyNotification);
    }

    private ListView homeList() {
        return ((ListFragment) current()).getListView();
    }

    private int position(String label) {
        ListView list = homeList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Home adapter items are the label strings themselves, so equals compares text; an
            // absent label fails the test with AssertionError.
            if (label.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("No home row " + label);
    }

    private void clickHomeRow(String label) {
        ListView list = homeList();
        int position = position(label);
        // The view, position and id passed here are what the home list's click listener receives;
        // idling then runs any fragment transaction the click committed.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private CustomSearchArrayAdapter commandAdapter() {
        ListView list = current().getView().findViewById(R.id.lvResult);
        return (CustomSearchArrayAdapter) list.getAdapter();
    }

    /** The filter runs on its own thread and publishes on the main looper. */
    private void awaitCount(CustomSearchArrayAdapter adapter, int count) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds, each idling the looper so a published
        // filter result reaches the adapter.
        for (int i = 0; i < 200 && adapter.getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, adapter.getCount());
    }

    private Fragment current() {
        // The container holds only the fragment on top, so this is the visible screen.
        return activity.getFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    private void back() {
        // What Activity.onBackPressed does first on a device; Robolectric's shadow of it only
        // finishes the activity.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
    }

    private static void idle() {
        // Runs every task queued on the main looper, which includes committed fragment
        // transactions and posted filter results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
