/*
 * Returns one fixed channel fragment and pay implementation for any channel id, and no confirm
 * fragment.
 */
package cn.m4399.gdui.control.factory;

import android.content.Context;

import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.ChannelFragment;
import cn.m4399.gdui.control.fragment.FragmentCreator;
import cn.m4399.gdui.control.fragment.concrete.YoubiFragment;
import cn.m4399.giabmodel.payimpl.PayImpl;
import cn.m4399.giabmodel.payimpl.PayImplCreator;
import cn.m4399.giabmodel.payimpl.concrete.Youbi;
import cn.m4399.support.ULog;

public class YoubiFactory implements FragmentCreator, PayImplCreator {
    @Override
    public ChannelFragment createChannelFragment(String channelId) {
        // channelId is ignored; each call creates a new fragment.
        return new YoubiFragment();
    }

    @Override
    public BaseFragment createConfirmFragment() {
        // Always returns null after a verbose log, so callers must handle a missing confirm step.
        ULog.v("This channel have no ConfirmFragment");
        return null;
    }

    @Override
    public PayImpl createPayImpl(Context context, String channelId) {
        return new Youbi(context, channelId);
    }
}
