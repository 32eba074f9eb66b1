/*
 * A compound input box that inflates a layout holding a background container, an EditText and a
 * clear icon, then sets its background, hint, input type and gravity from XML attributes. Every
 * text change flows through one watcher: it shows the clear icon only while the text is non-empty
 * and passes the full text to the registered listener. Tapping the icon empties the field, which
 * runs that same watcher path. getText returns trimmed text, and chcekEmpty builds on it to flag
 * an empty field. The two static helpers show or hide the soft keyboard.
 */
package com.pelletro.caller.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youyi.yyviewsdklibrary.R;

public class MyEditView extends LinearLayout {

    private LinearLayout mBg;
    private EditText mEditText;
    private ImageView mEditClear;
    /**
     * Stays null until setOnTextChangeListener is called, and the watcher checks for null before
     * each call.
     */
    private com.youyi.yyviewsdklibrary.View.MyEditView.OnTextChangeListener mOnTextChangeListener;

    public void setOnTextChangeListener(com.youyi.yyviewsdklibrary.View.MyEditView.OnTextChangeListener mOnTextChangeListener) {
        this.mOnTextChangeListener = mOnTextChangeListener;
    }

    public MyEditView(Context context) {
        this(context, null);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //自定义控件属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditView);
        // The defaults apply when an attribute is absent: no hint, center false,
        // my_edit_default_bg as background, and text style 0, which is plain text.
        String attribute_edit_title = typedArray.getString(R.styleable.MyEditView_edit_hint);
        boolean attribute_edit_center = typedArray.getBoolean(R.styleable.MyEditView_edit_center, false);
        int attribute_edit_bg = typedArray.getResourceId(R.styleable.MyEditView_edit_background, R.drawable.my_edit_default_bg);
        int attribute_edit_textstyle = typedArray.getInt(R.styleable.MyEditView_edit_text_style, 0);
        // Recycle only after the last read, because a recycled TypedArray must not be read again.
        typedArray.recycle();

        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children it just added.
        View view = LayoutInflater.from(context).inflate(R.layout.my_edit_view, this, true);
        mBg = view.findViewById(R.id.my_edit_bg);
        mBg.setBackgroundResource(attribute_edit_bg);
        mEditText = view.findViewById(R.id.my_edit_text);
        mEditClear = view.findViewById(R.id.my_edit_close);

        // A null or empty hint attribute leaves whatever hint the layout already sets.
        if (!TextUtils.isEmpty(attribute_edit_title)) {
            mEditText.setHint(attribute_edit_title);
        }
        // The float overload of setTextSize reads the value in sp, so 22f scales with the user's
        // font size.
        mEditText.setTextSize(22f);
        // Styles 0 to 3 map to text, decimal number, password and phone. Any other value leaves
        // the layout's input type as it is.
        switch (attribute_edit_textstyle) {
            case 0:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);//文本
                break;
            case 1:
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//数字
                break;
            case 2:
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码
                break;
            case 3:
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);//电话
                break;
        }
        // Turning off horizontal scrolling and single-line mode lets long text wrap onto further
        // lines instead of scrolling sideways.
        mEditText.setHorizontallyScrolling(false);
        mEditText.setSingleLine(false);
        // true centers the text on both axes; false centers it only vertically and keeps the
        // default horizontal alignment.
        mEditText.setGravity(attribute_edit_center ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

        mEditClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires onTextChanged, which hides the icon and passes "" to the
                // listener.
                mEditText.setText("");
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, not only the changed part: typing "c" after "ab"
                // passes "abc". Unlike getText, this text is not trimmed.
                String textstr = s.toString();
                mEditClear.setVisibility(TextUtils.isEmpty(textstr) ? GONE : VISIBLE);
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.change(textstr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Null is ignored. Otherwise the watcher fires, and the cursor goes to the end: for "123" the
     * selection is 3.
     */
    public void setText(String text) {
        if (text != null) {
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
    }

    /**
     * Because getText trims, text made only of spaces counts as empty. The hint stays red
     * afterwards, since nothing here restores its color.
     */
    public void chcekEmpty() {
        if (TextUtils.isEmpty(getText())) {
            mEditText.setHintTextColor(Color.RED);
            //执行左右动画
            mEditText.startAnimation(shakeAnimation(5));
        }
    }

    /**
     * CycleInterpolator follows a sine of counts cycles, so the 0 to 10 px shift swings between
     * -10 and +10 px. With counts 5 over 1000 ms, each swing takes 200 ms.
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * If the EditText throws, the exception is caught and dropped, so the call then has no effect.
     */
    public void setInputType(int inputType) {
        try {
            mEditText.setInputType(inputType);
        } catch (Exception e) {
        }
    }

    public void setHint(String hint) {
        try {
            mEditText.setHint(hint);
        } catch (Exception e) {
        }
    }

    public void openKeyBoard(boolean isOpen) {
        if (isOpen) {
            openKeybord(getContext(), mEditText);
        } else {
            closeKeybord(getContext(), mEditText);
        }
    }

    /**
     * Trims surrounding whitespace, so "  ab " returns "ab". If reading the text fails, it prints
     * the stack trace and returns "".
     */
    public String getText() {

        try {
            return mEditText.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 打开输入法键盘
     *
     * @param content 上下文
     * @param editText 点击的输入框
     */
    public static void openKeybord(Context content, EditText editText) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view. Any exception is printed rather than thrown.
        try {
            editText.setFocusable(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) content.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭输入法键盘
     *
     * @param content 上下文
     * @param editText 点击的输入框
     */
    public static void closeKeybord(final Context content, final EditText editText) {

        try {
            // The hide runs later on the view's message queue. If the view has no window token by
            // then (it is not attached), nothing is hidden.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) content.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (editText.getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(
                                    editText.getWindowToken(),
                                    0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnTextChangeListener {
        public void change(String txt);

        public void onclick(String txt);
    }
}
