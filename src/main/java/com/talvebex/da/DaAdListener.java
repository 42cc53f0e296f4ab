/*
 * Holds the status codes passed to adStatus, grouped by the prefixes AD_BL, AD_CP, AD_KP and
 * AD_VIDEO. The same number means different things in different groups, so a listener must know
 * which kind of ad it is attached to. DaAdInter reports its load failures with AD_BL_CODE_LOADERR.
 */
package com.talvebex.da;

public interface DaAdListener {
    public static final int AD_BL_CODE_LOADOK = 1;
    public static final int AD_BL_CODE_LOADERR = 2;
    public static final int AD_BL_CODE_SHOW = 3;
    public static final int AD_BL_CODE_SHOW_CLICK = 4;
    public static final int AD_BL_CODE_SHOW_ERR = 5;
    public static final int AD_BL_CODE_CONTAINER_ERR = 6;

    public static final int AD_CP_CODE_INIT = 0;
    public static final int AD_CP_CODE_LOADOK = 1;
    public static final int AD_CP_CODE_LOADERR = 2;
    public static final int AD_CP_CODE_SHOW = 3;
    /**
     * The AD_CP group has no code 4; the numbering jumps from 3 to 5.
     */
    public static final int AD_CP_CODE_SHOW_CLICK = 5;
    public static final int AD_CP_CODE_SHOW_OK = 6;
    public static final int AD_CP_CODE_CLOSE = 7;

    public static final int AD_KP_CODE_LOADOK = 1;
    public static final int AD_KP_CODE_LOADERR = 2;
    public static final int AD_KP_CODE_CLICK = 3;
    public static final int AD_KP_CODE_DESTROY = 4;
    public static final int AD_KP_CODE_SKIP = 5;
    public static final int AD_KP_CODE_TIMEOVER = 6;
    public static final int AD_KP_CODE_SHOW = 7;
    public static final int AD_KP_CODE_CLOSE = 8;

    public static final int AD_VIDEO_CODE_INIT = 0;
    public static final int AD_VIDEO_CODE_LOADOK = 1;
    public static final int AD_VIDEO_CODE_LOADERR = 2;
    public static final int AD_VIDEO_CODE_SHOW = 3;
    public static final int AD_VIDEO_CODE_CLICK = 4;
    public static final int AD_VIDEO_CODE_CLOSE = 5;
    public static final int AD_VIDEO_CODE_COMPLETE = 6;
    public static final int AD_VIDEO_CODE_VERIFY = 7;
    public static final int AD_VIDEO_CODE_SKIPPED = 8;
    public static final int AD_VIDEO_CODE_ON_ERR = 9;

    /**
     * Called once per status change with a code from the group of the ad that sent it.
     */
    public void adStatus(int code);
}
