/*
 * Runs a private-message chat with one other user. The presenter syncs and pages the letters, and
 * the list is laid out in reverse so position 0 is the newest message at the bottom. Sending is
 * blocked until checkRelationState receives "2"; for any other state a relation row is put at the
 * top of the list, and tapping it sends a request or follow through the presenter. The compose box
 * switches between the soft keyboard and an emoji pager. A layout listener registered in onResume
 * treats a bottom shift larger than a third of the screen height as the keyboard opening or
 * closing.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.UserLetterAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IUserLetterPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.UserLetterPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IUserLetterView;
import com.sj4399.mcpetool.app.widget.chat.OnOperationListener;
import com.sj4399.mcpetool.app.widget.chat.adapter.GBFaceCategroyAdapter;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterRelationEntity;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

import rx.functions.Action1;

public class UserLetterFragment extends AbsRrefreshMoreFragment implements View.OnLayoutChangeListener, IUserLetterView {

    /**
     * 表情
     */
    public static final int LAYOUT_TYPE_FACE = 1;
    @Bind(R.id.et_user_letter_send)
    EmojiconEditText letterText;
    @Bind(R.id.btn_user_letter_send)
    Button sendBtn;
    @Bind(R.id.tg_user_letter_smile)
    ToggleButton smaliBtn;
    @Bind(R.id.user_letter_emoji_view_pager)
    ViewPager viewPager;

    public static final String TAG = "UserLetterFragmentLog";

    private IUserLetterPresenter presenter;
    /**
     * Set only by getInstance; passed to the presenter and sent with relation requests and
     * outgoing letters.
     */
    private String userId;
    /**
     * 判断软键盘弹出的高度阈值
     */
    private int keyHeight = 0;
    /**
     * Feeds emoji pages to viewPager; its listener writes picked emoji into letterText.
     */
    private GBFaceCategroyAdapter viewPagerAdapter;
    /**
     * 键盘
     */
    private InputMethodManager imm;

    /**
     * 获取用户私信界面实例对象
     * @param id 对方用户id
     * @return 返回实例对象
     */
    public static UserLetterFragment getInstance(String id) {
        // Fields are assigned directly on the new instance rather than through a Bundle.
        UserLetterFragment fragment = new UserLetterFragment();
        fragment.userId=id;
        return fragment;
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new UserLetterAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Pull-to-refresh is turned off; older letters come in through load-more instead.
        mRefreshLayout.setEnabled(false);
        presenter = new UserLetterPresenterImpl(this,userId);
        // Starts a sync as soon as the presenter exists; onResume then also calls loadNewData.
        presenter.syncLetterData();
        letterText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the input scrolls to position 0, which with the reversed layout is
                    // the newest message at the bottom.
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        // Threshold is one third of the display height, for example 1920 px gives 640 px, and
        // onLayoutChange compares against it.
        keyHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
        // Drops the divider decoration the base class added, so chat rows have no separators.
        mRecyclerView.removeItemDecoration(mItemDecoration);
        //表情viewpage
        viewPagerAdapter = new GBFaceCategroyAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), 1);
        // Only emoji selection and backspace act; send and the other callbacks do nothing here.
        viewPagerAdapter.setOnOperationListener(new OnOperationListener() {

            @Override
            public boolean send(String content) {
                return true;
            }

            @Override
            public void selectedFace(Faceicon qqFace) {

            }

            @Override
            public void selectedEmoji(ChatEmoji emoji) {
                // Appends the emoji at the end of the text, not at the cursor.
                letterText.append(emoji.getCharacter());
            }

            @Override
            public void selectedBackSpace(ChatEmoji back) {
                EmojiHelper.deleteEmoji(letterText);
            }

            @Override
            public void selectedFunction(int index) {

            }

            @Override
            public void selectedImages(List<String> list) {

            }

        });
        viewPager.setAdapter(viewPagerAdapter);

        // Listeners are wired last because they use adapter, presenter and viewPager, which are
        // now set up.
        setClickEvent();

    }

    private void setClickEvent() {
        // The emoji toggle starts active; the send button stays inactive until checkRelationState
        // enables it.
        smaliBtn.setActivated(true);
        sendBtn.setActivated(false);
        smaliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (smaliBtn.isActivated()) {
                    // The input manager is fetched once and shared with the list's touch listener.
                    if (imm == null) {
                        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    // A checked toggle shows the emoji pager and hides the keyboard; unchecking
                    // hides the pager, focuses the input and forces the keyboard open.
                    if (smaliBtn.isChecked()) {
                        //显示表情界面
                        viewPager.setVisibility(View.VISIBLE);
                        //隐藏软件键盘
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    } else {
                        viewPager.setVisibility(View.GONE);
                        letterText.requestFocus();
                        imm.showSoftInput(letterText, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        });
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object item, int position, int subPosition) {
                switch (view.getId()) {
                    case R.id.tv_user_letter_relation_state:
                        ((TextView) view).setTextColor(ResourceUtils.getColorCompat(R.color.font_gray));
                        // A relation row in state "0" sends a request; any other state sends a
                        // follow. Both pass "0" and the other user's id, and the label turns gray
                        // at once.
                        if (((UserLetterRelationEntity) item).getState().equals("0")) {
                            presenter.fansRequest("0", userId);
                        } else {
                            presenter.fansAttention("0", userId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Logger.debug(TAG, " letter item click ");
            }
        });

        // Touching the list closes both the keyboard and the emoji pager; returning false lets the
        // RecyclerView still scroll.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (imm == null) {
                    imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                viewPager.setVisibility(View.GONE);
                smaliBtn.setChecked(false);
                return false;
            }
        });
        ClickThrottle.throttleClick((View) loadingTargetView.getParent(), new Action1() {
            @Override
            public void call(Object o) {
                Logger.debug(TAG, " letter view click ");
            }
        });
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout plus stack-from-end puts position 0 at the bottom, so addTo(0, ...) shows
        // a new message at the bottom and scrollToPosition(0) jumps to it.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        return layoutManager;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_user_letter;
    }


    @Override
    public void refresh(List<DisplayItem> list) {
        // A fresh load clears the input box and jumps to the newest message.
        letterText.setText("");
        adapter.refresh(list);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void loadMore(List<DisplayItem> list) {
        // Appended items land at the end of the adapter, which the reversed layout draws at the
        // top, above the older messages.
        adapter.addAll(list);
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        // Asks the presenter for the next older page after the base class has handled the
        // load-more event.
        presenter.loadMoreData();
    }

    @OnClick(R.id.btn_user_letter_send)
    public void onClick() {
        // Taps are ignored until the relation state has enabled sending.
        if (sendBtn.isActivated()) {
            String content = letterText.getText().toString();
            // Content must be 1 to 200 characters; a 201-character or empty message returns
            // without doing anything.
            if (content.length()>200 || content.isEmpty()) {
                return;
            }
            UserLetterDetailEntity userLetterDetailEntity = new UserLetterDetailEntity();
            UserInfoEntitiy login = LoginSdkManager.getInstance().getUserInfo();
            userLetterDetailEntity.setContent(content);
            userLetterDetailEntity.setUserId(userId);
            // The entity is filled from the logged-in user's name and id, with type 1 and a
            // timestamp in yyyy-MM-dd HH:mm:ss form.
            userLetterDetailEntity.setType(1);
            userLetterDetailEntity.setNickName(login.getUserName());
            userLetterDetailEntity.setSendTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            userLetterDetailEntity.setFromId(login.getUserId());
            // The letter is shown at the bottom at once and saved before the presenter sends it;
            // the success and failure callbacks only redraw the list.
            adapter.addTo(0, userLetterDetailEntity);
            userLetterDetailEntity.save();
            presenter.sendLetter(userLetterDetailEntity);
            letterText.setText("");
        }
    }

    /**
     * 主要用来处理软件盘是否弹起
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass is skipped. With keyHeight 640, a
        // bottom drop from 1800 to 1000 (800) counts as the keyboard opening, and a rise of more
        // than 640 counts as it closing and clears the input focus.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) {
            //软件盘弹出
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
            if (smaliBtn.isChecked()) {
                //防止刚点击表情按钮由于正好打开软件键盘导致同时显示表情列表和软件键盘
                smaliBtn.setChecked(false);
                // Hides the pager 50 ms later on the main thread, after unchecking the toggle.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setVisibility(View.GONE);
                    }
                }, 50);
            }
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {
            //软件盘隐藏
            letterText.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the newest letters and registers this fragment for layout changes;
        // getView() is non-null by this point.
        presenter.loadNewData();
        getView().addOnLayoutChangeListener(this);
    }

    @Override
    public void sendLetterSuccess(UserLetterDetailEntity entity) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendLetterFail(UserLetterDetailEntity entity) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestRelationSuccess(int state) {
        // State 0 shows the request-sent toast, and any other value shows the too-frequent toast;
        // either way the activity is closed.
        if (state == 0) {
            ToastUtils.show(getActivity(), "成功发送请求,请耐心等待");
        } else {
            ToastUtils.show(getActivity(), "请求过于频繁");
        }
        getActivity().finish();
    }

    @Override
    public void checkRelationState(String state) {
        // State "2" enables sending. Any other state inserts a relation row at position 0, unless
        // one is already there, so repeated calls add only one row.
        if (state.equals("2")) {
            sendBtn.setActivated(true);
        } else {
            UserLetterRelationEntity relationEntity = new UserLetterRelationEntity();
            relationEntity.setState(state);
            relationEntity.setUserId(userId);
            if (!(adapter.getItemInPosition(0) instanceof UserLetterRelationEntity)) {
                adapter.addTo(0, relationEntity);
            }
        }
    }

    public void refreshDate() {
        // The guard covers a menu tap that arrives before initViewAndData has created the
        // presenter.
        if (presenter != null) {
            presenter.syncLetterData();
        }
    }


}
