/*
 * Callback that receives one of three outcomes, success, fail or skip, none of which carries data.
 */
package com.talvebex.da;

public interface DaVideoAdInter {
    public void success();
    public void fail();
    public void skip();
}
