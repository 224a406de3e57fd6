/*
 * A base for the user's collection list fragments. onCreate loads the current user, and
 * onViewCreated finds the empty-state layout and starts with it hidden. buildRequestUrl builds the
 * signed collection request for one type code. The four collectType constants hold the codes "1"
 * to "4", which subclasses pass to buildRequestUrl.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ParamSigner;
import com.sj4399.mcpetool.Util.TimeUtil;
import com.sj4399.mcpetool.api.ApiUrls;
import com.sj4399.mcpetool.base.BaseListFragment;
import com.sj4399.mcpetool.usercenter.UserManager;
import com.sj4399.mcpetool.usercenter.model.UserInfoModel;

import java.util.LinkedHashMap;

import net.tsz.afinal.FinalDb;

public class MyCollectBaseFragment extends BaseListFragment{


    protected LinearLayout emptyLayout;
    protected UserInfoModel userInfo;
    protected FinalDb db;

    /**
     * Signs userId, the trimmed type and the time in that insertion order, then fills
     * MY_COLLECT_URL with userId, type, timestamp and signature. The one timestamp goes into both
     * the signature and the URL. Needs userInfo to be non-null.
     */
    protected String buildRequestUrl(String collectType) {
        String timeParam = TimeUtil.getTimestamp();
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("userId", userInfo.getUserId());
        maps.put("type", collectType.trim());
        maps.put("time", timeParam);
        String signParam = ParamSigner.sign(maps);
        return String.format(ApiUrls.MY_COLLECT_URL, userInfo.getUserId(), collectType,
                              timeParam, signParam);
    }
    /**
     * emptyLayout is only found in onViewCreated, so this and showEmptyView work only after the
     * view exists.
     */
    protected void hideEmptyView() {
        emptyLayout.setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    protected final String collectType1 = "1";
    protected final String collectType2 = "2";
    protected final String collectType3 = "3";
    protected final String collectType4 = "4";





    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycollect_map;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildRequestUrl reads userId from this, so it needs a logged-in user by the time a
        // request is built.
        userInfo = UserManager.getInstance().getUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = (LinearLayout) view.findViewById(R.id.no_collect_ll);

        // Starts hidden; subclasses toggle it through showEmptyView and hideEmptyView.
        hideEmptyView();




    }


}
