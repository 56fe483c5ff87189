/*
 * Collects named integer constants for layout, coordinator, font and status-bar attributes in one
 * final class that holds no state or behaviour of its own.
 */
package unnamed;

public final class AttrIds {
  /**
   * Each field is a static final int with a constant initializer, so the compiler copies its value
   * into every class that reads it; a changed value reaches callers only after they are recompiled
   * too.
   */
  public static final int coordinatorLayoutStyle = 2130968880;
  public static final int alpha = 2130968625;
  public static final int font = 2130969039;
  public static final int fontProviderAuthority = 2130969041;
  public static final int fontProviderCerts = 2130969042;
  public static final int fontProviderFetchStrategy = 2130969043;
  public static final int fontProviderFetchTimeout = 2130969044;
  public static final int fontProviderPackage = 2130969045;
  public static final int fontProviderQuery = 2130969046;
  public static final int fontStyle = 2130969048;
  public static final int fontVariationSettings = 2130969049;
  public static final int fontWeight = 2130969050;
  public static final int keylines = 2130969146;
  public static final int layout_anchor = 2130969156;
  public static final int layout_anchorGravity = 2130969157;
  public static final int layout_behavior = 2130969158;
  public static final int layout_dodgeInsetEdges = 2130969207;
  public static final int layout_insetEdge = 2130969217;
  public static final int layout_keyline = 2130969218;
  public static final int statusBarBackground = 2130969559;
  public static final int ttcIndex = 2130969750;
}
