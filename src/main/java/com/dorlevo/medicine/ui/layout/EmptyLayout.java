/*
 * A white, centred overlay whose look follows the state passed to setErrorType. Only LOADING shows
 * the spinner, and HIDE takes the view out of layout (GONE). The view is its own click listener
 * and passes a click on only in the two retry states.
 */
package com.dorlevo.medicine.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevo.medicine.R;

/**
 * Covers a list while it has nothing to show: 1 network error, 2 loading, 3 no data, 4 hidden.
 * A click in state 1 or 3 goes to the layout click listener (a retry).
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int LOADING = 2;
    public static final int NO_DATA = 3;
    public static final int HIDE = 4;

    /**
     * Starts as LOADING to match the constructor's setErrorType call.
     */
    private int errorState = LOADING;

    private View.OnClickListener listener;

    private final View progress;

    private final TextView message;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        progress = findViewById(R.id.empty_progress);
        message = findViewById(R.id.empty_message);
        setOnClickListener(this);
        // Applies the starting state so the spinner and text agree with errorState from the start.
        setErrorType(LOADING);
    }

    public void setErrorType(int type) {
        errorState = type;
        // Every state but HIDE makes the view visible again, so a hidden layout comes back on the
        // next state change.
        setVisibility(type == HIDE ? View.GONE : View.VISIBLE);
        progress.setVisibility(type == LOADING ? View.VISIBLE : View.GONE);
        if (type == NETWORK_ERROR) {
            message.setText(R.string.empty_network_error);
        } else if (type == NO_DATA) {
            message.setText(R.string.empty_no_data);
        } else {
            // Any other value, including HIDE and unknown numbers, gets the loading text; an
            // unknown value keeps the view visible with no spinner.
            message.setText(R.string.footer_loading);
        }
    }

    public int getErrorState() {
        return errorState;
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && (errorState == NETWORK_ERROR || errorState == NO_DATA)) {
            listener.onClick(v);
        }
    }
}
