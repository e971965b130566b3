// Stand-in for the phone's picture store (the media provider; test scope): a picture inserted through
// MediaStore is written to a file in the app's pictures folder, and its record's _data is that file.
package com.dratavia.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInPictureStore extends ContentProvider {
    /** The pictures stored, by their content address. */
    public final Map<Uri, File> pictures = new LinkedHashMap<>();

    public static StandInPictureStore install() {
        return Robolectric.setupContentProvider(StandInPictureStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Uri picture = ContentUris.withAppendedId(uri, pictures.size() + 1);
        pictures.put(picture, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg"));
        return picture;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(pictures.get(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Unlike the platform's media provider, which honours the projection, selection and sort
        // order, this stub ignores them and returns only the _data column.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        if (pictures.containsKey(uri)) {
            cursor.addRow(new Object[]{pictures.get(uri).getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // The values are ignored here and nothing is changed, while the platform's provider would
        // write them into the record.
        return pictures.containsKey(uri) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return pictures.remove(uri) != null ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
