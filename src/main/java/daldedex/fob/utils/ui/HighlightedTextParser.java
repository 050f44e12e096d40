/*
 * Turns a marked-up string into a format string plus parallel arrays of highlight texts and
 * colors, then hands them to tooltip or text-panel paragraphs. The constructor scans for @[...]
 * markers, reads an optional (color) prefix through convertStringToColor, swaps bare %s markers
 * for caller overrides in order, and replaces each marker with %s. Index i of the highlights and
 * colors arrays belongs to the i-th %s in formatted, which addPara and convertFormatToRaw rely on.
 * dropFormat bakes the highlights into plain text and clears both arrays, which sends addPara down
 * its unhighlighted path.
 */
package daldedex.fob.utils.ui;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/** Simple text format highlight parser. */
public class HighlightedTextParser {
    /**
     * Lazy match, so a marker's content ends at the first ']' and cannot itself contain one; group
     * 1 is everything between '@[' and that ']'.
     */
    private static final Pattern PARSE_PATTERN = Pattern.compile("@\\[(.*?)]");

    /**
     * Format string with basic highlight information.
     * <br> User can provide '@[(color)content]' to specify content to highlight. The color part can be omitted.
     */
    private String formatted;
    /** Content need to be highlighted. */
    private String[] highlights;
    /** Colors correspond to {@link #highlights}. */
    private Color[] highlightColors;

    public HighlightedTextParser (String raw, String... overrides) {
        Matcher matcher = PARSE_PATTERN.matcher(raw);
        List<String> hlStrings = new ArrayList<>();
        List<Color> hlColors = new ArrayList<>();
        Color hlColorByDefault = Misc.getHighlightColor();

        int overrideIndex = 0;
        // Each marker adds exactly one entry to both lists, keeping them aligned with the %s
        // placeholders that replaceAll inserts below.
        while (matcher.find()) {
            // Parse highlight color.
            String highlight = matcher.group(1);
            Color targetHighlightColor = hlColorByDefault;
            // Explicitly specified color by using parentheses.
            if (highlight.startsWith("(")) {
                int indexOfEnd = highlight.indexOf(")");
                // The color is taken only when the parentheses enclose at least one character and
                // text follows ')'. For '@[(positive)+10%]' the group is '(positive)+10%', ')' is
                // at index 9, 'positive' is converted and the highlight becomes '+10%'. '@[(red)]'
                // fails the second test and stays as the literal text '(red)' in the default
                // color.
                if (indexOfEnd > 1 && indexOfEnd != highlight.length() - 1) {
                    Color convertedColor = convertStringToColor(highlight.substring(1, indexOfEnd));
                    // A name that converts to null leaves the parentheses in the highlight text,
                    // which then shows in the default color.
                    if (convertedColor != null) {
                        targetHighlightColor = convertedColor;
                        highlight = highlight.substring(indexOfEnd + 1);
                    }
                }
            }
            // Using overrides.
            if (overrides != null && overrideIndex < overrides.length && highlight.contentEquals("%s")) {
                highlight = overrides[overrideIndex++];
            }
            // Simply add pure highlight content to the lists.
            hlStrings.add(highlight);
            hlColors.add(targetHighlightColor);
        }
        // Every marker becomes '%s'; a raw string with no markers passes through unchanged and
        // leaves both arrays empty.
        formatted = matcher.replaceAll("%s");
        highlights = hlStrings.toArray(new String[0]);
        highlightColors = hlColors.toArray(new Color[0]);
        matcher.reset();
    }

    /**
     * Overrides may be null; the constructor checks for that before indexing into them.
     */
    public static HighlightedTextParser parse (String raw, @Nullable String... overrides) {
        return new HighlightedTextParser(raw, overrides);
    }

    /**
     * Parses and writes in one step; the parser object is not kept.
     */
    public static LabelAPI addPara (TooltipMakerAPI tooltip, float pad, String raw, String... overrides) {
        return parse(raw, overrides).addPara(tooltip, pad);
    }

    public static LabelAPI addPara (TextPanelAPI textPanel, String raw, String... overrides) {
        return parse(raw, overrides).addPara(textPanel);
    }

