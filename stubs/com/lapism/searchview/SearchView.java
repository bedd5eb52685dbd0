// Stand-in for the search view library's widget: a text field over a list of suggestions.
package com.lapism.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SearchView extends LinearLayout {
    private final EditText editText;
    private final View divider;
    private final RecyclerView list;
    private OnQueryTextListener queryListener;
    private OnOpenCloseListener openCloseListener;
    private boolean clearOnOpen, clearOnClose, open, settingText;
    private int animationDuration;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnOpenCloseListener {
        void onOpen();

        void onClose();
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setFocusableInTouchMode(true);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!settingText && queryListener != null) queryListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || enter) && queryListener != null) {
                return queryListener.onQueryTextSubmit(editText.getText().toString());
            }
            return false;
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !open) open(true);
        });
        addView(editText, -1, -2);
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        addView(divider, -1, Math.max(1, (int) getResources().getDisplayMetrics().density));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setVisibility(GONE);
        addView(list, -1, -2);
    }

    public void setShouldClearOnOpen(boolean clear) {
        clearOnOpen = clear;
    }

    public void setShouldClearOnClose(boolean clear) {
        clearOnClose = clear;
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setTextSize(float sp) {
        editText.setTextSize(sp);
    }

    public void setDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }

    // There is no voice input here, nor the original's alternative styles: these take any value.
    public void setVoice(boolean voice) {
    }

    public void setVersion(int version) {
    }

    public void setVersionMargins(int versionMargins) {
    }

    public void setTheme(int theme) {
    }

    public void setAnimationDuration(int millis) {
        animationDuration = millis;
    }

    /**
     * Here the colour goes on the suggestion list's background. The library instead colours the
     * shadow view that dims the screen behind the open search.
     */
    public void setShadowColor(int color) {
        list.setBackgroundColor(color);
    }

    public void setPaddingBottom(int dp) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) (dp * getResources().getDisplayMetrics().density));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnOpenCloseListener(OnOpenCloseListener listener) {
        openCloseListener = listener;
    }

    public void setAdapter(SearchAdapter adapter) {
        list.setAdapter(adapter);
    }

    public void setTextInput(CharSequence text) {
        settingText = true;
        editText.setText(text);
        editText.setSelection(editText.length());
        settingText = false;
    }

    public void open(boolean animate) {
        open = true;
        if (clearOnOpen) setTextInput("");
        list.setVisibility(VISIBLE);
        list.setAlpha(animate ? 0 : 1);
        if (animate) list.animate().alpha(1).setDuration(animationDuration);
        editText.requestFocus();
        keyboard().showSoftInput(editText, 0);
        if (openCloseListener != null) openCloseListener.onOpen();
    }

    public void close(boolean animate) {
        open = false;
        if (clearOnClose) setTextInput("");
        if (animate) {
            list.animate().alpha(0).setDuration(animationDuration).withEndAction(() -> list.setVisibility(open ? VISIBLE : GONE));
        } else {
            list.setVisibility(GONE);
        }
        keyboard().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        requestFocus();
        if (openCloseListener != null) openCloseListener.onClose();
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
