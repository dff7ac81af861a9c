/*
 * Supplies the animation duration scale as a coroutine context element, backed by the system
 * animator duration scale setting. The first getDurationScale call fetches or creates one
 * StateFlow per Context in AnimationScaleSource.CACHE. It copies the flow's current value into a
 * snapshot float state and launches a job in recomposerScope with that flow and this object. Later
 * calls only read the state. recomposerScope must be set before the first call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class MotionDurationScaleImpl implements DurationScaleSource {
    public final Context context;
    /**
     * Starts at 1.0 and holds the last scale stored; as snapshot state, its reads are tracked by
     * the snapshot system.
     */
    public final MutableFloatState durationScale;
    public CoroutineScope recomposerScope;
    /**
     * Null until the first call that finds a scope; once set, later calls skip the lookup and the
     * launch.
     */
    public Job scaleJob;

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A single element folds as exactly one application of the operation to itself.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    public MotionDurationScaleImpl(Context context) {
        this.context = context;
        this.durationScale = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);
    }

    @Override
    public final float getDurationScale() {
        if (this.scaleJob == null) {
            Context context = this.context;
            // One shared scale-factor value per context, fed by the animator duration setting.
            ContextValueCache cache = AnimationScaleSource.CACHE;
            StateFlow scaleFactor;
            // Locking the cache means two callers for the same context cannot each build a flow.
            synchronized (cache) {
                Object cached = cache.lookup(context);
                if (cached == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE);
                    // A conflated channel keeps only the newest signal, so a burst of setting
                    // changes collapses into one.
                    Channel channel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
                    Handler handler = Handler.createAsync(Looper.getMainLooper());
                    ScaleSettingObserver observer = new ScaleSettingObserver(channel, handler);
                    ScaleFlowProducer producer = new ScaleFlowProducer(contentResolver, uri, observer, channel, context, null);
                    Flow flow = FlowKt.flow(producer);
                    CompletableJob job = SupervisorKt.SupervisorJob(null);
                    CoroutineContext scopeContext = job.plus(Dispatchers.getMain());
                    // WhileSubscribed(0, Long.MAX_VALUE) stops the producer as soon as the last
                    // collector leaves but never resets the held value; the setting's current
                    // value, or 1.0 when unset, is the start value.
                    cached = FlowKt.stateIn(flow, CoroutineScopeKt.CoroutineScope(scopeContext), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE),
                            Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0F));
                    cache.store(context, cached);
                }
                scaleFactor = (StateFlow) cached;
            }
            // The value is read synchronously, so even the first call returns the current scale.
            float scale = ((Number) scaleFactor.getValue()).floatValue();
            this.durationScale.setFloatValue(scale);
            CoroutineScope scope = this.recomposerScope;
            if (scope == null) {
                // Without a scope, scaleJob stays null, so a later call repeats the whole lookup.
                CoroutineUtils.throwIllegalState("MotionDurationScale scale factor requested before recomposer loop start");
                return 0.0f;
            }
            this.scaleJob = ActivityHelper.launch(scope, null, new SuspendLambdaContinuation(scaleFactor, this, null, (byte) 16), 3);
        }
        // After the first call this only returns the last value stored in durationScale.
        return this.durationScale.getFloatValue();
    }
}
