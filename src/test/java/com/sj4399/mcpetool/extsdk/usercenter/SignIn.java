package com.sj4399.mcpetool.extsdk.usercenter;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.stubserver.StubServerRule;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.m4399.operate.controller.OperateActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signs a user in for tests, through the app's own path: LoginSdkManager.doLogin opens the login
 * SDK's page (OperateActivity with WebOauthFragment) on the stub server's OAuth page; as the
 * browser would, the page's form is posted to the stub server and its redirect is handed to the
 * WebView's own client; the code goes to the user center (user/user/syncData) and the user is
 * kept in UserPreference (pref_u).
 * <p>
 * Users of stubs/data/account.json (account name / password, userId, zhubi coins):
 * steve / steve123 (1001, 5000: plenty), alex / alex123 (1002, 3: few),
 * herobrine / herobrine123 (1003, 120, a map author), notch / notch123 (1004, 800).
 * steve and alex follow each other, so do steve and notch; herobrine follows steve.
 * <p>
 * Robolectric clears preferences between tests but keeps the app's statics, LoginSdkManager's
 * user among them: StubServerRule signs out after each test, once the test's requests came back
 * (a late answer, such as a balance refresh, stores the user again), so later tests start with
 * nobody signed in.
 */
public final class SignIn {

    private SignIn() {
    }

    /**
     * Signs the user in from a plain activity (whoever was signed in is signed out first);
     * returns the user the app keeps, once the screens took the news.
     */
    public static UserInfoEntitiy as(StubServerRule stub, String name, String password) {
        out();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSdkManager.getInstance().doLogin(from);
        submit(page(from), name, password);
        MapScreens.until(() -> LoginSdkManager.getInstance().getUserInfo() != null);
        StubServerRule.quiet();
        return LoginSdkManager.getInstance().getUserInfo();
    }

    /** Signs out whoever is signed in. */
    public static void out() {
        LoginSdkManager.getInstance().doLogout();
    }

    /** The login page that doLogin started from the activity. */
    public static OperateActivity page(Activity from) {
        return Robolectric.buildActivity(OperateActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Does what the browser does when the user submits the page's form: fetches the page the
     * WebView loaded, posts its form with the name and password, and hands a redirect to the
     * WebView's client. Returns the page shown after the post, "" when it redirected.
     */
    public static String submit(OperateActivity page, String name, String password) {
        WebView webView = (WebView) page.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        try {
            StringBuilder form = new StringBuilder();
            Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"/>")
                    .matcher(read((HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection()));
            while (hidden.find()) {
                form.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8")).append('&');
            }
            form.append("username=").append(URLEncoder.encode(name, "UTF-8"))
                    .append("&password=").append(URLEncoder.encode(password, "UTF-8"));
            Uri pageUrl = Uri.parse(url);
            HttpURLConnection post = (HttpURLConnection) new URL(pageUrl.buildUpon().clearQuery().build().toString()).openConnection();
            post.setInstanceFollowRedirects(false);
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = post.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            if (post.getResponseCode() == 302) {
                String redirect = post.getHeaderField("Location");
                shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
                return "";
            }
            return read(post);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(HttpURLConnection connection) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toString("UTF-8");
    }
}
