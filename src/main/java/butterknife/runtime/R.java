package butterknife.runtime;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int alpha = 2130968623;
    public static final int font = 2130969163;
    public static final int fontProviderAuthority = 2130969166;
    public static final int fontProviderCerts = 2130969167;
    public static final int fontProviderFetchStrategy = 2130969169;
    public static final int fontProviderFetchTimeout = 2130969170;
    public static final int fontProviderPackage = 2130969171;
    public static final int fontProviderQuery = 2130969172;
    public static final int fontStyle = 2130969174;
    public static final int fontVariationSettings = 2130969175;
    public static final int fontWeight = 2130969176;
    public static final int ttcIndex = 2130970047;
    private attr() {
    }
  }
  public static final class color {
    public static final int notification_action_color_filter = 2131100609;
    public static final int notification_icon_bg_color = 2131100610;
    public static final int ripple_material_light = 2131100629;
    public static final int secondary_text_default_material_light = 2131100631;
    private color() {
    }
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165296;
    public static final int compat_button_inset_vertical_material = 2131165297;
    public static final int compat_button_padding_horizontal_material = 2131165298;
    public static final int compat_button_padding_vertical_material = 2131165299;
    public static final int compat_control_corner_material = 2131165300;
    public static final int compat_notification_large_icon_max_height = 2131165301;
    public static final int compat_notification_large_icon_max_width = 2131165302;
    public static final int notification_action_icon_size = 2131166262;
    public static final int notification_action_text_size = 2131166263;
    public static final int notification_big_circle_margin = 2131166264;
    public static final int notification_content_margin_start = 2131166265;
    public static final int notification_large_icon_height = 2131166266;
    public static final int notification_large_icon_width = 2131166267;
    public static final int notification_main_column_padding_top = 2131166268;
    public static final int notification_media_narrow_margin = 2131166269;
    public static final int notification_right_icon_size = 2131166270;
    public static final int notification_right_side_padding_top = 2131166271;
    public static final int notification_small_icon_background_padding = 2131166272;
    public static final int notification_small_icon_size_as_large = 2131166273;
    public static final int notification_subtext_size = 2131166274;
    public static final int notification_top_pad = 2131166275;
    public static final int notification_top_pad_large_text = 2131166276;
    private dimen() {
    }
  }
  public static final class drawable {
    public static final int notification_action_background = 2131231059;
    public static final int notification_bg = 2131231060;
    public static final int notification_bg_low = 2131231061;
    public static final int notification_bg_low_normal = 2131231062;
    public static final int notification_bg_low_pressed = 2131231063;
    public static final int notification_bg_normal = 2131231064;
    public static final int notification_bg_normal_pressed = 2131231065;
    public static final int notification_icon_background = 2131231066;
    public static final int notification_template_icon_bg = 2131231068;
    public static final int notification_template_icon_low_bg = 2131231069;
    public static final int notification_tile_bg = 2131231070;
    public static final int notify_panel_notification_icon_bg = 2131231072;
    private drawable() {
    }
  }
  public static final class id {
    public static final int action_container = 2131296315;
    public static final int action_divider = 2131296317;
    public static final int action_image = 2131296318;
    public static final int action_text = 2131296325;
    public static final int actions = 2131296326;
    public static final int async = 2131296355;
    public static final int blocking = 2131296373;
    public static final int chronometer = 2131296450;
    public static final int forever = 2131296576;
    public static final int icon = 2131296610;
    public static final int icon_group = 2131296611;
    public static final int info = 2131296643;
    public static final int italic = 2131296648;
    public static final int line1 = 2131296666;
    public static final int line3 = 2131296667;
    public static final int normal = 2131296780;
    public static final int notification_background = 2131296783;
    public static final int notification_main_column = 2131296789;
    public static final int notification_main_column_container = 2131296790;
    public static final int right_icon = 2131296909;
    public static final int right_side = 2131296910;
    public static final int tag_transition_group = 2131297015;
    public static final int tag_unhandled_key_event_manager = 2131297016;
    public static final int tag_unhandled_key_listeners = 2131297017;
    public static final int text = 2131297020;
    public static final int text2 = 2131297021;
    public static final int time = 2131297044;
    public static final int title = 2131297045;
    private id() {
    }
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131361863;
    private integer() {
    }
  }
  public static final class layout {
    public static final int notification_action = 2131493056;
    public static final int notification_action_tombstone = 2131493057;
    public static final int notification_template_custom_big = 2131493064;
    public static final int notification_template_icon_group = 2131493065;
    public static final int notification_template_part_chronometer = 2131493069;
    public static final int notification_template_part_time = 2131493070;
    private layout() {
    }
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131886660;
    private string() {
    }
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131952147;
    public static final int TextAppearance_Compat_Notification_Info = 2131952148;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952150;
    public static final int TextAppearance_Compat_Notification_Time = 2131952153;
    public static final int TextAppearance_Compat_Notification_Title = 2131952155;
    public static final int Widget_Compat_NotificationActionContainer = 2131952555;
    public static final int Widget_Compat_NotificationActionText = 2131952556;
    private style() {
    }
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a ColorStateListItem.
     * <p>
     * Includes the following attributes:<p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #ColorStateListItem_android_color butterknife.runtime:android:color}</code></td><td></td></tr>
     * <tr><td><code>{@link #ColorStateListItem_android_alpha butterknife.runtime:android:alpha}</code></td><td></td></tr>
     * <tr><td><code>{@link #ColorStateListItem_android_lStar butterknife.runtime:android:lStar}</code></td><td></td></tr>
     * <tr><td><code>{@link #ColorStateListItem_alpha butterknife.runtime:alpha}</code></td><td></td></tr>
     * <tr><td><code>{@link #ColorStateListItem_lStar butterknife.runtime:lStar}</code></td><td></td></tr>
     * </table>
     * @see #ColorStateListItem_android_color
     * @see #ColorStateListItem_android_alpha
     * @see #ColorStateListItem_android_lStar
     * @see #ColorStateListItem_alpha
     * @see #ColorStateListItem_lStar
     */
    public static final int[] ColorStateListItem = {
      16843173, 16843551, 16844359, 2130968623,
      2130969284
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#color}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name android:color
     */
    public static final int ColorStateListItem_android_color = 0;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#alpha}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name android:alpha
     */
    public static final int ColorStateListItem_android_alpha = 1;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#lStar}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name android:lStar
     */
    public static final int ColorStateListItem_android_lStar = 2;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#alpha}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name butterknife.runtime:alpha
     */
    public static final int ColorStateListItem_alpha = 3;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#lStar}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name butterknife.runtime:lStar
     */
    public static final int ColorStateListItem_lStar = 4;
    /**
     * Attributes that can be used with a FontFamily.
     * <p>
     * Includes the following attributes:<p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderAuthority butterknife.runtime:fontProviderAuthority}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderCerts butterknife.runtime:fontProviderCerts}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderFallbackQuery butterknife.runtime:fontProviderFallbackQuery}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy butterknife.runtime:fontProviderFetchStrategy}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout butterknife.runtime:fontProviderFetchTimeout}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderPackage butterknife.runtime:fontProviderPackage}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderQuery butterknife.runtime:fontProviderQuery}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamily_fontProviderSystemFontFamily butterknife.runtime:fontProviderSystemFontFamily}</code></td><td></td></tr>
     * </table>
     * @see #FontFamily_fontProviderAuthority
     * @see #FontFamily_fontProviderCerts
     * @see #FontFamily_fontProviderFallbackQuery
     * @see #FontFamily_fontProviderFetchStrategy
     * @see #FontFamily_fontProviderFetchTimeout
     * @see #FontFamily_fontProviderPackage
     * @see #FontFamily_fontProviderQuery
     * @see #FontFamily_fontProviderSystemFontFamily
     */
    public static final int[] FontFamily = {
      2130969166, 2130969167, 2130969168, 2130969169,
      2130969170, 2130969171, 2130969172, 2130969173
    };
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderAuthority}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderAuthority
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderCerts}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderCerts
     */
    public static final int FontFamily_fontProviderCerts = 1;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderFallbackQuery}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderFallbackQuery
     */
    public static final int FontFamily_fontProviderFallbackQuery = 2;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderFetchStrategy}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderFetchStrategy
     */
    public static final int FontFamily_fontProviderFetchStrategy = 3;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderFetchTimeout}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderFetchTimeout
     */
    public static final int FontFamily_fontProviderFetchTimeout = 4;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderPackage}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderPackage
     */
    public static final int FontFamily_fontProviderPackage = 5;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderQuery}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderQuery
     */
    public static final int FontFamily_fontProviderQuery = 6;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontProviderSystemFontFamily}
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name butterknife.runtime:fontProviderSystemFontFamily
     */
    public static final int FontFamily_fontProviderSystemFontFamily = 7;
    /**
     * Attributes that can be used with a FontFamilyFont.
     * <p>
     * Includes the following attributes:<p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_font butterknife.runtime:android:font}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_fontWeight butterknife.runtime:android:fontWeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_fontStyle butterknife.runtime:android:fontStyle}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_ttcIndex butterknife.runtime:android:ttcIndex}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings butterknife.runtime:android:fontVariationSettings}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_font butterknife.runtime:font}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_fontStyle butterknife.runtime:fontStyle}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_fontVariationSettings butterknife.runtime:fontVariationSettings}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_fontWeight butterknife.runtime:fontWeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #FontFamilyFont_ttcIndex butterknife.runtime:ttcIndex}</code></td><td></td></tr>
     * </table>
     * @see #FontFamilyFont_android_font
     * @see #FontFamilyFont_android_fontWeight
     * @see #FontFamilyFont_android_fontStyle
     * @see #FontFamilyFont_android_ttcIndex
     * @see #FontFamilyFont_android_fontVariationSettings
     * @see #FontFamilyFont_font
     * @see #FontFamilyFont_fontStyle
     * @see #FontFamilyFont_fontVariationSettings
     * @see #FontFamilyFont_fontWeight
     * @see #FontFamilyFont_ttcIndex
     */
    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130969163, 2130969174, 2130969175,
      2130969176, 2130970047
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#font}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:font
     */
    public static final int FontFamilyFont_android_font = 0;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:fontWeight
     */
    public static final int FontFamilyFont_android_fontWeight = 1;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:fontStyle
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:ttcIndex
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:fontVariationSettings
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#font}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name butterknife.runtime:font
     */
    public static final int FontFamilyFont_font = 5;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name butterknife.runtime:fontStyle
     */
    public static final int FontFamilyFont_fontStyle = 6;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontVariationSettings}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name butterknife.runtime:fontVariationSettings
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name butterknife.runtime:fontWeight
     */
    public static final int FontFamilyFont_fontWeight = 8;
    /**
     * <p>This symbol is the offset where the {@link com.garbedor.pasalapagina.R.attr#ttcIndex}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name butterknife.runtime:ttcIndex
     */
    public static final int FontFamilyFont_ttcIndex = 9;
    /**
     * Attributes that can be used with a GradientColor.
     * <p>
     * Includes the following attributes:<p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #GradientColor_android_startColor butterknife.runtime:android:startColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_endColor butterknife.runtime:android:endColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_type butterknife.runtime:android:type}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_centerX butterknife.runtime:android:centerX}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_centerY butterknife.runtime:android:centerY}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_gradientRadius butterknife.runtime:android:gradientRadius}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_tileMode butterknife.runtime:android:tileMode}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_centerColor butterknife.runtime:android:centerColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_startX butterknife.runtime:android:startX}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_startY butterknife.runtime:android:startY}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_endX butterknife.runtime:android:endX}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColor_android_endY butterknife.runtime:android:endY}</code></td><td></td></tr>
     * </table>
     * @see #GradientColor_android_startColor
     * @see #GradientColor_android_endColor
     * @see #GradientColor_android_type
     * @see #GradientColor_android_centerX
     * @see #GradientColor_android_centerY
     * @see #GradientColor_android_gradientRadius
     * @see #GradientColor_android_tileMode
     * @see #GradientColor_android_centerColor
     * @see #GradientColor_android_startX
     * @see #GradientColor_android_startY
     * @see #GradientColor_android_endX
     * @see #GradientColor_android_endY
     */
    public static final int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170,
      16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#centerColor}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:centerColor
     */
    public static final int GradientColor_android_centerColor = 7;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#centerX}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:centerX
     */
    public static final int GradientColor_android_centerX = 3;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#centerY}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:centerY
     */
    public static final int GradientColor_android_centerY = 4;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#endColor}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:endColor
     */
    public static final int GradientColor_android_endColor = 1;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#endX}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:endX
     */
    public static final int GradientColor_android_endX = 10;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#endY}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:endY
     */
    public static final int GradientColor_android_endY = 11;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#gradientRadius}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:gradientRadius
     */
    public static final int GradientColor_android_gradientRadius = 5;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#startColor}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:startColor
     */
    public static final int GradientColor_android_startColor = 0;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#startX}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:startX
     */
    public static final int GradientColor_android_startX = 8;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#startY}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:startY
     */
    public static final int GradientColor_android_startY = 9;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#tileMode}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:tileMode
     */
    public static final int GradientColor_android_tileMode = 6;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#type}
     * attribute's value can be found in the {@link #GradientColor} array.
     *
     * @attr name android:type
     */
    public static final int GradientColor_android_type = 2;
    /**
     * Attributes that can be used with a GradientColorItem.
     * <p>
     * Includes the following attributes:<p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #GradientColorItem_android_color butterknife.runtime:android:color}</code></td><td></td></tr>
     * <tr><td><code>{@link #GradientColorItem_android_offset butterknife.runtime:android:offset}</code></td><td></td></tr>
     * </table>
     * @see #GradientColorItem_android_color
     * @see #GradientColorItem_android_offset
     */
    public static final int[] GradientColorItem = {
      16843173, 16844052
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#color}
     * attribute's value can be found in the {@link #GradientColorItem} array.
     *
     * @attr name android:color
     */
    public static final int GradientColorItem_android_color = 0;
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#offset}
     * attribute's value can be found in the {@link #GradientColorItem} array.
     *
     * @attr name android:offset
     */
    public static final int GradientColorItem_android_offset = 1;
    private styleable() {
    }
  }
}
