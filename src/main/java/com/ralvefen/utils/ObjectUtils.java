/*
 * A null Bundle counts as empty, and a null List counts as not non-empty, so neither check throws
 * on null.
 */
package com.ralvefen.utils;

import android.os.Bundle;

import java.util.List;

/**
 * Null-safe emptiness checks.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Bundle bundle) {
        return bundle == null || bundle.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
