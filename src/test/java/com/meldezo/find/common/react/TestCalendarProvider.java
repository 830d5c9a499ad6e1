/*
 * Keeps every insert in two parallel lists, one holding the URI and the other the values, and
 * matches tables by URI path, so query parameters never split a table. query answers a single _id
 * column listing the matching rows, and rows() returns their values in insertion order for
 * assertions. Ids are overall insert positions counted from 1 across all tables; selection, sort
 * order, delete and update are not acted on.
 */
package com.meldezo.find.common.react;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A phone's calendar for tests: keeps the rows inserted per table and answers calendar queries. */
public class TestCalendarProvider extends ContentProvider {
    /**
     * Parallel to rows: uris.get(i) is the table that rows.get(i) was inserted into.
     */
    final List<Uri> uris = new ArrayList<>();
    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Each id is the row's overall position plus one, so one table's ids skip numbers when
        // other tables were written in between.
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
        for (int i = 0; i < rows.size(); i++) {
            if (uris.get(i).getPath().equals(uri.getPath())) {
                cursor.addRow(new Object[] {i + 1});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        uris.add(uri);
        rows.add(values);
        // The returned id is the new overall count, so the first insert into any table gets 1;
        // query parameters are dropped from the returned URI.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
    }

    /**
     * Matches on path only, so inserts made with query parameters still count for their table.
     */
    public List<ContentValues> rows(Uri table) {
        List<ContentValues> found = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (uris.get(i).getPath().equals(table.getPath())) {
                found.add(rows.get(i));
            }
        }
        return found;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
