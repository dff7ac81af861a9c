package tech.melvonex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives an app of the suite as its user does: starts it, reads and clicks what it shows, types. */
public final class AppDriver {
    public final ActivityController<? extends Activity> controller;
    public final Activity activity;

    public <T extends Activity> AppDriver(Class<T> type, Intent intent) {
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what the main thread has queued: recompositions, frames, finished background work. */
    public void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** Waits, up to a few seconds, for background work to make cond true. */
    public void await(java.util.function.BooleanSupplier cond) {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        idle();
        if (!cond.getAsBoolean()) {
            throw new AssertionError("timed out; screen shows " + texts());
        }
    }

    /** The text views of the screen, then those of the dialog shown over it. */
    public List<TextView> views() {
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The text views of the dialog shown. */
    private static List<TextView> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        List<TextView> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts of the dialog shown. */
    public static List<String> dialogShows() {
        List<String> texts = new ArrayList<>();
        for (TextView view : dialogTexts()) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Clicks what holds this text in the dialog shown (the screen behind may show the same text). */
    public void clickInDialog(String text) {
        for (TextView view : dialogTexts()) {
            if (view.getText().toString().equals(text)) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (!target.performClick()) {
                    throw new AssertionError("'" + text + "' can't be clicked");
                }
                idle();
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in the dialog: " + dialogShows());
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts shown, labels and fields alike, in screen order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (TextView view : views()) {
            if (!(view instanceof CompoundButton) && view.getText().length() > 0) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    public boolean shows(String text) {
        return texts().stream().anyMatch(t -> t.contains(text));
    }

    public TextView text(String text) {
        for (TextView view : views()) {
            if (!(view instanceof EditText) && view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no '" + text + "' on screen: " + texts());
    }

    /** The clickable view that holds this text: a button, a chip, a tab or a row (disabled, it has no listener). */
    public View clickable(String text) {
        View view = text(text);
        while (!view.hasOnClickListeners() && view.isEnabled() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    public void click(String text) {
        View view = clickable(text);
        if (!view.isEnabled() || !view.performClick()) {
            throw new AssertionError("'" + text + "' can't be clicked");
        }
        idle();
    }

    /** The text field under the label. */
    public EditText field(String label) {
        List<TextView> all = views();
        for (int i = 0; i < all.size() - 1; i++) {
            if (!(all.get(i) instanceof EditText) && all.get(i).getText().toString().equals(label)
                    && all.get(i + 1) instanceof EditText) {
                return (EditText) all.get(i + 1);
            }
        }
        throw new AssertionError("no field '" + label + "': " + texts());
    }

    public void type(String label, String text) {
        field(label).setText(text);
        idle();
    }

    public List<ImageView> images() {
        List<ImageView> out = new ArrayList<>();
        collectImages(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectImages(View view, List<ImageView> out) {
        if (view instanceof ImageView) {
            out.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectImages(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks a copy button and returns what it put on the clipboard. */
    public String copied(String button) {
        click(button);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Saves a picture of the screen as PNG (real pixels under the native graphics mode). */
    public void picture(File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
