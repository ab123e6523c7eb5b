/*
 * Opens the address database from a fixed app-data path, first copying the bundled asset there
 * when the file is missing. After a copy it calls itself to open the new file. copyCount counts
 * copies since the last successful open and is reset when one succeeds. Returns null when the
 * folder can't be made, the copy fails or the copy limit is reached.
 */
package com.dalberen.framework.widget.picker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalberen.framework.util.AppUtils;
import com.pelvivia.log.Statistics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AddressDbHelper {

    private String fileName = "address.db";
    String dbDir = "data/data/com.dalberen/address/";

    private boolean copyReported = false;
    public int copyCount = 0;

    public SQLiteDatabase openDatabase(Context context) {
        File file = new File(dbDir + fileName);
        if (file.exists()) {
            copyCount = 0;
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File dir = new File(dbDir);
            if (!dir.exists()) {
                // mkdir creates only the last folder of the path, and a failure returns null
                // without copying.
                if (!dir.mkdir()) {
                    return null;
                }
            }

            // copy the bundled database out of the assets
            try (InputStream input = context.getAssets().open(fileName);
                    OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, or the next call would open it as the database.
                file.delete();
                return null;
            }

            // Example: if the file is still missing after each copy, the count goes 1, 2, 3, 4
            // across recursive calls. The first time it reaches 4, the call stops.
            copyCount++;

            // after more than three copies, report once and give up instead of retrying
            if(copyCount > 3 && !copyReported){
                copyReported = true;
                Statistics.onEvent(context,"addressDb","db copy loop is " + copyCount + " ,version is " + AppUtils.getVersionName(context));
                return null;
            } else {
                return openDatabase(context);
            }
        }
    }
}
