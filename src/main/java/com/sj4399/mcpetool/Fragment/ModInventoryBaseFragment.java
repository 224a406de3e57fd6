/*
 * Base for retained inventory tabs that show an optional header above one ListView of materials.
 * onAttach takes the host activity as an InventoryListener, and onCreate builds the container,
 * list and adapter once. Subclasses then call loadMaterials, and each onCreateView puts a fresh
 * header from createHeaderView at the top of that same container. Adapter updates reach whichever
 * activity is attached at the time. groupMaterials is a static helper that splits a material list
 * into groups.
 */
package com.sj4399.mcpetool.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sj4399.mcpetool.Adapter.InventoryAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.model.MaterialModel;

import java.util.ArrayList;
import java.util.List;

public abstract class ModInventoryBaseFragment extends Fragment {
    public static String TAG = "ModInventoryBaseFragment";
    protected InventoryListener listener;
    public ListView listView;
    private InventoryAdapter2 adapter;
    private LinearLayout container;
    private View headerView;
    protected abstract View createHeaderView();

    /**
     * 将有子类型的材料分组
     */
    public static List<List<MaterialModel>> groupMaterials(List<MaterialModel> origin) {
        // Runs of consecutive subtype items with equal typename become one group, and each item
        // without subtypes becomes its own group; order is kept, and empty input gives an empty
        // list. Example: [A sub wool, B sub wool, C plain, D sub log] gives [[A,B],[C],[D]]: B
        // joins A, C adds [A,B] and then itself alone, and D starts a group that is added after
        // the loop.
        List<List<MaterialModel>> grouped = new ArrayList<List<MaterialModel>>();
        List<MaterialModel> group = new ArrayList<MaterialModel>();
        for (int i = 0; i < origin.size(); i++) {
            if (origin.get(i).isHasSubtypes()) {
                if (i > 0 && origin.get(i).getTypename().equals(origin.get(i - 1).getTypename())) {
                    group.add(origin.get(i));
                } else {
                    if (!group.isEmpty() && group.get(0).isHasSubtypes())
                        grouped.add(group);
                    group = new ArrayList<MaterialModel>();
                    group.add(origin.get(i));
                }
            } else {
                // A non-subtype group was already added when it was created, so only a pending
                // subtype group is added here.
                if (!group.isEmpty() && group.get(0).isHasSubtypes())
                    grouped.add(group);
                group = new ArrayList<MaterialModel>();
                group.add(origin.get(i));
                grouped.add(group);
            }
        }
        // Adds the last pending subtype group, which the loop adds only when a later item ends the
        // run.
        if (!group.isEmpty() && group.get(0).isHasSubtypes())
            grouped.add(group);
        return grouped;
    }

    protected void loadMaterials(List<MaterialModel> materials) {
        // Needs the adapter and container from onCreate, so subclasses call it after
        // super.onCreate. A view can have only one parent, so it is called once per instance.
        adapter.setData(materials);
        container.addView(listView);
    }

    public interface InventoryListener {
        public void onInventoryUpdated();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Throws ClassCastException if the host activity does not implement InventoryListener.
            listener = (InventoryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Views are built once per retained instance and reused by every onCreateView, so they
        // take the application context, not the activity that a rotation destroys.
        Context context = getActivity().getApplicationContext();
        container = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listView = new ListView(context);
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_line2));
        listView.setLayoutParams(lp);
        listView.setDividerHeight(1);
        // The adapter gets a forwarding listener rather than listener itself, so after a rotation
        // it calls the newly attached activity, not the one present at creation.
        adapter = new InventoryAdapter2(context, new InventoryListener() {
            @Override
            public void onInventoryUpdated() {
                listener.onInventoryUpdated();
            }
        }, TAG);
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        // createHeaderView is invoked on every view creation, so implementations must tolerate repeated calls.
        if (headerView != null)
            container.removeView(headerView);
        headerView = createHeaderView();
        if (headerView != null)
            container.addView(headerView, 0);
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
