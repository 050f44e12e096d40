/*
 * Cross-checks the rules table against the mod's classes and sources in a single test. It reads
 * every row of the rules CSV, collecting the triggers the rows answer, the command words in their
 * conditions and scripts, and the trigger named after each Fire command. Each command outside the
 * game's own set must resolve to a BaseCommandPlugin class in the rulecmd package. Each such class
 * in that source folder must be named by some row. Each trigger the Java sources open a dialog
 * with or fire must be answered by a row.
 */
package daldedex.fob.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubSettings;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/** data/campaign/rules.csv against the code: every rule command and every trigger the code fires, including rows no dialog test runs. */
class RulesCsvTest {
    /** The game's own commands the rules use; every other command is looked up in the mod's package. */
    static final Set<String> GAME_COMMANDS = Set.of("FireAll", "FireBest", "DismissDialog", "CallEvent");

    @Test
    void everyCommandHasAClassEveryCommandClassARuleAndEveryTriggerOfTheCodeARule() throws IOException {
        StubGame.start();
        Set<String> triggers = new HashSet<>(), named = new TreeSet<>(), fired = new TreeSet<>();
        // The csv call goes through the StubSettings cast, which needs the settings that
        // StubGame.start sets up, so start has to run first.
        for (Map<String, String> row : ((StubSettings) Global.getSettings()).csv("data/campaign/rules.csv")) {
            triggers.add(row.get("trigger"));
            // Conditions and script cells can hold several lines, each with its own command or
            // condition; joining the two cells scans both in one pass.
            for (String line : (row.get("conditions") + "\n" + row.get("script")).split("\n")) {
                String[] words = line.trim().split(" ");
                // Blank lines, memory conditions such as $flag and negated ones starting with !
                // are skipped, so only command words remain. For example, 'FireBest PchAsaAshow'
                // records the command FireBest and the fired trigger PchAsaAshow.
                if (words[0].isEmpty() || words[0].startsWith("$") || words[0].startsWith("!")) continue;
                named.add(words[0]);
                if (words[0].startsWith("Fire")) fired.add(words[1]);
            }
        }

        for (String command : named) {
            if (GAME_COMMANDS.contains(command)) continue;
            try {
                // Class.forName looks up the simple name inside the rulecmd package, so a command
                // word must match its class name exactly, case included.
                assertTrue(BaseCommandPlugin.class.isAssignableFrom(Class.forName("daldedex.fob.rulecmd." + command)), command);
            } catch (ClassNotFoundException e) {
                fail("no command class for " + command);
            }
        }

        Set<String> unnamed = new TreeSet<>();
        try (Stream<Path> files = Files.list(Path.of("src/main/java/daldedex/fob/rulecmd"))) {
            for (Path file : files.toList()) {
                // The file name minus .java is taken as the class name, so every file in the
                // folder has to load as a class of that package or the test fails.
                String name = file.getFileName().toString().replace(".java", "");
                if (BaseCommandPlugin.class.isAssignableFrom(Class.forName("daldedex.fob.rulecmd." + name)) && !named.contains(name)) unnamed.add(name);
            }
        } catch (ClassNotFoundException e) {
            fail(e);
        }
        assertEquals(Set.of(), unnamed, "command classes no rule runs");

        // The triggers the code opens dialogs with or fires, and those the rules fire.
        Pattern opened = Pattern.compile("(?:RuleBasedInteractionDialogPluginImpl\\(|FireBest\\.fire\\([^;]*?)\"(\\w+)\"\\)");
        // The pattern catches a string literal given as the last argument to the dialog plugin
        // constructor or to FireBest.fire. For example,
        // RuleBasedInteractionDialogPluginImpl("FOBQuestionPick") adds FOBQuestionPick. Triggers
        // built from variables are not seen.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher m = opened.matcher(Files.readString(file));
                while (m.find()) fired.add(m.group(1));
            }
        }
        // Guards the scan itself: if the pattern stopped matching, these known triggers would be
        // missing and the emptiness check below would pass without checking anything.
        assertTrue(fired.containsAll(Set.of("PchAsaAshow", "BorkenTransformStart", "FOBQuestionPick", "FOBQuestionEnd")), "" + fired);
        // What remains after removing the triggers that rows answer is fired but unanswered.
        fired.removeAll(triggers);
        // Nexerelin's own new-game step, which Nexerelin's rules answer.
        fired.remove("ExerelinNGCStep4");
        assertEquals(Set.of(), fired, "triggers no rule answers");
    }
}
