/*
 * A list fragment base that switches between a "new" and a "hot" ordering through a RadioGroup and
 * then reloads from page 0. Subclasses can replace both sort keys with setSortKeys and override
 * reloadData as a hook. They call prepareRequest to fill timeParam and signParam for a category
 * request.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ParamSigner;
import com.sj4399.mcpetool.Util.TimeUtil;
import com.sj4399.mcpetool.base.BaseListFragment;

import java.util.LinkedHashMap;

public class BaseCategoryListFragment extends BaseListFragment implements RadioGroup
    .OnCheckedChangeListener {

  protected String selectedOrder;
  protected String hotSortKey = "hot";
  protected String newSortKey = "categoryList";
  protected String timeParam;
  protected String signParam;

  /**
   * Argument order is (new, hot), the reverse of the field order.
   */
  protected void setSortKeys(String newKey, String hotKey) {
    hotSortKey = hotKey;
    newSortKey = newKey;
  }


  protected void reloadData() {
  }

  /**
   * Before another order is loaded: the list shows it is loading, with no footer.
   */
  protected void clearList() {
    showProgressLayout();
    setFooterVisible(false);
  }


  /**
   * The LinkedHashMap gives the signer cateId and then time in insertion order. The same timestamp
   * stays in timeParam for use alongside signParam.
   */
  protected void prepareRequest(String categoryId) {
    timeParam = TimeUtil.getTimestamp();
    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
    map.put("cateId", categoryId);
    map.put("time", timeParam);
    signParam = ParamSigner.sign(map);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Order matters here: the list enters its loading state, the order is chosen, the page resets
    // to 0, the subclass hook runs, and only then is page 0 loaded. An unknown checked id keeps
    // the previous order.
    clearList();

    switch (checkedId) {
      case R.id.rb_list_order_new:
        selectedOrder = newSortKey;
        break;
      case R.id.rb_list_order_hot:
        selectedOrder = hotSortKey;
        break;
      default:
        break;
    }


    currentPage = 0;

    reloadData();

    loadData(currentPage);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The new-order key is the default before any radio change.
    selectedOrder = newSortKey;
    if (orderTagView != null) {
      orderRadioGroup.setOnCheckedChangeListener(this);
    }
  }


}
