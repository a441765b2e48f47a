// Stand-in for the OTPTextView library's OtpTextView (not served by any registry): a row of
// single-digit boxes, as many as the layout's app:length (default 6). Typing moves to the next
// box, delete on an empty box goes back; the listener hears every change and gets the code once
// all boxes are filled (again after any edit that fills them).
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.torvaria.isamba.R;

public class OtpTextView extends LinearLayout {
    private final EditText[] boxes;
    private OTPListener listener;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView);
        // Only app:length is read; the library's attributes for box width, height and style are
        // ignored, so each box takes an equal share of the row with the default EditText look.
        int length = a.getInt(R.styleable.OtpTextView_length, 6);
        a.recycle();
        boxes = new EditText[length];
        for (int i = 0; i < length; i++) {
            EditText box = new AppCompatEditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setSelectAllOnFocus(true);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onDigitChanged(index, s.length() > 0);
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && index > 0 && boxes[index].length() == 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            boxes[i] = box;
        }
    }

    public void setOtpListener(OTPListener listener) {
        this.listener = listener;
    }

    /** Focuses the first empty box and raises the keyboard. */
    public void requestFocusOTP() {
        EditText target = boxes[0];
        for (EditText box : boxes) {
            if (box.length() == 0) {
                target = box;
                break;
            }
        }
        target.requestFocus();
        final EditText focused = target;
        post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void onDigitChanged(int index, boolean filled) {
        if (filled && index < boxes.length - 1) {
            boxes[index + 1].requestFocus();
        }
        if (listener == null) {
            return;
        }
        listener.onInteractionListener();
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        listener.onOTPComplete(code.toString());
    }
}
