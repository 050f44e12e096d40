package daldedex.fob.scripts.campaign.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.stub.StubGame;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class FOB_StationAbsorbEntityPluginTest {
    /** The save loader calls readResolve on the loaded plugin and keeps what it returns. */
    @Test
    void loadingASaveKeepsThePlugin() throws Exception {
        StubGame.start();
        FOB_StationAbsorbEntityPlugin plugin = new FOB_StationAbsorbEntityPlugin();
        // readResolve is not public, so it is reached by reflection.
        Method readResolve = FOB_StationAbsorbEntityPlugin.class.getDeclaredMethod("readResolve");
        readResolve.setAccessible(true);
        // It must return the same instance, or the loaded game would hold a different plugin.
        assertSame(plugin, readResolve.invoke(plugin));
    }
}
