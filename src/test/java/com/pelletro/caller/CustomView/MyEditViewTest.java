/*
 * Robolectric tests of the custom edit box. One builds the box from an attribute set that names
 * the password text style and checks the input type of its inner EditText. The other builds the
 * box in code, sets text and reads it back.
 */
package com.pelletro.caller.CustomView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.pelletro.caller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's edit box: its text style attribute and a box made in code. */
@RunWith(RobolectricTestRunner.class)
public class MyEditViewTest {

    /**
     * A real activity started through Robolectric supplies the context that both boxes are built
     * with.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void thePasswordStyleIsATextPassword() {
        MyEditView view = new MyEditView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.edit_text_style, "password").build());
        EditText text = view.findViewById(R.id.my_edit_text);
        // Masking with the class and variation masks drops the flag bits, so only the text class
        // and the password variation are compared.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                text.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
    }

    @Test
    public void aBoxMadeInCodeTakesText() {
        MyEditView view = new MyEditView(activity);
        view.setText(" 12 ");
        // Getting "12" back from " 12 " shows the value comes back without its surrounding spaces.
        assertEquals("12", view.getText());
    }
}
