/*
 * Calls Utils.setLanguageOverride before super.onCreate, sets result code 0 (RESULT_CANCELED) and
 * stores the application context in ScriptManager's static androidContext.
 */
package com.sj4399.mcpetool.Float;

import android.app.Activity;
import android.os.Bundle;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.Utils;

public class FloatMainViewActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Utils.setLanguageOverride();
    super.onCreate(savedInstanceState);
    setResult(0);
    ScriptManager.androidContext = getApplicationContext();
  }
}
