package com.pelletro.caller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelletro.caller.AD.TouTiao.SplashClickEyeManager;
import com.pelletro.caller.Page.Home;
import com.pelletro.caller.Page.Set;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.mylibrary.adapter.MyPagerAdpater;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen opened by the launch screen: a pager holding the Home and Set pages, switched by the
 * two tabs of the bottom bar. Both pages stay attached, since Home and Set look their views up
 * through this activity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mMainlayout;
    private TextView mIdMenuHome;
    private TextView mIdMenuSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        initSplashClickEye();
    }

    private void init() {
        mMainlayout = findViewById(R.id.mainlayout);
        mIdMenuHome = findViewById(R.id.id_menu_home);
        mIdMenuSet = findViewById(R.id.id_menu_set);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Home());
        fragmentList.add(new Set());
        List<String> titleList = new ArrayList<>();
        titleList.add(mIdMenuHome.getText().toString());
        titleList.add(mIdMenuSet.getText().toString());
        mMainlayout.setAdapter(new MyPagerAdpater(getSupportFragmentManager(), fragmentList, titleList));
        mMainlayout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        mIdMenuHome.setOnClickListener(this);
        mIdMenuSet.setOnClickListener(this);
        selectTab(0);
    }

    private void selectTab(int position) {
        mIdMenuHome.setSelected(position == 0);
        mIdMenuSet.setSelected(position == 1);
    }

    /**
     * When the splash ad supports it, its view shrinks into a thumbnail over this screen.
     */
    private void initSplashClickEye() {
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
        if (manager.isSupportSplashClickEye()) {
            manager.startSplashClickEyeAnimationInTwoActivity((ViewGroup) getWindow().getDecorView(), null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_menu_home:
                mMainlayout.setCurrentItem(0);
                break;
            case R.id.id_menu_set:
                mMainlayout.setCurrentItem(1);
                break;
        }
    }
}
