/*
 * Shows nothing itself; it sits between GalleryFinal.openCamera and the system camera. It creates
 * an empty image entry in the media store, asks the camera app to write into that entry's URI, and
 * on return looks up the entry's file path and reports it as a one-photo list. The URI is saved in
 * the instance state, so a recreated activity can still resolve the result. Each failure path
 * reports through GalleryFinal.deliverFailure and finishes, and a cancelled or unresolved shot
 * deletes the entry.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.lib.R;

import java.util.ArrayList;

/**
 * Takes one photo with the system camera into the media store and hands it to the picker's
 * callback. It shows nothing of its own.
 */
public class PhotoCaptureActivity extends Activity {

    private static final int REQUEST_TAKE_PHOTO = 1001;
    private static final String STATE_URI = "photo_uri";

    private Uri mPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera request is already running, so returning here avoids a
        // second launch and keeps the restored URI for onActivityResult.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(STATE_URI);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app handles the capture intent, so the caller gets a failure instead of a failed
        // activity start.
        if (intent.resolveActivity(getPackageManager()) == null) {
            GalleryFinal.deliverFailure(getString(R.string.mclib_gf_no_camera));
            finish();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert can return null; mPhotoUri is then null and onActivityResult reports failure
        // whatever the camera returns.
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_URI, mPhotoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // A path is looked up only for RESULT_OK with a stored URI; a cancel, a null URI or a
            // missing row all end in the failure branch.
            String path = resultCode == RESULT_OK && mPhotoUri != null ? queryPath(mPhotoUri) : null;
            if (path != null) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(path);
                ArrayList<PhotoInfo> photos = new ArrayList<>();
                photos.add(info);
                GalleryFinal.deliverSuccess(photos);
            } else {
                if (mPhotoUri != null) {
                    // Removes the placeholder row made in onCreate so no empty image entry
                    // remains.
                    getContentResolver().delete(mPhotoUri, null, null);
                }
                GalleryFinal.deliverFailure(getString(R.string.mclib_gf_take_photo_failed));
            }
            finish();
        }
    }

    private String queryPath(Uri uri) {
        // Reads the DATA column of the single row; a null cursor or no row gives null, which the
        // caller treats as failure.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
