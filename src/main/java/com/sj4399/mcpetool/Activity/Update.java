/*
 * Activity with no layout or behaviour beyond the base onCreate.
 */
package com.sj4399.mcpetool.Activity;

import android.app.Activity;
import android.os.Bundle;

public class Update extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}	
	
}
