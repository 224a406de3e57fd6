/*
 * Test page for the actionjs bridge. After the base setup it registers an ActionJsInterface under
 * the name actionjs and loads an inline HTML page whose button calls actionjs.openPersonHome with
 * two fixed string arguments.
 */
package com.sj4399.mcpetool.app.ui.web;

import com.sj4399.mcpetool.app.ui.web.jsinterfaces.ActionJsInterface;

/**
 * 加载调用 actionjs 接口的示例页面
 */
public class ActionWebActivity extends BaseWebActivity {


    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        mWebView.addJavascriptInterface(new ActionJsInterface(this), "actionjs");
        // This call comes after super.initViewAndData, so the inline page is loaded after the base
        // class's loadUrl of mUrl. The null encoding means the markup is passed as plain text, not
        // base64.
        mWebView.loadData(

                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title></title>\n" +
                        "</head>\n" +
                        "<script>\n" +
                        "\tfunction myFunction(){\n" +
                        "\tactionjs.openPersonHome(\"100000001\",\"demo_user\");\n" +
                        "\t}\n" +
                        "</script>\n" +
                        "<body>\n" +
                        "\n" +
                        "<h1>我的 Web 页面</h1>\n" +
                        "<p id=\"demo\">一个段落</p>\n" +
                        "<button type=\"button\" onclick=\"myFunction()\">尝试一下</button>\n" +
                        "</body>\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "</html>", "text/html; charset=UTF-8", null
        );
    }

}
