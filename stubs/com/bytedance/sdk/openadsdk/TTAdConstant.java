// Stand-in for the Pangle (bytedance openadsdk) SDK: its constants, with plain distinct values.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int ERROR_NOT_INIT = 1001;
    public static final int ERROR_CODE_ID_EMPTY = 1002;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
