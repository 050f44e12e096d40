/*
 * Checks the localisation table against the list of keys the code reads. `string-keys.txt` holds
 * one category per line followed by key tokens, each optionally tagged with a mode and an argument
 * count, such as `key:htp2`. `check` looks up each key through `I18nUtils` and tests its format
 * specifiers or `@[%s]` markers against that count. Problems are gathered rather than failing at
 * the first one, so a single run reports them all.
 */
package daldedex.fob.utils.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.stub.StubGame;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class I18nUtilsTest {
    /** Keys whose caller passes a float rather than Strings. */
    static final Set<String> FLOAT_ARGS = Set.of("FOB_hullMod/autoRepair_wait");

    @BeforeEach
    void start() {
        // The game is started before each test, ahead of any `I18nUtils` call.
        StubGame.start();
    }

    /** Every key the code reads (string-keys.txt) is in strings.json, with as many specifiers or @[%s] as its caller passes. */
    @Test
    void everyKeyTheCodeReadsIsThereWithItsArguments() throws Exception {
        List<String> problems = new ArrayList<>();
        String list;
        try (InputStream in = getClass().getResourceAsStream("/string-keys.txt")) {
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int keys = 0;
        // Blank lines and lines starting with `#` are skipped; `trim` also drops trailing
        // whitespace such as a carriage return.
        for (String line : list.split("\n")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] tokens = line.trim().split(" ");
            // The first token is the category and every later token is one use; `keys` counts
            // uses, so the expected 248 catches entries added to or dropped from the list.
            for (int i = 1; i < tokens.length; i++, keys++) {
                String[] use = tokens[i].split(":");
                // A token without a colon is treated as `plain0`: plain text with no arguments.
                String problem = check(tokens[0], use[0], use.length > 1 ? use[1] : "plain0");
                if (problem != null) problems.add(tokens[0] + "/" + use[0] + ": " + problem);
            }
        }
        assertEquals(248, keys);
        assertEquals(List.of(), problems);
    }

    private static String check(String category, String key, String use) {
        // `htp2` splits into mode `htp` and count 2; the digits give the number of arguments the
        // caller passes.
        String mode = use.replaceAll("\\d", "");
        int n = Integer.parseInt(use.replaceAll("\\D", ""));
        String[] markers = new String[n];
        // Markers `<0>`, `<1>` and so on are distinct, so each argument's appearance in the result
        // can be checked.
        for (int i = 0; i < n; i++) markers[i] = "<" + i + ">";
        String text;
        try {
            // A missing key throws, which is reported as "missing".
            text = I18nUtils.getString(category, key);
        } catch (RuntimeException e) {
            return "missing";
        }
        String result;
        switch (mode) {
            case "plain":
                // Plain text is used without formatting, so any `%` counts as a problem.
                return text.contains("%") ? "plain text holds %" : null;
            case "htp":
                // The markers go to the parser as highlight overrides; a `%s` left after
                // formatting means the text has more `@[%s]` slots than overrides.
                HighlightedTextParser parser = HighlightedTextParser.parse(text, markers);
                try {
                    result = String.format(parser.getFormatted(), (Object[]) parser.getHighlights());
                } catch (RuntimeException e) {
                    return "bad format: " + e;
                }
                if (result.contains("%s")) return "more @[%s] than the " + n + " overrides";
                break;
            default: // fmt and hl: String.format with n arguments
                // Keys whose caller passes a float are formatted with 12345f, and the digits must
                // appear in the result.
                if (FLOAT_ARGS.contains(category + "/" + key)) {
                    result = I18nUtils.format(category, key, 12345f);
                    return result != null && result.contains("12345") ? null : "bad float format";
                }
                result = I18nUtils.format(category, key, (Object[]) markers);
                // `format` answers null on a bad format, shown here as too many specifiers for n
                // arguments.
                if (result == null) return "more specifiers than the " + n + " arguments";
        }
        // A marker absent from the result means the text uses fewer specifiers than the caller
        // passes.
        for (String marker : markers) {
            if (!result.contains(marker)) return "fewer specifiers than the " + n + " arguments";
        }
        return null;
    }

    @Test
    void missingKeyThrowsAndFormatAnswersNull() {
        // A missing key throws from `getString`, but `format` answers null for it instead.
        assertThrows(RuntimeException.class, () -> I18nUtils.getString("FOB_hullMod", "no_such_key"));
        assertNull(I18nUtils.format("FOB_hullMod", "no_such_key", "x"));
        // A bad format (too few arguments) also answers null rather than throwing.
        assertNull(I18nUtils.format("FOB_Intel", "bt_condition2", "1"));
    }
}
