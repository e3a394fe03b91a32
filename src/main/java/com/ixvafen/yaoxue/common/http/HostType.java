/*
 * Integer host and path selectors, where MAIN_HOST equals BASE_PATH and LOCAL_HOST equals
 * BASE_LOCAL_PATH, plus an annotation with no members and source-only retention.
 */
package com.ixvafen.yaoxue.common.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HostType {
    public static final int MAIN_HOST = 1;
    public static final int LOCAL_HOST = 2;
    public static final int BASE_PATH=1;
    public static final int BASE_LOCAL_PATH=2;
    public static final int TYPE_COUNT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker {

    }
}
