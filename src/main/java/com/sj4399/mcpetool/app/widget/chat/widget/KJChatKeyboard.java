/*
 * A chat input bar that inflates its tool-box layout into itself and wires up a text box, a send
 * button and two check-box toggles that open a shared face/"more" panel backed by a paged adapter.
 * Events from the adapter's pages and from the send button go to one external OnOperationListener,
 * and the text is cleared only when that listener's send returns true. The panel and the soft
 * keyboard are kept apart: opening the panel hides the keyboard and shows the panel 50 ms later,
 * and the keyboard-opened callback from SoftKeyboardStateHelper hides the panel. A bit-flag type
 * chooses which controls are visible.
 */
package com.sj4399.mcpetool.app.widget.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.chat.OnOperationListener;
import com.sj4399.mcpetool.app.widget.chat.SoftKeyboardStateHelper;
import com.sj4399.mcpetool.app.widget.chat.adapter.GBFaceCategroyAdapter;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天控件
 */
public class KJChatKeyboard extends LinearLayout implements SoftKeyboardStateHelper.SoftKeyboardStateListener {

    // 编辑文本view
    private EditText mEtMsg;
    // 发送文本按钮
    private Button mBtnSend;
    // 显示表情
    private CheckBox mBtnFace;
    // 显示更多
    private CheckBox mBtnMore;

    private Context context;

    // 功能显示View
    private RelativeLayout mRlFace;
    private ViewPager mPagerFaceCagetory;
    private PagerSlidingTabStrip mFaceTabs;
    private OnOperationListener listener;

    private GBFaceCategroyAdapter adapter;

    private OnToolBoxListener mFaceListener;

    private SoftKeyboardStateHelper mKeyboardHelper;

    /**
     * Panel modes: 0 means no panel mode is chosen, while 1 and 2 are passed to adapter.setMode
     * and compared against layoutType to decide whether a button tap toggles or switches the
     * panel.
     */
    public static final int LAYOUT_TYPE_HIDE = 0;
    public static final int LAYOUT_TYPE_FACE = 1;
    public static final int LAYOUT_TYPE_MORE = 2;

    /**
     * Bit flags meant to be ORed together, but 0 is special: hasType treats TYPE_ALL as allowing
     * every kind, so setType(TYPE_EMOJI | TYPE_TEXT) = 5 shows the face button and the text box
     * but hides the more button.
     */
    public static final int TYPE_ALL = 0;       // 全部       0000 0000
    public static final int TYPE_EMOJI = 1;     // 表情       0000 0001
    public static final int TYPE_IMAGE = 2;     // 图片       0000 0010
    public static final int TYPE_TEXT = 4;      // 文字       0000 0100

    private int mType = TYPE_ALL;

    /**
     * The last panel mode chosen; hideLayout leaves it unchanged, so it still holds the previous
     * mode after the panel closes.
     */
    private int layoutType = LAYOUT_TYPE_HIDE;
    /**
     * Image paths picked on the image page. Each selection replaces the list, clearText empties
     * it, and resetData pushes it to the adapter.
     */
    private List<String> mImageData = new ArrayList<>();

    public KJChatKeyboard(Context context) {
        super(context);
        this.init(context);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    /**
     * The inflated view must be added before initWidget runs, because findViewById searches only
     * this layout's children.
     */
    private void init(Context context) {

        this.context = context;
        View view = View.inflate(context, R.layout.mc4399_widget_chat_tool_box, null);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);

        initData();
        initWidget();

    }

    private void initData() {
        // The helper watches the hosting window's decor view, so the context must be an Activity
        // or the cast throws.
        mKeyboardHelper = new SoftKeyboardStateHelper(((Activity) getContext()).getWindow().getDecorView());
        mKeyboardHelper.addSoftKeyboardStateListener(this);
    }

