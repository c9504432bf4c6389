/*
 * Static helpers for lists of PlotDataValue sorted by indicator: looking up or linearly
 * interpolating the value at an indicator, cutting a range with interpolated end points, and
 * finding min and max values. detailedValue locates the position with a binary search and hands
 * off to calculateIntermediateValue, turning its range exception into a zero result. data builds
 * on two such lookups.
 */
package dranoren.plotlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlotDataValueUtils {

    /**
     * Returns the points between from and to, adding a synthesized point at each end that falls
     * between stored points. With points 1@0, 3@10 and 5@20 and a range of 5 to 15, the result is
     * 2@5, 3@10, 4@15; a range missing all points gives an empty list.
     */
    public static List<PlotDataValue> data(final float from, final float to, final List<PlotDataValue> points) {
        List<PlotDataValue> result = new ArrayList<>();
        if (from > to || points.isEmpty() || to < points.get(0).getIndicator()
                || from > points.get(points.size() - 1).getIndicator()) {
            return result;
        }

        DetailedResult fromValue = detailedValue(from, points);
        DetailedResult toValue = detailedValue(to, points);

        int fromIndex = fromValue.index();
        int toIndex = toValue.index();

        // The stored point at fromIndex lies before from, so the synthesized point replaces it.
        if (fromValue.isInterpolated()) {
            fromIndex += 1;
            result.add(new PlotDataValue(fromValue.value(), from));
        }

        // subList's end is exclusive; toIndex is the last point at or before to.
        toIndex += 1;

        result.addAll(points.subList(fromIndex, toIndex));

        if (toValue.isInterpolated()) {
            result.add(new PlotDataValue(toValue.getSecond(), to));
        }

        return result;
    }

    /**
     * An exact match returns that point, an indicator past the last point returns the last value,
     * and one between points is interpolated. With points 1@0, 3@10, 5@20 and indicator 15, the
     * search gives -3, the index becomes 1 and the value is 4. Before the first point the index is
     * -1, so calculateIntermediateValue throws and the result is index 0 with value 0.
     */
    public static DetailedResult detailedValue(final float from, final List<PlotDataValue> points) {
        if (points.isEmpty()) {
            return new DetailedResult(0, 0f, false);
        }

        int index = Arrays.binarySearch(points.toArray(), new PlotDataValue(0, from));

        if (index < 0) {
            // Turns the insertion point into the index of the last point below the indicator.
            index = -(index + 1) - 1;
            // interpolate
            if (index < points.size() - 1) {
                try {
                    float interpolatedValue = calculateIntermediateValue(from, points, index);
                    return new DetailedResult(index, interpolatedValue, true);
                } catch (CheckedIllegalArgumentException exception) {
                    return new DetailedResult(0, 0f, false);
                }
            } else {
                return new DetailedResult(points.size() - 1, points.get(points.size() - 1).getValue(), false);
            }
        } else {
            return new DetailedResult(index, points.get(index).getValue(), false);
        }
    }

    public static float value(final float from, final List<PlotDataValue> points) {
        return detailedValue(from, points).value();
    }

    /**
     * Calculate what the y value should be for given x value
     *
     * @param x              x value for which you want calculated y
     * @param points         points to interpolate between, ordered by indicator
     * @param lastUsedIndex  The last used index into the {@code points} array. Must be
     *                       between 0 and {@code points.size() - 1}.
     * @return               Interpolated y value at {@code x}.
     *
     * @throws CheckedIllegalArgumentException if {@code lastUsedIndex} is out of range
     */
    public static float calculateIntermediateValue(float x, List<PlotDataValue> points, int lastUsedIndex) throws CheckedIllegalArgumentException {
        // An empty list returns 0 before the index is checked.
        if (points.isEmpty()) { return 0; }
        if (lastUsedIndex >= points.size()) {
            throw new CheckedIllegalArgumentException(
                    "lastUsedIndex (" + lastUsedIndex + ") must be less than number of points (" + points.size() + ")");
        }
        if (lastUsedIndex < 0) {
            throw new CheckedIllegalArgumentException("lastUsedIndex (" + lastUsedIndex + ") must be greater than 0");
        }
        // Kept as the answer when no pair of points brackets x.
        float y = points.get(lastUsedIndex).getValue();
        int size = points.size();
        if (size > 1) {
            float nextX = points.get(lastUsedIndex).getIndicator();
            // Searches backward when x lies left of the start point and forward otherwise,
            // interpolating across the first pair that brackets x.
            if (x < nextX) {
                int i = lastUsedIndex - 1;
                while (i >= 0) {
                    int oldI = i + 1;
                    float prevX = points.get(i).getIndicator();
                    if (x > prevX) {
                        y = calculateIntermediateValue(
                                prevX, x, nextX, points.get(i).getValue(), points.get(oldI).getValue());
                        break;
                    }

                    nextX = prevX;
                    i -= 1;
                }
            } else {
                int i = lastUsedIndex + 1;
                while (i < size) {
                    int oldI = i - 1;
                    float nextXNormal = points.get(i).getIndicator();
                    if (x < nextXNormal) {
                        y = calculateIntermediateValue(
                                nextX, x, nextXNormal, points.get(oldI).getValue(), points.get(i).getValue());
                        break;
                    }
                    nextX = points.get(i).getIndicator();
                    i += 1;
                }
            }
        }
        return y;
    }

    public static float getMinValue(final List<PlotDataValue> points) {
        ResultPair<Float, Float> minMax = getMinMaxValue(points);

        return minMax.getFirst();
    }

    public static float getMaxValue(final List<PlotDataValue> points) {
        ResultPair<Float, Float> minMax = getMinMaxValue(points);

        return minMax.getSecond();
    }

    public static ResultPair<Float, Float> getMinMaxValue(final List<PlotDataValue> points) {
        // Empty input reports 0 for both values; getMinValue and getMaxValue each repeat this full
        // pass.
        if (points.size() == 0) return new ResultPair<Float, Float>(0f, 0f);

        float minValue = Float.MAX_VALUE;
        float maxValue = -Float.MAX_VALUE;
        for (PlotDataValue val : points) {
            minValue = Math.min(minValue, val.getValue());
            maxValue = Math.max(maxValue, val.getValue());
        }

        return new ResultPair<Float, Float>(minValue, maxValue);
    }

    public static class DetailedResult extends ResultTriplet<Integer, Float, Boolean> {
        public DetailedResult(int index, float value, boolean interpolated) {
            super(index, value, interpolated);
        }

        public int index() {
            return this.getFirst();
        }

        public float value() {
            return this.getSecond();
        }

        public boolean isInterpolated() {
            return this.getThird();
        }
    }

    /**
     * Straight-line interpolation: (0, 5, 10, 2, 4) gives 2 + 2 * 0.5 = 3.
     */
    public static float calculateIntermediateValue(float prevX, float x, float nextX, float prevY, float nextY) {
        return prevY + (nextY - prevY) * ((x - prevX) / (nextX - prevX));
    }
}
