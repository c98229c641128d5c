/*
 * Tables of attribute resource ids in the shape of Android styleable tables. Each int[] lists the
 * ids one view or layout reads, and each Name_attr constant is that attribute's position in the
 * array Name. Index constants are listed alphabetically, so their values do not run in order; only
 * the array order counts. The same id can appear in several arrays at different positions, so an
 * index constant is valid only with its own array.
 */
package unnamed;

public final class StyleableIds {
    /**
     * Two ids: adSize reads slot 0 and adUnitId slot 1.
     */
    public static final int[] AdsAttrs = new int[] { 0x7f010002, 0x7f010003 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adUnitId = 1;
    /**
     * Four ids whose indices 0 to 3 follow name order: fillColor, strokeColor, strokeWidth, up.
     */
    public static final int[] ArrowView = new int[] { 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e };
    public static final int ArrowView_fillColor = 0;
    public static final int ArrowView_strokeColor = 1;
    public static final int ArrowView_strokeWidth = 2;
    public static final int ArrowView_up = 3;
    /**
     * Its one id is also the first id of FramelessButton and SettingsStatusButton, and all three
     * name it caption at index 0.
     */
    public static final int[] Captioned = new int[] { 0x7f010031 };
    public static final int Captioned_caption = 0;
    /**
     * Single id, so its only index is 0.
     */
    public static final int[] CompressionAware = new int[] { 0x7f010033 };
    public static final int CompressionAware_state_compression_enabled = 0;
    /**
     * Five ids whose indices do not follow name order: minHorizPad is 0, the vertical pads are 1
     * and 2, and the width percents are 3 and 4, so slot 4 gives the landscape width percent.
     */
    public static final int[] DialogContainer = new int[] { 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b };
    public static final int DialogContainer_maxWidthPercentLandscape = 4;
    public static final int DialogContainer_maxWidthPercentPortrait = 3;
    public static final int DialogContainer_minHorizPad = 0;
    public static final int DialogContainer_minVertPadLandscape = 2;
    public static final int DialogContainer_minVertPadPortrait = 1;
    /**
     * Single id read at index 0.
     */
    public static final int[] DirectionalText = new int[] { 0x7f01002e };
    public static final int DirectionalText_textAlignment = 0;
    /**
     * Both ids are also the last two entries of MinMaxLinearLayout, where maxWidth is 3 and
     * maxHeight 4 instead of 0 and 1 here.
     */
    public static final int[] DynamicSpaceView = new int[] { 0x7f010050, 0x7f010051 };
    public static final int DynamicSpaceView_maxHeight = 1;
    public static final int DynamicSpaceView_maxWidth = 0;
    /**
     * Single id read at index 0.
     */
    public static final int[] FastScrollButton = new int[] { 0x7f01003d };
    public static final int FastScrollButton_state_direction_up = 0;
    /**
     * Three ids; itemTitleColor is the last slot, 2, though it is listed between the two spacing
     * constants.
     */
    public static final int[] FavoriteGridView = new int[] { 0x7f010026, 0x7f010027, 0x7f010028 };
    public static final int FavoriteGridView_horizontalSpacing = 0;
    public static final int FavoriteGridView_itemTitleColor = 2;
    public static final int FavoriteGridView_verticalSpacing = 1;
    /**
     * Single id read at index 0.
     */
    public static final int[] FolderPreviewLayout = new int[] { 0x7f010025 };
    public static final int FolderPreviewLayout_item_spacing = 0;
    /**
     * caption shares Captioned's id at slot 0, and image is slot 1.
     */
    public static final int[] FramelessButton = new int[] { 0x7f010031, 0x7f010038 };
    public static final int FramelessButton_caption = 0;
    public static final int FramelessButton_image = 1;
    /**
     * Single id read at index 0.
     */
    public static final int[] ImageButton = new int[] { 0x7f01003e };
    public static final int ImageButton_state_rtl = 0;
    /**
     * Nine ids with layout_direction at 0 and each start/end pair in adjacent slots, start first:
     * gravity 1 and 2, margin 3 and 4, padding 5 and 6, drawable 7 and 8.
     */
    public static final int[] LayoutDirection = new int[] { 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };
    public static final int LayoutDirection_drawableEnd = 8;
    public static final int LayoutDirection_drawableStart = 7;
    public static final int LayoutDirection_layout_direction = 0;
    public static final int LayoutDirection_layout_gravityEnd = 2;
    public static final int LayoutDirection_layout_gravityStart = 1;
    public static final int LayoutDirection_layout_marginEnd = 4;
    public static final int LayoutDirection_layout_marginStart = 3;
    public static final int LayoutDirection_paddingEnd = 6;
    public static final int LayoutDirection_paddingStart = 5;
    /**
     * Six ids for relative-layout params, alignStart 0, alignEnd 1, alignParentStart 2,
     * alignParentEnd 3, toStartOf 4 and toEndOf 5.
     */
    public static final int[] LayoutDirectionRelativeLayout_LayoutParams = new int[] { 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024 };
    public static final int LayoutDirectionRelativeLayout_LayoutParams_layout_alignEnd = 1;
    public static final int LayoutDirectionRelativeLayout_LayoutParams_layout_alignParentEnd = 3;
    public static final int LayoutDirectionRelativeLayout_LayoutParams_layout_alignParentStart = 2;
    public static final int LayoutDirectionRelativeLayout_LayoutParams_layout_alignStart = 0;
    public static final int LayoutDirectionRelativeLayout_LayoutParams_layout_toEndOf = 5;
    public static final int LayoutDirectionRelativeLayout_LayoutParams_layout_toStartOf = 4;
    /**
     * Two ids: dividerColor at 0 and dividerHeight at 1.
     */
    public static final int[] ListViewDividers = new int[] { 0x7f010042, 0x7f010043 };
    public static final int ListViewDividers_dividerColor = 0;
    public static final int ListViewDividers_dividerHeight = 1;
    /**
     * Fourteen ids; mapType is slot 0 though listed after the camera constants, which take 1 to 5,
     * the ui flags take 6 to 11, and useViewLifecycle and zOrderOnTop end at 12 and 13.
     */
    public static final int[] MapAttrs = new int[] { 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011 };
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;
    /**
     * Five ids with orientation at 0 and minWidth, minHeight, maxWidth, maxHeight at 1 to 4.
     */
    public static final int[] MinMaxLinearLayout = new int[] { 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051 };
    /**
     * A separate five-id table for child layout params; with no orientation and gravity last at 4,
     * each size index sits one lower than in the view table, e.g. minWidth is 0 here and 1 there.
     */
    public static final int[] MinMaxLinearLayout_LayoutParams = new int[] { 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056 };
    public static final int MinMaxLinearLayout_LayoutParams_layout_gravity = 4;
    public static final int MinMaxLinearLayout_LayoutParams_layout_maxHeight = 3;
    public static final int MinMaxLinearLayout_LayoutParams_layout_maxWidth = 2;
    public static final int MinMaxLinearLayout_LayoutParams_layout_minHeight = 1;
    public static final int MinMaxLinearLayout_LayoutParams_layout_minWidth = 0;
    public static final int MinMaxLinearLayout_maxHeight = 4;
    public static final int MinMaxLinearLayout_maxWidth = 3;
    public static final int MinMaxLinearLayout_minHeight = 2;
    public static final int MinMaxLinearLayout_minWidth = 1;
    public static final int MinMaxLinearLayout_orientation = 0;
    /**
     * One-entry table; its only index constant is 0, as with the next two.
     */
    public static final int[] OperaDialogButtonContainer = new int[] { 0x7f01005c };
    public static final int OperaDialogButtonContainer_maxSingleButtonWidth = 0;
    public static final int[] OperaEditText = new int[] { 0x7f01006d };
    public static final int OperaEditText_strip_formatting = 0;
    public static final int[] OrientationableView = new int[] { 0x7f010034 };
    public static final int OrientationableView_landscape_mode = 0;
    /**
     * Two ids: page_drawable at 0 and spacing at 1.
     */
    public static final int[] PageIndicator = new int[] { 0x7f01003b, 0x7f01003c };
    public static final int PageIndicator_page_drawable = 0;
    public static final int PageIndicator_spacing = 1;
    /**
     * Eight ids: horizontal_margin 0, decoration top and bottom 1 and 2, insets left, top, right,
     * bottom 3 to 6, and inset_by_padding 7.
     */
    public static final int[] Popup_LayoutParams = new int[] { 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c };
    public static final int Popup_LayoutParams_decoration_bottom = 2;
    public static final int Popup_LayoutParams_decoration_inset_bottom = 6;
    public static final int Popup_LayoutParams_decoration_inset_by_padding = 7;
    public static final int Popup_LayoutParams_decoration_inset_left = 3;
    public static final int Popup_LayoutParams_decoration_inset_right = 5;
    public static final int Popup_LayoutParams_decoration_inset_top = 4;
    public static final int Popup_LayoutParams_decoration_top = 1;
    public static final int Popup_LayoutParams_horizontal_margin = 0;
    /**
     * Single id read at index 0.
     */
    public static final int[] Private = new int[] { 0x7f010032 };
    public static final int Private_private_mode = 0;
    /**
     * Two ids: progress_tip_ninepatch at 0 and progress_drawable_height at 1.
     */
    public static final int[] ProgressBar = new int[] { 0x7f010039, 0x7f01003a };
    public static final int ProgressBar_progress_drawable_height = 1;
    public static final int ProgressBar_progress_tip_ninepatch = 0;
    /**
     * Twelve ids; the first is also TabCountButton's second, and both name it text_color, at 0
     * here and 1 there. default_diameter through shadow take 1 to 11.
     */
    public static final int[] ProgressCircle = new int[] { 0x7f01005e, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b, 0x7f01006c };
    public static final int ProgressCircle_bar_color = 5;
    public static final int ProgressCircle_bar_thickness = 2;
    public static final int ProgressCircle_default_diameter = 1;
    public static final int ProgressCircle_inner_track_color = 6;
    public static final int ProgressCircle_inner_track_thickness = 3;
    public static final int ProgressCircle_outer_track_color = 7;
    public static final int ProgressCircle_outer_track_thickness = 4;
    public static final int ProgressCircle_percent_font_size = 9;
    public static final int ProgressCircle_progress = 10;
    public static final int ProgressCircle_shadow = 11;
    public static final int ProgressCircle_text_color = 0;
    public static final int ProgressCircle_value_font_size = 8;
    /**
     * Three ids: duration 0, repeat_count 1, drop_off 2.
     */
    public static final int[] PulseFrameLayout = new int[] { 0x7f01006e, 0x7f01006f, 0x7f010070 };
    public static final int PulseFrameLayout_drop_off = 2;
    public static final int PulseFrameLayout_duration = 0;
    public static final int PulseFrameLayout_repeat_count = 1;
    /**
     * Two ids: line_thickness at 0 and separator_color at 1.
     */
    public static final int[] SettingsSection = new int[] { 0x7f01002f, 0x7f010030 };
    public static final int SettingsSection_line_thickness = 0;
    public static final int SettingsSection_separator_color = 1;
    /**
     * Shares caption with Captioned at slot 0 and the status id with Status, at slot 1 here but 0
     * there; style is 2.
     */
    public static final int[] SettingsStatusButton = new int[] { 0x7f010031, 0x7f010035, 0x7f010036 };
    public static final int SettingsStatusButton_caption = 0;
    public static final int SettingsStatusButton_status = 1;
    public static final int SettingsStatusButton_style = 2;
    /**
     * Its one id is DynamicSpaceView's maxWidth, also read at index 0.
     */
    public static final int[] SpacingPagerTabStrip = new int[] { 0x7f010050 };
    public static final int SpacingPagerTabStrip_maxWidth = 0;
    /**
     * Single id read at index 0.
     */
    public static final int[] Spinner = new int[] { 0x7f010044 };
    public static final int Spinner_drawable = 0;
    /**
     * Single id, also slot 1 of SettingsStatusButton.
     */
    public static final int[] Status = new int[] { 0x7f010035 };
    public static final int Status_status = 0;
    /**
     * StylingImage, StylingImageView and StylingTextView all start with the same id, named
     * image_color at index 0.
     */
    public static final int[] StylingImage = new int[] { 0x7f01002a };
    public static final int StylingImage_image_color = 0;
    /**
     * Adds three ids after image_color: delayed_src 1, src 2, airy 3.
     */
    public static final int[] StylingImageView = new int[] { 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d };
    public static final int StylingImageView_airy = 3;
    public static final int StylingImageView_delayed_src = 1;
    public static final int StylingImageView_image_color = 0;
    public static final int StylingImageView_src = 2;
    public static final int[] StylingTextView = new int[] { 0x7f01002a };
    public static final int StylingTextView_image_color = 0;
    /**
     * Five ids: text_size 0, text_color 1, shared with ProgressCircle's slot 0, adjust_left 2,
     * adjust_top 3, force_portrait 4.
     */
    public static final int[] TabCountButton = new int[] { 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061 };
    public static final int TabCountButton_adjust_left = 2;
    public static final int TabCountButton_adjust_top = 3;
    public static final int TabCountButton_force_portrait = 4;
    public static final int TabCountButton_text_color = 1;
    public static final int TabCountButton_text_size = 0;
    /**
     * Single id read at index 0.
     */
    public static final int[] ThumbnailImageView = new int[] { 0x7f010029 };
    public static final int ThumbnailImageView_tint = 0;
    /**
     * Single id read at index 0.
     */
    public static final int[] ToggleSwitch = new int[] { 0x7f010037 };
    public static final int ToggleSwitch_enabled = 0;
    /**
     * 45 ids, one per View_android_ constant below; the constants cover every index 0 to 44
     * exactly once, e.g. View_android_id is 8 and View_android_background is 12.
     */
    public static final int[] View = new int[] { 0x01010063, 0x01010064, 0x01010065, 0x01010066, 0x01010067, 0x01010068, 0x01010069, 0x0101007f, 0x010100d0, 0x010100d1, 0x010100d2, 0x010100d3, 0x010100d4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100da, 0x010100db, 0x010100dc, 0x010100dd, 0x010100de, 0x010100df, 0x010100e0, 0x010100e1, 0x010100e2, 0x010100e3, 0x010100e4, 0x010100e5, 0x010100e6, 0x010100e7, 0x010100e8, 0x010100e9, 0x0101013f, 0x01010140, 0x01010215, 0x01010216, 0x0101024e, 0x0101025e, 0x0101026f, 0x01010273, 0x010102a8, 0x010102a9, 0x010102aa };
    public static final int View_android_background = 12;
    public static final int View_android_clickable = 29;
    public static final int View_android_contentDescription = 41;
    public static final int View_android_drawingCacheQuality = 32;
    public static final int View_android_duplicateParentState = 33;
    public static final int View_android_fadeScrollbars = 44;
    public static final int View_android_fadingEdge = 23;
    public static final int View_android_fadingEdgeLength = 24;
    public static final int View_android_fitsSystemWindows = 21;
    public static final int View_android_focusable = 18;
    public static final int View_android_focusableInTouchMode = 19;
    public static final int View_android_hapticFeedbackEnabled = 39;
    public static final int View_android_id = 8;
    public static final int View_android_isScrollContainer = 38;
    public static final int View_android_keepScreenOn = 37;
    public static final int View_android_longClickable = 30;
    public static final int View_android_minHeight = 35;
    public static final int View_android_minWidth = 34;
    public static final int View_android_nextFocusDown = 28;
    public static final int View_android_nextFocusLeft = 25;
    public static final int View_android_nextFocusRight = 26;
    public static final int View_android_nextFocusUp = 27;
    public static final int View_android_onClick = 40;
    public static final int View_android_padding = 13;
    public static final int View_android_paddingBottom = 17;
    public static final int View_android_paddingLeft = 14;
    public static final int View_android_paddingRight = 16;
    public static final int View_android_paddingTop = 15;
    public static final int View_android_saveEnabled = 31;
    public static final int View_android_scrollX = 10;
    public static final int View_android_scrollY = 11;
    public static final int View_android_scrollbarAlwaysDrawHorizontalTrack = 5;
    public static final int View_android_scrollbarAlwaysDrawVerticalTrack = 6;
    public static final int View_android_scrollbarDefaultDelayBeforeFade = 43;
    public static final int View_android_scrollbarFadeDuration = 42;
    public static final int View_android_scrollbarSize = 0;
    public static final int View_android_scrollbarStyle = 7;
    public static final int View_android_scrollbarThumbHorizontal = 1;
    public static final int View_android_scrollbarThumbVertical = 2;
    public static final int View_android_scrollbarTrackHorizontal = 3;
    public static final int View_android_scrollbarTrackVertical = 4;
    public static final int View_android_scrollbars = 22;
    public static final int View_android_soundEffectsEnabled = 36;
    public static final int View_android_tag = 9;
    public static final int View_android_visibility = 20;
    /**
     * Three ids: fadeEdgeColors 0, fadeEdgeColorTop 1, fadeEdgeColorBottom 2.
     */
    public static final int[] ViewEdgeFader = new int[] { 0x7f01003f, 0x7f010040, 0x7f010041 };
    public static final int ViewEdgeFader_fadeEdgeColorBottom = 2;
    public static final int ViewEdgeFader_fadeEdgeColorTop = 1;
    public static final int ViewEdgeFader_fadeEdgeColors = 0;
}
