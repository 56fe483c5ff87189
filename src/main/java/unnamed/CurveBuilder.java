/*
 * Collects up to ten keyframes, each a time, two values and a bias. It then sorts them by time,
 * keeps one point per time and passes them to CurveSpline.create to become curve. addPoint calls
 * must come before buildCurve. evaluate maps a phase to one of seven periodic shapes selected by
 * waveMode, which is the highest mode any added point requested.
 */
package unnamed;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

public abstract class CurveBuilder {

    public String name;
    public int pointCount; // number of points initialized
    public CurveSpline curve;
    public int waveMode = 0;
    /**
     * Fixed capacity of ten points, with pointCount as the next free slot, so an eleventh addPoint
     * throws ArrayIndexOutOfBoundsException.
     */
    public int[] times = new int[10];
    public long period;
    public float[][] values = (float[][]) Array.newInstance(float.class, 10, 3);
    public float[] scratch = new float[3];
    public boolean ready = false;
    public float lastValue = Float.NaN;

    /**
     * Returns a shape value for the phase, with one cycle per unit: 0 sine, 1 square (the sign of
     * the sine), 2 triangle, 3 rising sawtooth, 4 falling sawtooth, 5 cosine, 6 bounce. Unknown
     * modes use sine. Example for mode 2: value 0 gives 0, and 0.25 gives 1.
     */
    public float evaluate(float value) {
        switch (waveMode) {
            default:
            case 0: { // SIN_WAVE
                return (float) Math.sin(value * 6.2831855f);
            }
            case 1: { // SQUARE_WAVE
                return (float) Math.signum(Math.sin(value * 6.2831855f));
            }
            case 2: { // Triangle
                return 1.0f - Math.abs(((value * 4 + 1) % 4) - 2);
            }
            case 3: {
                return (((value * 2 + 1.0f) % 2.0f) - 1.0f);
            }
            case 4: { // Inverted Sawtooth
                return 1.0f - ((value * 2 + 1.0f) % 2.0f);
            }
            case 5: {
                return (float) Math.cos(value * 6.2831855f);
            }
            case 6: { // Bounce
                // Example: value 0 gives bound -1 and result 0, while value 0.25 gives bound 0 and
                // result 1.
                float bound = 1 - Math.abs(((value * 4) % 4) - 2);
                return 1.0f - bound * bound;
            }
        }
    }

    public void addPoint(int time, float x, float y, int waveMode, float bias) {
        times[pointCount] = time;
        values[pointCount][0] = x;
        values[pointCount][1] = y;
        values[pointCount][2] = bias;
        // Keeps the largest mode seen, so a single point asking for a higher mode changes the
        // shape for the whole builder.
        this.waveMode = Math.max(this.waveMode, waveMode);
        pointCount++;
    }

    /**
     * duration goes straight to CurveSpline.create. With no points, it prints an error and leaves
     * curve unchanged.
     */
    public void buildCurve(int duration) {
        int count = 0;
        int nonStaticPoint = 0;
        if (pointCount == 0) {
            System.err.println(DateUtils2.startBuilder("Error no points added to ").append(name).toString());
            return;
        }

        {//做快速排序，根据time进行排序
            int p_times[] = times;
            float p_value[][] = values;
            int a[] = new int[p_times.length + 10];
            a[count++] = pointCount - 1;
            a[count++] = 0;
            while (count > 0) {
                count--;
                int lo = a[count];
                count--;
                int hi = a[count];
                if (lo < hi) {
                    // Uses the last point of the range as the pivot and moves times less than or
                    // equal to it left of j. Each time swap also swaps the matching value row, so
                    // points stay whole.
                    int p = p_times[hi];
                    int j = lo;
                    for (int l = lo; l < hi; l++) {
                        if (p_times[l] <= p) {
                            int tmp = p_times[j];
                            p_times[j] = p_times[l];
                            p_times[l] = tmp;

                            float[] t_v = p_value[j];
                            p_value[j] = p_value[l];
                            p_value[l] = t_v;
                            j++;
                        }
                    }
                    {
                        int tmp = p_times[j];
                        p_times[j] = p_times[hi];
                        p_times[hi] = tmp;

                        float[] t_v = p_value[j];
                        p_value[j] = p_value[hi];
                        p_value[hi] = t_v;
                    }
                    // Pushes the left part, then the right part, as (hi, lo) pairs, so the right
                    // part is popped and sorted first.
                    a[count] = j - 1;
                    count++;
                    a[count] = lo;
                    count++;
                    a[count] = hi;
                    count++;
                    a[count] = j + 1;
                    count++;
                }
            }

        }
        //统计不同的时间点
        for (int i = 0; i < pointCount; i++) {
            if (i == 0 || (times[i - 1] != times[i])) {
                nonStaticPoint++;
            }
        }
        if (nonStaticPoint == 0) {
            nonStaticPoint++;
        }
        double[] x = new double[nonStaticPoint];
        double[][] y = new double[nonStaticPoint][3];
        nonStaticPoint = 0;
        for (int i = 0; i < pointCount; i++) {
            // After sorting, points with equal times are adjacent, and only the first point of
            // each time is kept.
            if ((i > 0) && (times[i] == times[i - 1])) {
                continue;
            }
            // Times are scaled by 0.01, so time 50 becomes 0.5 on the spline's axis.
            x[nonStaticPoint] = times[i] * 0.01;
            y[nonStaticPoint][0] = values[i][0];
            y[nonStaticPoint][1] = values[i][1];
            y[nonStaticPoint][2] = values[i][2];
            nonStaticPoint++;
        }
// construct the spline
        this.curve = CurveSpline.create(duration, x, y);
    }

    @Override
    public String toString() {
        // Lists name, then each point's time and its three values, with at most two decimals.
        String str = name;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            str = DateUtils2.concatBuilder(str, "[").append(times[i]).append(" , ").append(df.format(values[i][0])).append(" , ").append(df.format(values[i][1])).append(" , ").append(df.format(values[i][2])).append("] ").toString();
        }
        return str;
    }
}
