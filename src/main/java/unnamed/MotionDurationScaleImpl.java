package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import kotlin.jvm.functions.Function2;

public final class MotionDurationScaleImpl implements DurationScaleSource {
    public final Context context;
    public final MutableFloatValue durationScale;
    public ScopeImpl recomposerScope;
    public JobHandle scaleJob;

    @Override
    public final ContextSet plus(ContextSet contextSet) {
        return RuntimeDefaults.plus(this, contextSet);
    }

    @Override
    public final ContextEntry get(ContextEntryKey key) {
        return RuntimeDefaults.get(this, key);
    }

    /**
     * This element is the only one folded: the operation runs once with this.
     */
    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final ContextSet minusKey(ContextEntryKey key) {
        return RuntimeDefaults.minusKey(this, key);
    }

    public MotionDurationScaleImpl(Context context) {
        this.context = context;
        this.durationScale = new MutableFloatValue(1.0f);
    }

    @Override
    public final float getDurationScale() {
        // Setup runs until a job is launched, so a failed attempt is retried on the next call.
        if (this.scaleJob == null) {
            Context context = this.context;
            // One shared scale-factor value per context, fed by the animator duration setting.
            ContextValueCache cache = AnimationScaleSource.CACHE;
            ObservableValue scaleFactor;
            // The lock makes concurrent first calls for one context share a single observed value.
            synchronized (cache) {
                Object cached = cache.lookup(context);
                if (cached == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                    ValueChannel channel = ChannelFactory.create(-1, 6, null);
                    // Setting-change callbacks are delivered on the main thread.
                    Handler handler = Handler.createAsync(Looper.getMainLooper());
                    ScaleSettingObserver observer = new ScaleSettingObserver(channel, handler);
                    ScaleFlowProducer producer = new ScaleFlowProducer(contentResolver, uriFor, observer, channel, context, null);
                    FlowSource flow = new FlowSource(producer, (byte) 0);
                    ParentJob job = new ParentJob(null);
                    DispatcherRef dispatcher = DispatcherSlots.primary;
                    ContextSet scopeContext = RuntimeDefaults.plus(job, MainContextHolder.context);
                    cached = FlowOperators.stateIn(flow, new ScopeImpl(scopeContext), new SharingStart(),
                            Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F));
                    cache.store(context, cached);
                }
                scaleFactor = (ObservableValue) cached;
            }
            float floatValue = ((Number) scaleFactor.getValue()).floatValue();
            // The current value is stored before the scope check, so it is kept even when the call
            // then throws.
            this.durationScale.setFloatValue(floatValue);
            ScopeImpl scope = this.recomposerScope;
            if (scope == null) {
                // Calls made before recomposerScope is set always throw. The return below is never
                // reached.
                CoroutineUtils.throwIllegalState("MotionDurationScale scale factor requested before recomposer loop start");
                return 0.0f;
            }
            this.scaleJob = ScopeLaunch.launch(scope, null, new SuspendLambdaContinuation(scaleFactor, this, null, (byte) 16), 3);
        }
        return this.durationScale.getFloatValue();
    }
}
