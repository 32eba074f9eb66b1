/*
 * Builds the home screen: two vertical tile lists whose taps open the caller, text-reading,
 * lucky-draw and Excel screens, a title bar whose back button plays an ad and whose menu opens
 * history, and a txt import flow. Gated tiles follow one check order: ADSDK.mIsGDT opens the
 * screen at once, ADSDK.mIsGDT__ opens it only for members and otherwise offers the pay page, and
 * in every other case non-members choose between an ad and membership. The txt tile runs a storage
 * permission request, a file picker, a background copy into the app's files folder and a database
 * record, then opens the reader on the main thread. onResume decides from the ADSDK flags and
 * nowCheckVersion whether the back button shows.
 */
package com.pelletro.caller.Page;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.txtreaderlib.ui.HwTxtPlayActivity;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.ReadFile;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.Handle.HandleFunction01;
import com.pelletro.caller.Page.Function.Caller;
import com.pelletro.caller.Page.Function.Enter_aloud;
import com.pelletro.caller.Page.Function.ExcelCallerActivity;
import com.pelletro.caller.Page.Function.LuckyDrawActivity;
import com.pelletro.caller.Page.History.HisRecords;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.ActivityUtil;
import com.pelletro.caller.wxapi.PayVIPActivity;
import com.pelletro.caller.wxapi.YYPaySDK;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Home extends Fragment {


    /**
     * These views are looked up in init and stay null until onActivityCreated has run; onResume
     * reads mHomeTitlebar, so it relies on init having run first.
     */
    private TitleBarView mHomeTitlebar;
    private RecyclerView mHomeCustom01;
    private RecyclerView mHomeCustom02;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView because it finds views through
        // getActivity().findViewById, which can only see the fragment's layout once that layout is
        // attached to the activity's view hierarchy.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so it is not attached to container here; the
        // fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    private void init() {
        mHomeTitlebar = getActivity().findViewById(R.id.home_titlebar);
        mHomeCustom01 = getActivity().findViewById(R.id.home_custom01);
        mHomeCustom02 = getActivity().findViewById(R.id.home_custom02);


        // A one-column grid lays the tiles out as a vertical list; the second list below uses the
        // same layout and the same decoration settings.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mHomeCustom01.setLayoutManager(mGridLayoutManager);
        DefaultItemDecoration myDecorator = new DefaultItemDecoration(getResources().getColor(R.color.window), HandleData.dp(5), HandleData.dp(5), 99);
        mHomeCustom01.addItemDecoration(myDecorator);
        List<Chu_Recyle01> mData01 = new ArrayList<>();
        // This single tile sits at position 0, the only position the click handler below acts on.
        mData01.add(new Chu_Recyle01(R.drawable.caller, 0, "叫号器", ""));
        Chu_Recyle_Adapter01 mChu_Recyle_Adapter01 = new Chu_Recyle_Adapter01(getActivity(), mData01, true, R.drawable.bianhua02);
        mChu_Recyle_Adapter01.set_linsize(170);
        mHomeCustom01.setAdapter(mChu_Recyle_Adapter01);
        mChu_Recyle_Adapter01.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {
                if (i == 0) {

                    // The first check wins: with ADSDK.mIsGDT set, the caller screen opens without
                    // any membership or ad step, whatever getVip returns.
                    if (ADSDK.mIsGDT) {
                        HandleFunction01.Jump_Common(getActivity(), Caller.class);
                        return;
                    }
                    // With mIsGDT__ set, members go straight in and non-members get a prompt whose
                    // confirm leads to the pay page and whose cancel does nothing. The return
                    // keeps the ad-or-membership branch below from running.
                    if (ADSDK.mIsGDT__) {
                        if (YYPaySDK.getVip(CallerApplication.getContext())) {
                            HandleFunction01.Jump_Common(getActivity(), Caller.class);
                        } else {

                            YYSDK.getInstance().showSure(getActivity(), "温馨提示", "为了应用的可持续发展，该功能需要会员才能使用！", "取消", "去开会员！", true, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // When checkLogin returns true, the listener stops here and
                                    // the pay page is not opened.
                                    if (YYPaySDK.getInstance().checkLogin(getActivity())) {
                                        return;
                                    }

                                    ActivityUtil.skipActivity(getActivity(), PayVIPActivity.class);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                        return;
                    }
                    // This is the default path: non-members choose between watching an ad and
                    // membership, and members open the caller screen directly.
                    if (!YYPaySDK.getVip(CallerApplication.getContext())) {
                        // In this dialog onConfirm plays the ad and onCancel goes to the pay page,
                        // the reverse of the membership-only prompt above.
                        YYSDK.getInstance().showSure(getActivity(), "温馨提示", "我们始终希望为您带来最有价值的服务。该功能采用「广告支持」或「会员专属」模式运营，您可以选择用30秒广告时间换取免费使用，或通过会员订阅支持我们的长期发展。无论哪种方式，都感谢您与我们共同成长！", "去开会员！", "暂时看激励视频吧", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                                    // This field shadows the click parameter i and counts result
                                    // calls, so only the first callback opens the screen. The jump
                                    // does not depend on isClick. Example: if result fires twice,
                                    // i becomes 1 and then 2, and only the first call jumps.
                                    int i = 0;

                                    @Override
                                    public void result(boolean isClick) {
                                        i = i + 1;

                                        if (i == 1) {
                                            HandleFunction01.Jump_Common(getActivity(), Caller.class);
                                        }

                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                if (YYPaySDK.getInstance().checkLogin(getActivity())) {
                                    return;
                                }
                                ActivityUtil.skipActivity(getActivity(), PayVIPActivity.class);
                            }
                        });
                    } else {
                        HandleFunction01.Jump_Common(getActivity(), Caller.class);
                    }


                }
            }

            @Override
            public void longclick() {
                // On a long press, the same list is handed back to the adapter with both flags
                // false.
                mChu_Recyle_Adapter01.setData(mData01, false,false);
            }

            @Override
            public void checkclick(boolean ischeck, int pos) {

            }
        });
        // The order of this list fixes positions 0 to 3, which the switch in click relies on.
        List<Chu_Recyle01> mData02 = new ArrayList<>();
        mData02.add(new Chu_Recyle01(R.drawable.txt_caller, 0, "Txt文本朗读", ""));
        mData02.add(new Chu_Recyle01(R.drawable.input_caller, 0, "输入朗读", ""));
        mData02.add(new Chu_Recyle01(R.drawable.caller, 0, "号码滚动抽奖", ""));
        mData02.add(new Chu_Recyle01(R.drawable.excel_caller, 0, "Excel表格叫号", ""));


        GridLayoutManager mGridLayoutManager02 = new GridLayoutManager(getActivity(), 1);
        mHomeCustom02.setLayoutManager(mGridLayoutManager02);

        DefaultItemDecoration myDecorator02 = new DefaultItemDecoration(getResources().getColor(R.color.window), HandleData.dp(5), HandleData.dp(5), 99);
        mHomeCustom02.addItemDecoration(myDecorator02);
        Chu_Recyle_Adapter01 mChu_Recyle_Adapter02 = new Chu_Recyle_Adapter01(getActivity(), mData02, true, R.drawable.bianhua01);

        mHomeCustom02.setAdapter(mChu_Recyle_Adapter02);
        mChu_Recyle_Adapter02.set_linsize(54);
        mChu_Recyle_Adapter02.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {
                // Adding one maps position 0 (Txt reading) to case 1 and position 3 (Excel) to
                // case 4. A position outside 0 to 3 matches no case and does nothing.
                switch (i + 1) {
                    case 1:
                        // The Txt tile needs storage permission before a file can be picked, so it
                        // goes through pickTxtWithPermission instead of opening a screen.
                        pickTxtWithPermission();
                        break;
                    case 2:
                        // Input reading has no gate and opens directly.
                        HandleFunction01.Jump_Common(getActivity(), Enter_aloud.class);
                        break;
                    case 3:

                        // This is the same three-step gate as the caller tile, applied to
                        // LuckyDrawActivity. The returns inside it leave click without reaching
                        // break.
                        if (ADSDK.mIsGDT) {
                            HandleFunction01.Jump_Common(getActivity(), LuckyDrawActivity.class);

                            return;
                        }
                        if (ADSDK.mIsGDT__) {
                            if (YYPaySDK.getVip(CallerApplication.getContext())) {
                                HandleFunction01.Jump_Common(getActivity(), LuckyDrawActivity.class);
                            } else {
                                // For non-members, confirm leads to login check and pay page;
                                // cancel closes the prompt with nothing opened.
                                YYSDK.getInstance().showSure(getActivity(), "温馨提示", "为了应用的可持续发展，该功能需要会员才能使用！", "取消", "去开会员！", true, true, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (YYPaySDK.getInstance().checkLogin(getActivity())) {
                                            return;
                                        }

                                        ActivityUtil.skipActivity(getActivity(), PayVIPActivity.class);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                            return;
                        }
                        if (!YYPaySDK.getVip(CallerApplication.getContext())) {
                            YYSDK.getInstance().showSure(getActivity(), "温馨提示", "我们始终希望为您带来最有价值的服务。该功能采用「广告支持」或「会员专属」模式运营，您可以选择用30秒广告时间换取免费使用，或通过会员订阅支持我们的长期发展。无论哪种方式，都感谢您与我们共同成长！", "去开会员！", "暂时看激励视频吧", true, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                                        // As in the caller gate, counting result calls means only
                                        // the first callback opens the lucky draw screen.
                                        int i = 0;

                                        @Override
                                        public void result(boolean isClick) {
                                            i = i + 1;

                                            if (i == 1) {
                                                HandleFunction01.Jump_Common(getActivity(), LuckyDrawActivity.class);
                                            }

                                        }
                                    });
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    if (YYPaySDK.getInstance().checkLogin(getActivity())) {
                                        return;
                                    }

                                    ActivityUtil.skipActivity(getActivity(), PayVIPActivity.class);
                                }
                            });
                        } else {
                            HandleFunction01.Jump_Common(getActivity(), LuckyDrawActivity.class);
                        }

                        break;
                    case 4:
                        // The Excel tile reuses the gate through jumpExcelGate, which asks for
                        // storage permission first.
                        jumpExcelGate(ExcelCallerActivity.class);
                        break;
                }
            }

            @Override
            public void longclick() {
                mChu_Recyle_Adapter02.setData(mData02, false,false);
            }

            @Override
            public void checkclick(boolean ischeck, int pos) {

            }
        });
        mHomeTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The back button plays an ad. Each result call shows a thanks toast and adds 5
                // under the key vip01. It does not check isClick and has none of the single-call
                // counter the gates use.
                ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isClick) {
                        ToastUtil.info("感谢支持！");
                        HandleData.add("vip01", 5);
                    }
                });
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // The menu button opens history records without any gate.
                HandleFunction01.Jump_Common(getActivity(), HisRecords.class);
            }
        });
    }

    private void jumpExcelGate(Class<?> clsss) {
        // The gate runs only after the permission callback reports ispass. A denial shows a
        // warning and opens nothing. clsss is captured by every nested listener, so all three
        // branches open the same screen.
        YYPerUtils.sd(getActivity(), "是否允许我们获取存储权限", new OnPerListener() {
            @Override
            public void result(boolean ispass, String callback) {
                if (ispass) {


                    // The check order matches the tile gates: mIsGDT opens directly, mIsGDT__ is
                    // membership-only, and otherwise non-members choose between an ad and
                    // membership.
                    if (ADSDK.mIsGDT) {
                        HandleFunction01.Jump_Common(getActivity(), clsss);
                        return;
                    }
                    if (ADSDK.mIsGDT__) {
                        if (YYPaySDK.getVip(CallerApplication.getContext())) {
                            HandleFunction01.Jump_Common(getActivity(), clsss);
                        } else {
                            YYSDK.getInstance().showSure(getActivity(), "温馨提示", "为了应用的可持续发展，该功能需要会员才能使用！", "取消", "去开会员！", true, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (YYPaySDK.getInstance().checkLogin(getActivity())) {
                                        return;
                                    }

                                    ActivityUtil.skipActivity(getActivity(), PayVIPActivity.class);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                        return;
                    }
                    if (!YYPaySDK.getVip(CallerApplication.getContext())) {
                        YYSDK.getInstance().showSure(getActivity(), "温馨提示", "我们始终希望为您带来最有价值的服务。该功能采用「广告支持」或「会员专属」模式运营，您可以选择用30秒广告时间换取免费使用，或通过会员订阅支持我们的长期发展。无论哪种方式，都感谢您与我们共同成长！", "去开会员！", "暂时看激励视频吧", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                                    // Counting result calls here too means only the first callback
                                    // opens clsss.
                                    int i = 0;

                                    @Override
                                    public void result(boolean isClick) {
                                        i = i + 1;

                                        if (i == 1) {
                                            HandleFunction01.Jump_Common(getActivity(), clsss);
                                        }

                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                if (YYPaySDK.getInstance().checkLogin(getActivity())) {
                                    return;
                                }

                                ActivityUtil.skipActivity(getActivity(), PayVIPActivity.class);
                            }
                        });
                    } else {
                        HandleFunction01.Jump_Common(getActivity(), clsss);
                    }


                } else {
                    ToastUtil.warning("无法正常使用该功能");
                }
            }
        });
    }

    private void pickTxtWithPermission() {
        // The picker opens only after permission is granted; otherwise a warning toast ends the
        // flow.
        YYPerUtils.sd(getActivity(), "是否允许我们获取存储权限", new OnPerListener() {
            @Override
            public void result(boolean ispass, String callback) {
                if (ispass) {
                    openFilePicker();
                } else {
                    ToastUtil.warning("无法正常使用该功能");
                }

            }
        });
    }

    private void openFilePicker() {
        // Only txt files are offered. When ispass is false nothing happens and no progress HUD is
        // shown.
        YYPickSDK.getInstance(getActivity()).choseFile("txt", 1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean ispass, String callback, List<String> bean) {

                if (ispass) {
                    // The HUD goes up before the background work starts. Each outcome that addData
                    // handles (no folder, empty copy, success, IOException) dismisses it on the
                    // main thread.
                    SVProgressHUD.showWithStatus(getActivity(), "正在加载数据...");
                    // bean.get(0) takes the first returned path.
                    addData(bean.get(0));
                }
            }
        });
    }


    private void addData(String filePath) {
        // Copying, reading the length and inserting the record run off the main thread. The HUD
        // and reader changes go back through runOnUiThread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {


                try {
                     // The file is copied into txtfile under the app's private files folder, so
                     // the reader and the stored record use the copy, not the picked file.
                     String path = copyFile(filePath, CallerApplication.getContext().getFilesDir() + "/txtfile");
                     // An empty string is copyFile's signal that the folder could not be created;
                     // no record is written in that case.
                     if(path.equals("")){
                         ToastUtil.err("无法创建目标目录");
                         getActivity().runOnUiThread(SVProgressHUD::dismiss);
                     }else{
                         // A zero-byte copy is reported as having no content, and no record is
                         // written or reader opened. Any other length, even one byte, goes on to
                         // the insert.
                         if (new File(path).length() == 0L){
                             getActivity().runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     SVProgressHUD.dismiss();
                                     ToastUtil.err("这个txt没有内容了");
                                 }
                             });
                         }else{
                             ReadFile readFile = new ReadFile();
                             readFile.setAddtime(TimeUtils.getCurrentTimeByDate(new Date()));
                             // filepath keeps the originally picked location, while filedata01
                             // below holds the private copy's path that the reader opens.
                             readFile.setFilepath(filePath);
                             // The name is the text after the last slash with ".txt" removed:
                             // "/storage/Books/notes.txt" gives "notes". replace removes every
                             // occurrence, so "a.txt.txt" gives "a".
                             readFile.setFilename(filePath.substring(filePath.lastIndexOf("/") + 1).replace(".txt", ""));

                             readFile.setFiledata01(path);
                             CallerApplication.getInstance().insertData(readFile);
                             getActivity().runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     ToastUtil.success("添加成功");
                                     // The Handler is created inside runOnUiThread, so its
                                     // no-argument constructor binds it to the main thread's
                                     // looper. The reader opens 233 ms after the success toast,
                                     // and the HUD is dismissed only then.
                                     new Handler().postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             SVProgressHUD.dismiss();
                                             Log.d("测试", "测试在此" + path);
                                             HwTxtPlayActivity.loadTxtFile(getActivity(), path);
                                         }
                                     }, 233);


                                 }
                             });

                         }

                     }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The copy failed: open an earlier copy in the app folder if there is one
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SVProgressHUD.dismiss();
                                    // This rebuilds the path copyFile would have produced, the
                                    // files folder plus "/txtfile/" plus the picked file's name.
                                    // For example, "/storage/Books/notes.txt" maps to
                                    // ".../files/txtfile/notes.txt". An earlier copy found there
                                    // is opened without writing a new record.
                                    String copy = CallerApplication.getContext().getFilesDir() + "/txtfile/" + filePath.substring(filePath.lastIndexOf("/") + 1);
                                    if (new File(copy).exists()) {
                                        HwTxtPlayActivity.loadTxtFile(getActivity(), copy);
                                    } else {
                                        ToastUtil.err("文件复制失败");
                                    }
                                }
                            }, 233);
                        }
                    });
                }

            }
        });
    }




    /**
     * Copies the source into targetFolderPath under the same file name and returns the copy's
     * absolute path. It returns "" only when the folder is missing and cannot be created.
     * An existing copy with that name is replaced, so a file picked again is read as it is now.
     */
    private String copyFile(String sourceFilePath, String targetFolderPath) throws IOException {
        File sourceFile = new File(sourceFilePath);
        File targetFolder = new File(targetFolderPath);
        File targetFile = new File(targetFolder, sourceFile.getName());

        // mkdirs is tried only when the folder is absent. An existing folder goes straight to the
        // copy, and a failed mkdirs returns "" before any copy is attempted.
        if (!targetFolder.exists() && !targetFolder.mkdirs()) {
            ToastUtil.err("无法创建目标目录");
            return "";
        }


        // A failure to read the source or write the target throws IOException out to the catch in
        // addData.
        java.nio.file.Files.copy(Paths.get(sourceFile.getAbsolutePath()), Paths.get(targetFile.getAbsolutePath()), StandardCopyOption.REPLACE_EXISTING);
        return targetFile.getAbsolutePath();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The back button is hidden when mIsGDT or mIsGDT_ is set, or when nowCheckVersion starts
        // with "HW" or "HO", and shown otherwise. This runs on every resume, so a flag changed
        // since the last visit takes effect when the fragment returns.
        if (ADSDK.mIsGDT) {
            mHomeTitlebar.showBack(false);
        } else {
            if (ADSDK.mIsGDT_) {
                mHomeTitlebar.showBack(false);
            } else {
                Log.d("测试", "测试在此" + ADSDK.nowCheckVersion);
                if (ADSDK.nowCheckVersion.startsWith("HW") || ADSDK.nowCheckVersion.startsWith("HO")) {
                    mHomeTitlebar.showBack(false);
                } else {
                    mHomeTitlebar.showBack(true);
                }
            }
        }


    }

}
