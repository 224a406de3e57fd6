/*
 * Shows the float_option layout as a fragment and logs its create-view, resume, pause and destroy
 * callbacks under the "fragmentaa" tag; it keeps no other state.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.mcpetool.R;

public class FloatOption extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("fragmentaa", "fragoncreate");
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.float_option, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("fragmentaa", "fragondestory");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("fragmentaa", "fragonpause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("fragmentaa", "fragonresume");
    }

}
