/*
 * A ContentProvider for tests that records every bulk insert in a static list and answers each
 * query with a single row whose only column, "value", holds "id of " followed by the URI's last
 * path segment. The other operations do nothing. The list is static and nothing here clears it, so
 * tests that read it should clear it first.
 */
package identifier;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The vendor's id provider as a device has it: keeps what is inserted, answers an id by its name. */
public class VivoIdProvider extends ContentProvider {
    public static final List<ContentValues> inserted = new ArrayList<>();

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Appends the values in array order and reports all of them as inserted.
        inserted.addAll(Arrays.asList(values));
        return values.length;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Projection, selection, arguments and order are ignored; the cursor always has the one
        // column "value".
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // For a URI ending in /abc, the row holds "id of abc".
        cursor.addRow(new Object[]{"id of " + uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No type is given, single inserts return null, and delete and update report zero rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
