/*
 * Holds one stored posture record as fifteen strings and turns it into display text. The
 * constructor passes a row array to setInfo, which copies it into the public fields by position.
 * NewListDataSQL builds those arrays in the same order when it reads rows back. getFront and
 * getSide join raw fields with "<p>" separators. The per-measure getters reduce a stored result
 * text to a short code such as "2-Left" by matching substrings against AppManager.result_string
 * and then AppManager.result_string_difflang. getDate reorders a dash-separated date string.
 */
package hk.edu.zenrivo.database;

import hk.edu.zenrivo.posturedetection.AppManager;

public class DbInfo {
    /**
     * Only setInfo fills these fields, in declaration order. Any of them may be null if the source
     * array held null, and the matching getter then throws NullPointerException on contains.
     */
    public String id;
    public String date;
    public String time;
    public String headShift;
    public String shoulderTilt;
    public String hipsShift;
    public String hipsTilt;
    public String kneeTilt;
    public String headShiftSide;
    public String shoulderShiftSide;
    public String hipsShiftSide;
    public String kneesTiltSide;
    public String footState;
    public String frontPicture;
    public String sidePicture;

    /**
     * Delegates to setInfo, so the array must have at least fifteen elements in the layout setInfo
     * reads.
     */
    public DbInfo(String[] info) {
        setInfo(info);

    }

    /**
     * Joins the raw front-view texts, not the coded values, with "<p>" between them. For fields
     * "a", "b", "c", "d", "e" the result is "a<p>b<p>c<p>d<p>e". A null field appears as the text
     * "null".
     */
    public String getFront() {
        String front = "";

        getHeadShift();
        front += headShift + "<p>";
        front += shoulderTilt + "<p>";
        front += hipsShift + "<p>";
        front += kneeTilt + "<p>";
        front += footState;

        return front;
    }

    /**
     * String concatenation turns a null time into the text "null" instead of returning null.
     */
    public String getTime() {
        return "" + time;
    }

    public String getFrontPicture() {
        return frontPicture;
    }

    public String getSidePicture() {
        return sidePicture;
    }

    /**
     * Reorders a string with at least two dashes from first-middle-last to last-middle-first. For
     * "aa-bb-cc": firstIndex is 2 and year is "aa"; secondIndex is 5 and month is "-bb"; day is
     * "cc"; the result is "cc-bb-aa". With fewer than two dashes, one of the substring calls gets
     * index -1 and throws StringIndexOutOfBoundsException.
     */
    public String getDate() {
        int firstIndex = date.indexOf('-');
        String year = date.substring(0, firstIndex);

        int secondIndex = date.indexOf('-', firstIndex + 1);
        // keeps the leading '-' of the month part
        String month = date.substring(firstIndex, secondIndex);

        String day = date.substring(secondIndex + 1);

        // The literal "-" goes only between month and year, because month already starts with a
        // dash.
        return day + month + "-" + year;

    }

    /**
     * Joins headShiftSide, hipsTilt and kneesTiltSide raw, in that order, with "<p>" separators.
     * shoulderShiftSide and hipsShiftSide are not included.
     */
    public String getSide() {
        String side = "";
        side += headShiftSide + "<p>";
        side += hipsTilt + "<p>";
        side += kneesTiltSide;

        return side;
    }


    public String getId() {
        return id;
    }

    /**
     * Reads exactly fifteen positions, index 0 to 14, in the same order that
     * NewListDataSQL.addData writes columns. A shorter array throws ArrayIndexOutOfBoundsException
     * partway through, after the earlier fields have already been overwritten. Extra elements are
     * ignored.
     */
    public void setInfo(String[] info) {
        int i = 0;

        // The post-increment keeps the index in step with field order. Inserting or moving a field
        // here shifts every later one, and the change must be mirrored in NewListDataSQL.
        id = info[i++];
        date = info[i++];
        time = info[i++];
        headShift = info[i++];
        shoulderTilt = info[i++];
        hipsShift = info[i++];
        hipsTilt = info[i++];
        kneeTilt = info[i++];
        headShiftSide = info[i++];
        shoulderShiftSide = info[i++];
        hipsShiftSide = info[i++];
        kneesTiltSide = info[i++];
        footState = info[i++];
        frontPicture = info[i++];
        sidePicture = info[i++];

    }

