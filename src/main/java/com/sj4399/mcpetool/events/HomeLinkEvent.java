package com.sj4399.mcpetool.events;

/**
 * Posted when a home link asks the home screen to act; carries nothing but its type.
 */
public class HomeLinkEvent {
}
