/*
 * Builds the side navigation menu: a header with the user's avatar and name, a list of menu items,
 * and a settings footer. The list is rebuilt from two parts, fixed default items (upload and
 * likes, plus optional offer-wall and recommended-games entries that the presenter switches on or
 * off) followed by custom items from a remote config. The presenter pushes data back through the
 * view callbacks. RxBus events drive login results and the settings update badge. A menu click is
 * dispatched by comparing the item's title with resource strings. A click that needs login
 * remembers the title so the page can open after a later login-success event. After each change,
 * one overall "new" flag is posted on the bus.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.rx.RxSubscriptions;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.state.Resource;
import com.sj4399.mcpetool.app.ui.adapter.NavigationMenuAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.INavigationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.NavigationPresenter;
import com.sj4399.mcpetool.app.vp.view.INavigationView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.NavMenuEntity;
import com.sj4399.mcpetool.data.source.preference.NavigationPreference;
import com.sj4399.mcpetool.events.FlagLogEvent;
import com.sj4399.mcpetool.events.ItemPositionEvent;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.extsdk.SupportedChannels;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NavigationFragment extends Fragment implements INavigationView {

  @Bind(R.id.llayout_nav_menu) LinearListView mListView;

  NavigationMenuAdapter menuAdapter;

  // uploadICon recommend_me_like offers recommand_games settings
  public static final int FIXED_ITEM_UPLOAD = 0;
  public static final int FIXED_ITEM_ME_LIKE = 1;
  /**
   * These values are tracking ids passed to trackSiderItemClick, not list positions: the
   * offer-wall item is inserted at list index 2 but tracked as 4.
   */
  public static final int FIXED_ITEM_OFFERS = 4;
  public static final int FIXED_ITEM_REC_GAMES = 2;
  public static final int FIXED_ITEM_SETTINGS = 3;

  private static final String TAG = "NavigationFragment";

  private View headerView;
  private View footerView;
  private ImageView headPortraitImage;
  private TextView headUserText;
  /**
   * Holds the title of a menu item clicked while logged out; tryForwardActivity consumes and
   * clears it, and an avatar click also clears it so a pending page isn't opened.
   */
  private String needLoginItemClick = null;
  private INavigationPresenter presenter;
  private String mUpdateUrl;
  /**
   * Always the defaults followed by the custom items; click handling and the badge check index
   * into this list by adapter position, so it must match what the adapter shows.
   */
  private List<Resource<NavMenuEntity>> navMenuItems = new ArrayList<>();
  private List<Resource<NavMenuEntity>> navCustomMenuItems = new ArrayList<>();

  Resource<NavMenuEntity> offerWallMenuItem;
  Resource<NavMenuEntity> recommendMenuItem;
  private List<Resource<NavMenuEntity>> defaultMenuItems = new ArrayList<>();

  private ArrayList<OfferChannelEntity> offerWallChannels = new ArrayList<>();

  protected CompositeSubscription rxSubscription = new CompositeSubscription();

  private boolean isUpdateNewPrompt = false;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mc4399_nav_main, container, false);
    ButterKnife.bind(this, view);
    view.setOnTouchListener(new View.OnTouchListener() {

      // {# 拦截事件 #}
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Header and footer are created before the adapter and the presenter because
    // setUpdateNewPrompt looks up the badge inside footerView, and the header click reads the
    // presenter only when it fires.
    addHeader();
    addFooter();

    menuAdapter = new NavigationMenuAdapter(getContext());
    mListView.setAdapter(menuAdapter);
    initDefaultMenuItem();
    addClickListener();

    processRxbus();
    // The presenter is created and initialised last so that any view callbacks it makes
    // (setCustomConfig, isRecommendShow, isOfferWallShow) find the adapter, default items and bus
    // subscriptions already in place.
    presenter = new NavigationPresenter(this);
    presenter.initData();
  }

  private void initDefaultMenuItem() {
    // The list starts with exactly two defaults; only the offer-wall and recommended items are
    // ever removed later, so inserting at index 2 in isOfferWallShow always has room.
    defaultMenuItems.addAll(Arrays.asList(new Resource<>(R.drawable.icon_menu_upload, ResourceUtils.getString(R.string.action_menu_upload)),
        new Resource<>(R.drawable.icon_menu_like, ResourceUtils.getString(R.string.action_menu_melike))));
    navMenuItems.addAll(defaultMenuItems);
    menuAdapter.replaceAll(navMenuItems);

    offerWallMenuItem =
        new Resource<>(R.drawable.icon_menu_coin, ResourceUtils.getString(R.string.action_menu_offers_money));
    // The two optional items are built and loaded with their titles as keys even when hidden, so
    // their "new" state is ready when the presenter turns them on.
    offerWallMenuItem.load(getActivity(), ResourceUtils.getString(R.string.action_menu_offers_money));

    recommendMenuItem =
        new Resource<>(R.drawable.icon_recommend_game, ResourceUtils.getString(R.string.action_menu_rec_games));
    recommendMenuItem.load(getActivity(), ResourceUtils.getString(R.string.action_menu_rec_games));
  }

  private void addHeader() {
    headerView = LayoutInflater.from(getContext()).inflate(R.layout.mc4399_nav_main_header, null);
    headPortraitImage = ButterKnife.findById(headerView, R.id.image_nav_head_portrait);
    headUserText = ButterKnife.findById(headerView, R.id.text_nav_head_name);
    mListView.setHeaderView(headerView);

    headClickListener();
  }

  private void headClickListener() {
    ClickThrottle.throttleClick(headPortraitImage, new Action1() {

      @Override public void call(Object o) {
        needLoginItemClick = null;
        // A logged-in tap requests user info and tracks the visit; a logged-out tap starts login
        // without storing a pending item.
        if (presenter.isUserLogin()) {
          LoginSdkManager.getInstance().getUserInfo();
          AppEventTracker.trackUserHomeMine(getActivity());
        } else {
          presenter.login(getActivity());
        }
      }
    });
  }

  private void addFooter() {
    footerView = LayoutInflater.from(getContext()).inflate(R.layout.mc4399_nav_menu_item_footer, null);
    mListView.setFooterView(footerView);
    ((TextView) ButterKnife.findById(footerView, R.id.text_nav_item_settings)).setText(
        ResourceUtils.getString(R.string.action_menu_setting));
    LinearLayout setSettingItemLayout =
        ButterKnife.findById(footerView, R.id.llayout_nav_item_settings);
    ClickThrottle.throttleClick(setSettingItemLayout, new Action1() {

      @Override public void call(Object o) {
        AppNavigator.openSettings(getActivity());
        AppEventTracker.trackSiderItemClick(getContext(), FIXED_ITEM_SETTINGS);

        // The badge is cleared only when it is showing: the preference is written for the current
        // update URL, and setUpdateNewPrompt(false) then re-posts the overall flag.
        if (isUpdateNewPrompt) { // 第一次更新点击，隐藏提示！
          NavigationPreference.hideNavigation(getContext(), mUpdateUrl);
          setUpdateNewPrompt(false);
        }
      }
    });
  }

  @Override public void showHeadUserInfo(UserInfoEntitiy userInfo) {
    // A null user shows the login hint and passes a null URL to the circular avatar loader;
    // otherwise the avatar URL is built from the user id.
    if (userInfo == null) { // 未登陆 || 登陆态失效
      headUserText.setText(ResourceUtils.getString(R.string.nav_click_head_login));
      ImageLoaderFactory.create(getActivity()).loadCircleHeadPortrait(headPortraitImage, null);
    } else {
      headUserText.setText(userInfo.getUserName());
      String userIcon = FormatUtil.getMiddleImageUrl(userInfo.getUserId());
      ImageLoaderFactory.create(getActivity()).loadCircleHeadPortrait(headPortraitImage, userIcon);
    }
  }

  @Override public void setCustomConfig(NavMenuListEntity customConfig) {
    if (customConfig == null) {
      return;
    }
    Logger.debug(TAG, customConfig.toString());
    // A config with an empty list leaves the previous custom items untouched instead of clearing
    // them; a non-empty list replaces them all at once.
    if (customConfig.getList().size() > 0) {
      List<Resource<NavMenuEntity>> customMenuItems = new ArrayList<>();
      for (NavMenuEntity entity : customConfig.getList()) {
        Resource<NavMenuEntity> resource = new Resource<>(entity.getIcon(), entity.getTitle());
        resource.setData(entity);
        // Custom items are keyed by their link when loaded, and the click handler unloads them
        // with the same link.
        resource.load(getContext(), entity.getLink());
        customMenuItems.add(resource);
      }
      navCustomMenuItems.clear();
      navCustomMenuItems.addAll(customMenuItems);
      notifyMenuItems();
    }
  }

  /**
   * 是否显示推荐游戏.
   */
  @Override
  public void isRecommendShow(boolean open) {
    Logger.debug(TAG, "isRecommendShow=" + open);
    if ("guanwang".equals("google")) {
      return;
    }

    if (open) {
      // The recommended item is appended at the end of the defaults, so after both optional items
      // are on the order is upload, likes, offer wall, recommended games; the contains checks keep
      // repeated calls from adding duplicates.
      if (!defaultMenuItems.contains(recommendMenuItem)) {
        defaultMenuItems.add(recommendMenuItem);
      }
    } else {
      if (defaultMenuItems.contains(recommendMenuItem)) {
        defaultMenuItems.remove(recommendMenuItem);
      }
    }
    notifyMenuItems();
  }

  /**
   * 是否显示免费赚币.
   */
  @Override
  public void isOfferWallShow(boolean open, ArrayList<OfferChannelEntity> offerWallChannels) {
    // Returns before touching the menu when the channel list contains this entry, so on such
    // channels the offer-wall item never appears.
    if (SupportedChannels.channels.contains("guanwang")) {
      return;
    }

    if (open) {
      if (!defaultMenuItems.contains(offerWallMenuItem)) {
        defaultMenuItems.add(2, offerWallMenuItem);
      }
      // A null channel list keeps the previously stored channels, which openOfferWall still uses.
      if (offerWallChannels != null) {
        this.offerWallChannels.clear();
        this.offerWallChannels.addAll(offerWallChannels);
      }
    } else {
      if (defaultMenuItems.contains(offerWallMenuItem)) {
        defaultMenuItems.remove(offerWallMenuItem);
      }
    }
    notifyMenuItems();
  }

  public void notifyMenuItems() {
    // Rebuilds the whole list from scratch, so the order is always the defaults followed by the
    // custom items, whichever callback triggered it.
    navMenuItems.clear();
    navMenuItems.addAll(defaultMenuItems);
    navMenuItems.addAll(navCustomMenuItems);
    menuAdapter.replaceAll(navMenuItems);

    checkMenuNewPromptClear();
  }

  private void addClickListener() {
    mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {

      @Override
      public void onItemClick(Object item, View v, int position) {
        // Dispatch is by displayed title, so a custom item whose title equals a built-in string
        // gets that built-in action instead of opening its link.
        final Resource<NavMenuEntity> dynamicResource = navMenuItems.get(position);
        String title = dynamicResource.getMessage();
        if (title.equals(ResourceUtils.getString(R.string.action_menu_upload))) {
          if (presenter.isUserLogin()) {
            AppNavigator.openSubmission(getActivity(), 0);
            AppEventTracker.trackSiderItemClick(getContext(), FIXED_ITEM_UPLOAD);
          } else {
            presenter.login(getActivity());
            needLoginItemClick = title;
          }
        } else if (title.equals(ResourceUtils.getString(R.string.action_menu_melike))) {
          if (presenter.isUserLogin()) {
            AppNavigator.openFavorites(getActivity(), 0);
            AppEventTracker.trackSiderItemClick(getContext(), FIXED_ITEM_ME_LIKE);
          } else {
            presenter.login(getActivity());
            needLoginItemClick = title;
          }
        } else if (title.equals(ResourceUtils.getString(R.string.action_menu_offers_money))) {
          // Check the user has logged in.
          if (presenter.isUserLogin()) {
            AppNavigator.openOfferWall(getActivity(), offerWallChannels);
            AppEventTracker.trackSiderItemClick(getContext(), FIXED_ITEM_OFFERS);
          } else {
            presenter.login(getActivity());
            needLoginItemClick = title;
          }

          // After opening, the item is unloaded under its title key and the badge on this row is
          // redrawn from isCached(), then the overall flag is recomputed.
          dynamicResource.unload(getContext(),
              ResourceUtils.getString(R.string.action_menu_offers_money));
          menuAdapter.showNewPrompt(v, dynamicResource.isCached());
          checkMenuNewPromptClear();

        } else if (title.equals(ResourceUtils.getString(R.string.action_menu_rec_games))) {
          // Recommended games is the only built-in entry that opens without a login check.
          AppNavigator.openGamesRecommend(getActivity());
          AppEventTracker.trackSiderItemClick(getContext(), FIXED_ITEM_REC_GAMES);

          dynamicResource.unload(getContext(),
              ResourceUtils.getString(R.string.action_menu_rec_games));
          menuAdapter.showNewPrompt(v, dynamicResource.isCached());
          checkMenuNewPromptClear();

        } else {
          // Items without attached data (built-in items whose title matches no branch above) are
          // ignored.
          if (dynamicResource.getData() == null) {
            return;
          }

          final NavMenuEntity menuEntity = dynamicResource.getData();
          AppNavigator.openNormalWeb(getActivity(), menuEntity.getTitle(), menuEntity.getLink());
          AppEventTracker.trackSiderDynamicItemClick(getContext(), menuEntity.getTitle());

          dynamicResource.unload(getContext(), menuEntity.getLink());
          menuAdapter.showNewPrompt(v, dynamicResource.isCached());
          checkMenuNewPromptClear();
        }
      }
    });
  }

  /**
   * if the items of the dynamic menu has clicked and the updateResource has clicked,
   * we them will call this method to clear the new-prompt
   */
  private void checkMenuNewPromptClear() {
    // Counts items from the top until the first cached one; the overall flag is false only when
    // none are cached. For example, with three items where the second is cached, the loop stops at
    // 1, 1 ≠ 3, and true is posted. A visible update badge posts true regardless.
    if (!isUpdateNewPrompt) {
      // The loop indexes navMenuItems up to the adapter's count; every path here that changes
      // navMenuItems then passes it to replaceAll, which keeps the two in step.
      final int size = menuAdapter.getCount();
      int isNewPromptClear = 0;
      for (int i = 0; i < size; i++) {
        if (navMenuItems.get(i).isCached()) {
          break;
        }
        isNewPromptClear++;
      }
      if (isNewPromptClear == size) {
        RxBus.getInstance().post(new FlagLogEvent(false));
      } else {
        RxBus.getInstance().post(new FlagLogEvent(true));
      }
    } else {
      RxBus.getInstance().post(new FlagLogEvent(true));
    }
  }

  /**
   * {@link #onViewCreated(View, Bundle)}
   *
   * see the onViewCreated method, this method must after the footerView have created.
   *
   * @param isHasUpdate the prompt tag.
   */
  private void setUpdateNewPrompt(boolean isHasUpdate) {
    this.isUpdateNewPrompt = isHasUpdate;
    // Needs footerView, which addFooter creates in onViewCreated; an ItemPositionEvent arriving
    // before that would find no footer.
    final ImageView newPrompt = ButterKnife.findById(footerView, R.id.img_new_prompt);
    if (isUpdateNewPrompt) {
      newPrompt.setVisibility(View.VISIBLE);
    } else {
      newPrompt.setVisibility(View.GONE);
    }
    checkMenuNewPromptClear();
  }

  /**
   * process the RxBus events
   */
  private void processRxbus() {
    // Login.
    rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1() {
      @Override
      public void call(Object event) {
        handleCodeEvent((CodeEvent) event);
      }

      public void handleCodeEvent(CodeEvent codeEvent) {
        // Code 100 shows a success toast only while the fragment is visible to the user, then logs
        // in and opens any pending page. Code 101 shows a failure toast and falls through to the
        // logout of 201 and 300. Code 200 logs in without forwarding. Other codes are ignored.
        switch (codeEvent.code) {
          case 100:
            if (getUserVisibleHint()) {
              ToastUtils.show(getActivity(), R.string.error_login_success);
            }
            presenter.userLoginSuccess();
            tryForwardActivity();
            break;
          case 101:
            ToastUtils.show(getActivity(), R.string.error_login_failed);
          case 201:
          case 300:
            presenter.userLogout();
            break;
          case 200:
            presenter.userLoginSuccess();
            break;
          default:
            break;
        }
      }
    }));

    // Update item.
    rxSubscription.add(RxBus.getInstance().subscribeAction(ItemPositionEvent.class, new Action1() {
      @Override
      public void call(Object event) {
        handlePositionEvent((ItemPositionEvent) event);
      }

      public void handlePositionEvent(ItemPositionEvent positionEvent) {
        // The update URL is kept for the footer click, which hides the badge under the same key;
        // whether the badge shows comes from the preference for that URL.
        mUpdateUrl = positionEvent.getItem().getUrl();
        setUpdateNewPrompt(NavigationPreference.isNavigationShown(getContext(), mUpdateUrl));
      }
    }));
  }

  /**
   * 登陆成功后，打开登陆前点击的菜单页面.
   */
  private void tryForwardActivity() {
    if (needLoginItemClick == null) {
      return;
    }

    // Only upload, likes and offer wall can be pending, since those are the only branches that
    // store a title; the field is cleared afterwards in every case so one login opens at most one
    // page.
    if (needLoginItemClick.equals(ResourceUtils.getString(R.string.action_menu_upload))) {
      AppNavigator.openSubmission(getActivity(), 0);
    } else if (needLoginItemClick.equals(ResourceUtils.getString(R.string.action_menu_melike))) {
      AppNavigator.openFavorites(getActivity(), 0);
    } else if (needLoginItemClick.equals(ResourceUtils.getString(R.string.action_menu_offers_money))) {
      AppNavigator.openOfferWall(getActivity(), offerWallChannels);
    }
    needLoginItemClick = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter is released and the bus subscriptions are dropped when the fragment is
    // destroyed, so events after destruction no longer reach the handlers above.
    presenter.destory();
    if (rxSubscription != null) {
      RxSubscriptions.unsubscribe(rxSubscription);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    try {
      // Sets the support Fragment's private mChildFragmentManager field to null by reflection; if
      // the field is missing or inaccessible, detaching throws a RuntimeException that wraps the
      // cause.
      Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
      childFragmentManager.setAccessible(true);
      childFragmentManager.set(this, null);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }
}
