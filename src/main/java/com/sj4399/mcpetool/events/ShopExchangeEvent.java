package com.sj4399.mcpetool.events;

/**
 * Posted after something was exchanged in the shop; carries nothing but its type.
 */
public class ShopExchangeEvent {
}