    // 初始化
    private void initWidget() {
        mEtMsg = (EditText) findViewById(R.id.toolbox_et_message);
        mBtnSend = (Button) findViewById(R.id.toolbox_btn_send);
        mBtnFace = (CheckBox) findViewById(R.id.toolbox_btn_face);
        mBtnMore = (CheckBox) findViewById(R.id.toolbox_btn_more);


        mRlFace = (RelativeLayout) findViewById(R.id.toolbox_layout_face);
        mPagerFaceCagetory = (ViewPager) findViewById(R.id.toolbox_pagers_face);
        mFaceTabs = (PagerSlidingTabStrip) findViewById(R.id.toolbox_tabs);
        mFaceTabs.setVisibility(GONE);
        // The adapter starts in face mode and needs a FragmentActivity context for its fragment
        // manager.
        adapter = new GBFaceCategroyAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), LAYOUT_TYPE_FACE);
        // A forwarding wrapper lets the adapter exist before any listener is set, because each
        // callback reads listener at call time. When no listener is set, send reports true.
        adapter.setOnOperationListener(new OnOperationListener() {
            @Override
            public boolean send(String content) {
                return listener != null ? listener.send(content) : true;
            }

            @Override
            public void selectedFace(Faceicon icon) {
                if (listener != null) {
                    listener.selectedFace(icon);
                }
            }

            @Override
            public void selectedEmoji(ChatEmoji emoji) {
                if (listener != null) {
                    listener.selectedEmoji(emoji);
                }
            }

            @Override
            public void selectedBackSpace(ChatEmoji back) {
                if (listener != null) {
                    listener.selectedBackSpace(back);
                }
            }

            @Override
            public void selectedFunction(int action) {
                if (listener != null) {
                    listener.selectedFunction(action);
                }
            }

            @Override
            public void selectedImages(List<String> paths) {
                if (listener != null) {
                    listener.selectedImages(paths);
                }
                // A fresh copy of the paths is stored rather than the caller's list; a null paths
                // would throw in addAll after the listener was already notified.
                mImageData = new ArrayList<>();
                mImageData.addAll(paths);

            }


        });


        // With no listener a tap does nothing. Otherwise the text is cleared only when send
        // returns true, so a rejected message stays editable.
        mBtnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String content = mEtMsg.getText().toString();
                    boolean sent = listener.send(content);
                    if (sent) {
                        clearText();
                    }
                }
            }
        });

        // 表情按钮
        mBtnFace.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_FACE));
        // 多功能按钮
        mBtnMore.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_MORE));
        // Tapping the text box closes the panel so that the panel and the keyboard do not show
        // together.
        mEtMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLayout();
            }
        });

    }


    /**
     * The cast requires the layout's text box to be an EmojiconEditText. Resetting the images and
     * rebinding the adapter makes the image page drop its selection after a send.
     */
    public void clearText() {
        ((EmojiconEditText) mEtMsg).setHead(null);
        mEtMsg.setText(null);
        mImageData = new ArrayList<>();
        resetData();
    }

    /**
     * Tapping the button of the panel already shown closes it and brings the keyboard back. For
     * example, with the face panel open (layoutType 1), a second face tap hides it, while a more
     * tap switches to mode 2, shows the panel, checks more and unchecks face.
     */
    private OnClickListener getFunctionBtnListener(final int type) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow() && type == layoutType) {
                    hideLayout();
                    showKeyboard(context);
                } else {
                    changeLayout(type);
                    showLayout();
                    mBtnFace.setChecked((layoutType == LAYOUT_TYPE_FACE));
                    mBtnMore.setChecked((layoutType == LAYOUT_TYPE_MORE));
                }
            }
        };
    }

    /**
     * The mode is set before resetData so that re-attaching the adapter rebuilds the pages for the
     * new mode.
     */
    private void changeLayout(int type) {
        adapter.setMode(type);
        layoutType = type;

        resetData();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        hideLayout();
    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * Setting the adapter on the pager again makes it re-create its pages from the refreshed data
     * instead of reusing pages that are already built.
     */
    public void resetData() {
        adapter.refresh(mImageData);
        adapter.notifyDataSetChanged();
        mPagerFaceCagetory.setAdapter(adapter);


    }

    public EditText getEditTextBox() {
        return mEtMsg;
    }

    public Button getSendBtn() {
        return mBtnSend;
    }

    /**
     * The keyboard is hidden first, and the 50 ms delay lets it begin closing before the panel
     * appears. onShowFace fires only after the panel is visible.
     */
    public void showLayout() {
        hideKeyboard(context);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlFace.setVisibility(VISIBLE);
                if (mFaceListener != null) {
                    mFaceListener.onShowFace();
                }
            }
        }, 50);

    }

    /**
     * "Shown" is judged only by the panel's visibility, not by layoutType.
     */
    public boolean isShow() {
        return mRlFace.getVisibility() == VISIBLE;
    }

    public void hideLayout() {
        mRlFace.setVisibility(GONE);
        if (mBtnFace.isChecked()) {
            mBtnFace.setChecked(false);
        }
        if (mBtnMore.isChecked()) {
            mBtnMore.setChecked(false);
        }
    }

    // 隐藏键盘
    public void hideKeyboard(Context context) {

        // A null context is skipped. getCurrentFocus may return null, and the resulting exception
        // is swallowed; the hide is then also requested with this view's own window token as a
        // fallback.
        Activity a = (Activity) context;
        if (a != null) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 如果开启
            if (imm.isActive()) {
                // 关闭软键盘
                try {
                    imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    // 显示键盘
    public void showKeyboard(Context context) {
        // toggleSoftInput flips the current keyboard state, so this opens the keyboard only if it
        // is hidden. The toggle path calls it only after the panel was shown, and showLayout had
        // hidden the keyboard beforehand.
        Activity a = (Activity) context;
        if (a != null) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                imm.showSoftInputFromInputMethod(a.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {

            }
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public OnOperationListener getOnOperationListener() {
        return listener;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.listener = onOperationListener;
    }

    public void setOnToolBoxListener(OnToolBoxListener onToolBoxListener) {
        this.mFaceListener = onToolBoxListener;
    }

    /**
     * Notified each time the panel becomes visible after the delay in showLayout.
     */
    public interface OnToolBoxListener {
        void onShowFace();

    }

    // 是否可发送表情
    public boolean isEmojiType() {
        return hasType(TYPE_EMOJI);
    }

    // 是否可发送图片
    public boolean isImageType() {
        return hasType(TYPE_IMAGE);
    }

    // 是否可发送文字
    public boolean isTextType() {
        return hasType(TYPE_TEXT);
    }

    /**
     * 是否可发送此类型消息
     *
     * @param flag 按位与判断
     */
    public boolean hasType(int flag) {
        // For example, with mType 5 (0101) and flag 2, 5 & 2 is 0, so the result is false; with
        // flag 4 it is true.
        return mType == TYPE_ALL || (mType & flag) != 0;
    }

    /**
     * Visibility is refreshed only when the value changes. Because mType starts at TYPE_ALL,
     * setType(0) leaves the layout's own visibility untouched.
     */
    public void setType(int type) {
        if (mType != type) {
            mType = type;
            setWidgetShow();
        }
    }

    /**
     * The image flag controls the more button, and the text flag controls the text box and the
     * send button together.
     */
    private void setWidgetShow() {
        // 表情是否显示
        if (isEmojiType()) {
            mBtnFace.setVisibility(VISIBLE);
        } else {
            mBtnFace.setVisibility(GONE);
        }

        // 更多是否显示
        if (isImageType()) {
            mBtnMore.setVisibility(VISIBLE);
        } else {
            mBtnMore.setVisibility(GONE);
        }

        // 文本是否显示
        if (isTextType()) {
            mEtMsg.setVisibility(VISIBLE);
            mBtnSend.setVisibility(VISIBLE);
        } else {
            mEtMsg.setVisibility(GONE);
            mBtnSend.setVisibility(GONE);
        }
    }

}
