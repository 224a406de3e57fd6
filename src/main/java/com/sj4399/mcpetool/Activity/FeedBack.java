/*
 * Shows and sends user feedback through the default conversation of the Umeng feedback SDK.
 * onCreate wires the views first, then creates the agent, takes its default conversation and
 * attaches ReplyAdapter. ReplyAdapter reads the conversation's reply list live on every call, so
 * the conversation has to exist before the adapter is attached, because the list asks for the
 * count straight away. syncConversation syncs replies through a SyncListener, and the send button
 * and the pull-to-refresh gesture are handled by their own listener classes.
 */
package com.sj4399.mcpetool.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

/**
 * 
 * 反馈页面
 * 
 */
public class FeedBack extends BaseActivity {

	final String className = FeedBack.class.getName();

	private ListView replyList;
	private Button sendButton;
	FeedBack.ReplyAdapter replyAdapter;

	EditText contentInput;
	/**
	 * Held so ReplyAdapter can inflate rows. It is set in onCreate before the adapter is created.
	 */
	private Context context;
	Conversation conversation;
	SwipeRefreshLayout refreshLayout;
	@SuppressLint("HandlerLeak")
	public Handler handler = new MessageHandler(this);
	private FeedbackAgent feedbackAgent;

	private void initViews() {
		replyList = (ListView) findViewById(R.id.fb_reply_list);
		sendButton = (Button) findViewById(R.id.fb_send_btn);
		contentInput = (EditText) findViewById(R.id.fb_send_content);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);

		sendButton.setOnClickListener(new SendClickListener(this));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

	}

	/**
	 * Needs conversation to be set, so it only works after onCreate has assigned it.
	 */
	public void syncConversation() {
		conversation.sync(new SyncListener(this));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.feed_back;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setBarTitle("意见反馈");

		context = this;
		initViews();

		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.setWelcomeInfo("hahahahha");
		conversation = feedbackAgent.getDefaultConversation();
		feedbackAgent.openFeedbackPush();
		replyAdapter = new ReplyAdapter();
		replyList.setAdapter(replyAdapter);
		syncConversation();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	class ReplyAdapter extends BaseAdapter {

		class ViewHolder {
			TextView contentView;
		}

		@Override
		public int getCount() {
			// The count is read straight from the conversation, so new replies show once the
			// adapter is told that its data changed.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.fb_custom_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Reply reply = (Reply) conversation.getReplyList().get(position);

			String content;

			// Replies whose type is a suffix of "dev_reply" go to the left text view and all
			// others go to the right. Each branch hides the opposite view, because recycled rows
			// may still show the other side.
			if ("dev_reply".endsWith(reply.type)) {
				holder.contentView = (TextView) convertView
						.findViewById(R.id.fb_reply_item_left);
				holder.contentView.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.fb_reply_item_right).setVisibility(View.GONE);
				content = reply.content;
			} else {
				holder.contentView = (TextView) convertView
						.findViewById(R.id.fb_reply_item_right);
				content = reply.content;
				holder.contentView.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.fb_reply_item_left).setVisibility(View.GONE);
			}
			holder.contentView.setText(content);

			return convertView;
		}

	}

}
