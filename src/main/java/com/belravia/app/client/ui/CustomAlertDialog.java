package com.belravia.app.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravia.app.client.R;

/**
 * Dialog with a title, a message and up to two buttons. Callers never call show(): it shows itself
 * when its message is set, which they do last. A click hands the button to its listener, which
 * dismisses the dialog; the positive button carries R.id.positiveButton. A button without a
 * listener only dismisses.
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    private final TextView titleText;
    private final TextView messageText;
    private final Button negativeButton;
    private final Button positiveButton;

    public CustomAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleText);
        messageText = new TextView(context);
        messageText.setPadding(0, pad, 0, pad);
        root.addView(messageText);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        negativeButton = addButton(buttons, View.NO_ID);
        positiveButton = addButton(buttons, R.id.positiveButton);
        setContentView(root);
    }

    private static Button addButton(LinearLayout row, int id) {
        Button button = new Button(row.getContext());
        button.setId(id);
        button.setVisibility(View.GONE);
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    /** Sets the message and shows the dialog. */
    public void setMessage(String message) {
        messageText.setText(message);
        show();
    }

    public void setPositiveButton(String text, View.OnClickListener l) {
        setButton(positiveButton, text, l);
    }

    public void setNegativeButton(String text, View.OnClickListener l) {
        setButton(negativeButton, text, l);
    }

    private void setButton(Button button, String text, View.OnClickListener l) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(l != null ? l : this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
