/*
 * Holds the activity and a class, and invoke opens that class as a new screen.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tech.melvonex.store.app.MainActivity;

/** A tool card's click (21): starts the tool's activity of this APK. */
public final class ClassAction implements Function0<Unit> {
    public final MainActivity activity;
    public final Class activityClass;
    public final byte code;

    public ClassAction(MainActivity activity, Class activityClass, byte code) {
        this.activity = activity;
        this.activityClass = activityClass;
        this.code = code;
    }

    @Override
    public Unit invoke() {
        // An explicit intent built from the activity's context, so it names a class inside this
        // APK.
        activity.startActivity(new Intent(activity, activityClass));
        return Unit.INSTANCE;
    }
}
