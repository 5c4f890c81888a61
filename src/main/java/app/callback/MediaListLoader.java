/*
 * Queries the MediaStore for either pictures or videos and wraps each row's file path in a
 * SelectMediaEntity, most recently modified first. The cursor is opened, read and closed within
 * the single static call.
 */
package app.callback;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's media from the MediaStore, newest first: kind 1 the pictures, 2 the videos.
 */
public final class MediaListLoader {

    public static List<SelectMediaEntity> load(Context context, int kind) {
        // Any kind other than 1 gives videos, so 2 and also 0 or 5 all query the video table.
        Uri uri = kind == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor, which the resolver can return, yields an empty list instead of an
            // error.
            while (cursor != null && cursor.moveToNext()) {
                list.add(new SelectMediaEntity(cursor.getString(0)));
            }
        }
        return list;
    }
}
