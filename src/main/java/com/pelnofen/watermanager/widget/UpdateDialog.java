/*
 * Builds a notice dialog from the update_dialog layout that the back key and outside touches
 * cannot close. The Builder inflates the layout and finds its OK, cancel and countdown views when
 * it is constructed. Chained setters store a message and listeners, and create() wires them onto
 * those views and returns the dialog for the caller to show. setTimeCancel runs a countdown that
 * shows the remaining seconds and then dismisses the dialog.
 */
package com.pelnofen.watermanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnofen.watermanager.R;

public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer division gives a third of the screen width: a 1920 px wide display yields a 640
        // px window.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels / 3;
        getWindow().setAttributes(lp);
    }


    public static class Builder {

        private UpdateDialog dialog;
        private View layout;
        private String message;
        private TextView btnCancel;
        /**
         * Public, so callers can reach the OK view directly, for example to request focus, in
         * addition to the listeners that create() attaches.
         */
        public TextView btnOk;
        private TextView timeDown;
        private String positiveButtonText;
        private String negativeButtonText;
        private String singleButtonText;
        private View contentView;
        private View.OnClickListener singleButtonClickListener;
        private View.OnClickListener okButtonClickListener;
        private View.OnKeyListener okKeyLinster;
        private View.OnClickListener cancelButtonClickListener;

        public Builder(Context context) {
            // The dialog is built here rather than in create(), so the countdown in setTimeCancel
            // already has a dialog to dismiss even if it is started before create().
            dialog = new UpdateDialog(context, R.style.MyDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.update_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            btnOk = layout.findViewById(R.id.btn_ok);
            btnCancel = layout.findViewById(R.id.btn_cancel);
            timeDown = layout.findViewById(R.id.timeDown);

        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setOkClick(View.OnClickListener listener) {
            this.okButtonClickListener = listener;
            return this;
        }

        public Builder setOkKeyClick(View.OnKeyListener listener) {
            this.okKeyLinster = listener;
            return this;
        }

        public Builder setCancelClick(View.OnClickListener listener) {
            this.cancelButtonClickListener = listener;
            return this;
        }

        public Builder setSingleButton(String singleButtonText, View.OnClickListener listener) {
            this.singleButtonText = singleButtonText;
            this.singleButtonClickListener = listener;
            return this;
        }

        /**
         * The timer starts as soon as this is called, not when the dialog is shown, so a call made
         * long before show() shortens the visible time. For s = 5 it runs 5000 ms and ticks every
         * 1000 ms.
         */
        public Builder setTimeCancel(int s) {
            CountDownTimer downTimer = new CountDownTimer(s * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so a tick arriving at 4999 ms left shows 4, not
                    // 5.
                    timeDown.setText(String.format("%d秒后自动关闭", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
            downTimer.start();
            return this;
        }

        public UpdateDialog create() {
            // A null message leaves whatever text the layout's content view already has.
            if (message != null) {
                TextView tv_message = layout.findViewById(R.id.content);
                tv_message.setText(message);
            }

            // Clicks are passed straight to the caller's listeners and do not dismiss the dialog,
            // so a listener must call dismiss() itself if the click should close it.
            btnOk.setOnClickListener(okButtonClickListener);

            btnCancel.setOnClickListener(cancelButtonClickListener);

            // The button backgrounds follow focus rather than touch, which makes the focused
            // button visible during key navigation.
            btnOk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    btnOk.setBackgroundResource(hasFocus ? R.drawable.btn_blue : R.drawable.shape_border_white);
                }
            });

            btnCancel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    btnCancel.setBackgroundResource(hasFocus ? R.drawable.btn_blue : R.drawable.shape_border_white);
                }
            });

            // A null key listener leaves the OK button with default key handling.
            btnOk.setOnKeyListener(okKeyLinster);

            dialog.setContentView(layout);
            // With both flags off, the dialog can close only through a listener calling dismiss()
            // or through the setTimeCancel countdown.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
