package com.selbelor.HelicopterRescue;

import java.util.Random;

public final class RandomUtil {
    private static Random random;

    static {
        RandomUtil.random = new Random(System.currentTimeMillis());
    }

    /**
     * Returns a value from n to n2 inclusive. nextFloat is below 1, so n2 is the largest result.
     */
    public static int randomInt(final int n, final int n2) {
        if (n > n2) {
            throw new IllegalArgumentException("Start cannot exceed End...");
        }
        // Computed in long so the span cannot overflow int.
        final long n3 = n2 - (long) n + 1L;
        return (int) ((long) (n3 * RandomUtil.random.nextFloat()) + n);
    }
}
