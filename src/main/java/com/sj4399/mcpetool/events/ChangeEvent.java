/*
 * Has no fields, so only the class itself signals anything.
 */
package com.sj4399.mcpetool.events;

public class ChangeEvent {
}
