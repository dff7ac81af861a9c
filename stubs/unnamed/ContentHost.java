/*
 * Unlike Compose, where layout nodes are not views and one owner view draws them all, each node
 * here is its own Android view group. Edits to the node tree become view adds, moves and removals,
 * and the kinds of modifier it knows are read into plain fields that onMeasure and the drawn
 * background use.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Part of the UI layer that replaces compose-ui (its LayoutNode): a layout node of the
 * composition, which is also the Android view group that shows it. Its measure policy places the
 * child nodes, its modifier chain gives it padding, size, fill, weight, background, border,
 * clickable, scroll and insets, and a leaf hosts one platform view in an InteropViewHolder.
 */
public class ContentHost extends ViewGroup {
    public static final NodeFactory nodeFactory = new NodeFactory();
    /** The context that new nodes are made with: the activity whose content is being composed. */
    public static Context hostContext;

    /** With no policy of its own a node stacks its children at its top start corner. */
    private static final IntrinsicMeasurePolicy STACK = (scope, measurables, constraints) -> {
        // Compose's LayoutNode has no such fallback and throws when it is measured without a
        // measure policy.
        List<Placeable> placeables = new ArrayList<>();
        int width = ConstraintsUtils.minWidth(constraints);
        int height = ConstraintsUtils.minHeight(constraints);
        for (Object child : measurables) {
            Placeable placeable = ((IntrinsicMeasurable) child).measure(
                    constraints & ~0x1fffffffcL);
            placeables.add(placeable);
            width = Math.max(width, placeable.width);
            height = Math.max(height, placeable.height);
        }
        return scope.layout(width, height, null, context -> {
            for (Placeable placeable : placeables) {
                PlacementContext.place((PlacementContext) context, placeable, 0, 0);
            }
            return kotlin.Unit.INSTANCE;
        });
    };

    public IntrinsicMeasurePolicy policy;
    public Object locals;
    public int compositeKeyHash;
    public final ModifierChain nodes = new ModifierChain();
    public InteropViewHolder interopView;
    public SubcomposeState subcomposeState;
    public boolean computingSemantics;
    public boolean deactivated;
    public int semanticsId = SemanticsIdGenerator.nextId.addAndGet(1);
    public NodeOwner owner;
    private SemanticsConfig semanticsConfig;

    // written by the modifier chain, see ModifierNode.apply
    public int padLeft, padTop, padRight, padBottom;
    public int outerLeft, outerTop, outerRight, outerBottom;
    public int fixedWidth, fixedHeight;
    public float fillWidth, fillHeight;
    public WeightModifier weight;
    public boolean decorated;
    public long backgroundColor;
    public float cornerRadius;
    public int borderWidth;
    public long borderColor;
    public Function0 onClick;
    public boolean disabled;
    public ScrollState scroll;
    public boolean insets;
    /** The alignment this node asks of the box it is in (BoxChildElement), or null. */
    public BoxAlignment boxAlignment;

    private MeasuredLayout measured;
    private int insetTop, insetBottom, contentHeight;
    private float lastY;

    public ContentHost(Context context) {
        super(context);
        setModifier(EmptyModifier.empty);
    }

    /** Emits a layout node with this policy, modifier and platform view, and composes content into it. */
    public static void emit(Composer composer, IntrinsicMeasurePolicy policy, UiModifier modifier, InteropView view,
            Function2 content) {
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(composer, policy, ComposeDefaults.setPolicy);
        NodeUpdater.set(composer, modifier, ComposeDefaults.setModifier);
        NodeUpdater.set(composer, view, ComposeDefaults.setView);
        if (content != null) {
            content.invoke(composer, 0);
        }
        composer.endNode();
    }

    /** Shows view in this node, as a leaf's platform view. */
    public void setContent(InteropView view) {
        view.bind(this);
    }

