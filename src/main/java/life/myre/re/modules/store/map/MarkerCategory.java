/*
 * Maps numeric store category ids to a marker colour and a drawable resource. The static lookups
 * scan the five constants by id, and an unknown id falls back to red or to resource id 0.
 */
package life.myre.re.modules.store.map;

import android.graphics.Color;

import life.myre.re.R;

public enum MarkerCategory {
    FOOD(1, "#EDCE4D", R.drawable.bg_white_o_food),
    CLOTH(2, "#F67E21", R.drawable.bg_white_o_cloth),
    LIVE_N_TRANSPORT(3, "#01B4AE", R.drawable.bg_white_o_live_n_transport),
    EDU_N_FUN(4, "#6ACCEA", R.drawable.bg_white_o_edu_n_fun),
    LIFE(5, "#5A71C0", R.drawable.bg_white_o_life);

    private final int id;
    private final String colorHex;
    private final int iconRes;

    MarkerCategory(int id, String colorHex, int iconRes) {
        this.id = id;
        this.colorHex = colorHex;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getColorHex() {
        return colorHex;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Parses the hex string on every call. For example, id 3 finds LIVE_N_TRANSPORT, and "#01B4AE"
     * becomes an opaque ARGB int; an id outside 1–5 gives Color.RED.
     */
    public static int getColorForId(int categoryId) {
        MarkerCategory cat = findById(categoryId);
        return (cat == null) ? Color.RED : Color.parseColor(cat.getColorHex());
    }

    public static int getIconResForId(int categoryId) {
        MarkerCategory cat = findById(categoryId);
        // Returns 0 for an unknown id, so callers must check for it before using the value as a
        // drawable.
        return (cat == null) ? 0 : cat.getIconRes();
    }

    /**
     * Linear scan over all constants that returns the first one whose id matches, or null when
     * none does.
     */
    public static MarkerCategory findById(int categoryId) {
        for (MarkerCategory cat : MarkerCategory.values()) {
            if (cat.getId() == categoryId) {
                return cat;
            }
        }

        return null;
    }
}
