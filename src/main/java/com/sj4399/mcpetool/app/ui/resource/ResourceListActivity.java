/*
 * Shows one resource type at a time in a content fragment, switched by a spinner in the toolbar.
 * getBundleExtras reads the starting type, and initToolBar builds the spinner and selects the
 * matching entry. The selection listener saves the type, swaps the fragment through changeResource
 * and records the choice. The search and local-resource menu items open screens for whichever type
 * is current. The spinner's entries come from a string array, leaving out the JS plugin entry when
 * the game does not support JS.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsFragment;
import com.sj4399.mcpetool.app.ui.map.MapResourceFragment;
import com.sj4399.mcpetool.app.ui.skin.SkinFragment;
import com.sj4399.mcpetool.app.ui.texture.TextureFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.ArrayList;

import rx.functions.Action1;

public class ResourceListActivity extends SingleFragmentActivity {
  @Bind(R.id.spinner_resource_top_menu) AppCompatSpinner mSpinner;
  @Bind(R.id.view_layer_helper) View mLayerHelperView;

  private int resourceType;

  @Override protected void initToolBar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    initToolbarSpinner();
  }

  private void initToolbarSpinner() {
    final SpinnerAdapter adapter = new SpinnerAdapter();
    mSpinner.setAdapter(adapter);
    // resourceType must already hold the extra here. initViewAndData adds no fragment, so the
    // first content comes from the spinner reporting this selection.
    mSpinner.setSelection(adapter.getPositionByType(resourceType));
    mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The type is taken from the item, not the position, because leaving out JS shifts
        // positions; with JS off, position 2 holds type 3, texture.
        resourceType = adapter.getItem(position).type;
        changeResource(resourceType);

        switch (resourceType) {
          case 0:
            AppEventTracker.trackHomeMapClick(ResourceListActivity.this);
            break;
          case 1:
            AppEventTracker.trackHomeSkinsClick(ResourceListActivity.this);
            break;
          case 2:
            AppEventTracker.trackHomeJsPluginClick(ResourceListActivity.this);
            break;
          case 3:
            AppEventTracker.trackHomeTextureClick(ResourceListActivity.this);
            break;

        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.mc4399_activity_resource_list;
  }

  @Override protected void getBundleExtras(Bundle extras) {
    // A missing extra starts on type 0, the map list.
    resourceType = extras.getInt("extra_resource_TYPE", 0);
  }

  @Override protected void initViewAndData() {
  }

  protected void changeResource(int type) {
    ResourceFragment fragment = null;
    // 0 map, 1 skin, 2 JS plugin, 3 texture, in the same order as the category string array.
    switch (type) {
      case 0:
        fragment = new MapResourceFragment();
        break;
      case 1:
        fragment = new SkinFragment();
        break;
      case 2:
        fragment = new JsFragment();
        break;
      case 3:
        fragment = new TextureFragment();
        break;
    }

    // commitAllowingStateLoss lets the swap go through even after the activity state has been
    // saved, at the cost of that change not being restored.
    getSupportFragmentManager().beginTransaction().replace(R.id.resource_content, fragment).commitAllowingStateLoss();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_resource, menu);
    // Item 0 opens search and item 1 local resources; both read resourceType at tap time, so they
    // follow the spinner.
    ClickThrottle.throttleMenuItemClick(menu.getItem(0), new Action1() {
      @Override public void call(Object o) {
        AppNavigator.openSearch(ResourceListActivity.this, resourceType);
        //数据分析
        AppEventTracker.trackClassifiedSearchClick(ResourceListActivity.this, resourceType);
      }
    });
    ClickThrottle.throttleMenuItemClick(menu.getItem(1), new Action1() {
      @Override public void call(Object o) {
        AppNavigator.openLocalResource(ResourceListActivity.this, resourceType);
      }
    });
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected boolean isBindRxBus() {
    return true;
  }

  private static class SpinnerAdapter extends BaseAdapter {

    ArrayList<ResourceTypeItem> data = new ArrayList<>();
    boolean supportJs;

    public SpinnerAdapter() {
      // JS support is read once, when the adapter is created.
      supportJs = McpeResManagers.getSupportOptions().isJsEnabled();
      String[] names = ResourceUtils.getStringArray(R.array.category);
      for (int i = 0; i < names.length; i++) {
        // index 2 is the JS plugin category
        if (i != 2 || supportJs) {
          data.add(new ResourceTypeItem(i, names[i]));
        }
      }
    }

    @Override public int getCount() {
      return data.size();
    }

    @Override public ResourceTypeItem getItem(int position) {
      return data.get(position);
    }

    @Override public long getItemId(int position) {
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      return getView(position, R.layout.mc4399_spinner_item_text, convertView, parent);
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
      return getView(position, R.layout.mc4399_spinner_dropdown_item, convertView, parent);
    }

    /**
     * Returns 0 when no entry has the type, for example type 2 while JS is off, which selects the
     * first entry.
     */
    public int getPositionByType(int type) {
      for (int i = 0; i < getCount(); i++) {
        if (getItem(i).type == type) {
          return i;
        }
      }
      return 0;
    }

    /**
     * Reuses convertView when given; the inflated layout's root must be a TextView for the cast to
     * hold.
     */
    private View getView(int position, int layoutId, View convertView, ViewGroup parent) {
      TextView textView;
      if (convertView == null) {
        textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      } else {
        textView = (TextView) convertView;
      }
      textView.setText(getItem(position).name);
      return textView;
    }
  }

  /**
   * type is the entry's index in the category string array, matching the codes used by
   * changeResource.
   */
  private static class ResourceTypeItem {
    int type;
    String name;

    public ResourceTypeItem(int type, String name) {
      this.type = type;
      this.name = name;
    }
  }
}
