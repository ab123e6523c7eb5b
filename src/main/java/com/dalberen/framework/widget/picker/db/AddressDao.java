/*
 * Looks up address rows by parent id in a bundled SQLite database, through one lazily created
 * shared instance. Each lookup reopens the database if it is closed and runs a query on a single
 * column. It turns the rows into AddressItem objects, then closes both the cursor and the
 * database, so every call pays for an open. Failures are printed and give an empty list rather
 * than an exception.
 */
package com.dalberen.framework.widget.picker.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalberen.MainApplication;
import com.dalberen.framework.widget.picker.model.AddressItem;

import java.util.ArrayList;

public class AddressDao {
    private AddressDbHelper dbHelper;
    private static AddressDao instance;

    private SQLiteDatabase database;

    private AddressDao() {
        dbHelper = new AddressDbHelper();
        database = dbHelper.openDatabase(MainApplication.appContext);
    }

    public synchronized static AddressDao getInstance() {
        if (instance == null) {
            instance = new AddressDao();
        }
        return instance;
    }

    /**
     * Returns null when opening or querying fails, after closing the database. The field is pasted
     * into the SQL text, so it must be a real column name; the key is bound as a parameter.
     */
    private Cursor queryAddress(String key, String field) {
        Cursor cursor = null;
        synchronized (this) {
            try {
                if (database == null || !database.isOpen()) {
                    database = dbHelper.openDatabase(MainApplication.appContext);
                }
                String whereStr = " where " + field + " = ?";
                String sql = "select * from address" + whereStr;
                cursor = database.rawQuery(sql, new String[]{String.valueOf(key)});
            } catch (Exception e) {
                try {
                    if (database != null && database.isOpen()) {
                        database.close();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
            }

            return cursor;
        }
    }

    public synchronized ArrayList<AddressItem> getAddressesBySuperId(String superId) {
        ArrayList<AddressItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryAddress(superId, "super_id");
            // Column indexes are the same for every row, so they are looked up once before the
            // loop.
            if (cursor != null && cursor.getCount() > 0) {
                int ownIdIndex = cursor.getColumnIndex("own_id");
                int superIdIndex = cursor.getColumnIndex("super_id");
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    AddressItem item = new AddressItem();
                    item.name = cursor.getString(nameIndex);
                    item.ownId = cursor.getString(ownIdIndex);
                    item.superId = cursor.getString(superIdIndex);
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every lookup, so the next query reopens it through
            // queryAddress.
            close();
        }
        return items;
    }

    public void close(){
        synchronized (this){
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }
}
