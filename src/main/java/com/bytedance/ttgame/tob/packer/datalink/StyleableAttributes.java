/*
 * Holds named lists of attribute name strings, one array per widget, drawable, layout or theme
 * group, and declares no methods. Interface fields are implicitly public, static and final, so
 * every array is reachable from any class, yet final fixes only the reference: an element written
 * through one of these fields is seen by every later reader. One name can sit in several arrays at
 * different positions, so an index means something only together with its array. Names with the
 * android_ prefix and unprefixed names are distinct entries, as android_theme and theme in
 * themeAttrs show.
 */
package com.bytedance.ttgame.tob.packer.datalink;

public interface StyleableAttributes {
  /**
   * Three entries, indices 0 to 2; index 2 holds android_layout, and index 3 would throw
   * ArrayIndexOutOfBoundsException.
   */
  static final String[] viewStubAttrs = { "android_id", "android_inflatedId", "android_layout" };
  /**
   * android_background here is a different string from the unprefixed background in actionBarAttrs
   * and actionModeAttrs, so the two never compare equal.
   */
  static final String[] viewBackgroundAttrs = { "android_background", "backgroundTint", "backgroundTintMode" };
  /**
   * android_focusable is at index 0 here and also index 0 in searchViewAttrs; android_theme (index
   * 1) and theme (index 4) are separate entries.
   */
  static final String[] themeAttrs = { "android_focusable", "android_theme", "paddingEnd", "paddingStart", "theme" };
  /**
   * 29 entries in ascending character order, so titleMarginTop (index 25) precedes titleMargins
   * (index 26) because uppercase T sorts before lowercase s; the contentInset names fill indices 5
   * to 10.
   */
  static final String[] toolbarAttrs = { "android_gravity", "android_minHeight", "buttonGravity", "collapseContentDescription", "collapseIcon", "contentInsetEnd", "contentInsetEndWithActions", "contentInsetLeft", "contentInsetRight", "contentInsetStart", "contentInsetStartWithNavigation", "logo", "logoDescription", "maxButtonHeight", "navigationContentDescription", "navigationIcon", "popupTheme", "subtitle", "subtitleTextAppearance", "subtitleTextColor", "title", "titleMargin", "titleMarginBottom", "titleMarginEnd", "titleMarginStart", "titleMarginTop", "titleMargins", "titleTextAppearance", "titleTextColor" };
  /**
   * Holds both android_fontFamily and fontFamily; fontFamily and textAllCaps also appear in
   * appCompatTextHelperAttrs.
   */
  static final String[] textAppearanceAttrs = { "android_fontFamily", "android_shadowColor", "android_shadowDx", "android_shadowDy", "android_shadowRadius", "android_textColor", "android_textColorHint", "android_textColorLink", "android_textSize", "android_textStyle", "android_typeface", "fontFamily", "textAllCaps" };
  /**
   * android_thumb is at index 2 here but index 0 in seekBarAttrs, so a position read from one
   * array cannot be reused in the other.
   */
  static final String[] switchCompatAttrs = { "android_textOff", "android_textOn", "android_thumb", "showText", "splitTrack", "switchMinWidth", "switchPadding", "switchTextAppearance", "thumbTextPadding", "thumbTint", "thumbTintMode", "track", "trackTint", "trackTintMode" };
  /**
   * Single entry, so index 0 is the only valid position; android_drawable is also at index 0 in
   * transitionAttrs and drawableIdAttrs.
   */
  static final String[] drawableAttrs = { "android_drawable" };
  /**
   * Same six strings in the same order as fadeDrawableAttrs, but a separate array object, so ==
   * between the two is false and writing to one leaves the other unchanged.
   */
  static final String[] drawableFadeAttrs = { "android_constantSize", "android_dither", "android_enterFadeDuration", "android_exitFadeDuration", "android_variablePadding", "android_visible" };
  /**
   * android_popupBackground is at index 2 here and index 1 in popupWindowAttrs; popupTheme at
   * index 4 also appears in toolbarAttrs and actionBarAttrs.
   */
  static final String[] spinnerAttrs = { "android_dropDownWidth", "android_entries", "android_popupBackground", "android_prompt", "popupTheme" };
  /**
   * The unprefixed layout entry is a different string from android_layout in viewStubAttrs and
   * alertDialogAttrs.
   */
  static final String[] searchViewAttrs = { "android_focusable", "android_imeOptions", "android_inputType", "android_maxWidth", "closeIcon", "commitIcon", "defaultQueryHint", "goIcon", "iconifiedByDefault", "layout", "queryBackground", "queryHint", "searchHintIcon", "searchIcon", "submitBackground", "suggestionRowLayout", "voiceIcon" };
  /**
   * android_orientation is at index 1 here, index 3 in linearLayoutAttrs and index 0 in
   * orientationAttrs.
   */
  static final String[] recyclerViewAttrs = { "android_descendantFocusability", "android_orientation", "fastScrollEnabled", "fastScrollHorizontalThumbDrawable", "fastScrollHorizontalTrackDrawable", "fastScrollVerticalThumbDrawable", "fastScrollVerticalTrackDrawable", "layoutManager", "reverseLayout", "spanCount", "stackFromEnd" };
  /**
   * Shares no name with alertDialogAttrs, so a lookup of these names in that array finds nothing.
   */
  static final String[] alertDialogPaddingAttrs = { "paddingBottomNoButtons", "paddingTopNoTitle" };
  static final String[] popupWindowStateAttrs = { "state_above_anchor" };
  /**
   * overlapAnchor comes last because an unprefixed o sorts after every android_ name.
   */
  static final String[] popupWindowAttrs = { "android_popupAnimationStyle", "android_popupBackground", "overlapAnchor" };
  /**
   * android_windowAnimationStyle at index 6 also appears in appCompatThemeAttrs.
   */
  static final String[] menuViewAttrs = { "android_headerBackground", "android_horizontalDivider", "android_itemBackground", "android_itemIconDisabledAlpha", "android_itemTextAppearance", "android_verticalDivider", "android_windowAnimationStyle", "preserveIconSpacing", "subMenuArrow" };
  /**
   * Ordering is by plain character comparison, not by prefix, so alphabeticModifiers (index 3)
   * precedes android_alphabeticShortcut (index 4), and the unprefixed names starting after an
   * follow the android_ block.
   */
  static final String[] menuItemAttrs = { "actionLayout", "actionProviderClass", "actionViewClass", "alphabeticModifiers", "android_alphabeticShortcut", "android_checkable", "android_checked", "android_enabled", "android_icon", "android_id", "android_menuCategory", "android_numericShortcut", "android_onClick", "android_orderInCategory", "android_title", "android_titleCondensed", "android_visible", "contentDescription", "iconTint", "iconTintMode", "numericModifiers", "showAsAction", "tooltipText" };
  /**
   * Every name except android_checkableBehavior is also in menuItemAttrs at a different index;
   * android_id is index 2 here and index 9 there.
   */
  static final String[] menuGroupAttrs = { "android_checkableBehavior", "android_enabled", "android_id", "android_menuCategory", "android_orderInCategory", "android_visible" };
  static final String[] listPopupWindowAttrs = { "android_dropDownHorizontalOffset", "android_dropDownVerticalOffset" };
  /**
   * android_layout_gravity is at index 0 here, in coordinatorLayoutChildAttrs and in
   * layoutGravityAttrs.
   */
  static final String[] linearLayoutParamsAttrs = { "android_layout_gravity", "android_layout_height", "android_layout_weight", "android_layout_width" };
  /**
   * The unprefixed divider at index 5 is also in actionBarAttrs.
   */
  static final String[] linearLayoutAttrs = { "android_baselineAligned", "android_baselineAlignedChildIndex", "android_gravity", "android_orientation", "android_weightSum", "divider", "dividerPadding", "measureWithLargestChild", "showDividers" };
  static final String[] orientationAttrs = { "android_orientation" };
  /**
   * Holds only android_color and android_offset, neither of which appears in gradientAttrs.
   */
  static final String[] gradientItemAttrs = { "android_color", "android_offset" };
  static final String[] gradientAttrs = { "android_centerColor", "android_centerX", "android_centerY", "android_endColor", "android_endX", "android_endY", "android_gradientRadius", "android_startColor", "android_startX", "android_startY", "android_tileMode", "android_type" };
  /**
   * Each android_ name has an unprefixed twin five positions later; for example android_fontWeight
   * is index 3 and fontWeight is index 8.
   */
  static final String[] fontFamilyAttrs = { "android_font", "android_fontStyle", "android_fontVariationSettings", "android_fontWeight", "android_ttcIndex", "font", "fontStyle", "fontVariationSettings", "fontWeight", "ttcIndex" };
  /**
   * All six names share the fontProvider prefix and none carries android_.
   */
  static final String[] fontProviderAttrs = { "fontProviderAuthority", "fontProviderCerts", "fontProviderFetchStrategy", "fontProviderFetchTimeout", "fontProviderPackage", "fontProviderQuery" };
  /**
   * The unprefixed color here is a different string from android_color in gradientItemAttrs and
   * colorStateListItemAttrs.
   */
  static final String[] drawerArrowAttrs = { "arrowHeadLength", "arrowShaftLength", "barLength", "color", "drawableSize", "gapBetweenBars", "spinBars", "thickness" };
  static final String[] coordinatorLayoutChildAttrs = { "android_layout_gravity", "layout_anchor", "layout_anchorGravity", "layout_behavior", "layout_dodgeInsetEdges", "layout_insetEdge", "layout_keyline" };
  static final String[] coordinatorLayoutAttrs = { "keylines", "statusBarBackground" };
  /**
   * Contains neither constraintSet nor layout_optimizationLevel, the two names found only in
   * constraintLayoutSetAttrs.
   */
  static final String[] constraintLayoutAttrs = { "android_alpha", "android_elevation", "android_id", "android_layout_height", "android_layout_marginBottom", "android_layout_marginEnd", "android_layout_marginLeft", "android_layout_marginRight", "android_layout_marginStart", "android_layout_marginTop", "android_layout_width", "android_maxHeight", "android_maxWidth", "android_minHeight", "android_minWidth", "android_orientation", "android_rotation", "android_rotationX", "android_rotationY", "android_scaleX", "android_scaleY", "android_transformPivotX", "android_transformPivotY", "android_translationX", "android_translationY", "android_translationZ", "android_visibility", "barrierAllowsGoneWidgets", "barrierDirection", "chainUseRtl", "constraint_referenced_ids", "layout_constrainedHeight", "layout_constrainedWidth", "layout_constraintBaseline_creator", "layout_constraintBaseline_toBaselineOf", "layout_constraintBottom_creator", "layout_constraintBottom_toBottomOf", "layout_constraintBottom_toTopOf", "layout_constraintCircle", "layout_constraintCircleAngle", "layout_constraintCircleRadius", "layout_constraintDimensionRatio", "layout_constraintEnd_toEndOf", "layout_constraintEnd_toStartOf", "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent", "layout_constraintHeight_default", "layout_constraintHeight_max", "layout_constraintHeight_min", "layout_constraintHeight_percent", "layout_constraintHorizontal_bias", "layout_constraintHorizontal_chainStyle", "layout_constraintHorizontal_weight", "layout_constraintLeft_creator", "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf", "layout_constraintRight_creator", "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf", "layout_constraintStart_toEndOf", "layout_constraintStart_toStartOf", "layout_constraintTop_creator", "layout_constraintTop_toBottomOf", "layout_constraintTop_toTopOf", "layout_constraintVertical_bias", "layout_constraintVertical_chainStyle", "layout_constraintVertical_weight", "layout_constraintWidth_default", "layout_constraintWidth_max", "layout_constraintWidth_min", "layout_constraintWidth_percent", "layout_editor_absoluteX", "layout_editor_absoluteY", "layout_goneMarginBottom", "layout_goneMarginEnd", "layout_goneMarginLeft", "layout_goneMarginRight", "layout_goneMarginStart", "layout_goneMarginTop" };
  static final String[] emptyViewAttrs = { "content", "emptyVisibility" };
  /**
   * Keeps the android_ max/min size and orientation entries but drops the android_ alpha,
   * elevation, id, size, margin, rotation, scale, pivot, translation and visibility entries;
   * constraintSet precedes constraint_referenced_ids because uppercase S sorts before underscore.
   */
  static final String[] constraintLayoutSetAttrs = { "android_maxHeight", "android_maxWidth", "android_minHeight", "android_minWidth", "android_orientation", "barrierAllowsGoneWidgets", "barrierDirection", "chainUseRtl", "constraintSet", "constraint_referenced_ids", "layout_constrainedHeight", "layout_constrainedWidth", "layout_constraintBaseline_creator", "layout_constraintBaseline_toBaselineOf", "layout_constraintBottom_creator", "layout_constraintBottom_toBottomOf", "layout_constraintBottom_toTopOf", "layout_constraintCircle", "layout_constraintCircleAngle", "layout_constraintCircleRadius", "layout_constraintDimensionRatio", "layout_constraintEnd_toEndOf", "layout_constraintEnd_toStartOf", "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent", "layout_constraintHeight_default", "layout_constraintHeight_max", "layout_constraintHeight_min", "layout_constraintHeight_percent", "layout_constraintHorizontal_bias", "layout_constraintHorizontal_chainStyle", "layout_constraintHorizontal_weight", "layout_constraintLeft_creator", "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf", "layout_constraintRight_creator", "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf", "layout_constraintStart_toEndOf", "layout_constraintStart_toStartOf", "layout_constraintTop_creator", "layout_constraintTop_toBottomOf", "layout_constraintTop_toTopOf", "layout_constraintVertical_bias", "layout_constraintVertical_chainStyle", "layout_constraintVertical_weight", "layout_constraintWidth_default", "layout_constraintWidth_max", "layout_constraintWidth_min", "layout_constraintWidth_percent", "layout_editor_absoluteX", "layout_editor_absoluteY", "layout_goneMarginBottom", "layout_goneMarginEnd", "layout_goneMarginLeft", "layout_goneMarginRight", "layout_goneMarginStart", "layout_goneMarginTop", "layout_optimizationLevel" };
  static final String[] compoundButtonAttrs = { "android_button", "buttonTint", "buttonTintMode" };
  /**
   * alpha (index 0) and android_alpha (index 1) are separate entries in one array.
   */
  static final String[] colorStateListItemAttrs = { "alpha", "android_alpha", "android_color" };
  /**
   * 13 entries; contentPadding at index 8 is followed by its four per-side variants at indices 9
   * to 12.
   */
  static final String[] cardViewAttrs = { "android_minHeight", "android_minWidth", "cardBackgroundColor", "cardCornerRadius", "cardElevation", "cardMaxElevation", "cardPreventCornerOverlap", "cardUseCompatPadding", "contentPadding", "contentPaddingBottom", "contentPaddingLeft", "contentPaddingRight", "contentPaddingTop" };
  static final String[] stackingAttrs = { "allowStacking" };
  /**
   * Entries are in ascending String.compareTo order, with the two android_ names between
   * alertDialogTheme and autoCompleteTextViewStyle, so Arrays.binarySearch returns a non-negative
   * index for colorAccent and a negative value for an absent name; reordering the entries would
   * break such searches.
   */
  static final String[] appCompatThemeAttrs = { "actionBarDivider", "actionBarItemBackground", "actionBarPopupTheme", "actionBarSize", "actionBarSplitStyle", "actionBarStyle", "actionBarTabBarStyle", "actionBarTabStyle", "actionBarTabTextStyle", "actionBarTheme", "actionBarWidgetTheme", "actionButtonStyle", "actionDropDownStyle", "actionMenuTextAppearance", "actionMenuTextColor", "actionModeBackground", "actionModeCloseButtonStyle", "actionModeCloseDrawable", "actionModeCopyDrawable", "actionModeCutDrawable", "actionModeFindDrawable", "actionModePasteDrawable", "actionModePopupWindowStyle", "actionModeSelectAllDrawable", "actionModeShareDrawable", "actionModeSplitBackground", "actionModeStyle", "actionModeWebSearchDrawable", "actionOverflowButtonStyle", "actionOverflowMenuStyle", "activityChooserViewStyle", "alertDialogButtonGroupStyle", "alertDialogCenterButtons", "alertDialogStyle", "alertDialogTheme", "android_windowAnimationStyle", "android_windowIsFloating", "autoCompleteTextViewStyle", "borderlessButtonStyle", "buttonBarButtonStyle", "buttonBarNegativeButtonStyle", "buttonBarNeutralButtonStyle", "buttonBarPositiveButtonStyle", "buttonBarStyle", "buttonStyle", "buttonStyleSmall", "checkboxStyle", "checkedTextViewStyle", "colorAccent", "colorBackgroundFloating", "colorButtonNormal", "colorControlActivated", "colorControlHighlight", "colorControlNormal", "colorError", "colorPrimary", "colorPrimaryDark", "colorSwitchThumbNormal", "controlBackground", "dialogCornerRadius", "dialogPreferredPadding", "dialogTheme", "dividerHorizontal", "dividerVertical", "dropDownListViewStyle", "dropdownListPreferredItemHeight", "editTextBackground", "editTextColor", "editTextStyle", "homeAsUpIndicator", "imageButtonStyle", "listChoiceBackgroundIndicator", "listDividerAlertDialog", "listMenuViewStyle", "listPopupWindowStyle", "listPreferredItemHeight", "listPreferredItemHeightLarge", "listPreferredItemHeightSmall", "listPreferredItemPaddingLeft", "listPreferredItemPaddingRight", "panelBackground", "panelMenuListTheme", "panelMenuListWidth", "popupMenuStyle", "popupWindowStyle", "radioButtonStyle", "ratingBarStyle", "ratingBarStyleIndicator", "ratingBarStyleSmall", "searchViewStyle", "seekBarStyle", "selectableItemBackground", "selectableItemBackgroundBorderless", "spinnerDropDownItemStyle", "spinnerStyle", "switchStyle", "textAppearanceLargePopupMenu", "textAppearanceListItem", "textAppearanceListItemSecondary", "textAppearanceListItemSmall", "textAppearancePopupMenuHeader", "textAppearanceSearchResultSubtitle", "textAppearanceSearchResultTitle", "textAppearanceSmallPopupMenu", "textColorAlertDialogListItem", "textColorSearchUrl", "toolbarNavigationButtonStyle", "toolbarStyle", "tooltipForegroundColor", "tooltipFrameBackground", "viewInflaterClass", "windowActionBar", "windowActionBarOverlay", "windowActionModeOverlay", "windowFixedHeightMajor", "windowFixedHeightMinor", "windowFixedWidthMajor", "windowFixedWidthMinor", "windowMinWidthMajor", "windowMinWidthMinor", "windowNoTitle" };
  /**
   * android_textAppearance at index 0 is also the last entry, index 6, of textViewDrawableAttrs.
   */
  static final String[] appCompatTextHelperAttrs = { "android_textAppearance", "autoSizeMaxTextSize", "autoSizeMinTextSize", "autoSizePresetSizes", "autoSizeStepGranularity", "autoSizeTextType", "firstBaselineToTopHeight", "fontFamily", "lastBaselineToBottomHeight", "lineHeight", "textAllCaps" };
  static final String[] textViewDrawableAttrs = { "android_drawableBottom", "android_drawableEnd", "android_drawableLeft", "android_drawableRight", "android_drawableStart", "android_drawableTop", "android_textAppearance" };
  static final String[] seekBarAttrs = { "android_thumb", "tickMark", "tickMarkTint", "tickMarkTintMode" };
  /**
   * android_src (index 0) and srcCompat (index 1) are distinct entries.
   */
  static final String[] imageViewAttrs = { "android_src", "srcCompat", "tint", "tintMode" };
  static final String[] transitionAttrs = { "android_drawable", "android_fromId", "android_reversible", "android_toId" };
  static final String[] drawableIdAttrs = { "android_drawable", "android_id" };
  /**
   * Content-equal to drawableFadeAttrs; see that array for what the separate object means.
   */
  static final String[] fadeDrawableAttrs = { "android_constantSize", "android_dither", "android_enterFadeDuration", "android_exitFadeDuration", "android_variablePadding", "android_visible" };
  static final String[] alertDialogAttrs = { "android_layout", "buttonIconDimen", "buttonPanelSideLayout", "listItemLayout", "listLayout", "multiChoiceItemLayout", "showTitle", "singleChoiceItemLayout" };
  static final String[] activityChooserViewAttrs = { "expandActivityOverflowButtonDrawable", "initialActivityCount" };
  /**
   * Five of its six names also appear in actionBarAttrs; closeItemLayout does not.
   */
  static final String[] actionModeAttrs = { "background", "backgroundSplit", "closeItemLayout", "height", "subtitleTextStyle", "titleTextStyle" };
  /**
   * Zero length: a loop over it runs no iterations, any index including 0 throws
   * ArrayIndexOutOfBoundsException, and Arrays.binarySearch returns -1.
   */
  static final String[] emptyAttrs = { };
  static final String[] minWidthAttrs = { "android_minWidth" };
  static final String[] layoutGravityAttrs = { "android_layout_gravity" };
  /**
   * 29 entries, the same count as toolbarAttrs, with the shared contentInset names at indices 3 to
   * 8 here instead of 5 to 10.
   */
  static final String[] actionBarAttrs = { "background", "backgroundSplit", "backgroundStacked", "contentInsetEnd", "contentInsetEndWithActions", "contentInsetLeft", "contentInsetRight", "contentInsetStart", "contentInsetStartWithNavigation", "customNavigationLayout", "displayOptions", "divider", "elevation", "height", "hideOnContentScroll", "homeAsUpIndicator", "homeLayout", "icon", "indeterminateProgressStyle", "itemPadding", "logo", "navigationMode", "popupTheme", "progressBarPadding", "progressBarStyle", "subtitle", "subtitleTextStyle", "title", "titleTextStyle" };
}
