package com.pelletro.caller.Enity;

import com.pelletro.mylibrary.R;

public class Custom_Enums {
    /**
     * Settings menu entries, each pairing a label with a drawable resource id; the last two pass 0
     * instead. Enum constants are shared single instances, so setT1 or setImgs changes that entry
     * for every user of it.
     */
    public enum Set_Enity {
        //菜单
        Set_Enity1("问题反馈", R.drawable.set_feedback),
        Set_Enity2("检测更新", R.drawable.set_update),
        Set_Enity3("隐私政策", R.drawable.set_proli),
        Set_Enity4("服务协议", R.drawable.set_server),
        Set_Enity6("个人信息收集清单", 0),
        Set_Enity7("第三方信息共享清单", 0);

        private String t1;
        private int imgs;


        Set_Enity(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }
}
