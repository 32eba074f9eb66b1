/*
 * Covers MyTexttview01 both inflated from dialog_xy_agreement and built in code. setT_start marks
 * a character range, setT_color recolours it, and the range's click span hands the marked text to
 * the listener.
 */
package com.pelletro.mylibrary.CustomView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.pelletro.caller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The agreement text view colours its span and reports taps on it, whether inflated or made in code. */
@RunWith(RobolectricTestRunner.class)
public class MyTexttview01Test {

    @Test
    public void colorsTheAgreementTitleAndReportsATapOnIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout comes from com.pelletro.caller.R, while the view class belongs to the library
        // package.
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_xy_agreement, null);
        MyTexttview01 msg = layout.findViewById(R.id.msg);
        List<String> tapped = new ArrayList<>();
        msg.setNewclick(new MyTexttview01.OnclickColorTextListner() {
            @Override
            public void newTextClick(String str) {
                tapped.add(str);
            }

            @Override
            public void newTextClick02(String str) {
            }
        });

        // Characters 14 to 20 are the six characters of 《服务协议》, as the assertions below confirm.
        msg.setT_start(14, 20);
        msg.setT_color(Color.GREEN);

        Spanned text = (Spanned) msg.getText();
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one colour span remains after setT_color, so the recolour replaces the span
        // rather than adding a second one.
        assertEquals(1, colours.length);
        assertEquals(Color.GREEN, colours[0].getForegroundColor());
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(colours[0]), text.getSpanEnd(colours[0])).toString());
        ClickableSpan[] links = text.getSpans(14, 20, ClickableSpan.class);
        // Firing the click span found in 14 to 20 passes the marked text to newTextClick, not to
        // newTextClick02.
        links[0].onClick(msg);
        assertEquals(List.of("《服务协议》"), tapped);
    }

    @Test
    public void textShorterThanTheDefaultStartInflates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyTexttview01 view = new MyTexttview01(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "同意").build());
        assertEquals("同意", view.getText().toString());
    }

    @Test
    public void viewMadeInCodeColorsItsSpan() {
        MyTexttview01 view = new MyTexttview01(Robolectric.buildActivity(Activity.class).setup().get());
        view.setText("点击同意服务协议");
        view.setT_start(4, 8);
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // In 点击同意服务协议, index 4 is where 服务协议 begins, so the colour span starts there.
        assertEquals(4, text.getSpanStart(colours[0]));
    }
}
