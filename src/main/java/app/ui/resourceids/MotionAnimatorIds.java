/*
 * Holds named int identifiers as public static final fields: eight are constants fixed at
 * declaration and inlined by the compiler into readers, and eleven are blank finals filled by the
 * static block and read at run time.
 */
package app.ui.resourceids;

public final class MotionAnimatorIds {
    public static final int design_appbar_state_list_animator = 2130837506;
    /**
     * Blank final, set to 2130837507 in the static block; values run consecutively from 2130837506
     * to 2130837512 across the first seven fields.
     */
    public static final int design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec;
    public static final int linear_indeterminate_line1_head_interpolator;
    public static final int linear_indeterminate_line1_tail_interpolator;
    public static final int linear_indeterminate_line2_head_interpolator;
    public static final int linear_indeterminate_line2_tail_interpolator;
    /**
     * Values skip 2130837513 and 2130837514 here and resume at 2130837515.
     */
    public static final int mtrl_btn_state_list_anim = 2130837515;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837516;
    public static final int mtrl_card_state_list_anim = 2130837517;
    public static final int mtrl_chip_state_list_anim = 2130837518;
    public static final int mtrl_extended_fab_change_size_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = 2130837522;
    public static final int mtrl_fab_hide_motion_spec = 2130837523;
    public static final int mtrl_fab_show_motion_spec = 2130837524;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    static {
        // Assigns each of the eleven blank finals exactly once, as Java requires; none depends on
        // another, so their order is free.
        design_fab_hide_motion_spec = 2130837507;
        design_fab_show_motion_spec = 2130837508;
        linear_indeterminate_line1_head_interpolator = 2130837509;
        linear_indeterminate_line1_tail_interpolator = 2130837510;
        linear_indeterminate_line2_head_interpolator = 2130837511;
        linear_indeterminate_line2_tail_interpolator = 2130837512;
        mtrl_extended_fab_change_size_motion_spec = 2130837519;
        mtrl_extended_fab_hide_motion_spec = 2130837520;
        mtrl_extended_fab_show_motion_spec = 2130837521;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837525;
        mtrl_fab_transformation_sheet_expand_spec = 2130837526;
    }
}
