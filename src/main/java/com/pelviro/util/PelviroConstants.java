package com.pelviro.util;

public class PelviroConstants {
    /**
     * Request code for the storage permission prompt; must differ from other request codes.
     */
    public static final int CONST_STORAGE_PERMISSION = 0;
    public static final String CONST_FIRST_RUN = "isFirstRun";
    /**
     * Delay in milliseconds that lets the drawer finish closing before the category is swapped.
     */
    public static final long CONST_DRAWER_CLOSE_DELAY = 320;
    public static final String CONST_CTA = "callToAction";
    public static final String CONST_NAV_ITEM_ID = "navItemId";
    public static final String CONST_CLOSE_ON_SET = "closeOnSet";

    public static final String CURRENT_PAGER_PAGE = "current_pager_page";


}
