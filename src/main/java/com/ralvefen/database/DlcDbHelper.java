/*
 * Creates and seeds the local SQLite database of commands. On first open, onCreate builds the
 * commands table and fills it from the JSON in the raw data resource, which Gson parses into a
 * CommandListEntity. Any version change drops the table and repeats that seeding.
 */
package com.ralvefen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quavavex.android.R;
import com.ralvefen.database.CommandReaderContract.CommandReader;
import com.ralvefen.entities.CommandEntity;
import com.ralvefen.entities.CommandListEntity;
import com.ralvefen.utils.JsonReader;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.UUID;

public class DlcDbHelper extends SQLiteOpenHelper {

    private Context context;

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";


    /**
     * Expands to "CREATE TABLE commands (_id TEXT PRIMARY KEY,cname TEXT,cdesc TEXT,ccategory
     * TEXT)". The key is text because each row gets a random UUID string.
     */
    private static final String SQL_CREATE_ENTRIES_COMMAND =
            "CREATE TABLE " + CommandReader.COMMAND_TABLE_NAME + " (" +
                    CommandReader._ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEP +
                    CommandReader.COLUMN_NAME_COMMAND_NAME + TEXT_TYPE + COMMA_SEP +
                    CommandReader.COLUMN_NAME_COMMAND_DESCRIPTION + TEXT_TYPE + COMMA_SEP +
                    CommandReader.COLUMN_NAME_COMMAND_CATEGORY + TEXT_TYPE +
                    ")";

    private static final String SQL_DELETE_ENTRIES_COMMAND =
            "DROP TABLE IF EXISTS " + CommandReader.COMMAND_TABLE_NAME;
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "dlc.db";

    public DlcDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Keeping the application context lets the helper outlive the Activity it was built from
        // without holding that Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction. If reading or parsing the JSON
        // throws, the table and any inserted rows roll back, and the next open tries again.
        db.execSQL(SQL_CREATE_ENTRIES_COMMAND);
        InputStream is = context.getResources().openRawResource(R.raw.data);
        String jsonString = JsonReader.read(is);
        Gson gson = new Gson();
        CommandListEntity commandsListEntity = gson.fromJson(jsonString, CommandListEntity.class);
        for (CommandEntity command : commandsListEntity.getCommands()) {

            ContentValues content = new ContentValues();
            // A fresh random UUID per row means the JSON needs no ids of its own, and the ids
            // change on every rebuild.
            String uuid = UUID.randomUUID().toString();
            content.put(CommandReader._ID, uuid);
            content.put(CommandReader.COLUMN_NAME_COMMAND_NAME, command.getCname());
            content.put(CommandReader.COLUMN_NAME_COMMAND_DESCRIPTION, command.getCdesc());
            content.put(CommandReader.COLUMN_NAME_COMMAND_CATEGORY, command.getCcategory());
            db.insert(CommandReader.COMMAND_TABLE_NAME, null, content);
        }
        Log.d("DlcDbHelper", "DB is created");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every existing row and reseeds from the bundled JSON.
        db.execSQL(SQL_DELETE_ENTRIES_COMMAND);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Routing downgrades through onUpgrade rebuilds the table instead of using
        // SQLiteOpenHelper's default, which throws on a lower version.
        onUpgrade(db, oldVersion, newVersion);
    }
}
