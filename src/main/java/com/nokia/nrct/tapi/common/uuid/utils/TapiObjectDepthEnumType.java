/*
 * Maps a textual depth parameter to a fixed set of depth constants, and steps and compares those
 * depths. The public getValue(String, Logger) is the entry point. It calls the private string
 * parser, which calls the integer lookup backed by valuesMap, and it turns DEPTH_INVALID into an
 * InvalidParameterException. Absent, empty or "unbounded" input yields DEPTH_DEFAULT, which
 * isGreaterThan ranks above every other depth.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

import com.nokia.nrct.tapi.common.userexceptions.InvalidParameterException;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;

public enum TapiObjectDepthEnumType {
    DEPTH_INVALID(-1),
    DEPTH_DEFAULT(0),
    DEPTH_1(1),
    DEPTH_2(2),
    DEPTH_3(3),
    DEPTH_4(4),
    DEPTH_5(5),
    DEPTH_6(6),
    DEPTH_7(7),
    DEPTH_8(8),
    DEPTH_9(9),
    DEPTH_10(10),
    DEPTH_11(11),
    DEPTH_12(12),
    ;

    private int depth;
    /**
     * Filled once by the static block from values(), keyed by each constant's depth, and read only
     * by getValue(int).
     */
    private static Map<Integer, TapiObjectDepthEnumType> valuesMap = new HashMap<Integer, TapiObjectDepthEnumType>();

    static {
        for (TapiObjectDepthEnumType lEnumType : values()) {
            valuesMap.put(lEnumType.depth, lEnumType);
        }
    }

    TapiObjectDepthEnumType(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Accepts only strings that parse as an int in [1,65535], so "0", "-3", "70000" and "abc" all
     * give false.
     */
    private static boolean isInteger(@NotNull String aInDepth) {
        try {
            int lIntValue = Integer.parseInt(aInDepth);
            if ((lIntValue < 1) || (lIntValue > 65535)) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    private static TapiObjectDepthEnumType getValue(String aInDepth) {
        TapiObjectDepthEnumType lDepthEnum = DEPTH_DEFAULT;

        // Null, empty and "unbounded" in any letter case keep DEPTH_DEFAULT; any other text must
        // pass isInteger or it becomes DEPTH_INVALID.
        if ((aInDepth != null) && !aInDepth.isEmpty() && !"unbounded".equalsIgnoreCase(aInDepth)) {
            if (!isInteger(aInDepth)) {
                lDepthEnum = DEPTH_INVALID;
            } else {
                lDepthEnum = getValue(Integer.parseInt(aInDepth));
            }
        }

        return lDepthEnum;
    }

    private static TapiObjectDepthEnumType getValue(int aInValue) {
        if (aInValue < 0) {
            return TapiObjectDepthEnumType.DEPTH_INVALID;
        }
        // Only 0 to 12 and -1 have constants, so a value such as 20 misses the map and falls back
        // to DEPTH_DEFAULT, the same result as "unbounded".
        TapiObjectDepthEnumType lDepthEnum = valuesMap.get(aInValue);
        if (lDepthEnum == null) {
            lDepthEnum = TapiObjectDepthEnumType.DEPTH_DEFAULT;
        }
        return lDepthEnum;
    }

    public static TapiObjectDepthEnumType getValue(String aInDepth, Logger aInLogger) throws InvalidParameterException {
        final TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(aInDepth);
        if (lDepthEnum == DEPTH_INVALID) {
            String lErrorMsg = String.format(
                    "Invalid depth parameter (%s) received. the expected depth: [1,65535] or unbounded",
                    aInDepth, DEPTH_DEFAULT.getDepth());
            // A null logger is allowed; it only skips the log line, and the exception is thrown
            // either way.
            if ((aInLogger != null) && aInLogger.isInfoEnabled()) {
                aInLogger.info(lErrorMsg);
            }
            throw new InvalidParameterException(lErrorMsg);
        }
        return lDepthEnum;
    }

    /**
     * Steps one level down: DEPTH_5 gives DEPTH_4, DEPTH_DEFAULT stays DEPTH_DEFAULT, and DEPTH_1
     * gives DEPTH_INVALID because no level is left below it.
     */
    public TapiObjectDepthEnumType decrement() {
        if (this.depth < 0) {
            return TapiObjectDepthEnumType.DEPTH_INVALID;
        } else if (this.depth == 0) {
            return TapiObjectDepthEnumType.DEPTH_DEFAULT;
        } else if (this.depth == 1) {
            return TapiObjectDepthEnumType.DEPTH_INVALID;
        }
        final TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(this.depth - 1);
        return lDepthEnum;
    }

    public boolean isGreaterThan(TapiObjectDepthEnumType aInDepthEnum) {
        // DEPTH_DEFAULT counts as the largest depth: nothing exceeds it, and it exceeds every
        // other constant, DEPTH_INVALID included.
        if (aInDepthEnum == DEPTH_DEFAULT) {
            return false;
        }

        if (this == DEPTH_DEFAULT) {
            return true;
        }

        if (this.depth > aInDepthEnum.depth) {
            return true;
        }

        return false;
    }

    public boolean isInvalid() {
        if (this.depth < 0) {
            return true;
        }

        return false;
    }

    public boolean isDefault() {
        return this == DEPTH_DEFAULT;
    }
}
