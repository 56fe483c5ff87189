/*
 * Builds a 2D path through timed knots out of quarter-ellipse arcs and straight segments, and
 * evaluates position and velocity at any time. The constructor turns each mode code into one
 * ArcSegment per pair of neighbouring knots. Each segment precomputes a table that maps
 * elapsed-time fraction to angle, so the point moves at constant speed along its arc. Evaluation
 * finds the first segment whose end time reaches t, has it cache its angle through getPos(double),
 * then reads position or slope from that cached angle. Times outside the knot range are
 * extrapolated along a straight line from the nearest end.
 */
package unnamed;

import java.util.Arrays;

public class ArcCurveFit extends CurveSpline {
    public final double[] mTime;
    public ArcSegment[] mArcs;

    /**
     * time needs at least two entries and arcs at least time.length - 1 of them; y[i] holds the x
     * and y of knot i. Codes 1 and 2 set that segment's mode and reset the alternation, code 3
     * alternates starting from mode 2, and any unknown code repeats the previous segment's mode.
     * Example: arcs {3, 3, 0, 3} yields segment modes 2, 1, 3, 2.
     */
    public ArcCurveFit(int[] arcs, double[] time, double[][] y) {
        mTime = time;
        mArcs = new ArcSegment[time.length - 1];
        int last_arc = 1;
        int next_arc = 1;
        for (int i = 0; i < mArcs.length; i++) {
            switch (arcs[i]) {
                case 2:
                    last_arc = 2;
                    next_arc = 2;
                    break;
                case 1:
                    last_arc = 1;
                    next_arc = 1;
                    break;
                case 3:
                    // last_arc starts at 1, so the first code 3 picks mode 2.
                    if (last_arc == 1) {
                        next_arc = 2;
                    } else {
                        next_arc = 1;
                    }
                    last_arc = next_arc;
                    break;
                case 0:
                    // Code 0 forces a straight segment but leaves last_arc alone, so a following
                    // code 3 alternates from the arc before the line.
                    next_arc = 3;
                    break;
                default:
            }
            mArcs[i] = new ArcSegment(next_arc, time[i], time[i + 1], y[i][0], y[i][1], y[i + 1][0], y[i + 1][1]);
        }
    }

    /**
     * Returns x when j is 0 and y for any other j. Before the first knot, the result is the first
     * segment's start point plus dt times its start velocity. After the last knot, it is the last
     * segment's end point plus dt times its end velocity. Linear segments take that velocity from
     * mEllipseCenterX/Y. Example: a linear first segment from (0,0) at time 1 to (4,2) at time 3
     * has velocity (2,1), so t = 0 gives x = 0 + (-1) * 2 = -2.
     */
    @Override
    public double getPos(double t, int j) {
        double v;

        if (t < mArcs[0].time1) {
            double t0 = mArcs[0].time1;
            double dt = t - mArcs[0].time1;
            if (mArcs[0].linear) {
                if (j == 0) {
                    return mArcs[0].getLinearX(t0) + dt * mArcs[0].mEllipseCenterX;
                }
                return mArcs[0].getLinearY(t0) + dt * mArcs[0].mEllipseCenterY;
            }
            // getPos(t0) must run before getX or getDx, since those read the sine and cosine it
            // stores on the segment.
            mArcs[0].getPos(t0);
            if (j == 0) {
                v = mArcs[0].getX() + dt * mArcs[0].getDx();
            } else {
                v = mArcs[0].getY() + dt * mArcs[0].getDy();
            }
            return v;
        } else if (t > mArcs[mArcs.length - 1].time2) {
            int p = mArcs.length - 1;
            double t0 = mArcs[p].time2;
            double dt = t - mArcs[p].time2;
            if (mArcs[p].linear) {
                if (j == 0) {
                    return mArcs[p].getLinearX(t0) + dt * mArcs[p].mEllipseCenterX;
                }
                return mArcs[p].getLinearY(t0) + dt * mArcs[p].mEllipseCenterY;
            }
            mArcs[p].getPos(t0);
            if (j == 0) {
                return mArcs[p].getX() + dt * mArcs[p].getDx();
            }
            return mArcs[p].getY() + dt * mArcs[p].getDy();
        }

        // Segments are in time order, so the first whose time2 reaches t contains it; a t equal to
        // a shared knot time goes to the earlier segment.
        for (int i = 0; i < mArcs.length; i++) {
            if (t <= mArcs[i].time2) {
                if (mArcs[i].linear) {
                    if (j == 0) {
                        return mArcs[i].getLinearX(t);
                    }

                    return mArcs[i].getLinearY(t);
                }
                mArcs[i].getPos(t);
                if (j == 0) {
                    return mArcs[i].getX();
                }

                return mArcs[i].getY();
            }
        }
        // Reached only when every comparison fails, for example when t is NaN.
        return Double.NaN;
    }

