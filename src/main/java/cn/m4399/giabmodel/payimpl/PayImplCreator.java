/*
 * Factory contract for building the PayImpl that serves a given channel id.
 */
package cn.m4399.giabmodel.payimpl;

import android.content.Context;

public interface PayImplCreator {

    public PayImpl createPayImpl(Context context, String channelId);

}
