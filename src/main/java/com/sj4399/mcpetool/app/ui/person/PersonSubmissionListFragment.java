/*
 * Shows a user's submitted maps, skins and JS plugins as three sections with headers, or an empty
 * layout whose upload button appears only for the signed-in owner. onCreate reads the user id from
 * the bundle that newInstance sets. initViewAndData builds a PersonSubmissionPresenter with this
 * fragment as its view, loads that user's data and wires the upload button. Each page callback
 * hides its section for a null page or fills it with a new adapter. A SubmissionSuccessEvent on
 * the bus triggers a reload.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.widgets.NestedRecyclerView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.mvp.presenter.SubmissionListPresenter;
import com.sj4399.mcpetool.app.mvp.presenter.impl.PersonSubmissionPresenter;
import com.sj4399.mcpetool.app.mvp.view.SubmissionListView;
import com.sj4399.mcpetool.app.ui.adapter.MapSubmissionAdapter;
import com.sj4399.mcpetool.app.ui.adapter.SkinSubmissionAdapter;
import com.sj4399.mcpetool.app.ui.adapter.JsPluginSubmissionAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.events.SubmissionSuccessEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.data.source.entities.EntityPage;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

import rx.functions.Action1;

public class PersonSubmissionListFragment extends BaseFragment implements SubmissionListView {

    @Bind(R.id.rlayout_submission_empty)
    RelativeLayout mEmptyLayout;

    @Bind(R.id.button_submissin_upload)
    Button mGoUploadButton;

    @Bind(R.id.nested_recycler_submission_map)
    NestedRecyclerView mMapRecyclerView;

    @Bind(R.id.nested_recycler_submission_skin)
    NestedRecyclerView mSkinRecyclerView;

    @Bind(R.id.nested_recycler_submission_js)
    NestedRecyclerView mJsRecyclerView;

    /**
     * Created in initViewAndData; refresh and the bus handler use it afterwards.
     */
    private SubmissionListPresenter presenter;
    /**
     * Set from the fragment arguments in onCreate and null before that.
     */
    private String userId = null;

    /**
     * Taps go through ClickThrottle instead of a plain listener, and each accepted tap opens the
     * submission screen with argument 0.
     */
    private void bindUploadButton() {
        ClickThrottle.throttleClick(mGoUploadButton, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openSubmission(getActivity(), 0);
            }
        });
    }

    /**
     * One new header is built per call, and its right text is wired to onClickListener through
     * setOnChangeOtherClick.
     */
    private void showSectionHeader(NestedRecyclerView recyclerView, String title, Action1 onClickListener) {
        McModuleHeaderTitle headerTitle = new McModuleHeaderTitle(mContext);
        recyclerView.setHeaderView(headerTitle);
        headerTitle.setTitle(title, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        headerTitle.setRightText(ResourceUtils.getString(R.string.all_submission));
        headerTitle.setOnChangeOtherClick(onClickListener);
    }

    public static PersonSubmissionListFragment newInstance(String id) {
        PersonSubmissionListFragment fragment = new PersonSubmissionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndData(View rootView) {
        presenter = new PersonSubmissionPresenter(this);
        presenter.loadData(userId);
        // This uses mGoUploadButton, so the views must already be bound when initViewAndData runs.
        bindUploadButton();
    }

    @Override
    public void showMaps(EntityPage<MapEntity> mapEntityEntityPage) {
        // A null page hides only this section.
        if (mapEntityEntityPage == null) {
            mMapRecyclerView.setVisibility(View.GONE);
        } else {

            mMapRecyclerView.setVisibility(View.VISIBLE);
            showSectionHeader(mMapRecyclerView, ResourceUtils.getString(R.string.map_submission_num, mapEntityEntityPage.getTotal()), new Action1() {
                @Override
                public void call(Object o) {
                    // Passes the shown user's id with section index 0; the skin and JS headers
                    // pass 1 and 2.
                    AppNavigator.openResourceSubmissionList(getActivity(), userId, 0);
                }
            });

            // The adapter is built empty, attached, then filled, and a new one replaces the old on
            // every call. It is not kept in a field, because no bus event here redraws the lists.
            MapSubmissionAdapter mapSubmissionAdapter = new MapSubmissionAdapter(null, getActivity());
            mapSubmissionAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
                @Override
                public void onMultiItemClick(View view, MapEntity mapEntity, int position, int viewType) {
                    // There is no status filter here, unlike the favourites lists, so every item
                    // opens its detail page.
                    AppNavigator.openMapDetail((Activity) mContext, mapEntity.getId());
                }
            });
            mMapRecyclerView.setAdapter(mapSubmissionAdapter);
            mapSubmissionAdapter.refresh(mapEntityEntityPage.getList());
        }
    }

    @Override
    public void showEmptyState(boolean isShow) {
        if (isShow) {
            mMapRecyclerView.setVisibility(View.GONE);
            mSkinRecyclerView.setVisibility(View.GONE);
            mJsRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            // The upload button shows only when userId equals the signed-in user's id; a null
            // userId, no signed-in user or a different id hides it. For example, viewing user
            // "42"'s empty list while signed in as "42" shows the button, and while signed in as
            // "7" it hides it.
            if (userId == null || LoginSdkManager.getInstance().getUserInfo() == null || !userId.equals(LoginSdkManager.getInstance().getUserInfo().getUserId())) {
                mGoUploadButton.setVisibility(View.GONE);
            } else {
                mGoUploadButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding the empty state leaves section visibility to the show methods.
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSkins(EntityPage<SkinEntity> skinEntityEntityPage) {
        if (skinEntityEntityPage == null) {
            mSkinRecyclerView.setVisibility(View.GONE);
        } else {

            mSkinRecyclerView.setVisibility(View.VISIBLE);
            // The title is formatted from the page's total, not from the number of items shown.
            showSectionHeader(mSkinRecyclerView, ResourceUtils.getString(R.string.skin_submission_num, skinEntityEntityPage.getTotal()), new Action1() {
                @Override
                public void call(Object o) {
                    AppNavigator.openResourceSubmissionList(getActivity(), userId, 1);
                }
            });

            SkinSubmissionAdapter skinSubmissionAdapter = new SkinSubmissionAdapter(null, getActivity());
            skinSubmissionAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<SkinEntity>() {
                @Override
                public void onMultiItemClick(View view, SkinEntity skinEntity, int position, int viewType) {
                    AppNavigator.openSkinDetail((Activity) mContext, skinEntity.getId());
                }
            });
            mSkinRecyclerView.setAdapter(skinSubmissionAdapter);
            skinSubmissionAdapter.refresh(skinEntityEntityPage.getList());
        }
    }

    @Override
    public void showJsList(EntityPage<JsNormalEntity> jsNormalEntityEntityPage) {
        if (jsNormalEntityEntityPage == null) {
            mJsRecyclerView.setVisibility(View.GONE);
        } else {

            mJsRecyclerView.setVisibility(View.VISIBLE);
            showSectionHeader(mJsRecyclerView, ResourceUtils.getString(R.string.js_submission_num, jsNormalEntityEntityPage.getTotal()), new Action1() {
                @Override
                public void call(Object o) {
                    AppNavigator.openResourceSubmissionList(getActivity(), userId, 2);
                }
            });

            JsPluginSubmissionAdapter jsSubmissionAdapter = new JsPluginSubmissionAdapter(null, getActivity());
            jsSubmissionAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<JsNormalEntity>() {
                @Override
                public void onMultiItemClick(View view, JsNormalEntity jsEntity, int position, int viewType) {
                    AppNavigator.openJsDetail((Activity) mContext, jsEntity.getId());
                }
            });
            mJsRecyclerView.setAdapter(jsSubmissionAdapter);
            jsSubmissionAdapter.refresh(jsNormalEntityEntityPage.getList());
        }
    }

    @Override
    public void refresh() {
        // Reloads all sections through the presenter for the same user.
        presenter.loadData(userId);
    }

    protected boolean shouldLoadOnStart() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_person_submission_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading indicators are anchored on the map list, the first section.
        return mMapRecyclerView;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(SubmissionSuccessEvent.class, new Action1<SubmissionSuccessEvent>() {
            @Override
            public void call(SubmissionSuccessEvent uploadSuccessEvent) {
                // Each successful submission reloads the lists, unless StringUtils reports userId
                // as empty.
                if (!StringUtils.isEmpty(userId)) {
                    presenter.loadData(userId);
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the bundle from newInstance, since getArguments returns null otherwise.
        // Unlike the favourites fragment, there is no reload on resume here.
        userId = getArguments().getString("extra_user_id");
    }
}