    /**
     * Writes x into v[0] and y into v[1] using the same three cases as the single-coordinate
     * version; v needs at least two slots and is left unchanged when t is NaN.
     */
    @Override
    public void getPos(double t, double[] v) {
        if (t < mArcs[0].time1) {
            double t0 = mArcs[0].time1;
            double dt = t - mArcs[0].time1;
            if (mArcs[0].linear) {
                v[0] = mArcs[0].getLinearX(t0) + dt * mArcs[0].mEllipseCenterX;
                v[1] = mArcs[0].getLinearY(t0) + dt * mArcs[0].mEllipseCenterY;
            } else {
                mArcs[0].getPos(t0);
                v[0] = mArcs[0].getX() + dt * mArcs[0].getDx();
                v[1] = mArcs[0].getY() + dt * mArcs[0].getDy();
            }
            return;
        } else if (t > mArcs[mArcs.length - 1].time2) {
            int p = mArcs.length - 1;
            double t0 = mArcs[p].time2;
            double dt = t - mArcs[p].time2;
            if (mArcs[p].linear) {
                v[0] = mArcs[p].getLinearX(t0) + dt * mArcs[p].mEllipseCenterX;
                v[1] = mArcs[p].getLinearY(t0) + dt * mArcs[p].mEllipseCenterY;
            } else {
                mArcs[p].getPos(t);
                v[0] = mArcs[p].getX() + dt * mArcs[p].getDx();
                v[1] = mArcs[p].getY() + dt * mArcs[p].getDy();
            }
            return;
        }
        for (int i = 0; i < mArcs.length; i++) {
            if (t <= mArcs[i].time2) {
                if (mArcs[i].linear) {
                    v[0] = mArcs[i].getLinearX(t);
                    v[1] = mArcs[i].getLinearY(t);
                    return;
                }
                mArcs[i].getPos(t);
                v[0] = mArcs[i].getX();
                v[1] = mArcs[i].getY();
                return;
            }
        }
    }

    /**
     * Same cases as the double[] version, computed in double and narrowed to float only when
     * stored.
     */
    @Override
    public void getPos(double t, float[] v) {
        if (t < mArcs[0].time1) {
            double t0 = mArcs[0].time1;
            double dt = t - mArcs[0].time1;
            if (mArcs[0].linear) {
                v[0] = (float) (mArcs[0].getLinearX(t0) + dt * mArcs[0].mEllipseCenterX);
                v[1] = (float) (mArcs[0].getLinearY(t0) + dt * mArcs[0].mEllipseCenterY);
            } else {
                mArcs[0].getPos(t0);
                v[0] = (float) (mArcs[0].getX() + dt * mArcs[0].getDx());
                v[1] = (float) (mArcs[0].getY() + dt * mArcs[0].getDy());
            }
            return;
        } else if (t > mArcs[mArcs.length - 1].time2) {
            int p = mArcs.length - 1;
            double t0 = mArcs[p].time2;
            double dt = t - mArcs[p].time2;
            if (mArcs[p].linear) {
                v[0] = (float) (mArcs[p].getLinearX(t0) + dt * mArcs[p].mEllipseCenterX);
                v[1] = (float) (mArcs[p].getLinearY(t0) + dt * mArcs[p].mEllipseCenterY);
            } else {
                mArcs[p].getPos(t);
                v[0] = (float) (mArcs[p].getX() + dt * mArcs[p].getDx());
                v[1] = (float) (mArcs[p].getY() + dt * mArcs[p].getDy());
            }
            return;
        }
        for (int i = 0; i < mArcs.length; i++) {
            if (t <= mArcs[i].time2) {
                if (mArcs[i].linear) {
                    v[0] = (float) mArcs[i].getLinearX(t);
                    v[1] = (float) mArcs[i].getLinearY(t);
                    return;
                }
                mArcs[i].getPos(t);
                v[0] = (float) mArcs[i].getX();
                v[1] = (float) mArcs[i].getY();
                return;
            }
        }
    }

