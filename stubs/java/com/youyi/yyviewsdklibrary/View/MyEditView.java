// Stand-in for the view library's edit box; the view itself is CustomView.MyEditView, which uses
// this listener type (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary.View;

public class MyEditView {

    public interface OnTextChangeListener {
        void change(String txt);
    }
}
