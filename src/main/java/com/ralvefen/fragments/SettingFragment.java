/*
 * Lets the user turn a once-a-day notification job on or off with a switch. The switch starts
 * checked when the app has any pending job. Toggling it either schedules job 1 against
 * DailyNotificationService or cancels every job of the app.
 */
package com.ralvefen.fragments;

import android.app.Fragment;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.quavavex.android.R;
import com.ralvefen.jobs.DailyNotificationService;
import com.ralvefen.utils.ObjectUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingFragment extends Fragment {

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("Settings");
        final Switch showDailyNotificationSwitch = view.findViewById(R.id.showDailyNotification);
        final JobScheduler jobScheduler = (JobScheduler) getActivity().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getAllPendingJobs covers all of this app's jobs, so any other pending job would also
        // show the switch as on.
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();

        if (ObjectUtils.isNotEmpty(pendingJobs) && pendingJobs.size() > 0) {
            // Setting the state before the listener is attached keeps this initial check from
            // scheduling the job again.
            showDailyNotificationSwitch.setChecked(true);
        }

        showDailyNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                final JobScheduler jobScheduler = (JobScheduler) getActivity().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (isChecked) {
                    // Reusing job id 1 means a new schedule replaces any existing job with that id
                    // rather than adding a second one. The period is 86,400,000 ms.
                    final JobInfo.Builder builder = new JobInfo.Builder(1,
                            new ComponentName(getActivity().getPackageName(), DailyNotificationService.class.getName()));

                    // schedule the job to run once a day
                    builder.setPeriodic(TimeUnit.DAYS.toMillis(1));
                    Toast.makeText(getActivity(), "Daily notification enabled..", Toast.LENGTH_SHORT).show();
                    // schedule returns JobScheduler.RESULT_FAILURE, which is 0, when the job is
                    // rejected; that case is only logged.
                    if (jobScheduler.schedule(builder.build()) <= 0) {
                        Log.d("SettingFragment", "Unable to build job scheduler");
                    }
                } else {
                    // cancelAll removes every job this app has scheduled, not just job 1.
                    jobScheduler.cancelAll();
                }
            }
        });

        return view;
    }
}
