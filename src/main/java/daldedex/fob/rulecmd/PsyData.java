/*
 * Holds the cost factor for each personality that `PsySelectOption` uses when pricing a
 * personality change.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.impl.campaign.ids.Personalities;

import java.util.HashMap;
import java.util.Map;

public class PsyData {
    /**
     * Aggressive and reckless cost 1.2, cautious and steady 1.0, and timid 0.8. An id missing from
     * the map is rejected by the personality option.
     */
    public static final Map<String, Float> PERSONALITY_FACTOR_MAP;

    static {
        PERSONALITY_FACTOR_MAP = new HashMap<>();
        PERSONALITY_FACTOR_MAP.put(Personalities.AGGRESSIVE, 1.2f);
        PERSONALITY_FACTOR_MAP.put(Personalities.RECKLESS, 1.2f);
        PERSONALITY_FACTOR_MAP.put(Personalities.CAUTIOUS, 1.0f);
        PERSONALITY_FACTOR_MAP.put(Personalities.STEADY, 1.0f);
        PERSONALITY_FACTOR_MAP.put(Personalities.TIMID, 0.8f);
    }
}
