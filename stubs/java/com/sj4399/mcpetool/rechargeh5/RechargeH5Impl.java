package com.sj4399.mcpetool.rechargeh5;

import com.sj4399.mcpetool.rechargesdk.a;

/**
 * Stand-in for the H5 payment of the "baidu" channel that RechargeHelper loads by reflection: like
 * the cash SDK stand-in it takes no payment and answers every order as unpaid.
 */
public class RechargeH5Impl extends a {
}
