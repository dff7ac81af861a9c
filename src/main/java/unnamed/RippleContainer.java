/*
 * A ViewGroup that holds the views which host effects. It starts with one EffectHostView, which is
 * added as a child and recorded as both created and unused, with nextHostIndex at 1. It measures
 * to zero, lays out nothing and ignores layout requests, so with clipping off its hosts draw
 * outside its own bounds. It is tagged to be hidden from the inspector.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

import tech.melvonex.store.R;

public final class RippleContainer extends ViewGroup {
    public final byte maxHosts;
    public final ArrayList hosts;
    public final ArrayList unusedHosts;
    public final IndexedMap hostMap;
    public int nextHostIndex;

    public RippleContainer(Context context) {
        super(context);
        this.maxHosts = 5;
        this.hosts = new ArrayList();
        this.unusedHosts = new ArrayList();
        this.hostMap = new IndexedMap((byte) 22);
        // Children must draw beyond a container that measures to zero size.
        this.setClipChildren(false);
        EffectHostView view = new EffectHostView(context);
        this.addView(view);
        this.hosts.add(view);
        this.unusedHosts.add(view);
        this.nextHostIndex = 1;
        this.setTag(R.id.hide_in_inspector_tag, true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    /**
     * A no-op, so adding or changing host views does not trigger a layout pass up the hierarchy.
     */
    @Override
    public final void requestLayout() {}
}