    /**
     * Maps headShift to a code by trying result_string entries 0 to 6, then result_string_difflang
     * entries 0 to 6, and returning the first hit. The test is substring containment, so chain
     * order decides the outcome when more than one entry's text occurs in headShift. For example,
     * if entries 1 and 2 both occur, "1-Left" is returned. Entry 0 of either array yields "0".
     */
    public String getHeadShift() {

        if (headShift.contains(AppManager.result_string[0])) {
            return "0";
        } else if (headShift.contains(AppManager.result_string[1])) {
            return "1-Left";
        } else if (headShift.contains(AppManager.result_string[2])) {
            return "2-Left";
        } else if (headShift.contains(AppManager.result_string[3])) {
            return "3-Left";
        } else if (headShift.contains(AppManager.result_string[4])) {
            return "1-Right";
        } else if (headShift.contains(AppManager.result_string[5])) {
            return "2-Right";
        } else if (headShift.contains(AppManager.result_string[6])) {
            return "3-Right";
        } else if (headShift.contains(AppManager.result_string_difflang[0])) {
            return "0";
        } else if (headShift.contains(AppManager.result_string_difflang[1])) {
            return "1-Left";
        } else if (headShift.contains(AppManager.result_string_difflang[2])) {
            return "2-Left";
        } else if (headShift.contains(AppManager.result_string_difflang[3])) {
            return "3-Left";
        } else if (headShift.contains(AppManager.result_string_difflang[4])) {
            return "1-Right";
        } else if (headShift.contains(AppManager.result_string_difflang[5])) {
            return "2-Right";
        } else if (headShift.contains(AppManager.result_string_difflang[6])) {
            return "3-Right";
        } else {
            // Returned when no entry of either array occurs in headShift, so callers get this
            // string rather than an exception.
            return "Error";
        }
    }

    /**
     * Same scheme as getHeadShift over entries 7 to 13 of each array, with the same
     * Left-then-Right code order.
     */
    public String getShoulderTilt() {

        if (shoulderTilt.contains(AppManager.result_string[7])) {
            return "0";
        } else if (shoulderTilt.contains(AppManager.result_string[8])) {
            return "1-Left";
        } else if (shoulderTilt.contains(AppManager.result_string[9])) {
            return "2-Left";
        } else if (shoulderTilt.contains(AppManager.result_string[10])) {
            return "3-Left";
        } else if (shoulderTilt.contains(AppManager.result_string[11])) {
            return "1-Right";
        } else if (shoulderTilt.contains(AppManager.result_string[12])) {
            return "2-Right";
        } else if (shoulderTilt.contains(AppManager.result_string[13])) {
            return "3-Right";
        } else if (shoulderTilt.contains(AppManager.result_string_difflang[7])) {
            return "0";
        } else if (shoulderTilt.contains(AppManager.result_string_difflang[8])) {
            return "1-Left";
        } else if (shoulderTilt.contains(AppManager.result_string_difflang[9])) {
            return "2-Left";
        } else if (shoulderTilt.contains(AppManager.result_string_difflang[10])) {
            return "3-Left";
        } else if (shoulderTilt.contains(AppManager.result_string_difflang[11])) {
            return "1-Right";
        } else if (shoulderTilt.contains(AppManager.result_string_difflang[12])) {
            return "2-Right";
        } else if (shoulderTilt.contains(AppManager.result_string_difflang[13])) {
            return "3-Right";
        } else {
            return "Error";
        }
    }

