/*
 * Lets the user write and submit a forum topic made of a title, an emoji-capable body, optional
 * images and a kind picked from the tag's kind list. getBundleExtras supplies the tag entity, a
 * preselected kind and the tag id. initViewAndData then derives mKindId, labels the kind row and
 * wires up the kind popup and the chat keyboard. The popup's adapter writes the picked kind back
 * into mKindId, and the keyboard listener edits the body and stores picked images. The post menu
 * item validates the input, filters the body and hands everything to TopicPostPresenter, which
 * reports back through getPostStatus.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.base.SimpleBaseAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ITopicPostPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.TopicPostPresenter;
import com.sj4399.mcpetool.app.vp.view.ITopicPostView;
import com.sj4399.mcpetool.app.widget.chat.OnOperationListener;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.chat.widget.KJChatKeyboard;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;
import com.sj4399.mcpetool.core.auth.ContentFilter;
import com.sj4399.mcpetool.data.source.entities.forum.KindSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.events.TopicPostedEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicPostActivity extends BaseActivity implements ITopicPostView {

    @Bind(R.id.edit_topic_post_content)
    EmojiconEditText mEditContent;
    @Bind(R.id.edit_topic_post_title)
    EditText mEditSubject;
    @Bind(R.id.keyboard_text_post)
    KJChatKeyboard mKeyborad;

    @Bind(R.id.llayout_topic_post_kin)
    LinearLayout mKindLayout;
    @Bind(R.id.text_topic_post_kind)
    TextView mTextKind;
    /**
     * Created in initViewAndData with this activity as its view, so the result of doPostTopic
     * arrives in getPostStatus.
     */
    ITopicPostPresenter mPresenter;
    private TagEntity mTagEntity;
    private KindSub mKindSub;
    private PopupWindow mPopupWindow;
    /**
     * Kind id sent with the post, as a string. It is set from the preselected kind and replaced by
     * any pick in the kind popup; if neither happens it stays null.
     */
    private String mKindId;
    private String mTagId;
    /**
     * Replaced as a whole by selectedImages rather than appended to. It starts empty, so a post
     * without picked images sends an empty list.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Compared against String.length(), which counts UTF-16 chars, so a character outside the
     * Basic Multilingual Plane counts as two.
     */
    private int MIN_TEXT_LENGTH = 5;
    private int MIN_TITLE_LENGTH = 2;

    @Override
    protected void initToolBar() {
        setTitle("发布话题");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each key is checked on its own, so any subset of the three extras may be passed; an
        // absent key leaves its field at null.
        if (extras.containsKey("extra_forum_tagentiy")) {
            mTagEntity = (TagEntity) extras.getSerializable("extra_forum_tagentiy");
        }
        if (extras.containsKey("extra_forum_kindsub")) {
            mKindSub = (KindSub) extras.getSerializable("extra_forum_kindsub");
        }
        if (extras.containsKey("extra_forum_tag_id")) {
            mTagId = extras.getString("extra_forum_tag_id");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_topic_post;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.frame_layout_topic_post_loading);
    }

    @Override
    protected void initViewAndData() {
        mPresenter = new TopicPostPresenter(this);
        // Derived before initDefaultKindName sets the label, so the shown kind and the id that
        // will be posted start out matching; a kind id of 12 becomes "12".
        if (mKindSub != null) {
            mKindId = String.valueOf(mKindSub.getKindId());
        }
        initDefaultKindName();
        // Each tap that ClickThrottle passes through builds and shows a new PopupWindow, and
        // mPopupWindow then refers to the newest one.
        ClickThrottle.throttleClick(mTextKind, new Action1() {
            @Override
            public void call(Object o) {
                initPopupWindow();
            }
        });
        initKeyboard();

    }

    private void initKeyboard() {
        initEditText();
        mKeyborad.setType(3);
        mKeyborad.setOnOperationListener(new OnOperationListener() {
            @Override
            public boolean send(String content) {

                return true;
            }

            @Override
            public void selectedFace(Faceicon faceicon) {

            }

            @Override
            public void selectedEmoji(ChatEmoji emoji) {
                EditText et = mEditContent;
                // getSelectionStart gives -1 when there is no cursor. For an index equal to the
                // text length the check fails and append is used, which has the same effect as
                // inserting at the end. For example, with "abc" a cursor at 1 inserts there, while
                // a cursor at 3 appends.
                int index = et.getSelectionStart();
                if (index >= 0 && index < et.getEditableText().length()) {
                    // When a range is selected, the text from the selection start to its end is
                    // replaced by the emoji instead of inserting next to it.
                    if (et.hasSelection()) {
                        // 替换
                        et.getEditableText().replace(index, et.getSelectionEnd(), emoji.getCharacter());
                    } else {
                        // 插入
                        et.getEditableText().insert(index, emoji.getCharacter());
                    }
                } else {
                    et.append(emoji.getCharacter());
                }
            }

            @Override
            public void selectedBackSpace(ChatEmoji emoji) {
                // Deletion is delegated to EmojiHelper instead of being done on the editable here.
                EmojiHelper.backspace(mEditContent);
            }

            @Override
            public void selectedFunction(int index) {
            }

            @Override
            public void selectedImages(List<String> list) {
                // Keeps the list reference the keyboard hands over; doPostTopic later receives
                // that same list.
                mImages = list;
            }
        });
    }

    private void initEditText() {

    }

    private void initDefaultKindName() {
        if (mKindSub != null) {
            mTextKind.setText(mKindSub.getKindName());
        }
        // A tag with exactly one kind hides the kind row, because there is nothing to choose. The
        // posted kind then comes only from the preselected kind extra.
        if (mTagEntity.getKindList().size() == 1) {
            mKindLayout.setVisibility(View.GONE);
        } else {
            mKindLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.mc4399_pop_topic_post_kind, null);
        // The fourth argument makes the popup focusable, so it takes focus away from the edit
        // fields while it is open.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.bg_inventory_item_menu));
        // Shown 5dp below the kind label before its FlowLayout is filled; the adapter set
        // afterwards supplies the content.
        mPopupWindow.showAsDropDown(mTextKind, 0, DensityUtils.dp2px(this, 5.0F));
        FlowLayout flow = (FlowLayout) view.findViewById(R.id.flow_topic_post_kind);
        List<String> stringList = new ArrayList<String>();
        // Names are added in kind-list order, so adapter position i corresponds to
        // getKindList().get(i), which the item click handler relies on.
        for (KindSub kindSub : mTagEntity.getKindList()) {
            stringList.add(kindSub.getKindName());
        }
        flow.setAdapter(new MyCategoryAdapter(this, stringList));
    }

    @Override
    public void getPostStatus(boolean isSucceed, TopicDetailSub topicDetailSub, String info) {
        // On success it opens the new topic by tag id and topic id, announces the post on RxBus
        // and closes this screen. On failure it only shows the presenter's message, so the draft
        // is kept for another try.
        if (isSucceed) {
            AppNavigator.openTopicDetails(this, topicDetailSub.getTagId(), topicDetailSub.getTid());
            RxBus.getInstance().post(new TopicPostedEvent());
            finish();
        } else {
            ToastUtils.show(this, info);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_topic_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Never set to true. Title errors return false straight away, and every other path ends in
        // the superclass handler.
        boolean isok = false;
        if (item.getItemId() == R.id.topic_post_btn) {
            String postContent = mEditContent.getPostText();
            String subContent = mEditSubject.getText().toString();
            // Checks run in order: title empty, title too short, body empty, body too short. The
            // first that fails shows a toast and nothing is posted. For example, the one-letter
            // title "a" fails the second check because 1 < 2.
            if (StringUtils.isEmpty(subContent)) {
                ToastUtils.show(this, "标题不能为空");
                return isok;
            } else if (subContent.length() < MIN_TITLE_LENGTH) {
                ToastUtils.show(this, "标题不能少于" + MIN_TITLE_LENGTH + "个字");
                return isok;
            } else if (StringUtils.isEmpty(postContent)) {
                ToastUtils.show(this, "内容不能为空");
            } else if (postContent.length() < MIN_TEXT_LENGTH) {
                ToastUtils.show(this, "内容少于" + MIN_TEXT_LENGTH + "个字");
            } else {
                // The keyboard is hidden before the request goes out. Only the body passes through
                // ContentFilter; the title is sent as typed.
                hideKeyboard();
                postContent = ContentFilter.getInstance().filter(postContent);
                Logger.debug("mkinid","mkinid="+mKindId);
                mPresenter.doPostTopic(mTagId, mKindId, subContent, postContent, mImages);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the body field's window token, which works whichever field has focus, because both
     * fields are in the same window.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
    }

    /**
     * Fills the kind popup's FlowLayout with one TextView per kind name, in the order of the tag's
     * kind list.
     */
    protected class MyCategoryAdapter extends SimpleBaseAdapter<String> {

        public MyCategoryAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemResource() {
            return R.layout.mc4399_grid_topic_post_kind;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

            TextView text = (TextView) holder.findView(R.id.text_topic_post_kind_item);
            text.setText(getItem(position));
            // A tap updates the label, closes the popup currently held in mPopupWindow and stores
            // the id of the kind at the same position, keeping label and posted id in step.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTextKind.setText(getItem(position));
                    mPopupWindow.dismiss();
                    mKindId = String.valueOf(mTagEntity.getKindList().get(position).getKindId());
                }
            });
            return convertView;
        }
    }
}
