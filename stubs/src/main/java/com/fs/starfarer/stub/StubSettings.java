// Stand-in for the game engine's own SettingsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ModManagerAPI;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.characters.MarketConditionSpecAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class StubSettings implements SettingsAPI {
    public Color basePlayerColor;
    public boolean devMode;
    public float screenWidthPixels;
    public float screenHeightPixels;
    public ModManagerAPI modManager;
    public List<WeaponSpecAPI> actuallyAllWeaponSpecs = new ArrayList<>();
    /** Skill specs by id, registered by whoever sets the game up. */
    public java.util.Map<String, SkillSpecAPI> skillSpecs = new java.util.LinkedHashMap<>();
    /** The mod's folder: strings, FOB_SETTINGS.ini, shaders and other data files are read from here. */
    public java.io.File modFolder = new java.io.File(".");
    /** Specs by id, registered by whoever sets the game up. */
    public java.util.Map<String, HullModSpecAPI> hullModSpecs = new java.util.LinkedHashMap<>();
    public java.util.Map<String, MarketConditionSpecAPI> marketConditionSpecs = new java.util.LinkedHashMap<>();
    public java.util.Map<String, CommoditySpecAPI> commoditySpecs = new java.util.LinkedHashMap<>();
    public java.util.Map<String, WeaponSpecAPI> weaponSpecs = new java.util.LinkedHashMap<>();
    private JSONObject strings;

    @Override
    public Color getBasePlayerColor() {
        return basePlayerColor;
    }

    @Override
    public CommoditySpecAPI getCommoditySpec(String commodityId) {
        return commoditySpecs.get(commodityId);
    }

    /** Other mods' sprite paths by "category/key", registered by whoever sets the game up. */
    public java.util.Map<String, String> spriteNames = new java.util.LinkedHashMap<>();
    private JSONObject graphics;

    @Override
    public String getSpriteName(String category, String key) {
        // The mod's own come from settings.json "graphics" and need their image file. For a missing one the game logs
        // an error and hands back a sprite with no texture; the mod never checks, so the stand-in throws instead.
        String path = spriteNames.get(category + "/" + key);
        if (path != null) return path;
        try {
            if (graphics == null) graphics = loadJSON("data/config/settings.json").getJSONObject("graphics");
            path = graphics.has(category) ? graphics.getJSONObject(category).optString(key, null) : null;
        } catch (java.io.IOException | JSONException e) {
            throw new RuntimeException("Error loading data/config/settings.json", e);
        }
        if (path == null || !new java.io.File(modFolder, path).isFile())
            throw new RuntimeException("Sprite " + category + "/" + key + " is not registered or its image is missing");
        return path;
    }

    @Override
    public SpriteAPI getSprite(String category, String key) {
        // A sprite that draws nothing, once getSpriteName finds it.
        getSpriteName(category, key);
        return new StubSprite();
    }

    @Override
    public HullModSpecAPI getHullModSpec(String hullModId) {
        return hullModSpecs.get(hullModId);
    }

    @Override
    public SkillSpecAPI getSkillSpec(String skillId) {
        return skillSpecs.get(skillId);
    }

    @Override
    public boolean isDevMode() {
        return devMode;
    }

    @Override
    public MarketConditionSpecAPI getMarketConditionSpec(String conditionId) {
        return marketConditionSpecs.get(conditionId);
    }

    @Override
    public CustomPanelAPI createCustom(float width, float height, CustomUIPanelPlugin plugin) {
        return new StubCustomPanel().createCustomPanel(width, height, plugin);
    }

    @Override
    public CargoStackAPI createCargoStack(CargoAPI.CargoItemType type, Object data, CargoAPI cargo) {
        return new StubCargoStack(type, data, 0f);
    }

    /** Ability specs by id: the setup may register them; otherwise they are read from data/campaign/abilities.csv. */
    public java.util.Map<String, StubAbilitySpec> abilitySpecs = new java.util.LinkedHashMap<>();

    @Override
    public StubAbilitySpec getAbilitySpec(String abilityId) {
        if (!abilitySpecs.containsKey(abilityId)) {
            try {
                List<String> lines = java.nio.file.Files.readAllLines(new java.io.File(modFolder, "data/campaign/abilities.csv").toPath());
                List<String> header = java.util.Arrays.asList(lines.get(0).split(",", -1));
                for (String line : lines.subList(1, lines.size())) {
                    String[] row = line.split(",", -1);
                    if (row.length < header.size() || !row[header.indexOf("id")].equals(abilityId)) continue;
                    StubAbilitySpec spec = new StubAbilitySpec();
                    spec.name = row[header.indexOf("name")];
                    spec.durationDays = Float.parseFloat(row[header.indexOf("durationDays")]);
                    spec.cooldownDays = Float.parseFloat(row[header.indexOf("cooldownDays")]);
                    abilitySpecs.put(abilityId, spec);
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException("Error loading data/campaign/abilities.csv", e);
            }
        }
        return abilitySpecs.get(abilityId);
    }

    /** Special item specs by id: the setup may register them; otherwise they are read from data/campaign/special_items.csv. */
    public java.util.Map<String, StubSpecialItemSpec> specialItemSpecs = new java.util.LinkedHashMap<>();

    @Override
    public StubSpecialItemSpec getSpecialItemSpec(String itemId) {
        if (!specialItemSpecs.containsKey(itemId)) {
            try {
                List<String> lines = java.nio.file.Files.readAllLines(new java.io.File(modFolder, "data/campaign/special_items.csv").toPath());
                List<String> header = java.util.Arrays.asList(lines.get(0).split(",", -1));
                for (String line : lines.subList(1, lines.size())) {
                    String[] row = line.split(",", -1);
                    if (row.length < header.size() || !row[header.indexOf("id")].equals(itemId)) continue;
                    StubSpecialItemSpec spec = new StubSpecialItemSpec();
                    spec.id = itemId;
                    spec.name = row[header.indexOf("name")];
                    spec.desc = row[header.indexOf("desc")];
                    spec.basePrice = Float.parseFloat(row[header.indexOf("base price")]);
                    specialItemSpecs.put(itemId, spec);
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException("Error loading data/campaign/special_items.csv", e);
            }
        }
        return specialItemSpecs.get(itemId);
    }

    @Override
    public String getString(String category, String id) {
        // data/strings/strings.json holds {category: {id: text}}; a missing category or id throws, as in the game.
        try {
            if (strings == null) strings = loadJSON("data/strings/strings.json");
            return strings.getJSONObject(category).getString(id);
        } catch (java.io.IOException | JSONException e) {
            throw new RuntimeException("Error loading string " + category + "/" + id, e);
        }
    }

    @Override
    public String loadText(String path) throws java.io.IOException {
        return java.nio.file.Files.readString(new java.io.File(modFolder, path).toPath());
    }

    @Override
    public float getScreenWidthPixels() {
        return screenWidthPixels;
    }

    @Override
    public float getScreenHeightPixels() {
        return screenHeightPixels;
    }

    @Override
    public ModManagerAPI getModManager() {
        return modManager;
    }

    @Override
    public JSONObject loadJSON(String path) throws java.io.IOException, JSONException {
        return new JSONObject(loadText(path));
    }

    @Override
    public WeaponSpecAPI getWeaponSpec(String weaponId) {
        return weaponSpecs.get(weaponId);
    }

    @Override
    public List<WeaponSpecAPI> getActuallyAllWeaponSpecs() {
        return actuallyAllWeaponSpecs;
    }
}
