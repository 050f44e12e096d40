package daldedex.fob.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/** data/campaign/rules.csv as the game's rule engine reads it, against the commands and triggers of the code. */
class RulesCsvTest {
    /** The game's own commands the rules use; every other command is looked up in the mod's package. */
    static final Set<String> GAME_COMMANDS = Set.of("FireAll", "FireBest", "DismissDialog");

    /** Rows of a CSV file: fields split at commas, quoted fields may hold commas, doubled quotes and line breaks. */
    static List<List<String>> rows(String csv) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < csv.length(); i++) {
            char c = csv.charAt(i);
            if (quoted) {
                if (c != '"') field.append(c);
                else if (i + 1 < csv.length() && csv.charAt(i + 1) == '"') field.append(csv.charAt(++i));
                else quoted = false;
            } else if (c == '"') quoted = true;
            else if (c == ',') { row.add(field.toString()); field.setLength(0); }
            else if (c == '\n') { row.add(field.toString()); field.setLength(0); rows.add(row); row = new ArrayList<>(); }
            else if (c != '\r') field.append(c);
        }
        return rows;
    }

    @Test
    void everyCommandHasAClassEveryCommandClassARuleAndEveryTriggerOfTheCodeARule() throws IOException {
        List<List<String>> rows = rows(Files.readString(Path.of("data/campaign/rules.csv")));
        assertEquals(List.of("id", "trigger", "conditions", "script", "text", "options", "notes"), rows.get(0));
        Set<String> triggers = new HashSet<>(), named = new TreeSet<>(), fired = new TreeSet<>();
        for (List<String> row : rows.subList(1, rows.size())) {
            assertEquals(7, row.size(), row.get(0));
            triggers.add(row.get(1));
            for (String line : (row.get(2) + "\n" + row.get(3)).split("\n")) {
                String[] words = line.trim().split(" ");
                if (words[0].isEmpty() || words[0].startsWith("$") || words[0].startsWith("!")) continue;
                named.add(words[0]);
                if (words[0].startsWith("Fire")) fired.add(words[1]);
            }
        }

        for (String command : named) {
            if (GAME_COMMANDS.contains(command)) continue;
            try {
                assertTrue(BaseCommandPlugin.class.isAssignableFrom(Class.forName("daldedex.fob.rulecmd." + command)), command);
            } catch (ClassNotFoundException e) {
                fail("no command class for " + command);
            }
        }

        Set<String> unnamed = new TreeSet<>();
        try (Stream<Path> files = Files.list(Path.of("src/main/java/daldedex/fob/rulecmd"))) {
            for (Path file : files.toList()) {
                String name = file.getFileName().toString().replace(".java", "");
                if (BaseCommandPlugin.class.isAssignableFrom(Class.forName("daldedex.fob.rulecmd." + name)) && !named.contains(name)) unnamed.add(name);
            }
        } catch (ClassNotFoundException e) {
            fail(e);
        }
        assertEquals(Set.of(), unnamed, "command classes no rule runs");

        // The triggers the code opens dialogs with or fires, and those the rules fire.
        Pattern opened = Pattern.compile("(?:RuleBasedInteractionDialogPluginImpl\\(|FireBest\\.fire\\([^;]*?)\"(\\w+)\"\\)");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher m = opened.matcher(Files.readString(file));
                while (m.find()) fired.add(m.group(1));
            }
        }
        assertTrue(fired.containsAll(Set.of("PchAsaAshow", "BorkenTransformStart", "FOBQuestionPick", "FOBQuestionEnd")), "" + fired);
        fired.removeAll(triggers);
        // Nexerelin's own new-game step, which Nexerelin's rules answer.
        fired.remove("ExerelinNGCStep4");
        assertEquals(Set.of(), fired, "triggers no rule answers");
    }
}
