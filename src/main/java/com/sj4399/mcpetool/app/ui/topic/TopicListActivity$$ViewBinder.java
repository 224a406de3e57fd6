/*
 * Wires eleven views of a TopicListActivity's layout into its fields, each found by its id and
 * cast to the field's declared type. bind runs against the source that holds the inflated layout,
 * and unbind sets all eleven fields back to null.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the @Bind fields of TopicListActivity by id. findRequiredView fails if the layout lacks an id.
 */
public class TopicListActivity$$ViewBinder<T extends TopicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for every lookup; castView then converts each found view to
    // the type of the field it fills, so a layout element of another type fails at bind time
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.viewpager_topic_list, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_topic_list, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs_topic_list, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs_topic_list, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.image_topic_list_tag, "field 'imageTopic'");
    target.imageTopic = finder.castView(view, R.id.image_topic_list_tag, "field 'imageTopic'");
    // topicTitle and mTitle (below) are bound to two different ids, text_top_list_title and
    // text_topic_list_title, so both must exist in the layout for bind to finish.
    view = finder.findRequiredView(source, R.id.text_top_list_title, "field 'topicTitle'");
    target.topicTitle = finder.castView(view, R.id.text_top_list_title, "field 'topicTitle'");
    view = finder.findRequiredView(source, R.id.text_topic_list_num, "field 'mTopicNum'");
    target.mTopicNum = finder.castView(view, R.id.text_topic_list_num, "field 'mTopicNum'");
    view = finder.findRequiredView(source, R.id.fb_topic_list_up, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.fb_topic_list_up, "field 'mTopButton'");
    view = finder.findRequiredView(source, R.id.rl_topic_list_notify, "field 'mNotifyBtn'");
    target.mNotifyBtn = finder.castView(view, R.id.rl_topic_list_notify, "field 'mNotifyBtn'");
    view = finder.findRequiredView(source, R.id.frame_layout_topic_list_post_thread, "field 'mPostBtn'");
    target.mPostBtn = finder.castView(view, R.id.frame_layout_topic_list_post_thread, "field 'mPostBtn'");
    view = finder.findRequiredView(source, R.id.text_topic_list_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_topic_list_title, "field 'mTitle'");
    // tipsCount takes an id from the message-tips item, so that element has to be part of this
    // activity's layout as well.
    view = finder.findRequiredView(source, R.id.text_mcmessage_tips_item_count, "field 'tipsCount'");
    target.tipsCount = finder.castView(view, R.id.text_mcmessage_tips_item_count, "field 'tipsCount'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout_topic_list, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.coordinatorLayout_topic_list, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind assigned them; every field set in bind must be
    // nulled here or the activity keeps its old views.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.imageTopic = null;
    target.topicTitle = null;
    target.mTopicNum = null;
    target.mTopButton = null;
    target.mNotifyBtn = null;
    target.mPostBtn = null;
    target.mTitle = null;
    target.tipsCount = null;
    target.mLayout = null;
  }
}
