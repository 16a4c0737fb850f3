/*
 * An edit text that shows its right-hand compound drawable as a clear button only while it has
 * focus and holds text, and empties the text when a touch is released over the drawable's area.
 * The constructor takes the drawable from the right slot, or from the end slot if the right one is
 * empty. If neither slot has one, no listeners are registered and touches behave as in a plain
 * edit text.
 */
package com.orange.life.media.iptv.tiktv.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class EditTextClearAll extends androidx.appcompat.widget.AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;//clear button
    public boolean focused;//focus yes or no

    public EditTextClearAll(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Index 2 of getCompoundDrawables is the right slot, and index 2 of the relative array
        // below is the end slot.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getCompoundDrawablesRelative()[2];
        }
        if (clearIcon != null) {
            // Bounds are needed because setCompoundDrawables uses the drawable's own bounds;
            // without them it would draw at zero size.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
            setClearIconVisible(false);
            setOnFocusChangeListener(this);
            addTextChangedListener(this);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (clearIcon != null) {
                    // Hit zone worked through: with width 500, total right padding 60 (which
                    // includes the drawable) and drawable padding 8, any x between 432 and 500
                    // clears. The test does not check whether the icon is currently shown.
                    boolean touchable = event.getX() > getWidth() - getTotalPaddingRight() - getCompoundDrawablePadding()
                            && event.getX() < (getWidth());
                    if (touchable)
                        this.setText("");
                }
                break;
        }
        // The event still goes to super, so normal cursor and focus handling runs after the clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (getText() == null) {
            return;
        }
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only while focused, so text set without focus does not show the icon.
        if (focused)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (focused)
            setClearIconVisible(s.length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Replaces only the right slot and keeps the other three drawables.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }
}
