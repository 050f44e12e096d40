// Stand-in for the game engine's own FactoryAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// It also plays the game's loading of the mod's data files: the plugin class for a market condition, industry or
// submarket id is read from the "id" and "plugin" columns of data/campaign/market_conditions.csv, industries.csv and
// submarkets.csv, and a custom entity type from data/config/custom_entities.json ({type: {"defaultName", "plugin",
// "radius", ...}}). Content the mod does not define (vanilla ids) is registered in the maps by whoever sets the game up;
// an id found nowhere is kept on the market without a plugin.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.FactoryAPI;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignProgressIndicatorAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class StubFactory implements FactoryAPI {
    /** Plugin class names by id. */
    public Map<String, String> conditionPlugins = new LinkedHashMap<>();
    public Map<String, String> industryPlugins = new LinkedHashMap<>();
    public Map<String, String> submarketPlugins = new LinkedHashMap<>();
    /** Custom entity specs by type id. */
    public Map<String, JSONObject> customEntitySpecs = new LinkedHashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public String conditionPlugin(String id) {
        return pluginFor(conditionPlugins, "data/campaign/market_conditions.csv", id);
    }

    public String industryPlugin(String id) {
        return pluginFor(industryPlugins, "data/campaign/industries.csv", id);
    }

    public String submarketPlugin(String id) {
        return pluginFor(submarketPlugins, "data/campaign/submarkets.csv", id);
    }

    /** The spec of a custom entity type; an unknown type throws, as in the game. */
    public JSONObject getCustomEntitySpec(String typeId) {
        if (loaded.add("data/config/custom_entities.json")) {
            try {
                JSONObject all = Global.getSettings().loadJSON("data/config/custom_entities.json");
                for (String id : all.keySet()) customEntitySpecs.putIfAbsent(id, all.getJSONObject(id));
            } catch (java.io.IOException e) {
                throw new RuntimeException("Error loading data/config/custom_entities.json", e);
            }
        }
        JSONObject spec = customEntitySpecs.get(typeId);
        if (spec == null) throw new RuntimeException("Custom entity spec [" + typeId + "] not found");
        return spec;
    }

    private String pluginFor(Map<String, String> plugins, String csvPath, String id) {
        if (loaded.add(csvPath)) {
            // Without such a file in the mod only registered ids are known.
            for (Map<String, String> row : ((StubSettings) Global.getSettings()).csv(csvPath)) plugins.putIfAbsent(row.get("id"), row.get("plugin"));
        }
        String plugin = plugins.get(id);
        return plugin == null || plugin.isEmpty() ? null : plugin;
    }

    /** A new instance of a plugin class, made by its no-arg constructor as the game does. */
    public Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Error creating plugin " + className, e);
        }
    }

    /**
     * unlimitedStacks is ignored here; in the game it lifts the cargo's stack size limit.
     */
    @Override
    public CargoAPI createCargo(boolean unlimitedStacks) {
        return new StubCargo();
    }

    @Override
    public MarketAPI createMarket(String id, String name, int size) {
        StubMarket market = new StubMarket();
        market.id = id;
        market.name = name;
        market.size = size;
        StubMutableMarketStats stats = new StubMutableMarketStats();
        stats.dynamic = new StubDynamicStats();
        market.stats = stats;
        return market;
    }

    @Override
    public CampaignProgressIndicatorAPI createProgressIndicator(String text, SectorEntityToken target, float durationDays) {
        return new StubCampaignProgressIndicator(text, target, durationDays);
    }

    @Override
    public PersonAPI createPerson() {
        StubPerson person = new StubPerson();
        person.name = new com.fs.starfarer.api.characters.FullName();
        return person;
    }
}
