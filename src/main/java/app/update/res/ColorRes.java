/*
 * Maps each color name to a fixed int that code can pass around in place of the color itself. The
 * class holds no state and runs no logic. Every member is a static final int set from a literal,
 * so each value is a compile-time constant that javac copies into every class that reads it.
 * Callers read ColorRes.name directly and never need an instance. All 72 values differ within this
 * class, so a value alone picks out one entry here.
 */
package app.update.res;

/**
 * Silences every compiler warning the class would raise; it changes no value or behaviour.
 */
@SuppressWarnings("all")
public final class ColorRes {
    /**
     * The no-arg constructor is public, but every field is static, so an instance carries nothing
     * and callers go through the class name.
     */
    public ColorRes() {
    }

    /**
     * Values do not follow name order: this alphabetically first entry is 2131361945, while later
     * entries hold smaller numbers. Code should not infer order or ranges from these numbers.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131361945;
    public static final int abc_background_cache_hint_selector_material_light = 2131361946;
    /**
     * This is the lowest value in the class. Values from 2131361792 up to 2131361958 are scattered
     * through the file in name order, not number order.
     */
    public static final int abc_input_method_navigation_guard = 2131361792;
    public static final int abc_primary_text_disable_only_material_dark = 2131361947;
    public static final int abc_primary_text_disable_only_material_light = 2131361948;
    public static final int abc_primary_text_material_dark = 2131361949;
    public static final int abc_primary_text_material_light = 2131361950;
    public static final int abc_search_url_text = 2131361951;
    /**
     * The three abc_search_url_text_* states take 2131361793, 2131361794 and 2131361795, right
     * after the navigation guard. The plain abc_search_url_text above takes 2131361951.
     */
    public static final int abc_search_url_text_normal = 2131361793;
    public static final int abc_search_url_text_pressed = 2131361794;
    public static final int abc_search_url_text_selected = 2131361795;
    public static final int abc_secondary_text_material_dark = 2131361952;
    public static final int abc_secondary_text_material_light = 2131361953;
    public static final int accent_material_dark = 2131361796;
    public static final int accent_material_light = 2131361797;
    public static final int background_floating_material_dark = 2131361799;
    public static final int background_floating_material_light = 2131361800;
    public static final int background_material_dark = 2131361801;
    public static final int background_material_light = 2131361802;
    public static final int bright_foreground_disabled_material_dark = 2131361803;
    public static final int bright_foreground_disabled_material_light = 2131361804;
    public static final int bright_foreground_inverse_material_dark = 2131361805;
    public static final int bright_foreground_inverse_material_light = 2131361806;
    public static final int bright_foreground_material_dark = 2131361807;
    public static final int bright_foreground_material_light = 2131361808;
    public static final int btn_bg_normal = 2131361809;
    public static final int btn_bg_pressed = 2131361810;
    public static final int btn_normal = 2131361811;
    public static final int btn_pressed = 2131361812;
    public static final int button_material_dark = 2131361817;
    public static final int button_material_light = 2131361818;
    /**
     * IdRes also has a field named checkbox, with the different value 2131427422, so the owning
     * class, not the name, decides which number is meant.
     */
    public static final int checkbox = 2131361824;
    /**
     * The three color* entries sit on consecutive values 2131361827 to 2131361829.
     */
    public static final int colorAccent = 2131361827;
    public static final int colorPrimary = 2131361828;
    public static final int colorPrimaryDark = 2131361829;
    public static final int dim_foreground_disabled_material_dark = 2131361833;
    public static final int dim_foreground_disabled_material_light = 2131361834;
    public static final int dim_foreground_material_dark = 2131361835;
    public static final int dim_foreground_material_light = 2131361836;
    public static final int highlighted_text_material_dark = 2131361843;
    public static final int highlighted_text_material_light = 2131361844;
    public static final int hint_foreground_material_dark = 2131361845;
    public static final int hint_foreground_material_light = 2131361846;
    public static final int install = 2131361850;
    public static final int link_text_material_dark = 2131361854;
    public static final int link_text_material_light = 2131361855;
    public static final int material_blue_grey_800 = 2131361867;
    public static final int material_blue_grey_900 = 2131361868;
    public static final int material_blue_grey_950 = 2131361869;
    public static final int material_deep_teal_200 = 2131361870;
    public static final int material_deep_teal_500 = 2131361871;
    public static final int primary_dark_material_dark = 2131361893;
    public static final int primary_dark_material_light = 2131361894;
    public static final int primary_material_dark = 2131361895;
    public static final int primary_material_light = 2131361896;
    public static final int primary_text_default_material_dark = 2131361897;
    public static final int primary_text_default_material_light = 2131361898;
    public static final int primary_text_disabled_material_dark = 2131361899;
    public static final int primary_text_disabled_material_light = 2131361900;
    public static final int ripple_material_dark = 2131361906;
    public static final int ripple_material_light = 2131361907;
    public static final int secondary_text_default_material_dark = 2131361908;
    public static final int secondary_text_default_material_light = 2131361909;
    public static final int secondary_text_disabled_material_dark = 2131361910;
    public static final int secondary_text_disabled_material_light = 2131361911;
    public static final int switch_thumb_disabled_material_dark = 2131361927;
    public static final int switch_thumb_disabled_material_light = 2131361928;
    /**
     * switch_thumb_material_dark and _light (2131361957, 2131361958) are the two largest values in
     * the class. They sit far from the other switch_thumb entries at 2131361927 to 2131361930.
     */
    public static final int switch_thumb_material_dark = 2131361957;
    public static final int switch_thumb_material_light = 2131361958;
    public static final int switch_thumb_normal_material_dark = 2131361929;
    public static final int switch_thumb_normal_material_light = 2131361930;
    /**
     * These constants are inlined at compile time, so a change to white or any other value here
     * reaches another class only after that class is recompiled.
     */
    public static final int white = 2131361944;
}
