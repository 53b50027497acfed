package com.ralvefen.database;

import android.provider.BaseColumns;

/**
 * Class used to create table and data columns for the data base
 */
public class CommandReaderContract implements BaseColumns {
    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.
    private CommandReaderContract() {
    }

    /* Inner class that defines the table contents */
    public static class CommandReader implements BaseColumns {
        /**
         * These table and column names are shared by the CREATE statement and by the raw SELECT
         * queries in the command list.
         */
        public static final String COMMAND_TABLE_NAME = "commands";

        public static final String COLUMN_NAME_COMMAND_NAME = "cname";
        public static final String COLUMN_NAME_COMMAND_DESCRIPTION = "cdesc";
        public static final String COLUMN_NAME_COMMAND_CATEGORY = "ccategory";
    }
}
