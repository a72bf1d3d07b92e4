/*
 * Maps ad unit ids to effective ones using regex rules read from a JSON config, and also serves as
 * a signals source, a Firebase component factory, a failure handler for response callbacks and a
 * Data Matrix barcode encoder. findEffectiveAdUnitId walks the mapping entries in order and calls
 * hasAtleastOneRegexMatch twice per entry, once for its "including" patterns and once for its
 * "excluding" patterns. The regex helper reads a case-insensitivity flag from ClientRegistry on
 * every pattern, so a change to that flag affects the next match. The class has no instance
 * fields, so its three shared instances behave identically and no call order is needed between the
 * methods.
 */
package app.rtb.adapter;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

import app.barcode.BarcodeWriter;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless implementation of four unrelated interfaces; each interface method either delegates to
 * a singleton, builds a fresh object or throws, and none reads or writes anything on this
 * instance.
 */
public final class RtbAdapterMap implements ComponentFactory, BarcodeWriter, FailureHandler, SignalSource {
    /**
     * Public constant arrays of attribute ids, one per named group, each mixing literal integer
     * ids with generated R.attr references in a fixed order; final fixes only the array reference,
     * so the elements themselves can still be reassigned by any code holding the array.
     */
    public static final int[] AppBarLayout = {16842964, 16843919, 16844096, com.melrofen.digicard.R.attr.elevation, com.melrofen.digicard.R.attr.expanded, com.melrofen.digicard.R.attr.liftOnScroll, com.melrofen.digicard.R.attr.liftOnScrollTargetViewId, com.melrofen.digicard.R.attr.statusBarForeground};
    public static final int[] AppBarLayout_Layout = {com.melrofen.digicard.R.attr.layout_scrollEffect, com.melrofen.digicard.R.attr.layout_scrollFlags, com.melrofen.digicard.R.attr.layout_scrollInterpolator};
    public static final int[] BottomSheetBehavior_Layout = {16843039, 16843040, 16843840, com.melrofen.digicard.R.attr.backgroundTint, com.melrofen.digicard.R.attr.behavior_draggable, com.melrofen.digicard.R.attr.behavior_expandedOffset, com.melrofen.digicard.R.attr.behavior_fitToContents, com.melrofen.digicard.R.attr.behavior_halfExpandedRatio, com.melrofen.digicard.R.attr.behavior_hideable, com.melrofen.digicard.R.attr.behavior_peekHeight, com.melrofen.digicard.R.attr.behavior_saveFlags, com.melrofen.digicard.R.attr.behavior_skipCollapsed, com.melrofen.digicard.R.attr.gestureInsetBottomIgnored, com.melrofen.digicard.R.attr.marginLeftSystemWindowInsets, com.melrofen.digicard.R.attr.marginRightSystemWindowInsets, com.melrofen.digicard.R.attr.marginTopSystemWindowInsets, com.melrofen.digicard.R.attr.paddingBottomSystemWindowInsets, com.melrofen.digicard.R.attr.paddingLeftSystemWindowInsets, com.melrofen.digicard.R.attr.paddingRightSystemWindowInsets, com.melrofen.digicard.R.attr.paddingTopSystemWindowInsets, com.melrofen.digicard.R.attr.shapeAppearance, com.melrofen.digicard.R.attr.shapeAppearanceOverlay};
    public static final int[] Chip = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, com.melrofen.digicard.R.attr.checkedIcon, com.melrofen.digicard.R.attr.checkedIconEnabled, com.melrofen.digicard.R.attr.checkedIconTint, com.melrofen.digicard.R.attr.checkedIconVisible, com.melrofen.digicard.R.attr.chipBackgroundColor, com.melrofen.digicard.R.attr.chipCornerRadius, com.melrofen.digicard.R.attr.chipEndPadding, com.melrofen.digicard.R.attr.chipIcon, com.melrofen.digicard.R.attr.chipIconEnabled, com.melrofen.digicard.R.attr.chipIconSize, com.melrofen.digicard.R.attr.chipIconTint, com.melrofen.digicard.R.attr.chipIconVisible, com.melrofen.digicard.R.attr.chipMinHeight, com.melrofen.digicard.R.attr.chipMinTouchTargetSize, com.melrofen.digicard.R.attr.chipStartPadding, com.melrofen.digicard.R.attr.chipStrokeColor, com.melrofen.digicard.R.attr.chipStrokeWidth, com.melrofen.digicard.R.attr.chipSurfaceColor, com.melrofen.digicard.R.attr.closeIcon, com.melrofen.digicard.R.attr.closeIconEnabled, com.melrofen.digicard.R.attr.closeIconEndPadding, com.melrofen.digicard.R.attr.closeIconSize, com.melrofen.digicard.R.attr.closeIconStartPadding, com.melrofen.digicard.R.attr.closeIconTint, com.melrofen.digicard.R.attr.closeIconVisible, com.melrofen.digicard.R.attr.ensureMinTouchTargetSize, com.melrofen.digicard.R.attr.hideMotionSpec, com.melrofen.digicard.R.attr.iconEndPadding, com.melrofen.digicard.R.attr.iconStartPadding, com.melrofen.digicard.R.attr.rippleColor, com.melrofen.digicard.R.attr.shapeAppearance, com.melrofen.digicard.R.attr.shapeAppearanceOverlay, com.melrofen.digicard.R.attr.showMotionSpec, com.melrofen.digicard.R.attr.textEndPadding, com.melrofen.digicard.R.attr.textStartPadding};
    public static final int[] ChipGroup = {com.melrofen.digicard.R.attr.checkedChip, com.melrofen.digicard.R.attr.chipSpacing, com.melrofen.digicard.R.attr.chipSpacingHorizontal, com.melrofen.digicard.R.attr.chipSpacingVertical, com.melrofen.digicard.R.attr.selectionRequired, com.melrofen.digicard.R.attr.singleLine, com.melrofen.digicard.R.attr.singleSelection};
    public static final int[] ClockFaceView = {com.melrofen.digicard.R.attr.clockFaceBackgroundColor, com.melrofen.digicard.R.attr.clockNumberTextColor};
    public static final int[] ClockHandView = {com.melrofen.digicard.R.attr.clockHandColor, com.melrofen.digicard.R.attr.materialCircleRadius, com.melrofen.digicard.R.attr.selectorSize};
    public static final int[] CollapsingToolbarLayout = {com.melrofen.digicard.R.attr.collapsedTitleGravity, com.melrofen.digicard.R.attr.collapsedTitleTextAppearance, com.melrofen.digicard.R.attr.collapsedTitleTextColor, com.melrofen.digicard.R.attr.contentScrim, com.melrofen.digicard.R.attr.expandedTitleGravity, com.melrofen.digicard.R.attr.expandedTitleMargin, com.melrofen.digicard.R.attr.expandedTitleMarginBottom, com.melrofen.digicard.R.attr.expandedTitleMarginEnd, com.melrofen.digicard.R.attr.expandedTitleMarginStart, com.melrofen.digicard.R.attr.expandedTitleMarginTop, com.melrofen.digicard.R.attr.expandedTitleTextAppearance, com.melrofen.digicard.R.attr.expandedTitleTextColor, com.melrofen.digicard.R.attr.extraMultilineHeightEnabled, com.melrofen.digicard.R.attr.forceApplySystemWindowInsetTop, com.melrofen.digicard.R.attr.maxLines, com.melrofen.digicard.R.attr.scrimAnimationDuration, com.melrofen.digicard.R.attr.scrimVisibleHeightTrigger, com.melrofen.digicard.R.attr.statusBarScrim, com.melrofen.digicard.R.attr.title, com.melrofen.digicard.R.attr.titleCollapseMode, com.melrofen.digicard.R.attr.titleEnabled, com.melrofen.digicard.R.attr.titlePositionInterpolator, com.melrofen.digicard.R.attr.toolbarId};
    public static final int[] CollapsingToolbarLayout_Layout = {com.melrofen.digicard.R.attr.layout_collapseMode, com.melrofen.digicard.R.attr.layout_collapseParallaxMultiplier};
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {com.melrofen.digicard.R.attr.behavior_autoHide, com.melrofen.digicard.R.attr.behavior_autoShrink};
    public static final int[] FloatingActionButton = {16842766, com.melrofen.digicard.R.attr.backgroundTint, com.melrofen.digicard.R.attr.backgroundTintMode, com.melrofen.digicard.R.attr.borderWidth, com.melrofen.digicard.R.attr.elevation, com.melrofen.digicard.R.attr.ensureMinTouchTargetSize, com.melrofen.digicard.R.attr.fabCustomSize, com.melrofen.digicard.R.attr.fabSize, com.melrofen.digicard.R.attr.hideMotionSpec, com.melrofen.digicard.R.attr.hoveredFocusedTranslationZ, com.melrofen.digicard.R.attr.maxImageSize, com.melrofen.digicard.R.attr.pressedTranslationZ, com.melrofen.digicard.R.attr.rippleColor, com.melrofen.digicard.R.attr.shapeAppearance, com.melrofen.digicard.R.attr.shapeAppearanceOverlay, com.melrofen.digicard.R.attr.showMotionSpec, com.melrofen.digicard.R.attr.useCompatPadding};
    public static final int[] FloatingActionButton_Behavior_Layout = {com.melrofen.digicard.R.attr.behavior_autoHide};
    public static final int[] FlowLayout = {com.melrofen.digicard.R.attr.itemSpacing, com.melrofen.digicard.R.attr.lineSpacing};
    public static final int[] ForegroundLinearLayout = {16843017, 16843264, com.melrofen.digicard.R.attr.foregroundInsidePadding};
    public static final int[] ListPopupWindow = {16843296, com.melrofen.digicard.R.attr.simpleItemLayout, com.melrofen.digicard.R.attr.simpleItems};
    public static final int[] MaterialButton = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, com.melrofen.digicard.R.attr.backgroundTint, com.melrofen.digicard.R.attr.backgroundTintMode, com.melrofen.digicard.R.attr.cornerRadius, com.melrofen.digicard.R.attr.elevation, com.melrofen.digicard.R.attr.icon, com.melrofen.digicard.R.attr.iconGravity, com.melrofen.digicard.R.attr.iconPadding, com.melrofen.digicard.R.attr.iconSize, com.melrofen.digicard.R.attr.iconTint, com.melrofen.digicard.R.attr.iconTintMode, com.melrofen.digicard.R.attr.rippleColor, com.melrofen.digicard.R.attr.shapeAppearance, com.melrofen.digicard.R.attr.shapeAppearanceOverlay, com.melrofen.digicard.R.attr.strokeColor, com.melrofen.digicard.R.attr.strokeWidth};
    public static final int[] MaterialButtonToggleGroup = {com.melrofen.digicard.R.attr.checkedButton, com.melrofen.digicard.R.attr.selectionRequired, com.melrofen.digicard.R.attr.singleSelection};
    public static final int[] MaterialCalendar = {16843277, com.melrofen.digicard.R.attr.dayInvalidStyle, com.melrofen.digicard.R.attr.daySelectedStyle, com.melrofen.digicard.R.attr.dayStyle, com.melrofen.digicard.R.attr.dayTodayStyle, com.melrofen.digicard.R.attr.nestedScrollable, com.melrofen.digicard.R.attr.rangeFillColor, com.melrofen.digicard.R.attr.yearSelectedStyle, com.melrofen.digicard.R.attr.yearStyle, com.melrofen.digicard.R.attr.yearTodayStyle};
    public static final int[] MaterialCalendarItem = {16843191, 16843192, 16843193, 16843194, com.melrofen.digicard.R.attr.itemFillColor, com.melrofen.digicard.R.attr.itemShapeAppearance, com.melrofen.digicard.R.attr.itemShapeAppearanceOverlay, com.melrofen.digicard.R.attr.itemStrokeColor, com.melrofen.digicard.R.attr.itemStrokeWidth, com.melrofen.digicard.R.attr.itemTextColor};
    public static final int[] MaterialCheckBox = {com.melrofen.digicard.R.attr.buttonTint, com.melrofen.digicard.R.attr.centerIfNoTextEnabled, com.melrofen.digicard.R.attr.useMaterialThemeColors};
    public static final int[] MaterialRadioButton = {com.melrofen.digicard.R.attr.buttonTint, com.melrofen.digicard.R.attr.useMaterialThemeColors};
    public static final int[] MaterialShape = {com.melrofen.digicard.R.attr.shapeAppearance, com.melrofen.digicard.R.attr.shapeAppearanceOverlay};
    public static final int[] MaterialTextAppearance = {16843958, 16844159, com.melrofen.digicard.R.attr.lineHeight};
    public static final int[] MaterialTextView = {16842804, 16844159, com.melrofen.digicard.R.attr.lineHeight};
    public static final int[] MaterialToolbar = {com.melrofen.digicard.R.attr.logoAdjustViewBounds, com.melrofen.digicard.R.attr.logoScaleType, com.melrofen.digicard.R.attr.navigationIconTint, com.melrofen.digicard.R.attr.subtitleCentered, com.melrofen.digicard.R.attr.titleCentered};
    public static final int[] RadialViewGroup = {com.melrofen.digicard.R.attr.materialCircleRadius};
    public static final int[] ScrollingViewBehavior_Layout = {com.melrofen.digicard.R.attr.behavior_overlapTop};
    public static final int[] ShapeAppearance = {com.melrofen.digicard.R.attr.cornerFamily, com.melrofen.digicard.R.attr.cornerFamilyBottomLeft, com.melrofen.digicard.R.attr.cornerFamilyBottomRight, com.melrofen.digicard.R.attr.cornerFamilyTopLeft, com.melrofen.digicard.R.attr.cornerFamilyTopRight, com.melrofen.digicard.R.attr.cornerSize, com.melrofen.digicard.R.attr.cornerSizeBottomLeft, com.melrofen.digicard.R.attr.cornerSizeBottomRight, com.melrofen.digicard.R.attr.cornerSizeTopLeft, com.melrofen.digicard.R.attr.cornerSizeTopRight};
    public static final int[] SnackbarLayout = {16843039, com.melrofen.digicard.R.attr.actionTextColorAlpha, com.melrofen.digicard.R.attr.animationMode, com.melrofen.digicard.R.attr.backgroundOverlayColorAlpha, com.melrofen.digicard.R.attr.backgroundTint, com.melrofen.digicard.R.attr.backgroundTintMode, com.melrofen.digicard.R.attr.elevation, com.melrofen.digicard.R.attr.maxActionInlineWidth};
    public static final int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, com.melrofen.digicard.R.attr.fontFamily, com.melrofen.digicard.R.attr.fontVariationSettings, com.melrofen.digicard.R.attr.textAllCaps, com.melrofen.digicard.R.attr.textLocale};
    public static final int[] TextInputEditText = {com.melrofen.digicard.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] TextInputLayout = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, com.melrofen.digicard.R.attr.boxBackgroundColor, com.melrofen.digicard.R.attr.boxBackgroundMode, com.melrofen.digicard.R.attr.boxCollapsedPaddingTop, com.melrofen.digicard.R.attr.boxCornerRadiusBottomEnd, com.melrofen.digicard.R.attr.boxCornerRadiusBottomStart, com.melrofen.digicard.R.attr.boxCornerRadiusTopEnd, com.melrofen.digicard.R.attr.boxCornerRadiusTopStart, com.melrofen.digicard.R.attr.boxStrokeColor, com.melrofen.digicard.R.attr.boxStrokeErrorColor, com.melrofen.digicard.R.attr.boxStrokeWidth, com.melrofen.digicard.R.attr.boxStrokeWidthFocused, com.melrofen.digicard.R.attr.counterEnabled, com.melrofen.digicard.R.attr.counterMaxLength, com.melrofen.digicard.R.attr.counterOverflowTextAppearance, com.melrofen.digicard.R.attr.counterOverflowTextColor, com.melrofen.digicard.R.attr.counterTextAppearance, com.melrofen.digicard.R.attr.counterTextColor, com.melrofen.digicard.R.attr.endIconCheckable, com.melrofen.digicard.R.attr.endIconContentDescription, com.melrofen.digicard.R.attr.endIconDrawable, com.melrofen.digicard.R.attr.endIconMode, com.melrofen.digicard.R.attr.endIconTint, com.melrofen.digicard.R.attr.endIconTintMode, com.melrofen.digicard.R.attr.errorContentDescription, com.melrofen.digicard.R.attr.errorEnabled, com.melrofen.digicard.R.attr.errorIconDrawable, com.melrofen.digicard.R.attr.errorIconTint, com.melrofen.digicard.R.attr.errorIconTintMode, com.melrofen.digicard.R.attr.errorTextAppearance, com.melrofen.digicard.R.attr.errorTextColor, com.melrofen.digicard.R.attr.expandedHintEnabled, com.melrofen.digicard.R.attr.helperText, com.melrofen.digicard.R.attr.helperTextEnabled, com.melrofen.digicard.R.attr.helperTextTextAppearance, com.melrofen.digicard.R.attr.helperTextTextColor, com.melrofen.digicard.R.attr.hintAnimationEnabled, com.melrofen.digicard.R.attr.hintEnabled, com.melrofen.digicard.R.attr.hintTextAppearance, com.melrofen.digicard.R.attr.hintTextColor, com.melrofen.digicard.R.attr.passwordToggleContentDescription, com.melrofen.digicard.R.attr.passwordToggleDrawable, com.melrofen.digicard.R.attr.passwordToggleEnabled, com.melrofen.digicard.R.attr.passwordToggleTint, com.melrofen.digicard.R.attr.passwordToggleTintMode, com.melrofen.digicard.R.attr.placeholderText, com.melrofen.digicard.R.attr.placeholderTextAppearance, com.melrofen.digicard.R.attr.placeholderTextColor, com.melrofen.digicard.R.attr.prefixText, com.melrofen.digicard.R.attr.prefixTextAppearance, com.melrofen.digicard.R.attr.prefixTextColor, com.melrofen.digicard.R.attr.shapeAppearance, com.melrofen.digicard.R.attr.shapeAppearanceOverlay, com.melrofen.digicard.R.attr.startIconCheckable, com.melrofen.digicard.R.attr.startIconContentDescription, com.melrofen.digicard.R.attr.startIconDrawable, com.melrofen.digicard.R.attr.startIconTint, com.melrofen.digicard.R.attr.startIconTintMode, com.melrofen.digicard.R.attr.suffixText, com.melrofen.digicard.R.attr.suffixTextAppearance, com.melrofen.digicard.R.attr.suffixTextColor};
    public static final int[] ThemeEnforcement = {16842804, com.melrofen.digicard.R.attr.enforceMaterialTheme, com.melrofen.digicard.R.attr.enforceTextAppearance};

    /**
     * Three separate instances of a class with no instance fields; since nothing distinguishes
     * them, any one can stand in for another under the code shown here.
     */
    public static final RtbAdapterMap primaryInstance = new RtbAdapterMap();
    public static final RtbAdapterMap secondaryInstance = new RtbAdapterMap();
    public static final RtbAdapterMap tertiaryInstance = new RtbAdapterMap();


    // Returns the effective ad unit id of the first mapping whose "including" patterns match
    // the ad unit id and whose "excluding" patterns don't; empty if none does.
    public static String findEffectiveAdUnitId(JSONObject localMapping,
                                          String adUnitId, String configFieldName) {
        // A null mapping object skips all matching and falls through to the empty-string result.
        if (localMapping != null) {
          // The entries live under the key passed as configFieldName, so one mapping object can
          // hold several independent rule lists; a missing key or a non-array value gives null and
          // again yields "".
          JSONArray mappingDataArr = localMapping.optJSONArray(configFieldName);
          if(mappingDataArr != null) {
            // Entries are tried in array order and the first match wins, so a broad rule placed
            // before a narrow one hides the narrow one.
            for (int index = 0; index < mappingDataArr.length(); index++) {
              JSONObject obj = mappingDataArr.optJSONObject(index);
              // Entries that are not JSON objects, such as strings or numbers, are skipped rather
              // than failing the whole lookup.
              if(obj != null) {
                JSONArray includingArray = obj.optJSONArray("including");
                JSONArray excludingArray =  obj.optJSONArray("excluding");
                // A missing or empty "including" array never matches, so such an entry is always
                // skipped; a missing "excluding" array never matches either, so it excludes
                // nothing. Example: including ["/123/"] and excluding ["/123/test"] accept
                // "/123/home" but reject "/123/test_a", which moves on to the next entry.
                if (hasAtleastOneRegexMatch(includingArray, adUnitId) && (!hasAtleastOneRegexMatch(excludingArray, adUnitId))) {
                  // If the matching entry has no "effective_ad_unit_id", this returns "" and stops
                  // the search, which callers cannot tell apart from finding no match at all.
                  return obj.optString("effective_ad_unit_id", "");
                }
              }
            }
          }

        }
        // Reached on a null mapping, a missing array, a null adUnitId (which matches nothing) or
        // when no entry qualifies.
        return "";
    }

    /**
     * Returns true as soon as any pattern in the array matches the start of inputString; a null
     * array or null input returns false without looking at any pattern.
     */
    public static boolean hasAtleastOneRegexMatch(JSONArray regexes, String inputString) {
        // Both null checks guard the loop, so findEffectiveAdUnitId can pass optJSONArray results
        // straight through without checking them itself.
        if (regexes != null && inputString != null) {
          for (int i = 0; i < regexes.length(); i++) {
            // optString converts non-string elements to their string form, so a number in the
            // array is compiled as a pattern made of its digits.
            String currentRegexString = regexes.optString(i);
            // An invalid pattern is reported and skipped.
            try {
              // The case-insensitivity flag is read inside the loop, once per pattern, so patterns
              // in the same array could in principle be compiled under different settings if the
              // flag changes mid-loop.
              ConfigKey caseInsensitiveKey = AdConfig.caseInsensitiveFlag;
              Pattern currentRegex;
              // The value from flagReader is cast to Boolean, so the flag must be stored as a
              // boolean; with the flag on, "/ABC/" matches "/abc/home", and with it off it does
              // not.
              if (((Boolean) ClientRegistry.instance.flagReader.get(caseInsensitiveKey)).booleanValue()) {
                currentRegex = Pattern.compile(currentRegexString, Pattern.CASE_INSENSITIVE);
              }
              else {
                currentRegex = Pattern.compile(currentRegexString);
              }

              // A new Pattern and Matcher are built for every pattern string on every call;
              // nothing is cached between calls.
              Matcher matcher = currentRegex.matcher(inputString);
              // lookingAt anchors at the start of the input but does not need to consume all of
              // it, so the pattern "/123/" matches "/123/home" but not "x/123/home"; add a
              // trailing $ to a pattern to require a full match.
              if (matcher.lookingAt()) {
                return true;
              }
            } catch (PatternSyntaxException ex) {
              // The syntax error is reported with this method's name as context and the loop moves
              // on to the next pattern, so one malformed entry cannot stop later patterns from
              // matching.
              AdsRuntime.instance.errorReporter.reportError(ex, "RtbAdapterMap.hasAtleastOneRegexMatch");
            }
          }
        }
        // Reached when every pattern failed to match or failed to compile, or when either argument
        // was null.
        return false;
    }

    /**
     * Supplies signals by delegating to the manager held by the MobileAdsSettings singleton; this
     * instance adds nothing and may return whatever that manager returns.
     */
    @Override
    public final Object getSignals() {
        return MobileAdsSettings.instance.getManager().getSignals();
    }

    /**
     * Firebase component factory: called with the component container when the SignalSet component
     * is needed, and builds a new SignalSet from every component registered under the
     * SignalSet.Marker type.
     */
    @Override
    public final Object create(ComponentContainer accountInfoLoader) {
        // The set collected for the Marker class is passed to SignalSet as returned.
        Set set = accountInfoLoader.setOf(SignalSet.Marker.class);
        // A new SignalSet is created on each call, so any sharing of the result depends on how the
        // component is registered with the container.
        return new SignalSet(set);
    }

    /**
     * Fails a pending request by sending a fixed AdRequestError to its callback.
     */
    @Override
    public final void handleFailure(Object obj) {
        // The argument must be a ResponseCallback; any other type throws ClassCastException before
        // onFailure is called.
        ResponseCallback responseCallback = (ResponseCallback) obj;
        // The error codes are constants, so every failure routed through here looks the same to
        // the callback regardless of its cause.
        responseCallback.onFailure(new AdRequestError(1, 1003));
    }

    // Rejects empty contents and any format but DATA_MATRIX, which ZXing's DataMatrixWriter encodes.
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat barcodeFormat) {
        // Emptiness is checked before the format, so an empty string with a wrong format reports
        // empty contents; a null contents string throws NullPointerException here instead.
        if (!contents.isEmpty()) {
            // A fresh DataMatrixWriter is built per call and given zero width and height, so the
            // matrix size comes from the encoded symbol rather than from a requested size.
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX) return new DataMatrixWriter().encode(contents, barcodeFormat, 0, 0);
            // Any other format, for example QR_CODE, ends here with the format named in the
            // message.
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + barcodeFormat);
        }
        // Callers that may hold an empty string must check it first, since this path always
        // throws.
        throw new IllegalArgumentException("Found empty contents");
    }


}
