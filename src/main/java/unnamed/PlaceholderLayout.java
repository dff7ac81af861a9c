package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

import tech.melvonex.store.R;

/**
 * Zero-size view group that never positions its children and ignores layout requests. It holds a
 * single EffectHostView.
 */
public final class PlaceholderLayout extends ViewGroup {
    public final byte spanCount;
    public final ArrayList items;
    public final ArrayList itemViews;
    public final IndexedMap cache;
    public int state;

    public PlaceholderLayout(Context context) {
        super(context);
        this.spanCount = 5;
        this.items = new ArrayList();
        this.itemViews = new ArrayList();
        this.cache = new IndexedMap((byte) 22);
        // Children are not clipped to this view's zero-size bounds.
        this.setClipChildren(false);
        EffectHostView view = new EffectHostView(context);
        this.addView(view);
        this.items.add(view);
        this.itemViews.add(view);
        this.state = 1;
        // Tagged so layout inspection tools hide it.
        this.setTag(R.id.hide_in_inspector_tag, true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {}
}