    /**
     * Same scheme over entries 14 to 20 of each array.
     */
    public String getHipsShift() {

        if (hipsShift.contains(AppManager.result_string[14])) {
            return "0";
        } else if (hipsShift.contains(AppManager.result_string[15])) {
            return "1-Left";
        } else if (hipsShift.contains(AppManager.result_string[16])) {
            return "2-Left";
        } else if (hipsShift.contains(AppManager.result_string[17])) {
            return "3-Left";
        } else if (hipsShift.contains(AppManager.result_string[18])) {
            return "1-Right";
        } else if (hipsShift.contains(AppManager.result_string[19])) {
            return "2-Right";
        } else if (hipsShift.contains(AppManager.result_string[20])) {
            return "3-Right";
        } else if (hipsShift.contains(AppManager.result_string_difflang[14])) {
            return "0";
        } else if (hipsShift.contains(AppManager.result_string_difflang[15])) {
            return "1-Left";
        } else if (hipsShift.contains(AppManager.result_string_difflang[16])) {
            return "2-Left";
        } else if (hipsShift.contains(AppManager.result_string_difflang[17])) {
            return "3-Left";
        } else if (hipsShift.contains(AppManager.result_string_difflang[18])) {
            return "1-Right";
        } else if (hipsShift.contains(AppManager.result_string_difflang[19])) {
            return "2-Right";
        } else if (hipsShift.contains(AppManager.result_string_difflang[20])) {
            return "3-Right";
        } else {
            return "Error";
        }
    }

    /**
     * Same scheme over entries 35 to 41. Here the first three non-zero entries map to RightHigher
     * codes and the last three to LeftHigher, the reverse of the Left-then-Right order in the
     * shift getters.
     */
    public String getKneeTilt() {

        if (kneeTilt.contains(AppManager.result_string[35])) {
            return "0";
        } else if (kneeTilt.contains(AppManager.result_string[36])) {
            return "1-RightHigher";
        } else if (kneeTilt.contains(AppManager.result_string[37])) {
            return "2-RightHigher";
        } else if (kneeTilt.contains(AppManager.result_string[38])) {
            return "3-RightHigher";
        } else if (kneeTilt.contains(AppManager.result_string[39])) {
            return "1-LeftHigher";
        } else if (kneeTilt.contains(AppManager.result_string[40])) {
            return "2-LeftHigher";
        } else if (kneeTilt.contains(AppManager.result_string[41])) {
            return "3-LeftHigher";
        } else if (kneeTilt.contains(AppManager.result_string_difflang[35])) {
            return "0";
        } else if (kneeTilt.contains(AppManager.result_string_difflang[36])) {
            return "1-RightHigher";
        } else if (kneeTilt.contains(AppManager.result_string_difflang[37])) {
            return "2-RightHigher";
        } else if (kneeTilt.contains(AppManager.result_string_difflang[38])) {
            return "3-RightHigher";
        } else if (kneeTilt.contains(AppManager.result_string_difflang[39])) {
            return "1-LeftHigher";
        } else if (kneeTilt.contains(AppManager.result_string_difflang[40])) {
            return "2-LeftHigher";
        } else if (kneeTilt.contains(AppManager.result_string_difflang[41])) {
            return "3-LeftHigher";
        } else {
            return "Error";
        }
    }

    /**
     * Each array has only three outcomes here, entries 21 to 23. Both non-zero codes carry level
     * 1, so "1-varum" and "1-valgum" differ only by suffix.
     */
    public String getFootState() {


        if (footState.contains(AppManager.result_string[21])) {
            return "0";
        } else if (footState.contains(AppManager.result_string[22])) {
            return "1-varum";
        } else if (footState.contains(AppManager.result_string[23])) {
            return "1-valgum";
        } else if (footState.contains(AppManager.result_string_difflang[21])) {
            return "0";
        } else if (footState.contains(AppManager.result_string_difflang[22])) {
            return "1-varum";
        } else if (footState.contains(AppManager.result_string_difflang[23])) {
            return "1-valgum";
        } else {
            return "Error";
        }
    }

