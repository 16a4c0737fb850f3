// Stand-in for the dialog library com.release.alert (not served by a registry): a plain Dialog built in code.
package com.release.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A message with buttons that run their listener and close the dialog, or (Type.PROGRESS) a
 * spinner with its text.
 */
public class Alert {
    public enum Type { MESSAGE, PROGRESS }

    private final Context context;
    private Dialog dialog;
    private TextView text;
    private LinearLayout buttons;

    public Alert(Context context) {
        this.context = context;
    }

    public Alert builder() {
        return builder(Type.MESSAGE);
    }

    public Alert builder(Type type) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setPadding(padding, padding, padding, padding);
        content.setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(context);
        text.setPadding(padding, 0, padding, 0);
        if (type == Type.PROGRESS) {
            content.addView(new ProgressBar(context));
            content.addView(text);
        } else {
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(text);
            buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            content.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        return this;
    }

    public Alert setMsg(String msg) {
        text.setText(msg);
        return this;
    }

    public Alert setProgressText(String progressText) {
        text.setText(progressText);
        return this;
    }

    /** Adds the button on the right. */
    public Alert setPositiveButton(String label, View.OnClickListener listener) {
        buttons.addView(button(label, listener));
        return this;
    }

    /** Adds the button on the left. */
    public Alert setNegativeButton(String label, View.OnClickListener listener) {
        buttons.addView(button(label, listener), 0);
        return this;
    }

    private Button button(String label, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(view -> {
            listener.onClick(view);
            dialog.dismiss();
        });
        return button;
    }

    public void show() {
        dialog.show();
    }

    public void dissmiss() {
        dialog.dismiss();
    }
}
