/*
 * Callback with a single success method that takes no arguments and has no failure counterpart.
 */
package com.talvebex.da;

public interface DataListener {
    public void success();
}
