/*
 * Implemented by the host activity to give fragments the current order and factory.
 */
package cn.m4399.gdui.control.fragment;

import cn.m4399.gdui.control.GduiFactory;
import cn.m4399.giabmodel.order.Order;

public interface FragmentRoute {

    Order getOrder();

    GduiFactory getFactory();
}
