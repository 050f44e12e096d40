// Stand-in for Nexerelin, exerelin.campaign.customstart.CustomStart: only the members the mod uses, so that the mod compiles and runs outside the game.
package exerelin.campaign.customstart;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import java.util.Map;

public abstract class CustomStart {
    public abstract void execute(InteractionDialogAPI p0, Map<String,MemoryAPI> p1);
    public CustomStart() {
    }
}
