/*
 * Renders the header row of the moments home list. The content follows the login state, read from
 * LoginSdkManager at each bind; the bound MomentsHomeHeadEntity supplies only the head decoration
 * URL. When no user is logged in, the header shows a login prompt that starts login on click and
 * hides the user-only sections. When a user is logged in, it shows the name, intro, portrait,
 * optional badge and decoration, and the portrait, name and intro open the profile and intro-edit
 * screens. Holders are recycled, so both branches set text style, decoration and visibility
 * explicitly so nothing from an earlier bind remains.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsHomeHeadEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

/**
 * 动态首页头部的适配器
 */
public class MomentsHomeHeadAdapter extends BaseItemAdapter {
  public MomentsHomeHeadAdapter(Context context, int momentsClickType) {
    super(context, momentsClickType);
  }

  @Override
  public int getItemViewLayout() {
    return R.layout.mc4399_item_moments_home_head;
  }

  @Override
  public boolean isForViewType(@NonNull Object data, int position) {
    // Data that is not a DisplayItem throws ClassCastException at this cast before the instanceof
    // test in isMomentsHomeHead can reject it.
    return isMomentsHomeHead((DisplayItem) data, position);
  }

  @Override
  public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
    bindMomentsHomeHead((DisplayItem) data, position, holder);
  }

  /**
   * Position is ignored and only the runtime type decides, so a MomentsHomeHeadEntity at any index
   * gets this header layout.
   */
  public boolean isMomentsHomeHead(@NonNull DisplayItem item, int position) {
    return item instanceof MomentsHomeHeadEntity;
  }

  public void bindMomentsHomeHead(@NonNull DisplayItem item, int position,
                                  @NonNull BaseRecyclerViewHolder holder) {
    super.onBindViewHolder(item, position, holder);
    MomentsHomeHeadEntity momentsHomeHeadEntity = (MomentsHomeHeadEntity) item;
    TextView headerLoginInfo = (TextView) holder.findView(R.id.tv_moments_home_header_login_info);
    TextView textIntroduction = (TextView) holder.findView(R.id.text_introduction);
    LinearLayout linearMomentsHomeUserlist = (LinearLayout) holder.findView(R.id.linear_moments_home_userlist);
    LinearLayout linearLoginBottom = (LinearLayout) holder.findView(R.id.linear_login_bottom);
    LinearLayout linearMomentsHomeUserPublistMoment = (LinearLayout) holder.findView(R.id.linear_moments_home_publish_moment);
    LinearLayout linearIntroduction = (LinearLayout) holder.findView(R.id.linear_introduction);
    ImageView imgMomentsHeaderLogin = (ImageView) holder.findView(R.id.img_moments_header_portrait);
    ImageView imgAuthentication = (ImageView) holder.findView(R.id.img_authentication);
    ImageView imgMomentsHeaderDecorationDec = (ImageView) holder.findView(R.id.img_moments_header_decoration_dec);
    // The user is read on each bind, so the header reflects a login change only when this row is
    // rebound; a null result is handled as logged out.
    UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
    if (userInfoEntitiy == null) {
      headerLoginInfo.setText(ResourceUtils.getString(R.string.moments_home_header_login));
      headerLoginInfo.setTextSize(17f);
      headerLoginInfo.setTextColor(ResourceUtils.getColorCompat(R.color.orange_color2));
      // Hidden views use GONE, so the logged-out header collapses to the prompt and portrait; the
      // logged-in branch shows the first three again and sets the intro and badge separately.
      setViewsVisible(false, linearMomentsHomeUserlist, linearMomentsHomeUserPublistMoment, linearLoginBottom, linearIntroduction,imgAuthentication);
      ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(imgMomentsHeaderLogin, null);
      ClickThrottle.throttleClick(headerLoginInfo, new Action1() {
        @Override
        public void call(Object orV) {
          // Starts the SDK login flow; nothing here refreshes the header afterwards, so it changes
          // only on a later rebind.
          LoginSdkManager.getInstance().doLogin(mContext);

        }
      });
      ClickThrottle.throttleClick(imgMomentsHeaderLogin, new Action1() {
        @Override
        public void call(Object orV) {

        }
      });
      // Resource id 0 clears any decoration image a previous logged-in bind left on this recycled
      // view.
      imgMomentsHeaderDecorationDec.setImageResource(0);
    } else {
      linearIntroduction.setVisibility(View.VISIBLE);
      headerLoginInfo.setText(userInfoEntitiy.getUserName());
      textIntroduction.setText(userInfoEntitiy.getIntro());
      headerLoginInfo.setTextSize(17f);
      headerLoginInfo.setTextColor(ResourceUtils.getColorCompat(R.color.font_dimgray));
      // Clears any listener left on the name view by an earlier bind of this holder before the
      // throttled handler below is attached.
      headerLoginInfo.setOnClickListener(null);
      setViewsVisible(true, linearMomentsHomeUserlist, linearMomentsHomeUserPublistMoment, linearLoginBottom);
      // The badge is VISIBLE only when getAuthentication() is non-empty according to
      // StringUtils.isEmpty; otherwise it is GONE.
      setViewsVisible(!StringUtils.isEmpty(userInfoEntitiy.getAuthentication()), imgAuthentication);
      // The portrait URL is derived from the user id through FormatUtil, not read from a URL field
      // of the user entity.
      String imagePortraitUrl = FormatUtil.getMiddleImageUrl(userInfoEntitiy.getUserId());
      ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(imgMomentsHeaderLogin, imagePortraitUrl);
      // A null or empty decoration URL takes the else branch, which clears the image with resource
      // 0 so a stale decoration does not stay on the recycled view.
      if (momentsHomeHeadEntity.getHeadDecorationUrl()!=null && !momentsHomeHeadEntity.getHeadDecorationUrl().isEmpty()){
        ImageLoaderFactory.create(mContext).loadImage(imgMomentsHeaderDecorationDec,momentsHomeHeadEntity.getHeadDecorationUrl(),new ImageLoaderOptions.Builder().build());
      }else{
        imgMomentsHeaderDecorationDec.setImageResource(0);
      }

      // The portrait and the name open the same person home screen; the cast requires mContext to
      // be an Activity, or the click throws ClassCastException.
      ClickThrottle.throttleClick(imgMomentsHeaderLogin, new Action1() {
        @Override
        public void call(Object orV) {
          AppNavigator.openPersonHome((Activity) mContext, userInfoEntitiy.getUserId(), userInfoEntitiy.getUserName());
        }
      });
      ClickThrottle.throttleClick(headerLoginInfo, new Action1() {
        @Override
        public void call(Object orV) {
          AppNavigator.openPersonHome((Activity) mContext, userInfoEntitiy.getUserId(), userInfoEntitiy.getUserName());
        }
      });
      ClickThrottle.throttleClick(linearIntroduction, new Action1() {
        @Override
        public void call(Object orV) {
          String myTexts=textIntroduction.getText().toString();
          // When the shown intro equals the input_person_info string resource, an empty string is
          // passed instead, so the edit screen does not receive that resource text as the user's
          // summary.
          if (ResourceUtils.getString(R.string.input_person_info).equals(myTexts)) {
            myTexts="";
          }
          AppNavigator.openModifySumary((Activity) mContext,myTexts);
        }
      });

    }

    // These two listeners are set in both login states, but in the logged-out state their views
    // are GONE, so they only act once a logged-in bind shows them.
    linearMomentsHomeUserlist.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Navigation starts before the tracking event is sent; both use mContext, which the cast
        // requires to be an Activity.
        AppNavigator.openFriendsList((Activity) mContext, false, null, 1);
        AppEventTracker.trackMomentsFriendListClick(mContext);
      }
    });
    linearMomentsHomeUserPublistMoment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppNavigator.openMomentsEdit((Activity) mContext);
      }
    });

  }


  /**
   * Uses VISIBLE or GONE, never INVISIBLE, so hidden views give up their layout space; a null
   * element throws NullPointerException, and an empty array returns at once.
   */
  private void setViewsVisible(boolean isVisible, View... views) {
    if (views.length == 0) {
      return;
    }

    for (View view : views) {
      view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }
}