    /**
     * Entries 24 to 30 of each array, with forward codes checked before backward ones.
     */
    public String getHeadShiftSide() {

        if (headShiftSide.contains(AppManager.result_string[24])) {
            return "0";
        } else if (headShiftSide.contains(AppManager.result_string[25])) {
            return "1-forward";
        } else if (headShiftSide.contains(AppManager.result_string[26])) {
            return "2-forward";
        } else if (headShiftSide.contains(AppManager.result_string[27])) {
            return "3-forward";
        } else if (headShiftSide.contains(AppManager.result_string[28])) {
            return "1-backward";
        } else if (headShiftSide.contains(AppManager.result_string[29])) {
            return "2-backward";
        } else if (headShiftSide.contains(AppManager.result_string[30])) {
            return "3-backward";
        } else if (headShiftSide.contains(AppManager.result_string_difflang[24])) {
            return "0";
        } else if (headShiftSide.contains(AppManager.result_string_difflang[25])) {
            return "1-forward";
        } else if (headShiftSide.contains(AppManager.result_string_difflang[26])) {
            return "2-forward";
        } else if (headShiftSide.contains(AppManager.result_string_difflang[27])) {
            return "3-forward";
        } else if (headShiftSide.contains(AppManager.result_string_difflang[28])) {
            return "1-backward";
        } else if (headShiftSide.contains(AppManager.result_string_difflang[29])) {
            return "2-backward";
        } else if (headShiftSide.contains(AppManager.result_string_difflang[30])) {
            return "3-backward";
        } else {
            return "Error";
        }
    }

    /**
     * Checks entries 31, 32 and then 49 of each array, not a contiguous block. Entry 32 maps to
     * "1-roundshoulder" and entry 49 to "1-backward".
     */
    public String getHipsTilt() {

        if (hipsTilt.contains(AppManager.result_string[31])) {
            return "0";
        } else if (hipsTilt.contains(AppManager.result_string[32])) {
            return "1-roundshoulder";
        } else if (hipsTilt.contains(AppManager.result_string[49])) {
            return "1-backward";
        } else if (hipsTilt.contains(AppManager.result_string_difflang[31])) {
            return "0";
        } else if (hipsTilt.contains(AppManager.result_string_difflang[32])) {
            return "1-roundshoulder";
        } else if (hipsTilt.contains(AppManager.result_string_difflang[49])) {
            return "1-backward";
        } else {
            return "Error";
        }
    }

    /**
     * Entries 42 to 48 of each array, with backward codes checked before forward ones, the reverse
     * of getHeadShiftSide.
     */
    public String getKneesTiltSide() {

        if (kneesTiltSide.contains(AppManager.result_string[42])) {
            return "0";
        } else if (kneesTiltSide.contains(AppManager.result_string[43])) {
            return "1-backward";
        } else if (kneesTiltSide.contains(AppManager.result_string[44])) {
            return "2-backward";
        } else if (kneesTiltSide.contains(AppManager.result_string[45])) {
            return "3-backward";
        } else if (kneesTiltSide.contains(AppManager.result_string[46])) {
            return "1-forward";
        } else if (kneesTiltSide.contains(AppManager.result_string[47])) {
            return "2-forward";
        } else if (kneesTiltSide.contains(AppManager.result_string[48])) {
            return "3-forward";
        } else if (kneesTiltSide.contains(AppManager.result_string_difflang[42])) {
            return "0";
        } else if (kneesTiltSide.contains(AppManager.result_string_difflang[43])) {
            return "1-backward";
        } else if (kneesTiltSide.contains(AppManager.result_string_difflang[44])) {
            return "2-backward";
        } else if (kneesTiltSide.contains(AppManager.result_string_difflang[45])) {
            return "3-backward";
        } else if (kneesTiltSide.contains(AppManager.result_string_difflang[46])) {
            return "1-forward";
        } else if (kneesTiltSide.contains(AppManager.result_string_difflang[47])) {
            return "2-forward";
        } else if (kneesTiltSide.contains(AppManager.result_string_difflang[48])) {
            return "3-forward";
        } else {
            return "Error";
        }


    }


}
