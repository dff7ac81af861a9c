/*
 * Measures a column or row in three passes: fixed children first, then weighted shares of the room
 * left, then placement by arrangement and cross bias.
 */
package unnamed;

import java.util.List;

/**
 * Part of the UI layer that replaces compose-foundation: the measure policy of a column or a row.
 * Children without weight are measured first, the room left is shared by weight, then the
 * arrangement spaces them along the main axis and the alignment places them across it.
 */
public abstract class LinearPolicy implements IntrinsicMeasurePolicy {
    final boolean vertical;
    final Arrangement arrangement;
    final int crossBias;

    LinearPolicy(boolean vertical, Arrangement arrangement, int crossBias) {
        this.vertical = vertical;
        this.arrangement = arrangement;
        this.crossBias = crossBias;
    }

    @Override
    public MeasuredLayout measure(MeasureScope scope, List measurables, long constraints) {
        int mainMax = vertical ? ConstraintsUtils.maxHeight(constraints) : ConstraintsUtils.maxWidth(constraints);
        int mainMin = vertical ? ConstraintsUtils.minHeight(constraints) : ConstraintsUtils.minWidth(constraints);
        int crossMax = vertical ? ConstraintsUtils.maxWidth(constraints) : ConstraintsUtils.maxHeight(constraints);
        int crossMin = vertical ? ConstraintsUtils.minWidth(constraints) : ConstraintsUtils.minHeight(constraints);
        int count = measurables.size();
        Placeable[] placeables = new Placeable[count];
        int gap = Math.round(scope.toPx(arrangement.spacing));
        int used = gap * Math.max(0, count - 1);
        float totalWeight = 0;
        for (int i = 0; i < count; i++) {
            IntrinsicMeasurable child = (IntrinsicMeasurable) measurables.get(i);
            WeightModifier weight = (WeightModifier) child.parentData();
            if (weight != null && mainMax != ConstraintsUtils.INFINITY) {
                totalWeight += weight.weight;
            } else {
                // Children without weight get an unbounded main axis here, unlike
                // compose-foundation, which caps them at the room the earlier children leave.
                placeables[i] = child.measure(childConstraints(0, ConstraintsUtils.INFINITY, crossMax));
                used += main(placeables[i]);
            }
        }
        int left = Math.max(0, mainMax == ConstraintsUtils.INFINITY ? 0 : mainMax - used);
        for (int i = 0; i < count; i++) {
            if (placeables[i] == null) {
                IntrinsicMeasurable child = (IntrinsicMeasurable) measurables.get(i);
                WeightModifier weight = (WeightModifier) child.parentData();
                int share = Math.round(left * weight.weight / totalWeight);
                placeables[i] = child.measure(childConstraints(weight.fill ? share : 0, share, crossMax));
                used += main(placeables[i]);
            }
        }
        int cross = crossMin;
        for (Placeable placeable : placeables) {
            cross = Math.max(cross, vertical ? placeable.width : placeable.height);
        }
        int mainSize = Math.max(mainMin, Math.min(used, mainMax));
        int crossSize = Math.min(cross, crossMax);
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            sizes[i] = main(placeables[i]);
        }
        int[] positions = arrangement.arrange(mainSize, sizes, gap);
        int width = vertical ? crossSize : mainSize;
        int height = vertical ? mainSize : crossSize;
        return scope.layout(width, height, null, context -> {
            for (int i = 0; i < count; i++) {
                Placeable placeable = placeables[i];
                int across = (crossSize - (vertical ? placeable.width : placeable.height)) * crossBias / 2;
                PlacementContext.place((PlacementContext) context, placeable, vertical ? across : positions[i],
                        vertical ? positions[i] : across);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private long childConstraints(int mainMin, int mainMax, int crossMax) {
        return vertical ? ConstraintsUtils.create(0, crossMax, mainMin, mainMax)
                : ConstraintsUtils.create(mainMin, mainMax, 0, crossMax);
    }

    private int main(Placeable placeable) {
        return vertical ? placeable.height : placeable.width;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((LinearPolicy) other).arrangement.equals(arrangement)
                && ((LinearPolicy) other).crossBias == crossBias;
    }

    @Override
    public int hashCode() {
        return arrangement.hashCode() * 31 + crossBias;
    }
}