    public void setModifier(UiModifier modifier) {
        padLeft = padTop = padRight = padBottom = 0;
        outerLeft = outerTop = outerRight = outerBottom = 0;
        fixedWidth = fixedHeight = -1;
        fillWidth = fillHeight = 0;
        weight = null;
        decorated = disabled = insets = false;
        backgroundColor = borderColor = 0;
        cornerRadius = 0;
        borderWidth = 0;
        onClick = null;
        scroll = null;
        List<UiModifier> elements = new ArrayList<>();
        modifier.collect(elements);
        nodes.replace(elements);
        for (ModifierNode node = nodes.head; node != null; node = node.child) {
            node.apply(this);
        }
        if (decorated) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor((int) backgroundColor);
            shape.setCornerRadius(cornerRadius);
            if (borderWidth > 0) {
                shape.setStroke(borderWidth, (int) borderColor);
            }
            setBackground(new InsetDrawable(shape, outerLeft, outerTop, outerRight, outerBottom));
        } else {
            setBackground(null);
        }
        Function0 click = onClick;
        if (click != null && !disabled) {
            setOnClickListener(view -> click.invoke());
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
        setEnabled(!disabled);
        // A disabled node is dimmed to 45% alpha as a whole view, which a Compose layout node
        // never does; material3 shows disabled colours instead.
        setAlpha(disabled ? 0.45F : 1.0F);
        requestLayout();
    }

    /** The platform view of a leaf, made on first use with make and kept afterwards. */
    public View platformView(Function0 make) {
        if (interopView == null) {
            interopView = new InteropViewHolder(getContext(), (View) make.invoke());
            addView(interopView);
        }
        return interopView.view;
    }

    public void insertAt(int index, ContentHost child) {
        addView(child, index);
    }

