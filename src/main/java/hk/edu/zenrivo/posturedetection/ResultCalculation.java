/*
 * Turns front and side body key points into posture messages. The constructor copies the x and y
 * values of ten front points and six side points from the static point arrays of PointsLocating
 * and PointsLocatingSide, so those arrays must be filled before an instance is created, and later
 * changes to them are not seen. Each getter measures an angle from two of the copied points, using
 * atan of the slope or, for the legs, the law of cosines, and maps its size and sign to a severity
 * band. Most methods without a suffix return AppManager.result_string texts wrapped in font tags
 * whose color marks the band, while the _pdf methods return fixed plain English texts with wider
 * bands. The getters only read the copied values, so they can be called in any order and any
 * number of times.
 */
package hk.edu.zenrivo.posturedetection;

public class ResultCalculation {

    /**
     * Hold front point 0's coordinates, set once in the constructor after result_front is filled.
     */
    float centerX, centerY;
    // Auto initialize to zeros, so no null check is required
    float[][] result_front = new float[10][2];
    /**
     * Both arrays store one point per row, with x at index 0 and y at index 1; the constructor
     * fills only rows 0 to 5 here, so row 6 keeps its zero values.
     */
    float[][] result_side = new float[7][2];

    /**
     * Constructor
     */
    public ResultCalculation() {
        // Copy the located front and side points into arrays for comparison

        for (int i = 0; i < 10; i++) {
            // PointsLocating.points must have at least ten entries, or this loop throws
            // ArrayIndexOutOfBoundsException, and each entry must be non-null, or getX throws
            // NullPointerException; the coordinates are stored as primitive values, so later moves
            // of those points do not reach this object.
            result_front[i][0] = PointsLocating.points[i].getX();
            result_front[i][1] = PointsLocating.points[i].getY();
        }

        // Only six side points are copied, which covers the highest side index, 5, that any getter
        // reads.
        for (int i = 0; i < 6; i++) {
            result_side[i][0] = PointsLocatingSide.points[i].getX();
            result_side[i][1] = PointsLocatingSide.points[i].getY();
        }

        centerX = result_front[0][0];
        centerY = result_front[0][1];
    }

    /**
     * Get head tilt correction message
     */
    public String getHeadShift() {
        // The default text at index 0 is returned when the deviation is 1 degree or less, or when
        // it is NaN.
        String result = AppManager.result_string[0];
        // The slope is taken from front point 0 to point 3 as dy over dx, so a nearly vertical
        // segment gives a large m and an atan close to plus or minus 90 degrees.
        float leg = result_front[3][1] - result_front[0][1];
        float bottom = result_front[3][0] - result_front[0][0];
        // When bottom is 0, float division gives plus or minus Infinity, so atan gives plus or
        // minus 90 and the deviation below becomes 0; when leg is also 0 the result is NaN, which
        // fails every comparison and leaves the default text.
        float m = leg / bottom;
        // atan keeps degree between -90 and 90, so only the sign of dx times dy picks the branch;
        // flipping both differences together leaves m, and so the message, unchanged.
        float degree = (float) Math.toDegrees(Math.atan(m));

        // A negative angle becomes its deviation from vertical by adding 90. Example: dx = -10 and
        // dy = 100 give m = -10 and atan = -84.29, so the deviation is 5.71, which falls in the
        // (4, 9] band and selects result_string[2].
        if (degree < 0) {
            degree += 90f;
            // The single & evaluates both comparisons but gives the same boolean as &&; a
            // deviation of exactly 1 or less matches no band.
            if (degree > 1 & degree <= 4) {
                result = "<font color=#3fd134>" + AppManager.result_string[1] + "</font>";
            } else if (degree > 4 && degree <= 9) {
                result = "<font color=#fab529>" + AppManager.result_string[2] + "</font>";
            } else if (degree > 9) {
                result = "<font color=#d13434>" + AppManager.result_string[3] + "</font>";
            }

        } else {

            // For a zero or positive angle the deviation is 90 minus the angle. dx = 10 and dy =
            // 100 give 84.29 and a deviation of 5.71, so result_string[5]. A slope of exactly 0, a
            // horizontal segment, gives a deviation of 90 and the most severe band.
            degree = 90 - degree;

            if (degree > 1 & degree <= 4) {
                result = "<font color=#3fd134>" + AppManager.result_string[4] + "</font>";
            } else if (degree > 4 && degree <= 9) {
                result = "<font color=#fab529>" + AppManager.result_string[5] + "</font>";
            } else if (degree > 9) {
                result = "<font color=#d13434>" + AppManager.result_string[6] + "</font>";
            }

        }

        return result;
    }

