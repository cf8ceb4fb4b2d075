/*
 * Shows one web page full-screen in a WebView, loading the address that Servidores.url returns for
 * its argument. The back key steps through the page history before it leaves the screen. All
 * settings are applied before loadUrl, so the first page already uses them.
 */
package branofen.branofen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActi extends AppCompatActivity {


    private String filePath;


    String baseUrl;
    int resourceNum=3;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_int);
        mWebView = findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // These settings keep pages loaded from file: URLs from reading other files or reaching other origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalFadingEdgeEnabled(false);
        // The value is a percentage, so 300 starts the page at three times its size.
        mWebView.setInitialScale((300));
        // With the wide viewport off, page width follows the WebView's own width instead of a
        // viewport meta tag.
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.requestFocus();
        mWebView.getSettings().setLightTouchEnabled(true);

        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.loadUrl(Servidores.url("https://site.example"));

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
    }

    @Override
    public void onBackPressed() {

        // Back first walks the WebView's history; only when there is no earlier page does the
        // activity handle it and close.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }

    }



public void methodName(){
}
}