    public void move(int from, int to, int count) {
        if (from == to) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int fromIndex = from > to ? from + i : from;
            int toIndex = from > to ? to + i : to + count - 2;
            View child = getChildAt(fromIndex);
            removeViewAt(fromIndex);
            addView(child, toIndex);
        }
    }

    public void removeAt(int index, int count) {
        removeViews(index, count);
    }

    public void removeAll() {
        removeAllViews();
    }

    public boolean isAttached() {
        return owner != null;
    }

    public SemanticsConfig getSemanticsConfig() {
        return semanticsConfig;
    }

    /** No semantics modifier is kept, so there is nothing to compute again. */
    public void invalidateSemantics() {
        semanticsConfig = null;
    }

    public static void scheduleRemeasure(ContentHost node) {
        node.requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NodeOwner) {
                owner = (NodeOwner) parent;
                if (owner instanceof ComposeHostView) {
                    ((ComposeHostView) owner).getLayoutNodes().put(semanticsId, this);
                }
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (owner instanceof ComposeHostView) {
            ((ComposeHostView) owner).getLayoutNodes().remove(semanticsId);
        }
        owner = null;
        super.onDetachedFromWindow();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        if (insets) {
            insetTop = windowInsets.getSystemWindowInsetTop();
            insetBottom = windowInsets.getSystemWindowInsetBottom();
            requestLayout();
        }
        return super.onApplyWindowInsets(windowInsets);
    }

    public float toPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** The scope this node's policy measures in. */
    private final MeasureScope scope = new MeasureScope() {
        @Override
        public LayoutDirection getLayoutDirection() {
            // Always left to right, whereas Compose takes the direction from its layout direction
            // local, so right-to-left locales are not mirrored here.
            return LayoutDirection.Ltr;
        }

        @Override
        public float toPx(float dp) {
            return ContentHost.this.toPx(dp);
        }
    };

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int minW = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec) : 0;
        int maxW = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? ConstraintsUtils.INFINITY
                : MeasureSpec.getSize(widthSpec);
        int minH = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : 0;
        int maxH = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? ConstraintsUtils.INFINITY
                : MeasureSpec.getSize(heightSpec);
        if (fillWidth > 0 && maxW != ConstraintsUtils.INFINITY) {
            minW = maxW = Math.round(maxW * fillWidth);
        }
        if (fillHeight > 0 && maxH != ConstraintsUtils.INFINITY) {
            minH = maxH = Math.round(maxH * fillHeight);
        }
        if (fixedWidth >= 0) {
            minW = maxW = ConstraintsUtils.coerce(fixedWidth, minW, maxW);
        }
        if (fixedHeight >= 0) {
            minH = maxH = ConstraintsUtils.coerce(fixedHeight, minH, maxH);
        }
        int horizontal = padLeft + padRight;
        int vertical = padTop + padBottom + insetTop + insetBottom;
        // Only vertical scrolling exists: a scroll lifts the bounds on the content's height, never
        // on its width.
        long inner = ConstraintsUtils.create(Math.max(0, minW - horizontal), shrink(maxW, horizontal),
                scroll != null ? 0 : Math.max(0, minH - vertical),
                scroll != null ? ConstraintsUtils.INFINITY : shrink(maxH, vertical));
        int width;
        int height;
        if (interopView != null) {
            Placeable placeable = new ChildMeasurable(this, interopView).measure(inner);
            width = placeable.width;
            height = placeable.height;
            measured = null;
        } else {
            List<IntrinsicMeasurable> children = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                children.add(new ChildMeasurable(this, getChildAt(i)));
            }
            measured = (policy != null ? policy : STACK).measure(scope, children, inner);
            width = measured.width;
            height = measured.height;
        }
        contentHeight = height + vertical;
        setMeasuredDimension(ConstraintsUtils.coerce(width + horizontal, minW, maxW),
                ConstraintsUtils.coerce(contentHeight, minH, maxH));
    }

    private static int shrink(int max, int by) {
        return max == ConstraintsUtils.INFINITY ? max : Math.max(0, max - by);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (interopView != null) {
            interopView.layout(padLeft, padTop + insetTop, padLeft + interopView.getMeasuredWidth(),
                    padTop + insetTop + interopView.getMeasuredHeight());
        } else if (measured != null && measured.placement != null) {
            measured.placement.invoke(new PlacementContext());
        }
        if (scroll != null) {
            scrollBy(0);
        }
    }

    /** Places a measured child view inside the padding, at x, y of the content area. */
    void placeChild(View child, int x, int y) {
        int childLeft = padLeft + x;
        int childTop = padTop + insetTop + y;
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scroll == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        }
        // A drag counts once it passes a fixed 8 dp, whereas Compose's scroll uses the platform
        // touch slop.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > toPx(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scroll == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The content moves only with the finger; no fling continues after release, unlike
            // Compose's verticalScroll.
            scrollBy(Math.round(lastY - event.getY()));
        }
        lastY = event.getY();
        return true;
    }

    /** Moves a scrolling node by dy, kept within its content. */
    public void scrollBy(int dy) {
        int range = Math.max(0, contentHeight - getHeight());
        scroll.value = ConstraintsUtils.coerce(scroll.value + dy, 0, range);
        scrollTo(0, scroll.value);
    }

    /** A child view as a measure policy sees it: measured with packed constraints, placed through this node. */
    static final class ChildMeasurable implements IntrinsicMeasurable {
        final ContentHost parent;
        final View view;

        ChildMeasurable(ContentHost parent, View view) {
            this.parent = parent;
            this.view = view;
        }

        @Override
        public Placeable measure(long constraints) {
            int minW = ConstraintsUtils.minWidth(constraints);
            int minH = ConstraintsUtils.minHeight(constraints);
            view.measure(spec(minW, ConstraintsUtils.maxWidth(constraints)),
                    spec(minH, ConstraintsUtils.maxHeight(constraints)));
            if (view.getMeasuredWidth() < minW || view.getMeasuredHeight() < minH) {
                view.measure(MeasureSpec.makeMeasureSpec(Math.max(minW, view.getMeasuredWidth()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(minH, view.getMeasuredHeight()), MeasureSpec.EXACTLY));
            }
            return new Placeable(view.getMeasuredWidth(), view.getMeasuredHeight()) {
                @Override
                public void placeAt(int x, int y) {
                    parent.placeChild(view, x, y);
                }
            };
        }

        private static int spec(int min, int max) {
            if (max == ConstraintsUtils.INFINITY) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(max, min == max ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }

        @Override
        public Object parentData() {
            return view instanceof ContentHost ? ((ContentHost) view).weight : null;
        }

        /**
         * Min and max intrinsics both come from this one unconstrained measure, whereas Compose
         * lets them differ, as with text, whose min intrinsic width is its longest word.
         */
        private int intrinsic(boolean width, int other) {
            int otherSpec = other == ConstraintsUtils.INFINITY ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(other, MeasureSpec.AT_MOST);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(width ? unspecified : otherSpec, width ? otherSpec : unspecified);
            return width ? view.getMeasuredWidth() : view.getMeasuredHeight();
        }

        @Override
        public int minWidth(int height) {
            return intrinsic(true, height);
        }

        @Override
        public int maxWidth(int height) {
            return intrinsic(true, height);
        }

        @Override
        public int minHeight(int width) {
            return intrinsic(false, width);
        }

        @Override
        public int maxHeight(int width) {
            return intrinsic(false, width);
        }
    }
}
