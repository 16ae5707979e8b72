/*
 * Holds fixed tables of attribute names as String arrays, one array per view, layout, drawable,
 * font, menu or theme group, for other code to read by field name. There are no methods; each
 * array is built once when the interface is initialized and is then shared by every reader. Within
 * each array the entries run in ascending case-sensitive String order and no name repeats, so keep
 * that order when adding a name. A prefixed name such as "android_font" and a bare name such as
 * "font" are different strings and appear as separate entries where both are needed.
 */
package com.bytedance.ttgame.tob.packer.common;

/**
 * Every field here is implicitly public, static and final, even without the modifiers. Final fixes
 * only the array reference, not its elements, so treat each array as read-only: an element written
 * through any field is seen by every other reader.
 */
public interface AttrDefinitions {
    /**
     * Three entries, from "android_id" to "android_layout"; the id and layout names also appear in
     * several other arrays below, since each array is independent of the others.
     */
    public static final String[] VIEW_STUB_ATTRS = new String[]{"android_id", "android_inflatedId", "android_layout"};
    public static final String[] BACKGROUND_HELPER_ATTRS = new String[]{"android_background", "backgroundTint", "backgroundTintMode"};
    /**
     * Lists the prefixed "android_theme" and the bare "theme" as two entries. "android_focusable"
     * is also repeated in SEARCH_VIEW_ATTRS.
     */
    public static final String[] VIEW_ATTRS = new String[]{"android_focusable", "android_theme", "paddingEnd", "paddingStart", "theme"};
    /**
     * The contentInset names here are the same five strings found in ACTION_BAR_ATTRS.
     * "titleMargins" sorts after "titleMarginTop" because uppercase 'T' comes before lowercase 's'
     * in String order.
     */
    public static final String[] TOOLBAR_ATTRS = new String[]{"android_gravity", "android_minHeight", "buttonGravity", "collapseContentDescription", "collapseIcon", "contentInsetEnd", "contentInsetEndWithActions", "contentInsetLeft", "contentInsetRight", "contentInsetStart", "contentInsetStartWithNavigation", "logo", "logoDescription", "maxButtonHeight", "navigationContentDescription", "navigationIcon", "popupTheme", "subtitle", "subtitleTextAppearance", "subtitleTextColor", "title", "titleMargin", "titleMarginBottom", "titleMarginEnd", "titleMarginStart", "titleMarginTop", "titleMargins", "titleTextAppearance", "titleTextColor"};
    /**
     * "android_fontFamily" sorts with the prefixed names and "fontFamily" sorts among the bare
     * names, so the two end up far apart in the array.
     */
    public static final String[] TEXT_APPEARANCE_ATTRS = new String[]{"android_fontFamily", "android_shadowColor", "android_shadowDx", "android_shadowDy", "android_shadowRadius", "android_textColor", "android_textColorHint", "android_textColorLink", "android_textSize", "android_textStyle", "android_typeface", "fontFamily", "textAllCaps"};
    public static final String[] SWITCH_ATTRS = new String[]{"android_textOff", "android_textOn", "android_thumb", "showText", "splitTrack", "switchMinWidth", "switchPadding", "switchTextAppearance", "thumbTextPadding", "thumbTint", "thumbTintMode", "track", "trackTint", "trackTintMode"};
    public static final String[] DRAWABLE_ITEM_ATTRS = new String[]{"android_drawable"};
    /**
     * Has the same six strings in the same order as ANIMATED_STATE_LIST_ATTRS, but the two fields
     * hold separate array objects, so a change to one does not carry over to the other.
     */
    public static final String[] STATE_LIST_DRAWABLE_ATTRS = new String[]{"android_constantSize", "android_dither", "android_enterFadeDuration", "android_exitFadeDuration", "android_variablePadding", "android_visible"};
    /**
     * "popupTheme" is the only bare name; it sorts after the four prefixed names because 'p' comes
     * after 'a'.
     */
    public static final String[] SPINNER_ATTRS = new String[]{"android_dropDownWidth", "android_entries", "android_popupBackground", "android_prompt", "popupTheme"};
    /**
     * Seventeen entries: four prefixed names first, then thirteen bare names from "closeIcon" to
     * "voiceIcon".
     */
    public static final String[] SEARCH_VIEW_ATTRS = new String[]{"android_focusable", "android_imeOptions", "android_inputType", "android_maxWidth", "closeIcon", "commitIcon", "defaultQueryHint", "goIcon", "iconifiedByDefault", "layout", "queryBackground", "queryHint", "searchHintIcon", "searchIcon", "submitBackground", "suggestionRowLayout", "voiceIcon"};
    public static final String[] RECYCLER_VIEW_ATTRS = new String[]{"android_descendantFocusability", "android_orientation", "fastScrollEnabled", "fastScrollHorizontalThumbDrawable", "fastScrollHorizontalTrackDrawable", "fastScrollVerticalThumbDrawable", "fastScrollVerticalTrackDrawable", "layoutManager", "reverseLayout", "spanCount", "stackFromEnd"};
    public static final String[] DIALOG_LAYOUT_ATTRS = new String[]{"paddingBottomNoButtons", "paddingTopNoTitle"};
    public static final String[] POPUP_WINDOW_BACKGROUND_STATE_ATTRS = new String[]{"state_above_anchor"};
    /**
     * Shares "android_popupBackground" with SPINNER_ATTRS.
     */
    public static final String[] POPUP_WINDOW_ATTRS = new String[]{"android_popupAnimationStyle", "android_popupBackground", "overlapAnchor"};
    public static final String[] MENU_VIEW_ATTRS = new String[]{"android_headerBackground", "android_horizontalDivider", "android_itemBackground", "android_itemIconDisabledAlpha", "android_itemTextAppearance", "android_verticalDivider", "android_windowAnimationStyle", "preserveIconSpacing", "subMenuArrow"};
    /**
     * "alphabeticModifiers" comes before "android_alphabeticShortcut" because "al" sorts before
     * "an", which shows that the order ignores the prefix and compares the whole string.
     */
    public static final String[] MENU_ITEM_ATTRS = new String[]{"actionLayout", "actionProviderClass", "actionViewClass", "alphabeticModifiers", "android_alphabeticShortcut", "android_checkable", "android_checked", "android_enabled", "android_icon", "android_id", "android_menuCategory", "android_numericShortcut", "android_onClick", "android_orderInCategory", "android_title", "android_titleCondensed", "android_visible", "contentDescription", "iconTint", "iconTintMode", "numericModifiers", "showAsAction", "tooltipText"};
    /**
     * Every entry here except "android_checkableBehavior" also appears in MENU_ITEM_ATTRS; the
     * group array adds that one name and lacks the item-only names such as "actionLayout" and
     * "showAsAction".
     */
    public static final String[] MENU_GROUP_ATTRS = new String[]{"android_checkableBehavior", "android_enabled", "android_id", "android_menuCategory", "android_orderInCategory", "android_visible"};
    public static final String[] LIST_POPUP_WINDOW_ATTRS = new String[]{"android_dropDownHorizontalOffset", "android_dropDownVerticalOffset"};
    /**
     * The four layout_ names sort by their suffix: gravity, height, weight, width.
     */
    public static final String[] LINEAR_LAYOUT_PARAMS_ATTRS = new String[]{"android_layout_gravity", "android_layout_height", "android_layout_weight", "android_layout_width"};
    public static final String[] LINEAR_LAYOUT_ATTRS = new String[]{"android_baselineAligned", "android_baselineAlignedChildIndex", "android_gravity", "android_orientation", "android_weightSum", "divider", "dividerPadding", "measureWithLargestChild", "showDividers"};
    public static final String[] ORIENTATION_ATTRS = new String[]{"android_orientation"};
    public static final String[] GRADIENT_COLOR_ITEM_ATTRS = new String[]{"android_color", "android_offset"};
    public static final String[] GRADIENT_COLOR_ATTRS = new String[]{"android_centerColor", "android_centerX", "android_centerY", "android_endColor", "android_endX", "android_endY", "android_gradientRadius", "android_startColor", "android_startX", "android_startY", "android_tileMode", "android_type"};
    /**
     * Ten entries forming five pairs: each of font, fontStyle, fontVariationSettings, fontWeight
     * and ttcIndex appears once with the "android_" prefix and once bare. The five prefixed
     * entries come first, followed by the five bare ones.
     */
    public static final String[] FONT_FAMILY_FONT_ATTRS = new String[]{"android_font", "android_fontStyle", "android_fontVariationSettings", "android_fontWeight", "android_ttcIndex", "font", "fontStyle", "fontVariationSettings", "fontWeight", "ttcIndex"};
    public static final String[] FONT_FAMILY_ATTRS = new String[]{"fontProviderAuthority", "fontProviderCerts", "fontProviderFetchStrategy", "fontProviderFetchTimeout", "fontProviderPackage", "fontProviderQuery"};
    public static final String[] DRAWER_ARROW_TOGGLE_ATTRS = new String[]{"arrowHeadLength", "arrowShaftLength", "barLength", "color", "drawableSize", "gapBetweenBars", "spinBars", "thickness"};
    /**
     * Only the first entry carries the "android_" prefix; the other six start with "layout_" and
     * sort by the text after it.
     */
    public static final String[] COORDINATOR_LAYOUT_PARAMS_ATTRS = new String[]{"android_layout_gravity", "layout_anchor", "layout_anchorGravity", "layout_behavior", "layout_dodgeInsetEdges", "layout_insetEdge", "layout_keyline"};
    public static final String[] COORDINATOR_LAYOUT_ATTRS = new String[]{"keylines", "statusBarBackground"};
    /**
     * Contains "android_alpha", the rotation, scale, translation, margin and size names,
     * "android_id" and "android_visibility", none of which CONSTRAINT_LAYOUT_ATTRS has.
     * "constraint_referenced_ids" sorts before "layout_constrainedHeight" because "c" comes before
     * "l", and "layout_constrainedHeight" comes before "layout_constraintBaseline_creator" because
     * "ed" sorts before "nt".
     */
    public static final String[] CONSTRAINT_SET_ATTRS = new String[]{"android_alpha", "android_elevation", "android_id", "android_layout_height", "android_layout_marginBottom", "android_layout_marginEnd", "android_layout_marginLeft", "android_layout_marginRight", "android_layout_marginStart", "android_layout_marginTop", "android_layout_width", "android_maxHeight", "android_maxWidth", "android_minHeight", "android_minWidth", "android_orientation", "android_rotation", "android_rotationX", "android_rotationY", "android_scaleX", "android_scaleY", "android_transformPivotX", "android_transformPivotY", "android_translationX", "android_translationY", "android_translationZ", "android_visibility", "barrierAllowsGoneWidgets", "barrierDirection", "chainUseRtl", "constraint_referenced_ids", "layout_constrainedHeight", "layout_constrainedWidth", "layout_constraintBaseline_creator", "layout_constraintBaseline_toBaselineOf", "layout_constraintBottom_creator", "layout_constraintBottom_toBottomOf", "layout_constraintBottom_toTopOf", "layout_constraintCircle", "layout_constraintCircleAngle", "layout_constraintCircleRadius", "layout_constraintDimensionRatio", "layout_constraintEnd_toEndOf", "layout_constraintEnd_toStartOf", "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent", "layout_constraintHeight_default", "layout_constraintHeight_max", "layout_constraintHeight_min", "layout_constraintHeight_percent", "layout_constraintHorizontal_bias", "layout_constraintHorizontal_chainStyle", "layout_constraintHorizontal_weight", "layout_constraintLeft_creator", "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf", "layout_constraintRight_creator", "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf", "layout_constraintStart_toEndOf", "layout_constraintStart_toStartOf", "layout_constraintTop_creator", "layout_constraintTop_toBottomOf", "layout_constraintTop_toTopOf", "layout_constraintVertical_bias", "layout_constraintVertical_chainStyle", "layout_constraintVertical_weight", "layout_constraintWidth_default", "layout_constraintWidth_max", "layout_constraintWidth_min", "layout_constraintWidth_percent", "layout_editor_absoluteX", "layout_editor_absoluteY", "layout_goneMarginBottom", "layout_goneMarginEnd", "layout_goneMarginLeft", "layout_goneMarginRight", "layout_goneMarginStart", "layout_goneMarginTop"};
    public static final String[] CONSTRAINT_PLACEHOLDER_ATTRS = new String[]{"content", "emptyVisibility"};
    /**
     * Holds the same layout_constraint and layout_goneMargin names as CONSTRAINT_SET_ATTRS but
     * adds "constraintSet" and "layout_optimizationLevel". "constraintSet" sorts before
     * "constraint_referenced_ids" because 'S' comes before '_' in String order.
     */
    public static final String[] CONSTRAINT_LAYOUT_ATTRS = new String[]{"android_maxHeight", "android_maxWidth", "android_minHeight", "android_minWidth", "android_orientation", "barrierAllowsGoneWidgets", "barrierDirection", "chainUseRtl", "constraintSet", "constraint_referenced_ids", "layout_constrainedHeight", "layout_constrainedWidth", "layout_constraintBaseline_creator", "layout_constraintBaseline_toBaselineOf", "layout_constraintBottom_creator", "layout_constraintBottom_toBottomOf", "layout_constraintBottom_toTopOf", "layout_constraintCircle", "layout_constraintCircleAngle", "layout_constraintCircleRadius", "layout_constraintDimensionRatio", "layout_constraintEnd_toEndOf", "layout_constraintEnd_toStartOf", "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent", "layout_constraintHeight_default", "layout_constraintHeight_max", "layout_constraintHeight_min", "layout_constraintHeight_percent", "layout_constraintHorizontal_bias", "layout_constraintHorizontal_chainStyle", "layout_constraintHorizontal_weight", "layout_constraintLeft_creator", "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf", "layout_constraintRight_creator", "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf", "layout_constraintStart_toEndOf", "layout_constraintStart_toStartOf", "layout_constraintTop_creator", "layout_constraintTop_toBottomOf", "layout_constraintTop_toTopOf", "layout_constraintVertical_bias", "layout_constraintVertical_chainStyle", "layout_constraintVertical_weight", "layout_constraintWidth_default", "layout_constraintWidth_max", "layout_constraintWidth_min", "layout_constraintWidth_percent", "layout_editor_absoluteX", "layout_editor_absoluteY", "layout_goneMarginBottom", "layout_goneMarginEnd", "layout_goneMarginLeft", "layout_goneMarginRight", "layout_goneMarginStart", "layout_goneMarginTop", "layout_optimizationLevel"};
    public static final String[] COMPOUND_BUTTON_ATTRS = new String[]{"android_button", "buttonTint", "buttonTintMode"};
    /**
     * Lists "alpha" and "android_alpha" side by side; "alpha" comes first since "al" sorts before
     * "an".
     */
    public static final String[] COLOR_STATE_LIST_ITEM_ATTRS = new String[]{"alpha", "android_alpha", "android_color"};
    public static final String[] CARD_VIEW_ATTRS = new String[]{"android_minHeight", "android_minWidth", "cardBackgroundColor", "cardCornerRadius", "cardElevation", "cardMaxElevation", "cardPreventCornerOverlap", "cardUseCompatPadding", "contentPadding", "contentPaddingBottom", "contentPaddingLeft", "contentPaddingRight", "contentPaddingTop"};
    public static final String[] BUTTON_BAR_LAYOUT_ATTRS = new String[]{"allowStacking"};
    /**
     * The largest array in the interface; it mixes two prefixed names
     * ("android_windowAnimationStyle", "android_windowIsFloating") into the bare names at their
     * sorted places. "dropDownListViewStyle" sorts before "dropdownListPreferredItemHeight" only
     * because uppercase 'D' sorts before lowercase 'd'.
     */
    public static final String[] APP_COMPAT_THEME_ATTRS = new String[]{"actionBarDivider", "actionBarItemBackground", "actionBarPopupTheme", "actionBarSize", "actionBarSplitStyle", "actionBarStyle", "actionBarTabBarStyle", "actionBarTabStyle", "actionBarTabTextStyle", "actionBarTheme", "actionBarWidgetTheme", "actionButtonStyle", "actionDropDownStyle", "actionMenuTextAppearance", "actionMenuTextColor", "actionModeBackground", "actionModeCloseButtonStyle", "actionModeCloseDrawable", "actionModeCopyDrawable", "actionModeCutDrawable", "actionModeFindDrawable", "actionModePasteDrawable", "actionModePopupWindowStyle", "actionModeSelectAllDrawable", "actionModeShareDrawable", "actionModeSplitBackground", "actionModeStyle", "actionModeWebSearchDrawable", "actionOverflowButtonStyle", "actionOverflowMenuStyle", "activityChooserViewStyle", "alertDialogButtonGroupStyle", "alertDialogCenterButtons", "alertDialogStyle", "alertDialogTheme", "android_windowAnimationStyle", "android_windowIsFloating", "autoCompleteTextViewStyle", "borderlessButtonStyle", "buttonBarButtonStyle", "buttonBarNegativeButtonStyle", "buttonBarNeutralButtonStyle", "buttonBarPositiveButtonStyle", "buttonBarStyle", "buttonStyle", "buttonStyleSmall", "checkboxStyle", "checkedTextViewStyle", "colorAccent", "colorBackgroundFloating", "colorButtonNormal", "colorControlActivated", "colorControlHighlight", "colorControlNormal", "colorError", "colorPrimary", "colorPrimaryDark", "colorSwitchThumbNormal", "controlBackground", "dialogCornerRadius", "dialogPreferredPadding", "dialogTheme", "dividerHorizontal", "dividerVertical", "dropDownListViewStyle", "dropdownListPreferredItemHeight", "editTextBackground", "editTextColor", "editTextStyle", "homeAsUpIndicator", "imageButtonStyle", "listChoiceBackgroundIndicator", "listDividerAlertDialog", "listMenuViewStyle", "listPopupWindowStyle", "listPreferredItemHeight", "listPreferredItemHeightLarge", "listPreferredItemHeightSmall", "listPreferredItemPaddingLeft", "listPreferredItemPaddingRight", "panelBackground", "panelMenuListTheme", "panelMenuListWidth", "popupMenuStyle", "popupWindowStyle", "radioButtonStyle", "ratingBarStyle", "ratingBarStyleIndicator", "ratingBarStyleSmall", "searchViewStyle", "seekBarStyle", "selectableItemBackground", "selectableItemBackgroundBorderless", "spinnerDropDownItemStyle", "spinnerStyle", "switchStyle", "textAppearanceLargePopupMenu", "textAppearanceListItem", "textAppearanceListItemSecondary", "textAppearanceListItemSmall", "textAppearancePopupMenuHeader", "textAppearanceSearchResultSubtitle", "textAppearanceSearchResultTitle", "textAppearanceSmallPopupMenu", "textColorAlertDialogListItem", "textColorSearchUrl", "toolbarNavigationButtonStyle", "toolbarStyle", "tooltipForegroundColor", "tooltipFrameBackground", "viewInflaterClass", "windowActionBar", "windowActionBarOverlay", "windowActionModeOverlay", "windowFixedHeightMajor", "windowFixedHeightMinor", "windowFixedWidthMajor", "windowFixedWidthMinor", "windowMinWidthMajor", "windowMinWidthMinor", "windowNoTitle"};
    /**
     * Shares "fontFamily" and "textAllCaps" with TEXT_APPEARANCE_ATTRS and
     * "android_textAppearance" with TEXT_HELPER_ATTRS.
     */
    public static final String[] APP_COMPAT_TEXT_VIEW_ATTRS = new String[]{"android_textAppearance", "autoSizeMaxTextSize", "autoSizeMinTextSize", "autoSizePresetSizes", "autoSizeStepGranularity", "autoSizeTextType", "firstBaselineToTopHeight", "fontFamily", "lastBaselineToBottomHeight", "lineHeight", "textAllCaps"};
    public static final String[] TEXT_HELPER_ATTRS = new String[]{"android_drawableBottom", "android_drawableEnd", "android_drawableLeft", "android_drawableRight", "android_drawableStart", "android_drawableTop", "android_textAppearance"};
    public static final String[] SEEK_BAR_ATTRS = new String[]{"android_thumb", "tickMark", "tickMarkTint", "tickMarkTintMode"};
    /**
     * Lists "android_src" and the bare "srcCompat" as separate entries.
     */
    public static final String[] IMAGE_VIEW_ATTRS = new String[]{"android_src", "srcCompat", "tint", "tintMode"};
    /**
     * Four prefixed entries; "android_drawable" is also the sole entry of DRAWABLE_ITEM_ATTRS and
     * the first entry of ANIMATED_STATE_ITEM_ATTRS.
     */
    public static final String[] ANIMATED_TRANSITION_ATTRS = new String[]{"android_drawable", "android_fromId", "android_reversible", "android_toId"};
    public static final String[] ANIMATED_STATE_ITEM_ATTRS = new String[]{"android_drawable", "android_id"};
    /**
     * Same contents as STATE_LIST_DRAWABLE_ATTRS, held in a separate array.
     */
    public static final String[] ANIMATED_STATE_LIST_ATTRS = new String[]{"android_constantSize", "android_dither", "android_enterFadeDuration", "android_exitFadeDuration", "android_variablePadding", "android_visible"};
    public static final String[] ALERT_DIALOG_ATTRS = new String[]{"android_layout", "buttonIconDimen", "buttonPanelSideLayout", "listItemLayout", "listLayout", "multiChoiceItemLayout", "showTitle", "singleChoiceItemLayout"};
    public static final String[] ACTIVITY_CHOOSER_ATTRS = new String[]{"expandActivityOverflowButtonDrawable", "initialActivityCount"};
    /**
     * Every one of its six names also appears in ACTION_BAR_ATTRS except "closeItemLayout".
     */
    public static final String[] ACTION_MODE_ATTRS = new String[]{"background", "backgroundSplit", "closeItemLayout", "height", "subtitleTextStyle", "titleTextStyle"};
    /**
     * A length-zero array, so a loop over it runs no times and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] EMPTY_ATTRS = new String[0];
    /**
     * One entry; ORIENTATION_ATTRS and LAYOUT_GRAVITY_ATTRS are likewise one-entry arrays whose
     * single name also occurs inside larger arrays above.
     */
    public static final String[] MIN_WIDTH_ATTRS = new String[]{"android_minWidth"};
    public static final String[] LAYOUT_GRAVITY_ATTRS = new String[]{"android_layout_gravity"};
    /**
     * Twenty-nine entries, none with the "android_" prefix. "subtitle" precedes
     * "subtitleTextStyle" because a string sorts before any longer string it begins, and the same
     * rule puts "title" before "titleTextStyle".
     */
    public static final String[] ACTION_BAR_ATTRS = new String[]{"background", "backgroundSplit", "backgroundStacked", "contentInsetEnd", "contentInsetEndWithActions", "contentInsetLeft", "contentInsetRight", "contentInsetStart", "contentInsetStartWithNavigation", "customNavigationLayout", "displayOptions", "divider", "elevation", "height", "hideOnContentScroll", "homeAsUpIndicator", "homeLayout", "icon", "indeterminateProgressStyle", "itemPadding", "logo", "navigationMode", "popupTheme", "progressBarPadding", "progressBarStyle", "subtitle", "subtitleTextStyle", "title", "titleTextStyle"};
}
