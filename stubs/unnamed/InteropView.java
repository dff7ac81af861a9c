/*
 * Each bind asks the host for the kind's platform view, passing a factory for it, and copies the
 * values onto that view; every leaf here is an Android view, unlike Compose's text and image
 * leaves, which draw themselves.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

/**
 * Part of the UI layer that replaces compose-ui, foundation and material3 leaves: the platform view
 * that a leaf node hosts, with the values it shows. Equal values leave the view as it is.
 */
public final class InteropView {
    public static final byte TEXT = 0;
    public static final byte FIELD = 1;
    public static final byte SWITCH = 2;
    public static final byte CHECKBOX = 3;
    public static final byte PROGRESS = 4;
    public static final byte IMAGE = 5;
    public static final byte LINEAR = 6;
    public static final byte VIEW = 7;

    public final byte kind;
    public final Object[] values;

    public InteropView(byte kind, Object... values) {
        this.kind = kind;
        this.values = values;
    }

    public void bind(ContentHost host) {
        Context context = host.getContext();
        switch (kind) {
            case TEXT: {
                // text, colour, size in sp, weight, family, maximum lines, ellipsis, selectable, alignment
                TextView view = (TextView) host.platformView(() -> new TextView(context));
                view.setText((String) values[0]);
                view.setTextColor((int) (long) (Long) values[1]);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (Float) values[2]);
                Typeface family = values[4] != null ? ((FontFamilyRef) values[4]).typeface : Typeface.DEFAULT;
                // Only two weights reach the view: 600 and above is bold, while anything lower or
                // null is normal, unlike Compose's FontWeight, which is not cut to two steps.
                view.setTypeface(Typeface.create(family, values[3] != null && ((TextWeight) values[3]).value >= 600
                        ? Typeface.BOLD : Typeface.NORMAL));
                view.setMaxLines((Integer) values[5]);
                view.setEllipsize((Boolean) values[6] ? TextUtils.TruncateAt.END : null);
                view.setTextIsSelectable((Boolean) values[7]);
                // Only an alignment whose value is 3 centres the text; every other one, end and
                // right included, falls back to start, unlike Compose's Text, which honours them.
                view.setGravity(values[8] != null && ((TextAlign) values[8]).value == 3 ? Gravity.CENTER_HORIZONTAL
                        : Gravity.START);
                break;
            }
            case FIELD: {
                // value, callback, enabled, single line, minimum and maximum lines
                Field view = (Field) host.platformView(() -> new Field(context));
                view.onChange = (Function1) values[1];
                view.binding = true;
                String value = (String) values[0];
                if (!value.equals(view.getText().toString())) {
                    view.setText(value);
                    view.setSelection(value.length());
                }
                view.setEnabled((Boolean) values[2]);
                view.setSingleLine((Boolean) values[3]);
                view.setMinLines((Integer) values[4]);
                view.setMaxLines((Integer) values[5]);
                if (values.length > 6) {
                    // keyboard options and actions, text colour or null (the browser's address field): the
                    // action key runs onGo
                    KeyboardOptions options = (KeyboardOptions) values[6];
                    KeyboardActions actions = (KeyboardActions) values[7];
                    if (values[8] != null) {
                        view.setTextColor((int) (long) (Long) values[8]);
                    }
                    // Keyboard types other than URI leave the input type as it is, and only the Go
                    // action is wired, whereas Compose's KeyboardOptions and KeyboardActions cover
                    // the other types and actions too.
                    if (options != null && options.keyboardType == KeyboardOptions.URI) {
                        view.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                                | android.text.InputType.TYPE_TEXT_VARIATION_URI);
                    }
                    boolean go = actions != null && actions.onGo != null;
                    view.setImeOptions(go ? android.view.inputmethod.EditorInfo.IME_ACTION_GO
                            : android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED);
                    view.setOnEditorActionListener(!go ? null : (field, action, event) -> {
                        actions.onGo.invoke(null);
                        return true;
                    });
                }
                view.binding = false;
                break;
            }
            case SWITCH:
            case CHECKBOX: {
                // checked, callback
                bindToggle((CompoundButton) host.platformView(() -> kind == SWITCH ? new Switch(context)
                        : new CheckBox(context)));
                break;
            }
            case PROGRESS: {
                ProgressBar view = (ProgressBar) host.platformView(() -> new ProgressBar(context));
                view.setIndeterminateTintList(ColorStateList.valueOf((int) (long) (Long) values[0]));
                break;
            }
            case LINEAR: {
                // colour, progress from 0 to 1 or null while indeterminate
                ProgressBar view = (ProgressBar) host.platformView(
                        () -> new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
                ColorStateList tint = ColorStateList.valueOf((int) (long) (Long) values[0]);
                view.setIndeterminate(values[1] == null);
                view.setMax(1000);
                // Progress is held in 1000 steps, so 0.25 gives 250 and 0.0004 rounds to 0, unlike
                // Compose's indicator, which takes the float as it is.
                view.setProgress(values[1] == null ? 0 : Math.round((Float) values[1] * 1000));
                view.setProgressTintList(tint);
                view.setIndeterminateTintList(tint);
                break;
            }
            case VIEW: {
                // factory (a Function1 of the context), made once; then update (or null) with the view
                android.view.View view = host.platformView(() -> ((Function1) values[0]).invoke(context));
                if (values[1] != null) {
                    ((Function1) values[1]).invoke(view);
                }
                break;
            }
            default: {
                ImageView view = (ImageView) host.platformView(() -> {
                    ImageView image = new ImageView(context);
                    image.setAdjustViewBounds(true);
                    return image;
                });
                view.setImageBitmap((Bitmap) values[0]);
                break;
            }
        }
    }

    private void bindToggle(CompoundButton view) {
        Function1 onChange = (Function1) values[1];
        view.setOnCheckedChangeListener(null);
        view.setChecked((Boolean) values[0]);
        view.setOnCheckedChangeListener((button, checked) -> onChange.invoke(checked));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InteropView && ((InteropView) other).kind == kind
                && Arrays.equals(((InteropView) other).values, values);
    }

    @Override
    public int hashCode() {
        return kind * 31 + Arrays.hashCode(values);
    }

    /** A text field that reports the user's edits, not its own updates. */
    static final class Field extends EditText implements TextWatcher {
        Function1 onChange;
        boolean binding;

        Field(Context context) {
            super(context);
            addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (!binding && onChange != null) {
                onChange.invoke(text.toString());
            }
        }
    }
}
