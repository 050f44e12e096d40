/*
 * Scans every regular file under src/main and data as text, collecting sprite keys from
 * getSprite/getSpriteName calls and every graphics/...png path it finds. Each key is then looked
 * up through StubSettings.getSprite, where a RuntimeException marks it missing, and each path must
 * be one of the game's own images or a file on disk. Image paths are resolved against the working
 * directory, so the test has to run from the project root. All failures collect in one list so a
 * single assertion reports them together, and the closing counts fix how many names the scan
 * finds.
 */
package daldedex.fob;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubSettings;
import daldedex.fob.scripts.utils.fobs.FOB_Sect;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class GraphicsTest {
    /** The game's own images the code names. */
    static final Set<String> VANILLA = Set.of("graphics/icons/hullsys/targeting_feed.png", "graphics/icons/hullsys/maneuvering_jets.png",
            "graphics/icons/hullsys/temporal_shell.png", "graphics/hullmods/surveying_equipment.png", "graphics/hullmods/augmented_drive_field.png",
            "graphics/portraits/portrait_generic.png");

    /** Every getSprite/getSpriteName("category", "key") in the code is registered, and every image path in the code or data is there. */
    @Test
    void everySpriteAndImageTheCodeNamesIsRegisteredOrPresent() throws Exception {
        // Starts the stub game first so that Global.getSettings returns the StubSettings the next
        // line casts to.
        StubGame.start();
        StubSettings settings = (StubSettings) Global.getSettings();
        // Registered by hand so that calls naming these two keys resolve in the stub settings.
        settings.spriteNames.put("fx/base_trail_zap", "graphics/fx/base_trail_zap.png"); // MagicLib's
        settings.spriteNames.put("fx/base_trail_smooth", "graphics/fx/base_trail_smooth.png");
        Set<String> sprites = new TreeSet<>(), images = new TreeSet<>();
        // The call pattern captures the category and stops after its comma, so m.end() falls
        // inside the call's parentheses. The literal pattern then picks up each quoted word that
        // follows. The image pattern only matches paths made of word characters and slashes.
        Pattern call = Pattern.compile("getSprite(?:Name)?\\(\\s*\"(\\w+)\","), literal = Pattern.compile("\"(\\w+)\""),
                image = Pattern.compile("graphics/[\\w/]+\\.png");
        List<Path> files;
        // Closing the concatenated stream closes both walks and their directory handles.
        try (Stream<Path> walk = Stream.concat(Files.walk(Path.of("src/main")), Files.walk(Path.of("data")))) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path file : files) {
            String text = Files.readString(file);
            for (Matcher m = call.matcher(text); m.find(); ) {
                int end = m.end();
                // Depth starts at 1 for the open parenthesis the pattern already consumed, and end
                // stops one past the matching close. For getSprite("fx", a ? "x" : "y"), both fx/x
                // and fx/y become keys. A call with no matching close runs past the end of the
                // text and throws, which fails the test.
                for (int depth = 1; depth > 0; end++) depth += text.charAt(end) == '(' ? 1 : text.charAt(end) == ')' ? -1 : 0;
                // every literal key up to the call's closing parenthesis (a Kotlin if/else names two)
                for (Matcher key = literal.matcher(text.substring(m.end(), end)); key.find(); ) sprites.add(m.group(1) + "/" + key.group(1));
            }
            // Paths come from every file, data included, into a sorted set, so a path named twice
            // counts once.
            for (Matcher m = image.matcher(text); m.find(); ) images.add(m.group());
        }
        List<String> missing = new ArrayList<>();
        for (String sprite : sprites) {
            try {
                // Both halves come from \w+, so each key splits into exactly two parts.
                settings.getSprite(sprite.split("/")[0], sprite.split("/")[1]);
            } catch (RuntimeException e) {
                missing.add(sprite);
            }
        }
        for (FOB_Sect sect : FOB_Sect.values()) sect.getSprite(); // the sects' flags, keyed by the enum
        // The game's own images are exempt from the disk check, and every other path must exist
        // relative to the working directory.
        for (String path : images) if (!VANILLA.contains(path) && !new File(path).isFile()) missing.add(path);
        assertEquals(List.of(), missing);
        // Exact counts stop a pattern that quietly matches less from passing with an empty missing
        // list. Adding or removing a name in the code means updating these numbers.
        assertEquals(28, sprites.size());
        assertEquals(18, images.size());
    }
}
