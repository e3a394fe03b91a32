/*
 * Shows a web page under a title bar. onCreate inflates the layout, binds the views, reads the
 * title and URL from the starting intent's WEB_TITLE and WEB_PATH extras, and then sets up the
 * title bar and the web view. The back arrow closes the screen. The page loads with JavaScript on
 * and caching off.
 */
package com.ixvafen.yaoxue.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class BaseStaticWebActivity extends BaseActivity {
    private String title;
    private String path;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.webview_static)
    WebView mWebview;
    private WebSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_static_web);
        // Binding must come after setContentView and before the init calls, which use mTitleBar
        // and mWebview.
        ButterKnife.bind(this);
        // A missing extra comes back null and is passed on unchecked.
        title = getIntent().getStringExtra(Constants.WEB_TITLE);
        path = getIntent().getStringExtra(Constants.WEB_PATH);
        initTitle(title);
        initWebView(path);
    }

    private void initTitle(String str) {
        mTitleBar.setTitle(0, "", str, 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);

        // Back navigation simply finishes this activity.
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView(String str) {
        settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE is a static constant reached through the instance; it makes each load
        // fetch from the network rather than the cache.
        settings.setCacheMode(settings.LOAD_NO_CACHE);
        mWebview.loadUrl(str);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
