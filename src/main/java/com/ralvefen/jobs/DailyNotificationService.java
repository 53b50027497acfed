/*
 * JobService that, on each run, reads one random row from the commands table through DlcDbHelper
 * and posts its name and description as a notification. All work happens synchronously in
 * onStartJob, which closes its cursor and helper before returning false, so the job is done when
 * the call returns.
 */
package com.ralvefen.jobs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quavavex.android.R;
import com.ralvefen.database.CommandReaderContract.CommandReader;
import com.ralvefen.database.DlcDbHelper;

/**
 * The daily job scheduled by SettingFragment. Each run posts a notification with one command taken
 * at random from dlc.db.
 */
public class DailyNotificationService extends JobService {

    private static final String CHANNEL_ID = "daily_command";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public boolean onStartJob(JobParameters params) {
        DlcDbHelper dlcDbHelper = new DlcDbHelper(this);
        Cursor cursor = dlcDbHelper.getReadableDatabase().rawQuery("select * from "
                + CommandReader.COMMAND_TABLE_NAME + " order by random() limit 1", null);
        try {
            // An empty table gives no row, and then no notification is posted.
            if (cursor.moveToFirst()) {
                notifyCommand(cursor.getString(cursor.getColumnIndex(CommandReader.COLUMN_NAME_COMMAND_NAME)),
                        cursor.getString(cursor.getColumnIndex(CommandReader.COLUMN_NAME_COMMAND_DESCRIPTION)));
            }
        } finally {
            // The finally block closes both even if posting throws; MainActivityTest checks that
            // nothing opened here stays open.
            cursor.close();
            dlcDbHelper.close();
        }
        // The work is done here, so nothing is left running.
        return false;
    }

    private void notifyCommand(String name, String description) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one again with an existing id does not add
        // a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily Linux Command",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id makes each run replace the previous notification instead of adding another
        // one.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.about)
                .setContentTitle(name)
                .setContentText(description)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks for no retry of the stopped run.
        return false;
    }
}