    /** Convert string (color code or color string) to actual color instance. */
    public static Color convertStringToColor (String rawColorStr) {
        // Returns null for a null input and for a name that matches no case below.
        if (rawColorStr != null) {
            if (rawColorStr.contains(",")) {
                // Comma form is 'r,g,b' or 'r,g,b,a' with integer parts from 0 to 255; missing
                // trailing parts stay 255 and tokens past the fourth are ignored, so '255,0,0' is
                // opaque red.
                StringTokenizer tokenizer = new StringTokenizer(rawColorStr, ",");
                int[] colorArray = new int[]{255, 255, 255, 255};
                for (int i = 0; tokenizer.hasMoreTokens() && i < 4; i++) {
                    colorArray[i] = new Integer(tokenizer.nextToken().trim());
                }
                return new Color(colorArray[0], colorArray[1], colorArray[2], colorArray[3]);
            } else {
                try {
                    // Color.decode takes numeric forms such as '#FF8000', '0xFF8000' or a plain
                    // decimal integer; anything else falls through to the name lookup.
                    return Color.decode(rawColorStr);
                } catch (NumberFormatException e) {
                    // Get the color by its name.
                    switch (rawColorStr.toLowerCase()) {
                        case "positive":
                            return Misc.getPositiveHighlightColor();
                        case "negative":
                            return Misc.getNegativeHighlightColor();
                        case "highlight":
                            return Misc.getHighlightColor();
                        case "player":
                            return Misc.getBasePlayerColor();
                        case "darkplayer":
                            return Misc.getDarkPlayerColor();
                        case "brightplayer":
                            return Misc.getBrightPlayerColor();
                        case "gray":
                            return Misc.getGrayColor();
                        case "red":
                            return Color.red;
                        case "yellow":
                            return Color.yellow;
                        case "black":
                            return Color.black;
                        case "blue":
                            return Color.blue;
                        case "cyan":
                        case "aqua":
                            return Color.cyan;
                        case "darkgray":
                            return Color.darkGray;
                        case "lightgray":
                        case "silver":
                            return Color.lightGray;
                        case "green":
                        case "lime":
                            return Color.green;
                        case "magenta":
                        case "fuchsia":
                            return Color.magenta;
                        case "orange":
                            return Color.orange;
                        case "pink":
                            return Color.pink;
                        case "white":
                            return Color.white;
                        case "maroon":
                            return new Color(0x80, 0, 0);
                        case "purple":
                            return new Color(0x80, 0, 0x80);
                        case "navy":
                            return new Color(0, 0, 0x80);
                        case "teal":
                            return new Color(0, 0x80, 0x80);
                        case "olive":
                            return new Color(0x80, 0x80, 0);
                    }
                }
            }
        }
        return null;
    }

    /** Convert text format to plain text by {@link String#format(String, Object...)}. */
    public String convertFormatToRaw () {
        // Each %s in formatted is filled by the highlight at the same index, rebuilding the text
        // without markers: '@[(red)5] ships' gives '5 ships'.
        return String.format(formatted, (Object[]) highlights);
    }

    /** Drop format storage by using {@link #convertFormatToRaw()}. */
    public void dropFormat () {
        // After this, formatted holds final text and both arrays are null, so addPara uses its
        // plain overload.
        formatted = convertFormatToRaw();
        highlights = null;
        highlightColors = null;
    }

    public String getFormatted () {
        return formatted;
    }

    public String[] getHighlights () {
        return highlights;
    }

    public Color[] getHighlightColors () {
        return highlightColors;
    }

    public LabelAPI addPara (TooltipMakerAPI tooltip, float pad) {
        // Highlighted output needs the arrays the constructor builds; once they are cleared the
        // text is written as is.
        if (highlights != null) {
            if (highlightColors != null) {
                return tooltip.addPara(formatted, pad, highlightColors, highlights);
            } else {
                // Without per-highlight colors every highlight uses the game's default highlight
                // color.
                return tooltip.addPara(formatted, pad, Misc.getHighlightColor(), highlights);
            }
        } else {
            return tooltip.addPara(formatted, pad);
        }
    }

    public LabelAPI addPara (TextPanelAPI textPanel) {
        // The paragraph is written with zero padding into a tooltip opened on the panel, and
        // addTooltip is called only after it is filled, so the panel receives the finished
        // content.
        TooltipMakerAPI tooltip = textPanel.beginTooltip();
        LabelAPI para = addPara(tooltip, 0);
        textPanel.addTooltip();
        return para;
    }
}
