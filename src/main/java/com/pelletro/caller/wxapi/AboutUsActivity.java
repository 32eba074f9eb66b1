/*
 * Shows the about screen, whose two text links each open WebViewActivity on a hosted page, and
 * whose title bar back action closes the screen. initView finds the views and points both links at
 * onClick, which picks the page from the tapped view's id.
 */
package com.pelletro.caller.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.R;
import com.pelletro.caller.WebViewActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    TextView mIdPrivate;
    TextView mIdServer;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_about_us);
        // initView must run first, because mIdTitleBar stays null until it is found here.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdPrivate = findViewById(R.id.id_private);
        mIdServer = findViewById(R.id.id_server);
        // Both links share one listener, so a new link also needs its own case in onClick.
        mIdPrivate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id that matches neither case falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                // The address is ADSDK.HOST, a slash, ADSDK.appFlag, then "/private.html". The
                // service case below differs only in its title and in the page name "server.html".
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                startActivity(mIntent);
                break;
        }
    }
}