    /**
     * Get shoulder tilt correction message
     */
    public String getShoulderTilt() {

        // The default text at index 7 stays when the tilt is 1 degree or less in either direction,
        // or NaN.
        String result = AppManager.result_string[7];
        // The segment from front point 1 to point 2 is compared with the horizontal, so degree is
        // the tilt itself, with no offset from 90.
        float bottom = result_front[2][0] - result_front[1][0];
        float leg = result_front[2][1] - result_front[1][1];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        // Example: dx = 100 and dy = 5 give m = 0.05 and about 2.86 degrees, the (1, 5] band, so
        // result_string[11]; dy = -5 gives -2.86, which the else branch flips to 2.86 and maps to
        // result_string[8].
        if (degree > 0) {

            if (degree > 1 && degree <= 5) {
                result = "<font color=#3fd134>" + AppManager.result_string[11] + "</font>";
            } else if (degree > 5 && degree <= 10) {
                result = "<font color=#fab529>" + AppManager.result_string[12] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[13] + "</font>";
            }
        } else {

            // Zero and NaN also arrive here: zero matches no band and NaN fails every comparison,
            // so both keep the default. A vertical segment, where bottom is 0, gives plus or minus
            // 90 and the top band.
            degree = -degree;

            if (degree > 1 && degree <= 5) {
                result = "<font color=#3fd134>" + AppManager.result_string[8] + "</font>";
            } else if (degree > 5 && degree <= 10) {
                result = "<font color=#fab529>" + AppManager.result_string[9] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[10] + "</font>";
            }

        }

        return result;
    }

