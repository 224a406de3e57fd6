/*
 * Shows the "description" argument in a TextView, or the placeholder text 暂无内容 when that string is
 * empty.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;

public class FirstFragment extends Fragment {
    View rootView;
    String description;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_flexiblespacewithimagescrollview, container, false);
        TextView detailDescription = (TextView) rootView.findViewById(R.id.tv_detail_description);
        // Both getArguments() and its "description" entry must be non-null, since equals is called
        // on the value directly. Only the empty case is logged.
        description = getArguments().getString("description");
            if (description.equals("")) {
                Logger.info("onCreateView", "description=" + description);
                detailDescription.setText("暂无内容");
            }else{
                detailDescription.setText(description);
            }


        return rootView;
    }
}
