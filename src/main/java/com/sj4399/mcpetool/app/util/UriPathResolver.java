/*
 * getPath tries the Uri's forms in order: a file Uri gives its own path, a document Uri on API 19
 * or later goes to getDocumentPath, any other content Uri is queried for its data column, and
 * anything else falls back to the Uri's path part. getDocumentPath handles three document
 * providers and passes each query to getDataColumn, where every content lookup ends and where a
 * failed or empty query becomes null.
 */
package com.sj4399.mcpetool.app.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked content/file Uri into a file path.
 */
public class UriPathResolver {

    public static String getPath(Context context, Uri uri) {
        // Checked first because a file Uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // The SDK check comes before isDocumentUri because DocumentsContract exists only from
        // KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // No selection: the Uri itself names the row.
            return getDataColumn(context, uri, null, null);
        }
        // Any other scheme, or none at all, returns the path part as is.
        return uri.getPath();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:DCIM/a.png"
            String[] split = docId.split(":");
            // Only the part after the first colon is used, so "primary:DCIM/a.png" becomes the
            // external storage directory plus "/DCIM/a.png"; an id with no colon ends in "/".
            return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            Uri contentUri;
            try {
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
            } catch (NumberFormatException e) {
                // A non-numeric id cannot be turned into a row id and yields null.
                return null;
            }
            return getDataColumn(context, contentUri, null, null);
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // "image:1234"
            String[] split = docId.split(":");
            Uri contentUri;
            // The prefix before the colon picks the media table; any prefix other than video or
            // audio, image included, queries the images table.
            if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            // The id after the colon is matched against _id, so "image:1234" selects row 1234 of
            // the images table.
            return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        }
        // Document Uris from other providers are queried directly.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, the one that holds a file path for media store
            // rows.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            // Only the first row is read; a null cursor or an empty result yields null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // not a media store row: no path
        } finally {
            // The cursor is closed on every path, including the early return and a caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
