// Stand-in for the ShowHidePasswordEditText library's view (not served by any registry): a
// password field with an eye icon at its end; a tap on the icon shows or hides the text.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class ShowHidePasswordEditText extends AppCompatEditText {
    private final Drawable toggle;
    private boolean visible;

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        toggle = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        setCompoundDrawablesWithIntrinsicBounds(null, null, toggle, null);
        showText(false);
    }

    private void showText(boolean show) {
        visible = show;
        int cursor = getSelectionEnd();
        setTransformationMethod(show ? null : PasswordTransformationMethod.getInstance());
        setSelection(Math.max(cursor, 0));
        toggle.setAlpha(show ? 255 : 110);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - toggle.getIntrinsicWidth()) {
            showText(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
