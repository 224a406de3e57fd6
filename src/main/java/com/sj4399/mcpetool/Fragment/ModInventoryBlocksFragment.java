/*
 * Concrete inventory tab that feeds ItemDataRegistry.blockItems to the base list once, in
 * onCreate, and otherwise only logs its lifecycle callbacks under the "fragmentservices" tag.
 */
package com.sj4399.mcpetool.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.mcpetool.data.ItemDataRegistry;

/**
 * Blocks tab: it has no header and lists ItemDataRegistry.blockItems.
 */
public class ModInventoryBlocksFragment extends ModInventoryBaseFragment {

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("fragmentservices", "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates the adapter and container. Because the
        // instance is retained, this runs once, so the list is loaded a single time and not on
        // every rotation.
        loadMaterials(ItemDataRegistry.blockItems);
        Log.i("fragmentservices", "oncreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        Log.i("fragmentservices", "onCreateView");
        // Delegates so that the shared, retained container is returned instead of a new layout.
        return super.onCreateView(inflater, container2, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("fragmentservices", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("fragmentservices", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("fragmentservices", "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("fragmentservices", "onSaveInstanceState");
    }
}
