package com.selbelor.HelicopterRescue;

import java.util.Random;

public final class RandomUtil {
    private static Random random;

    static {
        RandomUtil.random = new Random(System.currentTimeMillis());
    }

    /**
     * Returns a value from start to end inclusive. nextFloat is below 1, so end is the largest
     * result.
     */
    public static int randomInt(final int start, final int end) {
        if (start > end) {
            throw new IllegalArgumentException("Start cannot exceed End...");
        }
        // Computed in long so the span cannot overflow int.
        final long span = end - (long) start + 1L;
        return (int) ((long) (span * RandomUtil.random.nextFloat()) + start);
    }
}
