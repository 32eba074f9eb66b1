// Stand-in for the permission library's request screen (com.youyi.yypermissionlibrary): a
// transparent activity that shows the reason, asks for storage access and reports the answer.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PerActivity extends Activity {

    static final String EXTRA_REASON = "reason";
    private static final int REQUEST_CODE = 1001;

    static OnPerListener sOnPerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(getIntent().getStringExtra(EXTRA_REASON))
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWith(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finishWith(false);
                    }
                })
                .show();
    }

    private void request() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        finishWith(granted);
    }

    private void finishWith(boolean granted) {
        OnPerListener onPerListener = sOnPerListener;
        sOnPerListener = null;
        finish();
        if (onPerListener != null) {
            onPerListener.result(granted, granted ? "已获得存储权限" : "未获得存储权限");
        }
    }
}