    /**
     * Clamping t to the knot range makes the slope beyond either end equal to the slope at that
     * end, matching the straight-line extrapolation in getPos.
     */
    @Override
    public void getSlope(double t, double[] v) {
        if (t < mArcs[0].time1) {
            t = mArcs[0].time1;
        } else if (t > mArcs[mArcs.length - 1].time2) {
            t = mArcs[mArcs.length - 1].time2;
        }
        for (int i = 0; i < mArcs.length; i++) {
            if (t <= mArcs[i].time2) {
                if (mArcs[i].linear) {
                    v[0] = mArcs[i].mEllipseCenterX;
                    v[1] = mArcs[i].mEllipseCenterY;
                    return;
                }
                mArcs[i].getPos(t);
                v[0] = mArcs[i].getDx();
                v[1] = mArcs[i].getDy();
                return;
            }
        }
    }

    /**
     * One piece of the path between two knots: either a straight line interpolated in time, or a
     * quarter ellipse whose parameter angle runs between 0 and pi/2 and is driven through mLut for
     * constant speed.
     */
    public static class ArcSegment {
        public static final double EPSILON = 0.001;
        public static final int START_VERTICAL = 1;
        public static final int START_LINEAR = 3;
        // shared by all segments; rebuilt by each arc segment's constructor
        public static double[] mArcDistance = new double[91];
        public double x1, x2, y1, y2;
        public double time1, time2;
        public boolean linear = false;
        public double mTmpSinTheta;
        public double mTmpCosTheta;
        public boolean mIsVertical;
        /**
         * Length of the segment: the straight distance for linear segments, the sampled arc length
         * otherwise.
         */
        public double mArcDistLinearToCircular;
        public double mOneOverDeltaTime;
        public double mEllipseA;
        public double mEllipseB;
        public double mArcVelocity;
        // for linear segments these hold the velocity per unit of time instead
        public double mEllipseCenterX;
        public double mEllipseCenterY;

        /**
         * A segment is linear when mode 3 asks for it or when either span is under EPSILON. For
         * arcs not starting vertical, the centre is (x1, y2) with A = dx and B = -dy, so angle 0
         * gives (x1, y1) and pi/2 gives (x2, y2). Vertical arcs use centre (x2, y1) and run the
         * angle from pi/2 down to 0 as time advances.
         */
        public ArcSegment(int arcMode, double time1, double time2,
                   double x1, double y1, double x2, double y2) {
            mIsVertical = arcMode == START_VERTICAL;
            this.time1 = time1;
            this.time2 = time2;
            mOneOverDeltaTime = 1 / (this.time2 - this.time1);
            if (START_LINEAR == arcMode) {
                linear = true;
            }
            double linearDx = x2 - x1;
            double linearDy = y2 - y1;
            if (linear || Math.abs(linearDx) < EPSILON
                    || Math.abs(linearDy) < EPSILON) {
                this.linear = true;
                this.x1 = x1;
                this.y1 = y1;
                this.x2 = x2;
                this.y2 = y2;
                mArcDistLinearToCircular = Math.hypot(linearDy, linearDx);
                mArcVelocity = mArcDistLinearToCircular * mOneOverDeltaTime;
                mEllipseCenterX = linearDx / (this.time2 - this.time1);
                mEllipseCenterY = linearDy / (this.time2 - this.time1);
                return;
            }
            // mLut is built only for curved segments; within this class linear segments never
            // reach getPos(double), which reads it.
            mLut = new double[101];
            mEllipseA = linearDx * (mIsVertical ? -1 : 1);
            mEllipseB = linearDy * (mIsVertical ? 1 : -1);
            mEllipseCenterX = mIsVertical ? x2 : x1;
            mEllipseCenterY = mIsVertical ? y1 : y2;

            // Only the magnitudes of the two spans affect the sampled distances, so the table fits
            // the real arc whatever its orientation.
            buildDistanceArray(linearDx, y1 - y2);

            // Arc length divided by duration gives the constant speed that getDx and getDy scale
            // to.
            mArcVelocity = mArcDistLinearToCircular * mOneOverDeltaTime;
        }

        /**
         * Differentiates (A sin, B cos) with respect to the angle and rescales the vector so its
         * length equals mArcVelocity. Vertical arcs run the angle backwards in time, hence the
         * sign flip. Valid only after getPos(t) has set the cached angle.
         */
        public double getDx() {
            double dx = mEllipseA * mTmpCosTheta;
            double dy = -mEllipseB * mTmpSinTheta;
            double linear_dist = mArcVelocity / Math.hypot(dx, dy);
            return mIsVertical ? -dx * linear_dist : dx * linear_dist;
        }

        /**
         * Same rescaling as getDx, returning the y component.
         */
        public double getDy() {
            double dx = mEllipseA * mTmpCosTheta;
            double dy = -mEllipseB * mTmpSinTheta;
            double linear_d = mArcVelocity / Math.hypot(dx, dy);
            return mIsVertical ? -dy * linear_d : dy * linear_d;
        }

