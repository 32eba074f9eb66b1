// Stand-in for the file picker library (com.youyi.yyfilepickerlibrary): lists the files of the
// asked types found under the shared storage folder and lets the user pick from a plain list.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class YYPickSDK {

    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    /**
     * The context shows the list dialog, so it is the calling Activity.
     */
    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFile(String type, int max, boolean showHidden, OnPickListener onPickListener) {
        choseFileList(max, showHidden, onPickListener, type);
    }

    /**
     * Searches the shared storage folder for files ending in one of the types (without the dot,
     * any case) and lets the user pick up to max of them. showHidden also searches hidden
     * folders. The result arrives on the main thread: true with the absolute paths, or false when
     * nothing is found or the user cancels.
     */
    public void choseFileList(final int max, final boolean showHidden, final OnPickListener onPickListener, final String... types) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                find(Environment.getExternalStorageDirectory(), types, showHidden, paths);
                Collections.sort(paths);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(paths, max, types, onPickListener);
                    }
                });
            }
        }).start();
    }

    private static void find(File dir, String[] types, boolean showHidden, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!showHidden && file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                find(file, types, showHidden, paths);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String type : types) {
                if (name.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                    paths.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }

    private void show(final List<String> paths, final int max, String[] types, final OnPickListener onPickListener) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (paths.isEmpty()) {
            String message = "没有找到" + TextUtils.join("/", types) + "文件";
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            onPickListener.result(false, message, new ArrayList<String>());
            return;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] items = new String[paths.size()];
        for (int i = 0; i < items.length; i++) {
            File file = new File(paths.get(i));
            String folder = file.getParent().substring(Math.min(root.length(), file.getParent().length()));
            items[i] = file.getName() + "\n" + (folder.isEmpty() ? "/" : folder);
        }
        final boolean[] cancelled = {true};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("选择文件")
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (cancelled[0]) {
                            onPickListener.result(false, "已取消", new ArrayList<String>());
                        }
                    }
                });
        if (max <= 1) {
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelled[0] = false;
                    onPickListener.result(true, "选择成功", new ArrayList<>(Collections.singletonList(paths.get(which))));
                }
            });
            builder.show();
            return;
        }
        final boolean[] checked = new boolean[items.length];
        builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                int count = 0;
                for (boolean b : checked) {
                    if (b) {
                        count++;
                    }
                }
                if (isChecked && count > max) {
                    checked[which] = false;
                    ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                }
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<String> picked = new ArrayList<>();
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        picked.add(paths.get(i));
                    }
                }
                if (!picked.isEmpty()) {
                    cancelled[0] = false;
                    onPickListener.result(true, "选择成功", picked);
                }
            }
        });
        builder.show();
    }

    public interface OnPickListener {
        void result(boolean isSelected, String message, List<String> datas);
    }
}
