/*
 * Renders the inventory category tab bar and turns each radio selection into a selectCategory call
 * on the ModInventoryContentFragment found in the activity's fragment manager. Selecting the
 * common tab first reloads usual items from the maprec FinalDb so the content shows what is
 * currently stored. Only the common and search tabs get text colours here: turquoise when
 * selected, gray or dimgray otherwise.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.ItemDataRegistry;
import com.sj4399.mcpetool.model.MaterialModel;

import net.tsz.afinal.FinalDb;

public class ModInventoryTabFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener {
    private View tabView;
    private RadioGroup tabGroup;
    private FragmentManager fragmentManager;
    private ModInventoryContentFragment contentFragment;
    private RadioButton commonTab;
    private RadioButton searchTab;

    /**
     * Maps each radio button id to a category key, with the seed button mapping to other; unknown
     * ids do nothing. Relies on contentFragment having been found in onCreateView.
     */
    @Override
    public void onCheckedChanged(RadioGroup arg0, int index) {
        switch (index) {
            case R.id.rb_inventory_tab_common:

                // Re-reads the table on every selection and replaces the shared list that
                // selectCategory then reads.
                ItemDataRegistry.usualItems = FinalDb.create(getActivity(),
                        "maprec").findAll(MaterialModel.class);
                contentFragment.selectCategory("usual");
                commonTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_turquoise));
                searchTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_dimgray));
                break;
            case R.id.rb_inventory_tab_blocks:
                contentFragment.selectCategory("blocks");
                commonTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                searchTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_omament:
                contentFragment.selectCategory("omament");
                commonTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                searchTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_equip:
                contentFragment.selectCategory("equip");
                commonTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                searchTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_seed:
                contentFragment.selectCategory("other");
                commonTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                searchTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_search:
                contentFragment.selectCategory("search");
                commonTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_gray));
                searchTab
                        .setTextColor(getActivity().getResources().getColor(R.color.font_turquoise));
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Chooses the initial tab from the stored usual items: common when there is at least one,
     * search otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup tabGroup, Bundle savedInstanceState) {
        tabView = inflater.inflate(R.layout.frag_inventory_tab, tabGroup,
                false);
        commonTab = (RadioButton) tabView
                .findViewById(R.id.rb_inventory_tab_common);
        searchTab = (RadioButton) tabView
                .findViewById(R.id.rb_inventory_tab_search);
        this.tabGroup = (RadioGroup) tabView
                .findViewById(R.id.rg_inventory_tab);
        // check is called before the listener is registered, so it does not trigger
        // onCheckedChanged while contentFragment is still null; the content fragment picks its
        // first panel in its own onCreateView by the same rule.
        if (ItemDataRegistry.usualItems != null
                && ItemDataRegistry.usualItems.size() > 0) {
            this.tabGroup.check(R.id.rb_inventory_tab_common);
            commonTab
                    .setTextColor(getActivity().getResources().getColor(R.color.font_turquoise));
        } else {
            this.tabGroup.check(R.id.rb_inventory_tab_search);
        }
        // The content fragment must be attached under ll_inventory_list_fragment in the activity,
        // or contentFragment stays null and later tab changes throw NullPointerException.
        fragmentManager = getActivity().getSupportFragmentManager();
        contentFragment = (ModInventoryContentFragment) fragmentManager
                .findFragmentById(R.id.ll_inventory_list_fragment);
        this.tabGroup.setOnCheckedChangeListener(this);
        return tabView;
    }

}
