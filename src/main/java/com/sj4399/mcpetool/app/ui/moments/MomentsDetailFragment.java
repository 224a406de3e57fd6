/*
 * Shows one moment with its comments and replies in a pull-to-refresh, load-more list, and turns
 * taps on list items into comment, reply or delete actions. The presenter built in initViewAndData
 * loads the data and calls back into refresh, loadMore and the delete success and fail methods.
 * Every item tap first needs a logged-in user; without one, the tap starts login instead. Taps on
 * others' comments or replies are posted on RxBus as MomentsCommentEvent, while an incoming
 * MomentsReplyEvent opens the reply delete dialog. The fields set by getInstance must be in place
 * before initViewAndData runs, because the presenter is built from them.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.moments.MomentsDetailAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsDetailFragmentPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentsDetailPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IMomentsDetailFragmentView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.events.MomentsDeleteEvent;
import com.sj4399.mcpetool.events.MomentsCommentEvent;
import com.sj4399.mcpetool.events.MomentsReplyEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.List;

import rx.functions.Action1;

public class MomentsDetailFragment extends AbsRrefreshMoreFragment implements
    IMomentsDetailFragmentView {

  /**
   * Created in initViewAndData; every later call through it assumes that method has already run.
   */
  private IMomentsDetailFragmentPresenter mPresenter;
  /**
   * User id and moment id passed to the presenter; mId is also sent with each comment or reply
   * deletion.
   */
  private String uId, mId;
  /**
   * One-shot flag: the first refresh shows the soft keyboard and then clears it, so later
   * refreshes do not reopen it.
   */
  boolean showSoftInput;

  /**
   * Assigns the fields directly on a new instance; they are read later when the view is
   * initialised.
   */
  public static MomentsDetailFragment getInstance(String uId, String mId, boolean showSoftInput) {
    MomentsDetailFragment instance = new MomentsDetailFragment();
    instance.uId = uId;
    instance.mId = mId;
    instance.showSoftInput = showSoftInput;
    return instance;
  }

  @Override
  public BasePullComplexRecyclerAdapter getListAdapter() {
    return new MomentsDetailAdapter(mRecyclerView, mContext);
  }

  @Override
  protected void initViewAndData(View v) {
    super.initViewAndData(v);
    // Adds 50dp of bottom padding below the last row, converted to pixels for the screen density.
    mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 50.0F));
    // Built after the super call so the recycler view and adapter already exist; the first load
    // starts at once.
    mPresenter = new MomentsDetailPresenterImpl(this, uId, mId);
    mPresenter.loadNewData();
    // Passes touches to the optional external listener; returning false leaves the event
    // unconsumed, so scrolling and item clicks still work.
    mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        if (listener != null) {
          listener.onTouch(view, motionEvent);
        }
        return false;
      }
    });
    adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
      @Override
      public void onMultiItemClick(View view, Object item, int position, int viewType) {
        // The login check runs on each click; a null user means not logged in, so login starts and
        // this click does nothing else.
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        if (userInfoEntitiy == null) {
          LoginSdkManager.getInstance().doLogin(mContext);
        } else {
          switch (view.getId()) {
            case R.id.tv_moments_detail_reply:
              MomentsReplyEntity reply = (MomentsReplyEntity) item;
              // Taps on the user's own reply post no event; the comment case below follows the
              // same rule.
              if (!reply.getUserId().equals(userInfoEntitiy.getUserId())) {
                RxBus.getInstance().post(new MomentsCommentEvent(reply));
              }
              break;
            case R.id.moments_comments_item:
              MomentsCommentEntity commentsEntity = (MomentsCommentEntity) item;
              if (!commentsEntity.getUserId().equals(userInfoEntitiy.getUserId())) {
                RxBus.getInstance().post(new MomentsCommentEvent(commentsEntity));
              }
              break;
            case R.id.btn_moments_detail_delete:
              // The same delete button serves comments and the moment itself, so the item's
              // runtime type picks the popup.
              if (item instanceof MomentsCommentEntity) {
                final MomentsCommentEntity entity = (MomentsCommentEntity) item;
                showDeleteCommentsWindow(view, entity);
              } else if (item instanceof MomentsDetailEntity) {
                final MomentsDetailEntity entity = (MomentsDetailEntity) item;
                showDeleteMomentsWindow(view, entity.getId());
              }
              break;
            default:
              break;
          }
        }
      }
    });
  }

  /**
   * Shows a small popup below the tapped button with a single delete entry; the focusable flag and
   * background drawable let a touch outside dismiss it.
   */
  private void showDeleteCommentsWindow(View parentView, MomentsCommentEntity entity) {
    View contentView =
        LayoutInflater.from(mContext).inflate(R.layout.mc4399_view_moments_delete, null);
    final TextView tv_delete = (TextView) contentView.findViewById(R.id.tv_moments_delete);
    final PopupWindow popupWindow =
        new PopupWindow(contentView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setTouchable(true);
    popupWindow.setBackgroundDrawable(
        ResourceUtils.getDrawableCompat(R.drawable.bg_inventory_item_menu));
    popupWindow.showAsDropDown(parentView);
    // A throttled click opens the confirmation dialog and closes the popup.
    ClickThrottle.throttleClick(tv_delete, click -> {
      showDeleteCommentsDialog(entity);
      popupWindow.dismiss();
    });
  }

  private void showDeleteCommentsDialog(final MomentsCommentEntity entity) {
    final CommonDialog dialog = new CommonDialog(mContext);
    dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Type "1" marks a comment deletion and "2" a reply, as in showDeleteReplyDialog; both go
        // through deleteComments with the moment id. The loading dialog stays up until a success
        // or fail callback.
        mPresenter.deleteComments("1", mId, entity.getcId());
        showLoadingDialog();
        dialog.dismiss();
      }
    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
      }
    }).setMessage("确定要删除评论？").show();
  }

  /**
   * Opened only from a MomentsReplyEvent received in initRxBus.
   */
  private void showDeleteReplyDialog(final MomentsReplyEntity entity) {
    final CommonDialog dialog = new CommonDialog(mContext);
    dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.deleteComments("2", mId, entity.getId());
        showLoadingDialog();
        dialog.dismiss();
      }
    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
      }
    }).setMessage("确定要删除回复？").show();
  }

  private void showDeleteMomentsWindow(View parentView, String momentsId) {
    View contentView =
        LayoutInflater.from(mContext).inflate(R.layout.mc4399_view_moments_delete, null);
    final TextView tv_delete = (TextView) contentView.findViewById(R.id.tv_moments_delete);
    final PopupWindow popupWindow =
        new PopupWindow(contentView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setTouchable(true);
    popupWindow.setBackgroundDrawable(
        ResourceUtils.getDrawableCompat(R.drawable.bg_inventory_item_menu));
    // Shifted 100 pixels to the left of the anchor button.
    popupWindow.showAsDropDown(parentView, -100, 0);
    // The delete event is posted and the loading dialog shown right after the request starts,
    // before the presenter reports the result.
    ClickThrottle.throttleClick(tv_delete, click -> {
      mPresenter.deleteMoments(momentsId);
      popupWindow.dismiss();
      RxBus.getInstance().post(new MomentsDeleteEvent());
      showLoadingDialog();
    });
  }

  @Override
  public void refresh(List<DisplayItem> entities) {
    // Replaces every item, unlike loadMore, which appends.
    adapter.refresh(entities);
    if (showSoftInput) {
      // After this call, showSoftInput is false, so no later load shows the keyboard again.
      KeyboardUtils.showSoftInput((Context) getActivity());
      showSoftInput = false;
    }

  }

  @Override
  public void loadMore(List<DisplayItem> entities) {
    adapter.addAll(entities);
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    // Lets the base class handle its refresh state first, then reloads from the start.
    mPresenter.loadNewData();
  }

  /**
   * Set by the hosting code and may stay null, which the touch listener checks.
   */
  private View.OnTouchListener listener;

  public void setListener(View.OnTouchListener listener) {
    this.listener = listener;
  }

  @Override
  public void deleteCommentsSuccess() {
    ToastUtils.show(mContext, "删除成功");
    // Reloads the list so the deleted comment or reply disappears.
    mPresenter.loadNewData();
  }

  @Override
  public void deleteCommentsFail() {
    ToastUtils.show(mContext, "删除失败");
    hideLoadingDialog();
  }

  @Override
  public void deleteMomentsSuccess() {
    ToastUtils.show(mContext, "删除成功");
    // Closes the host screen because the moment it showed is gone.
    getActivity().finish();
  }

  @Override
  public void deleteMomentsFail() {
    ToastUtils.show(mContext, "删除失败");
    hideLoadingDialog();
  }

  @Override
  public void loadMomentsError() {
    // The fragment may be detached when the load fails; with no activity, nothing is shown or
    // closed.
    if (getActivity() != null) {
      ToastUtils.show(mContext, "该动态已被删除");
      getActivity().finish();
    }
  }

  /**
   * Not part of the view interface; called from outside after a comment is sent, to reload the
   * list.
   */
  public void sendCommentdSuccess() {
    mPresenter.loadNewData();
  }

  @Override
  protected void initRxBus() {
    super.initRxBus();
    // The subscription is added to rxSubscription, which the base class owns, so it is released
    // along with the others.
    rxSubscription
        .add(RxBus.getInstance().subscribeAction(MomentsReplyEvent.class, new Action1() {
          @Override
          public void call(final Object o) {
            handleReplyEvent(((MomentsReplyEvent) o));
          }

          public void handleReplyEvent(final MomentsReplyEvent reply) {
            showDeleteReplyDialog(reply.getReply());
          }
        }));
  }

  @Override
  protected boolean isBindRxBus() {
    return true;
  }

  @Override
  public void onLoadmore() {
    // Asks the presenter for the next page, which arrives through loadMore.
    mPresenter.loadMoreData();
  }
}
