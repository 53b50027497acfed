/*
 * Robolectric tests that DlcDbHelper fills the commands table with exactly the entries of
 * res/raw/data.json, in file order, and that onUpgrade rebuilds that content from the bundled
 * file.
 */
package com.ralvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.quavavex.android.R;
import com.ralvefen.database.DlcDbHelper;
import com.ralvefen.entities.CommandEntity;
import com.ralvefen.entities.CommandListEntity;
import com.ralvefen.utils.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DlcDbHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHoldsEveryCommandOfDataJson() {
        List<String> expected = new ArrayList<>();
        CommandListEntity data = new Gson().fromJson(
                JsonReader.read(context.getResources().openRawResource(R.raw.data)), CommandListEntity.class);
        for (CommandEntity command : data.getCommands()) {
            // Joining the three columns with | makes one string per row, so a single list
            // comparison checks every column and the row order.
            expected.add(command.getCname() + "|" + command.getCdesc() + "|" + command.getCcategory());
        }
        // Guards against an empty data file, which would let an empty table pass too.
        assertFalse(expected.isEmpty());
        assertEquals(expected, rows(new DlcDbHelper(context).getReadableDatabase()));
    }

    @Test
    public void upgradeRebuildsTheTableFromTheBundledData() {
        DlcDbHelper helper = new DlcDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> seeded = rows(db);
        // Removes one category and adds a local row, so after onUpgrade both changes must be gone
        // for the rows to equal the seeded ones.
        db.execSQL("delete from commands where ccategory = 'Network'");
        db.execSQL("insert into commands values ('local', 'mine', 'kept?', 'Network')");

        helper.onUpgrade(db, DlcDbHelper.DATABASE_VERSION, DlcDbHelper.DATABASE_VERSION + 1);
        assertEquals(seeded, rows(db));
    }

    private static List<String> rows(SQLiteDatabase db) {
        List<String> rows = new ArrayList<>();
        // Ordering by rowid follows the order the rows were inserted in, which is what lets the
        // comparison check the JSON order.
        Cursor cursor = db.rawQuery("select cname, cdesc, ccategory from commands order by rowid", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
        }
        cursor.close();
        return rows;
    }
}
