/*
 * Abstract FragmentActivity subclass with no members of its own.
 */
package com.sj4399.mcpetool.Util;

import android.support.v4.app.FragmentActivity;

public abstract class MCUICallback extends FragmentActivity {
}
