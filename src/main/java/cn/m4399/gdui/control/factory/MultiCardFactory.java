/*
 * Supplies one fixed set of channel fragment, card-info confirm fragment and delayed pay
 * implementation, whatever channel id is passed.
 */
package cn.m4399.gdui.control.factory;

import android.content.Context;

import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.ChannelFragment;
import cn.m4399.gdui.control.fragment.FragmentCreator;
import cn.m4399.gdui.control.fragment.concrete.CardInfoFragment;
import cn.m4399.gdui.control.fragment.concrete.MCardFragment;
import cn.m4399.giabmodel.payimpl.PayImpl;
import cn.m4399.giabmodel.payimpl.PayImplCreator;
import cn.m4399.giabmodel.payimpl.concrete.DelayedCard;

public class MultiCardFactory implements FragmentCreator, PayImplCreator {
    @Override
    public ChannelFragment createChannelFragment(String channelId) {
        // channelId is ignored; each call returns a new fragment instance.
        return new MCardFragment();
    }

    @Override
    public BaseFragment createConfirmFragment() {
        return new CardInfoFragment();
    }

    /**
     * The channel id goes no further here than the DelayedCard constructor.
     */
    @Override
    public PayImpl createPayImpl(Context context, String channelId) {
        return new DelayedCard(context, channelId);
    }
}
