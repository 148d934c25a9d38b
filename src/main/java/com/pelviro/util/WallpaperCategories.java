/*
 * Defines eight wallpaper category names as public string constants, so other code can refer to
 * each category through one shared value.
 */
package com.pelviro.util;

public class WallpaperCategories {
    public static final String CATEGORY_ABSTRACT = "Abstract";
    public static final String CATEGORY_ORIGINAL = "Original";
    public static final String CATEGORY_FANDOM = "Fandom";
    public static final String CATEGORY_LANDSCAPES = "Landscapes";
    public static final String CATEGORY_SPACE = "Space";
    public static final String CATEGORY_MATERIAL = "Material";
    public static final String CATEGORY_POLY = "Poly";
    /**
     * The constant name is shortened, but its string value is the full word.
     */
    public static final String CATEGORY_MISC = "Miscellaneous";

}
