/*
 * Shows and sends user feedback through the Umeng feedback library's default conversation.
 * onCreate binds the views, fetches the conversation, sets ReplyAdapter on the list and starts a
 * sync with a SyncListener. The send button, the swipe-to-refresh layout and a Handler each get a
 * helper class that receives this activity. ReplyAdapter reads the conversation's reply list
 * directly, so the conversation must be set before the adapter is attached.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedBackActivity extends BaseActivity{
    SwipeRefreshLayout refreshLayout;
    private final int stateDraft = 2;
    private final int stateSent = 0;
    private final int stateFailed = 1;
    Conversation conversation;
    private FeedbackAgent feedbackAgent;
    ReplyAdapter replyAdapter;
    EditText contentEdit;
    private Context context;
    private ListView replyList;
    private Button sendButton;
    private final String tagName = FeedBackActivity.class.getName();
    private void initViews() {
        replyList = (ListView) findViewById(R.id.fb_reply_list);
        sendButton = (Button) findViewById(R.id.fb_send_btn);
        contentEdit = (EditText) findViewById(R.id.fb_send_content);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);

        sendButton.setOnClickListener(new SendClickListener2(this));
        refreshLayout.setOnRefreshListener(new ReplyRefreshListener(this));
    }

     /**
      * Renders each reply with one of two layouts: developer replies use the dev layout and view
      * type 1, all others use the user layout and type 0. Reporting two view types keeps a
      * recycled view of one layout from being reused for the other.
      */
     class ReplyAdapter extends BaseAdapter {
		class ReplyViewHolder{
           TextView contentView;
           ProgressBar progressBar;
           ImageView failedIcon;
           TextView dateView;
       }

        @Override
        public int getCount() {
            return conversation.getReplyList().size();
        }

        @Override
        public Object getItem(int position) {
            return conversation.getReplyList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            Reply reply = (Reply) conversation.getReplyList().get(position);
            if ("dev_reply".equals(reply.type)) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Reply reply = (Reply) conversation.getReplyList().get(position);
            ReplyViewHolder viewHolder;
            View view = convertView;
            if (convertView == null) {
                if ("dev_reply".equals(reply.type)) {// dev reply
                    view = LayoutInflater.from(context).inflate(R.layout.custom_fb_dev_reply, null);
                } else {// user reply
                    view = LayoutInflater.from(context).inflate(R.layout.custom_fb_user_reply, null);
                }
                viewHolder = new ReplyViewHolder();
                viewHolder.contentView = (TextView) view.findViewById(R.id.fb_reply_content);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.fb_reply_progressBar);
                viewHolder.failedIcon = (ImageView) view.findViewById(R.id.fb_reply_state_failed);
                viewHolder.dateView = (TextView) view.findViewById(R.id.fb_reply_date);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ReplyViewHolder) convertView.getTag();
            }
            // 设置反馈内容
            viewHolder.contentView.setText(reply.content);
			Log.i("feedbackcontent",reply.content);
            // 处理显示发送失败的View和发送的进度条
            if (!"dev_reply".equals(reply.type)) {
                if ("not_sent".equals(reply.status)) {
                    viewHolder.failedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.failedIcon.setVisibility(View.GONE);
                }
                if ("sending".equals(reply.status)) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }

            // 如果与下一条消息的时间差大于100s，显示该消息的时间
            viewHolder.dateView.setVisibility(View.GONE);

            // The last reply has no next one, so it never shows a date. created_at is in
            // milliseconds: replies at 0 and 150000 show the first one's time, while replies at 0
            // and 90000 do not.
            if (position + 1 < conversation.getReplyList().size()) {

                Reply two = (Reply) conversation.getReplyList().get(position + 1);
                if (two.created_at - reply.created_at > 100000) {
                    Date d = new Date(reply.created_at);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    viewHolder.dateView.setText(df.format(d));
                    viewHolder.dateView.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is set before initViews and the adapter because getView inflates with it.
        context = this;
        initViews();

        feedbackAgent = new FeedbackAgent(this);
        conversation = new FeedbackAgent(this).getDefaultConversation();
        replyAdapter = new ReplyAdapter();
        replyList.setAdapter(replyAdapter);
        syncConversation();
    }
	@Override
	protected int getLayoutResId(){
		return R.layout.activity_custom;
	}
    /**
     * notifyDataSetChanged runs right after the sync starts, so the list redraws with the replies
     * the conversation holds at that moment.
     */
    final void syncConversation() {
        conversation.sync(new SyncListener(this));
        replyAdapter.notifyDataSetChanged();
    }
	@Override
	public void onTitleBarBack() {
		super.onTitleBarBack();
	}
	/**
	 * Created with the activity instance, before onCreate runs.
	 */
	Handler handler=new FeedbackHandler(this);
}
