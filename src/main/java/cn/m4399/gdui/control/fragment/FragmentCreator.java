/*
 * Contract for building a channel's payment fragment and its confirm fragment.
 */
package cn.m4399.gdui.control.fragment;

public interface FragmentCreator {

	public ChannelFragment createChannelFragment(String channelId);

	public BaseFragment createConfirmFragment();

}
