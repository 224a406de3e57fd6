/*
 * Each method throws UnsupportedOperationException, and onCreate throws right after the superclass
 * call, so starting this activity always fails before any view is set.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class GetSubstrateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException();
    }

    private boolean isPlay() {
        throw new UnsupportedOperationException("need GooglePlayServicesUtil");
    }

    public void downloadClicked(View v) {
        throw new UnsupportedOperationException("here need import com.google.android.gms.drive.DriveFile");
    }
}