        /**
         * Interpolates between the endpoints; a t outside the segment's times extrapolates along
         * the same line.
         */
        public double getLinearX(double t) {
            double mix = (t - time1) * mOneOverDeltaTime;
            return x1 + mix * (x2 - x1);
        }

        public double getLinearY(double t) {
            double mix = (t - time1) * mOneOverDeltaTime;
            return y1 + mix * (y2 - y1);
        }

        public double getX() {
            return mEllipseCenterX + mEllipseA * mTmpSinTheta;
        }

        public double getY() {
            return mEllipseCenterY + mEllipseB * mTmpCosTheta;
        }

        /**
         * Turns t into the elapsed-time fraction, clamped to 0..1, and maps it through mLut to an
         * angle fraction so equal time steps cover equal arc length. Example: a fraction of 0.257
         * gives position 25.7, so the result is mLut[25] + 0.7 * (mLut[26] - mLut[25]). That value
         * is then scaled by pi/2 and stored as sine and cosine.
         */
        public void getPos(double t) {
            double timeMixed = (mIsVertical ? time2 - t : t - time1)
                    * mOneOverDeltaTime;
            double angle = 0.0f;
            if (timeMixed <= 0) {
                angle = 0;
            } else if (timeMixed >= 1) {
                angle = 1;
            } else {
                // timeMixed is below 1 here, so slot is at most 99 and slot + 1 stays inside the
                // 101-entry table.
                double position = timeMixed * (mLut.length - 1);
                int slot = (int) position;
                double partial = position - slot;
                double startLength = mLut[slot];
                double endLength = mLut[slot + 1];
                double tmpLength = startLength + partial * (endLength - startLength);
                angle = tmpLength;
            }

            angle *= Math.PI / 2;
            mTmpSinTheta = Math.sin(angle);
            mTmpCosTheta = Math.cos(angle);
        }

        /**
         * Samples the quarter ellipse at 91 angles one degree apart and sums the chord lengths
         * between neighbours as an approximation of arc length. It stores that total as the
         * segment length and rescales the cumulative distances to 0..1.
         */
        private void buildDistanceArray(double spanX, double spanY) {
            double lastX = 0, lastY = 0;
            double totalDistance = 0;

            for (int i = 0; i < mArcDistance.length; i++) {
                double angle = Math.toRadians(90.0 * i / (mArcDistance.length - 1));
                double sinTheta = Math.sin(angle);
                double cosTheta = Math.cos(angle);
                double x = spanX * sinTheta;
                double y = spanY * cosTheta;

                if (i > 0) {
                    double dx = x - lastX;
                    double dy = y - lastY;
                    double dist = Math.hypot(dx, dy); // segment distance
                    totalDistance += dist;

                    mArcDistance[i] = totalDistance; // ellipse distance at i
                }
                lastX = x;
                lastY = y;
            }
            mArcDistLinearToCircular = totalDistance;
            for (int i = 0; i < mArcDistance.length; i++) {
                mArcDistance[i] /= totalDistance; // normalize
            }

            // Lookup table from normalized arc distance back to the angle fraction
            int length = mArcDistance.length - 1;
            int lastElement = mArcDistance.length - 1;
            double index;
            // For each of 101 evenly spaced distance fractions, binarySearch finds the bracketing
            // samples. A negative result encodes the insertion point as -ix - 1, so p = -ix - 2 is
            // the last sample below pos. Example: pos 0.5 lying between 0.49 at sample 44 and 0.51
            // at sample 45 gives (44 + 0.5) / 90 ≈ 0.494.
            for (int i = 0; i < (mLut.length); i++) {
                double pos = (1.0 * i) / (mLut.length - 1); // pos goes from 0 to 1
                int ix = Arrays.binarySearch(mArcDistance, pos);
                if (ix >= 0) {
                    // An exact hit maps straight to that sample's angle fraction, for example
                    // sample 45 gives 0.5.
                    mLut[i] = ((double) ix / lastElement);
                } else if (ix == -1) { // pos is before first item
                    mLut[i] = 0;
                } else { // finally the normal case
                    int p = -ix - 2;
                    double before = mArcDistance[p];
                    double after = mArcDistance[p + 1];
                    index = (p + (pos - before) / (after - before)) / (length);
                    mLut[i] = index;
                }
            }
        }

        /**
         * Angle fractions in 0..1, indexed by time fraction times 100. Unlike mArcDistance, this
         * table belongs to each segment, so segments built later do not disturb it.
         */
        public double[] mLut;
    }
}
