/*
 * Maps three channel ids to matching channel fragments and pay implementations. It returns null
 * for any other id and for every confirm fragment request, so callers must check for null.
 */
package cn.m4399.gdui.control.factory;

import android.content.Context;

import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.ChannelFragment;
import cn.m4399.gdui.control.fragment.FragmentCreator;
import cn.m4399.gdui.control.fragment.concrete.AlipayFragment;
import cn.m4399.gdui.control.fragment.concrete.QQWalletFragment;
import cn.m4399.gdui.control.fragment.concrete.WechatFragment;
import cn.m4399.giabmodel.payimpl.PayImpl;
import cn.m4399.giabmodel.payimpl.PayImplCreator;
import cn.m4399.giabmodel.payimpl.concrete.AliPay;
import cn.m4399.giabmodel.payimpl.concrete.QQWallet;
import cn.m4399.giabmodel.payimpl.concrete.Wechat;
import cn.m4399.support.ULog;

public class NormalFactory implements FragmentCreator, PayImplCreator {
    @Override
    public ChannelFragment createChannelFragment(String channelId) {
        // The literal is the receiver of equals, so a null channelId falls through to the null
        // return rather than throwing.
        if ("77".equals(channelId)) {
            return new AlipayFragment();
        } else if ("54".equals(channelId)) {
            return new WechatFragment();
        } else if ("39".equals(channelId)) {
            return new QQWalletFragment();
        }
        return null;
    }

    @Override
    public BaseFragment createConfirmFragment() {
        // Returns null for every channel this factory serves; only a verbose log line records it.
        ULog.v("This channel have no ConfirmFragment");
        return null;
    }

    @Override
    public PayImpl createPayImpl(Context context, String channelId) {
        // Uses the same ids as createChannelFragment, so adding a channel needs both methods, or
        // ChannelFragment.initModel would get a null PayImpl.
        if ("77".equals(channelId)) {
            return new AliPay(context, channelId);
        } else if ("54".equals(channelId)) {
            return new Wechat(context, channelId);
        } else if ("39".equals(channelId)) {
            return new QQWallet(context, channelId);
        }
        return null;
    }
}