    /**
     * Check hips shifts
     */
    public String getHipsShift() {
        // Uses the same horizontal tilt scheme as getShoulderTilt, on the segment from front point
        // 5 to point 4, with bands above 1, 5 and 10 degrees; a positive angle uses texts 18 to
        // 20, a negative one 15 to 17, and 14 is the default.
        String result = AppManager.result_string[14];
        // Both differences run from point 5 to point 4; reversing both keeps m the same, but
        // reversing only one flips the side that is reported.
        float leg = result_front[4][1] - result_front[5][1];
        float bottom = result_front[4][0] - result_front[5][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));
        if (degree > 0) {

            if (degree > 1 && degree <= 5) {
                result = "<font color=#3fd134>" + AppManager.result_string[18] + "</font>";
            } else if (degree > 5 && degree <= 10) {
                result = "<font color=#fab529>" + AppManager.result_string[19] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[20] + "</font>";
            }
        } else {

            degree = -degree;

            if (degree > 1 && degree <= 5) {
                result = "<font color=#3fd134>" + AppManager.result_string[15] + "</font>";
            } else if (degree > 5 && degree <= 10) {
                result = "<font color=#fab529>" + AppManager.result_string[16] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[17] + "</font>";
            }

        }
        return result;
    }

    /**
     * Check hips tilt
     */
    public String getHipsTilt() {
        // Reads the same points and slope as getHipsShift but uses wider bands, above 10, 20 and
        // 30 degrees, and builds its English text here instead of reading
        // AppManager.result_string.
        String result = "Hip is not tilted";

        float leg = result_front[4][1] - result_front[5][1];
        float bottom = result_front[4][0] - result_front[5][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));
        if (degree > 0) {

            if (degree > 10 && degree <= 20) {
                // The cast to int truncates toward zero, so 15.7 degrees is shown as 15.
                result = "<font color=#3fd134>Hip Tilt :  Left slightly by " + (int) degree + " degrees</font>";
            } else if (degree > 20 && degree <= 30) {
                result = "<font color=#fab529>Hip Tilt :  Left significantly by " + (int) degree + " degrees</font>";
            } else if (degree > 30) {
                result = "<font color=#d13434>Hip Tilt :  Left seriously by " + (int) degree + " degrees</font>";
            }
        } else {

            // After negation the number shown is positive: -23.4 becomes 23.4, which falls in the
            // (20, 30] band and is printed as 23.
            degree = -degree;

            if (degree > 10 && degree <= 20) {
                result = "<font color=#3fd134>Hip Tilt :  Right slightly by " + (int) degree + " degrees</font>";
            } else if (degree > 20 && degree <= 30) {
                result = "<font color=#fab529>Hip Tilt :  Right significantly by " + (int) degree + " degrees</font>";
            } else if (degree > 30) {
                result = "<font color=#d13434>Hip Tilt :  Right seriously by " + (int) degree + " degrees</font>";
            }

        }
        return result;
    }

    /**
     * Get knee tilt correction message
     */
    public String getKneeTilt() {
        // The knee segment runs from front point 6 to point 7 and is compared with the horizontal,
        // as in getShoulderTilt; positive angles map to texts 36 to 38, negative ones to 39 to 41,
        // and 35 is the default.
        String result = AppManager.result_string[35];
        float leg = result_front[7][1] - result_front[6][1];
        float bottom = result_front[7][0] - result_front[6][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree > 0) {

            if (degree > 1 && degree <= 5) {
                result = "<font color=#3fd134>" + AppManager.result_string[36] + "</font>";

            } else if (degree > 5 && degree <= 10) {

                result = "<font color=#fab529>" + AppManager.result_string[37] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[38] + "</font>";
            }
        } else {

            degree = -degree;

            if (degree > 1 && degree <= 5) {
                result = "<font color=#3fd134>" + AppManager.result_string[39] + "</font>";
            } else if (degree > 5 && degree <= 10) {
                result = "<font color=#fab529>" + AppManager.result_string[40] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[41] + "</font>";
            }

        }

        return result;
    }

    /**
     * Get foot correction message
     */
    public String getFootState() {
        // The default text at index 21 is returned only when none of the four segment checks below
        // finds a band.
        String result = AppManager.result_string[21];
        // The first pair of segments, point 4 to point 6 and point 5 to point 7, is each compared
        // with the vertical.
        float leg1 = result_front[6][1] - result_front[4][1];
        float bottom1 = result_front[6][0] - result_front[4][0];
        float leg2 = result_front[7][1] - result_front[5][1];
        float bottom2 = result_front[7][0] - result_front[5][0];
        float m1 = leg1 / bottom1;
        float m2 = leg2 / bottom2;
        float degree2 = (float) Math.toDegrees(Math.atan(m2));
        float degree1 = (float) Math.toDegrees(Math.atan(m1));

        // For this segment only a positive angle is checked, with bands above 17 and 22 degrees.
        // Example: dx = 40 and dy = 100 give m = 2.5, atan 68.2 and a deviation of 21.8, so the
        // first band colors result_string[22]; a negative angle on this segment is not examined.
        if (degree1 > 0) {
            degree1 = 90f - degree1;
            if (degree1 > 17 && degree1 <= 22) {

                result = "<font color=#fab529>" + AppManager.result_string[22] + "</font>";
                // Returning here skips every later check, so the first pair of segments takes
                // priority over the second.
                return result;

            } else if (degree1 > 22) {

                result = "<font color=#d13434>" + AppManager.result_string[22] + "</font>";
                return result;

            }
        }

        // The other segment is checked only for a negative angle: dx = -40 and dy = 100 give
        // -68.2, plus 90 is again 21.8, which yields the same text as the first segment.
        if (degree2 < 0) {
            degree2 += 90f;
            if (degree2 > 17 && degree2 <= 22) {

                result = "<font color=#fab529>" + AppManager.result_string[22] + "</font>";
                return result;

            } else if (degree2 > 22) {

                result = "<font color=#d13434>" + AppManager.result_string[22] + "</font>";
                return result;

            }
        }

        // Reached only when the earlier checks found no band. The same locals are reused for point
        // 6 to point 8 and point 7 to point 9, with tighter bands above 1, 5 and 9 degrees, and
        // every band uses result_string[23].
        leg1 = result_front[8][1] - result_front[6][1];
        bottom1 = result_front[8][0] - result_front[6][0];
        leg2 = result_front[9][1] - result_front[7][1];
        bottom2 = result_front[9][0] - result_front[7][0];
        m1 = leg1 / bottom1;
        m2 = leg2 / bottom2;
        degree1 = (float) Math.toDegrees(Math.atan(m1));
        degree2 = (float) Math.toDegrees(Math.atan(m2));

        // A band found on this segment returns at once, so the last segment is examined only when
        // this one has a non-positive angle or lies within 1 degree of vertical.
        if (degree1 > 0) {

            degree1 = 90f - degree1;

            if (degree1 > 1 && degree1 <= 5) {

                result = "<font color=#3fd134>" + AppManager.result_string[23] + "</font>";
                return result;

            } else if (degree1 > 5 && degree1 <= 9) {
                result = "<font color=#fab529>" + AppManager.result_string[23] + "</font>";
                return result;

            } else if (degree1 > 9) {
                result = "<font color=#d13434>" + AppManager.result_string[23] + "</font>";
                return result;

            }
        }

        // This last block sets result without returning and falls through to the single return
        // below, which gives the same outcome as returning here.
        if (degree2 < 0) {

            degree2 += 90f;

            if (degree2 > 1 && degree2 <= 5) {
                result = "<font color=#3fd134>" + AppManager.result_string[23] + "</font>";
            } else if (degree2 > 5 && degree2 <= 9) {
                result = "<font color=#fab529>" + AppManager.result_string[23] + "</font>";

            } else if (degree2 > 9) {
                result = "<font color=#d13434>" + AppManager.result_string[23] + "</font>";
            }
        }
        return result;
    }

    /**
     * Check postural key point shifts side test
     */
    public String getHeadShiftSide() {
        // Side view. The head segment from side point 0 to point 1 is compared with the vertical
        // using the bands of getHeadShift. A negative slope maps to texts 28 to 30, a zero or
        // positive one to 25 to 27, and 24 is the default.
        String result = AppManager.result_string[24];
        float leg = result_side[1][1] - result_side[0][1];
        float bottom = result_side[1][0] - result_side[0][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 1 & degree <= 4) {
                result = "<font color=#3fd134>" + AppManager.result_string[28] + "</font>";
            } else if (degree > 4 && degree <= 9) {
                result = "<font color=#fab529>" + AppManager.result_string[29] + "</font>";
            } else if (degree > 9) {
                result = "<font color=#d13434>" + AppManager.result_string[30] + "</font>";
            }

        } else {

            degree = 90 - degree;

            if (degree > 1 & degree <= 4) {
                result = "<font color=#3fd134>" + AppManager.result_string[25] + "</font>";
            } else if (degree > 4 && degree <= 9) {
                result = "<font color=#fab529>" + AppManager.result_string[26] + "</font>";
            } else if (degree > 9) {
                result = "<font color=#d13434>" + AppManager.result_string[27] + "</font>";
            }

        }
        return result;
    }

    /**
     * Check shoulder shifts side test
     */
    public String getShoulderShiftSide() {
        // The default here is a literal text rather than an AppManager.result_string entry. The
        // segment from side point 1 to point 3 is measured against the vertical with bands above
        // 10, 20 and 30 degrees.
        String result = "肩膊:弧度正常";

        float bottom = result_side[3][0] - result_side[1][0];
        float leg = result_side[3][1] - result_side[1][1];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            // Within each branch all three bands give the same text and differ only in font color.
            if (degree > 10 & degree <= 20) {
                result = "<font color=#3fd134>肩膊:肩膊前傾</font>";
            } else if (degree > 20 && degree <= 30) {
                result = "<font color=#fab529>肩膊:肩膊前傾</font>";
            } else if (degree > 30) {
                result = "<font color=#d13434>肩膊:肩膊前傾</font>";
            }

        } else {
            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                result = "<font color=#3fd134>肩膊:肩膊後傾</font>";
            } else if (degree > 20 && degree <= 30) {
                result = "<font color=#fab529>肩膊:肩膊後傾</font>";
            } else if (degree > 30) {
                result = "<font color=#d13434>肩膊:肩膊後傾</font>";
            }

        }
        return result;
    }

    /**
     * Check back shifts side test
     */
    public String getBackShiftSide() {
        // The segment runs from side point 2 to point 3 against the vertical, with index 31 as the
        // default text.
        String result = AppManager.result_string[31];
        float leg = result_side[3][1] - result_side[2][1];
        float bottom = result_side[3][0] - result_side[2][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        // The two sides use different bands: a negative slope is graded above 5, 9 and 15 degrees,
        // and a positive one above 10, 20 and 30. Example: dx = -1 and dy = 10 give atan -84.29
        // and a deviation of 5.71, the first band on this side, while the same deviation on the
        // positive side matches no band.
        if (degree < 0) {
            degree += 90f;
            if (degree > 5 & degree <= 9) {
                result = "<font color=#3fd134>" + AppManager.result_string[32] + "</font>";
            } else if (degree > 9 && degree <= 15) {
                result = "<font color=#fab529>" + AppManager.result_string[32] + "</font>";
            } else if (degree > 15) {
                result = "<font color=#d13434>" + AppManager.result_string[32] + "</font>";
            }

        } else {

            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                // Every band on this side uses result_string[49], so only the color changes with
                // severity.
                result = "<font color=#3fd134>" + AppManager.result_string[49] + "</font>";
            } else if (degree > 20 && degree <= 30) {
                result = "<font color=#fab529>" + AppManager.result_string[49] + "</font>";
            } else if (degree > 30) {
                result = "<font color=#d13434>" + AppManager.result_string[49] + "</font>";
            }

        }

        return result;
    }

    /**
     * Check hip shifts side test
     */
    public String getHipShiftSide() {
        // The segment from side point 3 to point 4 is measured against the vertical with bands
        // above 10, 20 and 30 degrees. The negative branch writes literal text and the positive
        // branch writes result_string[34], and each branch uses one text for all its bands.
        String result = AppManager.result_string[33];
        float leg = result_side[4][1] - result_side[3][1];
        float bottom = result_side[4][0] - result_side[3][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 10 & degree <= 20) {
                result = "<font color=#3fd134>腰椎:腰椎後凸</font>";
            } else if (degree > 20 && degree <= 30) {
                result = "<font color=#fab529>腰椎:腰椎後凸</font>";
            } else if (degree > 30) {
                result = "<font color=#d13434>腰椎:腰椎後凸</font>";
            }

        } else {

            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                result = "<font color=#3fd134>" + AppManager.result_string[34] + "</font>";
            } else if (degree > 20 && degree <= 30) {
                result = "<font color=#fab529>" + AppManager.result_string[34] + "</font>";
            } else if (degree > 30) {
                result = "<font color=#d13434>" + AppManager.result_string[34] + "</font>";
            }

        }

        return result;
    }

    /**
     * Check knee shifts side test
     */
    public String getKneeShiftSide() {
        // The segment from side point 0 to point 5 is compared with the vertical, with bands above
        // 1, 4 and 10 degrees: texts 43 to 45 for a negative slope, 46 to 48 otherwise, and 42 by
        // default.
        String result = AppManager.result_string[42];
        float leg = result_side[5][1] - result_side[0][1];
        float bottom = result_side[5][0] - result_side[0][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 1 & degree <= 4) {
                result = "<font color=#3fd134>" + AppManager.result_string[43] + "</font>";
            } else if (degree > 4 && degree <= 10) {
                result = "<font color=#fab529>" + AppManager.result_string[44] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[45] + "</font>";
            }

        } else {

            degree = 90 - degree;

            if (degree > 1 & degree <= 4) {
                result = "<font color=#3fd134>" + AppManager.result_string[46] + "</font>";
            } else if (degree > 4 && degree <= 10) {
                result = "<font color=#fab529>" + AppManager.result_string[47] + "</font>";
            } else if (degree > 10) {
                result = "<font color=#d13434>" + AppManager.result_string[48] + "</font>";
            }

        }
        return result;
    }

    /**
     * Get head tilt correction message in english language
     */
    public String getHeadShift_pdf() {
        // Uses the same points and deviation from vertical as getHeadShift, but its bands start
        // above 10 degrees, so a deviation in (1, 10] reads as no tilt here while getHeadShift
        // reports it.
        String result = "Head : no tilt or shift";
        float leg = result_front[3][1] - result_front[0][1];
        float bottom = result_front[3][0] - result_front[0][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        // A negative slope is reported as left and a zero or positive one as right.
        if (degree < 0) {
            degree += 90f;
            if (degree > 10 & degree <= 20) {
                result = "Head : slightly tilted or shifted to left";
            } else if (degree > 20 && degree <= 30) {
                result = "Head : significantly tilted or shifted to left";
            } else if (degree > 30) {
                result = "Head : seriously tilted or shifted to left";
            }

        } else {

            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                result = "Head : slightly tilted or shifted to right";
            } else if (degree > 20 && degree <= 30) {
                result = "Head : significantly tilted or shifted to right";
            } else if (degree > 30) {
                result = "Head : seriously tilted or shifted to right";
            }

        }
        return result;
    }

    /**
     * Get hips shifted correction message in english language
     */
    public String getHipsShift_pdf() {
        // Uses the same slope and sign handling as getHipsShift on front points 5 and 4, with
        // bands above 10, 20 and 30 degrees; a positive angle reads as left.
        String result = "Hips : not tilt";
        float leg = result_front[4][1] - result_front[5][1];
        float bottom = result_front[4][0] - result_front[5][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));
        if (degree > 0) {

            if (degree > 10 && degree <= 20) {
                result = "Hips : slightly tilted or shifted to left";
            } else if (degree > 20 && degree <= 30) {
                result = "Hips : significantly tilted or shifted to left";
            } else if (degree > 30) {
                result = "Hips : seriously tilted or shifted to left";
            }
        } else {

            degree = -degree;

            if (degree > 10 && degree <= 20) {
                result = "Hips : slightly tilted or shifted to right";
            } else if (degree > 20 && degree <= 30) {
                result = "Hips : significantly tilted or shifted to right";
            } else if (degree > 30) {
                result = "Hips : seriously tilted or shifted to right";
            }

        }
        return result;
    }

    /**
     * Get shoulder tilt correction message in english language
     */
    public String getShoulderTilt_pdf() {

        // Uses the same geometry as getShoulderTilt. A positive tilt of 15 degrees gives the
        // slight-left text here, while getShoulderTilt puts the same angle in its top band.
        String result = "Shoulder : not tilt";
        float bottom = result_front[2][0] - result_front[1][0];
        float leg = result_front[2][1] - result_front[1][1];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));
        if (degree > 0) {

            if (degree > 10 && degree <= 20) {
                result = "Shoulder : slightly tilted to left";
            } else if (degree > 20 && degree <= 30) {
                result = "Shoulder : significantly tilted to left";
            } else if (degree > 30) {
                result = "Shoulder : seriously tilted to left";
            }
        } else {

            degree = -degree;

            if (degree > 10 && degree <= 20) {
                result = "Shoulder : slightly tilted to right";
            } else if (degree > 20 && degree <= 30) {
                result = "Shoulder : significantly tilted to right";
            } else if (degree > 30) {
                result = "Shoulder : seriously tilted to right";
            }

        }

        return result;
    }

    /**
     * Get hips tilt correction message in english language
     */
    public String getHipsTilt_pdf() {
        // Computes exactly what getHipsShift_pdf computes and returns differently worded texts for
        // the same bands.
        String result = "Hips : not tilt";

        float leg = result_front[4][1] - result_front[5][1];
        float bottom = result_front[4][0] - result_front[5][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));
        if (degree > 0) {

            if (degree > 10 && degree <= 20) {
                result = "Hips : slightly tilt left";
            } else if (degree > 20 && degree <= 30) {
                result = "Hips : significantly tilt left";
            } else if (degree > 30) {
                result = "Hips : seriously tilt left";
            }
        } else {

            degree = -degree;

            if (degree > 10 && degree <= 20) {
                result = "Hips : slightly tilt right";
            } else if (degree > 20 && degree <= 30) {
                result = "Hips : significantly tilt right";
            } else if (degree > 30) {
                result = "Hips : seriously tilt right";
            }

        }
        return result;
    }

    /**
     * Get knee tilt correction message in english language
     */
    public String getKneeTilt_pdf() {
        // Uses the same knee segment as getKneeTilt, front point 6 to point 7, graded above 10, 20
        // and 30 degrees.
        String result = "Knees : not tilt";
        float leg = result_front[7][1] - result_front[6][1];
        float bottom = result_front[7][0] - result_front[6][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));
        if (degree > 0) {

            if (degree > 10 && degree <= 20) {
                result = "Knees : slightly tilt left";
            } else if (degree > 20 && degree <= 30) {
                result = "Knees : significantly tilt left";
            } else if (degree > 30) {
                result = "Knees : seriously tilt left";
            }
        } else {

            degree = -degree;

            if (degree > 10 && degree <= 20) {
                result = "Knees : slightly tilt right";
            } else if (degree > 20 && degree <= 30) {
                result = "Knees : significantly tilt right";
            } else if (degree > 30) {
                result = "Knees : seriously tilt right";
            }

        }
        return result;
    }

    /**
     * Get message of legs, whether it is Genu Valgum or Genu Varum.
     * The knee angle of each leg is found with the law of cosines
     * from the hip, knee and ankle points.
     */
    public String getFootState_pdf() {

        // The default text, including its trailing space, is returned when both knee angles are
        // 170 or more or NaN, or when a bent leg has its knee x equal to its hip x.
        String result = "Legs : no deformity ";

        // The three sides of each leg's triangle: hip to knee, hip to ankle and knee to ankle.
        float hipToKnee = (float) Math.sqrt(
                (result_front[4][1] - result_front[6][1]) * (result_front[4][1] - result_front[6][1]) +
                        (result_front[4][0] - result_front[6][0]) * (result_front[4][0] - result_front[6][0])
        );
        float hipToAnkle = (float) Math.sqrt(
                (result_front[4][1] - result_front[8][1]) * (result_front[4][1] - result_front[8][1]) +
                        (result_front[4][0] - result_front[8][0]) * (result_front[4][0] - result_front[8][0])
        );
        float kneeToAnkle = (float) Math.sqrt(
                (result_front[8][1] - result_front[6][1]) * (result_front[8][1] - result_front[6][1]) +
                        (result_front[8][0] - result_front[6][0]) * (result_front[8][0] - result_front[6][0])
        );
        // The law of cosines gives the knee angle as acos((hipToKnee^2 + kneeToAnkle^2 -
        // hipToAnkle^2) / (2 * hipToKnee * kneeToAnkle)), and a straight leg gives 180. For
        // example, hip at (100,300), knee at (110,400) and ankle at (100,500) give hipToKnee =
        // kneeToAnkle = 100.5 and hipToAnkle = 200. The cosine is then -19800/20200 = -0.980, so
        // the angle is about 168.6, which is below 170.
        float degree_1 = (float) Math.toDegrees(Math.acos((hipToKnee * hipToKnee + kneeToAnkle * kneeToAnkle - hipToAnkle * hipToAnkle) / (2 * hipToKnee * kneeToAnkle)));

        // The same three locals are reused for the other leg, points 5, 7 and 9; degree_1 is
        // already computed, so overwriting them does not change it.
        hipToKnee = (float) Math.sqrt(
                (result_front[5][1] - result_front[7][1]) * (result_front[5][1] - result_front[7][1]) +
                        (result_front[5][0] - result_front[7][0]) * (result_front[5][0] - result_front[7][0])
        );
        hipToAnkle = (float) Math.sqrt(
                (result_front[5][1] - result_front[9][1]) * (result_front[5][1] - result_front[9][1]) +
                        (result_front[5][0] - result_front[9][0]) * (result_front[5][0] - result_front[9][0])
        );
        kneeToAnkle = (float) Math.sqrt(
                (result_front[9][1] - result_front[7][1]) * (result_front[9][1] - result_front[7][1]) +
                        (result_front[9][0] - result_front[7][0]) * (result_front[9][0] - result_front[7][0])
        );

        // Math.acos returns NaN when its argument is outside [-1, 1]. That can happen when float
        // rounding pushes a nearly straight leg past -1, or when hipToKnee or kneeToAnkle is zero.
        // NaN fails the < 170 tests, so the leg counts as having no deformity.
        float degree_2 = (float) Math.toDegrees(Math.acos((hipToKnee * hipToKnee + kneeToAnkle * kneeToAnkle - hipToAnkle * hipToAnkle) / (2 * hipToKnee * kneeToAnkle)));

        // Leg 4-6-8 is tested before leg 5-7-9, so when both are bent only the first leg's verdict
        // is returned. The name depends on whether knee x is above or below hip x, and the two
        // legs use opposite directions for the same name, so mirrored bends give the same word. If
        // knee x equals hip x, neither branch for that leg matches and the checks move on.
        if (degree_1 < 170 && result_front[6][0] > result_front[4][0]) {

            result = "Legs : Genu Valgum detected";
        } else if (degree_1 < 170 && result_front[6][0] < result_front[4][0]) {
            result = "Legs : Genu Varum detected";
        } else if (degree_2 < 170 && result_front[5][0] < result_front[7][0]) {
            result = "Legs : Genu Varum detected";
        } else if (degree_2 < 170 && result_front[5][0] > result_front[7][0]) {

            result = "Legs : Genu Valgum detected";
        }

        return result;
    }

    /**
     * Get correction message for head shifts side view in english language
     */
    public String getHeadShiftSide_pdf() {
        // The side head segment from point 0 to point 1 is graded with bands above 10 degrees; a
        // negative slope reads as forward and a zero or positive one as backward, the same split
        // as getHeadShiftSide.
        String result = "Head : no shifts";
        float leg = result_side[1][1] - result_side[0][1];
        float bottom = result_side[1][0] - result_side[0][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 10 & degree <= 20) {
                result = "Head : slightly shifts Forward";
            } else if (degree > 20 && degree <= 30) {
                result = "Head : significantly shifts Forward";
            } else if (degree > 30) {
                result = "Head : seriously shifts Forward";
            }

        } else {

            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                result = "Head : slightly shifts Backward";
            } else if (degree > 20 && degree <= 30) {
                result = "Head : significantly shifts Backward";
            } else if (degree > 30) {
                result = "Head : seriously shifts Backward";
            }

        }
        return result;
    }

    /**
     * Get correction message for shoulder shifts side view in english language
     */
    public String getShoulderShiftSide_pdf() {
        // Uses the same segment, side point 1 to point 3, and the same bands as
        // getShoulderShiftSide; forward for a negative slope, backward otherwise.
        String result = "Shoulder : no shifts";

        float bottom = result_side[3][0] - result_side[1][0];
        float leg = result_side[3][1] - result_side[1][1];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 10 & degree <= 20) {
                result = "Shoulder : slightly shift Forward";
            } else if (degree > 20 && degree <= 30) {
                result = "Shoulder : significantly shift Forward";
            } else if (degree > 30) {
                result = "Shoulder : seriously shift Forward";
            }

        } else {
            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                result = "Shoulder : slightly shift Backward";
            } else if (degree > 20 && degree <= 30) {
                result = "Shoulder : significantly shift Backward";
            } else if (degree > 30) {
                result = "Shoulder : seriously shift Backward";
            }

        }
        return result;
    }

    /**
     * Get correction message for back shifts side view in english language
     */
    public String getBackShiftSide_pdf() {
        // Uses the same segment as getBackShiftSide, side point 2 to point 3, but both sides use
        // bands above 10, 20 and 30, so the forward band between 5 and 10 degrees in
        // getBackShiftSide has no counterpart here.
        String result = "Scapula : no shifts";
        float leg = result_side[3][1] - result_side[2][1];
        float bottom = result_side[3][0] - result_side[2][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 10 & degree <= 20) {
                result = "Scapula : slightly shifted Forward";
            } else if (degree > 20 && degree <= 30) {
                result = "Scapula : significantly shifted Forward";
            } else if (degree > 30) {
                result = "Scapula : seriously shifted Forward";
            }

        } else {

            degree = 90 - degree;

            // All three bands give one text, so the size of a positive-slope deviation does not
            // show in the result.
            if (degree > 10 & degree <= 20) {
                result = "Scapula : Round Shoulder or T-spine Detected";
            } else if (degree > 20 && degree <= 30) {
                result = "Scapula : Round Shoulder or T-spine Detected";
            } else if (degree > 30) {
                result = "Scapula : Round Shoulder or T-spine Detected";
            }

        }

        return result;
    }

    /**
     * Get correction message for hips shifts side view in english language
     */
    public String getHipShiftSide_pdf() {
        // Uses the same segment as getHipShiftSide, side point 3 to point 4, with a negative slope
        // reported as forward and a zero or positive one as backward.
        String result = "Lumbar : no shifts";
        float leg = result_side[4][1] - result_side[3][1];
        float bottom = result_side[4][0] - result_side[3][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 10 & degree <= 20) {
                result = "Lumbar : slightly shifted Forward";
            } else if (degree > 20 && degree <= 30) {
                result = "Lumbar : significantly shifted Forward";
            } else if (degree > 30) {
                result = "Lumbar : seriously shifted Forward";
            }

        } else {

            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                result = "Lumbar : slightly shifted Backward";
            } else if (degree > 20 && degree <= 30) {
                result = "Lumbar : significantly shifted Backward";
            } else if (degree > 30) {
                result = "Lumbar : seriously shifted Backward";
            }

        }
        return result;
    }

    /**
     * Get correction message for Knee shifts side view in english language
     */
    public String getKneeShiftSide_pdf() {
        // Uses side points 4 and 5 against the vertical, with bands above 10, 20 and 30. Example:
        // dx = 3 and dy = 10 give m = 3.33, atan 73.3 and a deviation of 16.7, so the slightly
        // backward text.
        String result = "Knees : no shifts";
        float leg = result_side[5][1] - result_side[4][1];
        float bottom = result_side[5][0] - result_side[4][0];
        float m = leg / bottom;
        float degree = (float) Math.toDegrees(Math.atan(m));

        if (degree < 0) {
            degree += 90f;
            if (degree > 10 & degree <= 20) {
                result = "Knees : slightly shifted Forward";
            } else if (degree > 20 && degree <= 30) {
                result = "Knees : signicificantly shifted Forward";
            } else if (degree > 30) {
                result = "Knees : seriously shifted Forward";
            }

        } else {

            degree = 90 - degree;

            if (degree > 10 & degree <= 20) {
                result = "Knees : slightly shifted Backward";
            } else if (degree > 20 && degree <= 30) {
                result = "Knees : signicificantly shifted Backward";
            } else if (degree > 30) {
                result = "Knees : seriously shifted Backward";
            }

        }
        return result;
    }
}
