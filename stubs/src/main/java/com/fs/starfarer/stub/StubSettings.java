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
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.HullModEffect;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lwjgl.util.vector.Vector2f;

public class StubSettings implements SettingsAPI {
    public Color basePlayerColor;
    public boolean devMode;
    public float screenWidthPixels;
    public float screenHeightPixels;
    public ModManagerAPI modManager;
    public List<WeaponSpecAPI> actuallyAllWeaponSpecs = new ArrayList<>();
    /** Skill specs by id: the setup registers vanilla ones; the mod's are read from data/characters/skills/skill_data.csv. */
    public java.util.Map<String, SkillSpecAPI> skillSpecs = new java.util.LinkedHashMap<>();
    /** The mod's folder: strings, FOB_SETTINGS.ini, shaders and other data files are read from here. */
    public java.io.File modFolder = new java.io.File(".");
    /**
     * Specs by id: the setup registers vanilla ones; hull mods, commodities and weapons the setup didn't register are
     * read from the mod's data/hullmods/hull_mods.csv, data/campaign/commodities.csv and data/weapons/ (as skills above).
     */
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
        return spec(commoditySpecs, commodityId, "data/campaign/commodities.csv", row -> {
            StubCommoditySpec spec = new StubCommoditySpec();
            spec.name = row.get("name");
            spec.basePrice = number(row.get("base price"));
            return spec;
        });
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
        // As the game loads a hull mod: its script is created once and given its spec.
        return spec(hullModSpecs, hullModId, "data/hullmods/hull_mods.csv", row -> {
            StubHullModSpec spec = new StubHullModSpec();
            spec.id = hullModId;
            spec.displayName = row.get("name");
            spec.tags.addAll(tags(row.get("tags")));
            spec.effect = (HullModEffect) Class.forName(row.get("script")).getDeclaredConstructor().newInstance();
            spec.effect.init(spec);
            return spec;
        });
    }

    @Override
    public SkillSpecAPI getSkillSpec(String skillId) {
        return spec(skillSpecs, skillId, "data/characters/skills/skill_data.csv", row -> {
            StubSkillSpec spec = new StubSkillSpec();
            spec.name = row.get("name");
            spec.tags.addAll(tags(row.get("tags")));
            spec.spriteName = row.get("icon");
            return spec;
        });
    }

    /** Ship system specs by id: the setup may register them; otherwise they are read from data/shipsystems/ship_systems.csv. */
    public java.util.Map<String, StubShipSystemSpec> shipSystemSpecs = new java.util.LinkedHashMap<>();

    /** The game's spec for a ship system id, as a ship's system gets it. */
    public StubShipSystemSpec getShipSystemSpec(String systemId) {
        return spec(shipSystemSpecs, systemId, "data/shipsystems/ship_systems.csv", row -> {
            StubShipSystemSpec spec = new StubShipSystemSpec();
            spec.id = systemId;
            spec.cooldown = number(row.get("cooldown"));
            spec.iconSpriteName = row.get("icon");
            return spec;
        });
    }

    @Override
    public boolean isDevMode() {
        return devMode;
    }

    /**
     * Only conditions the setup registered are found; others give null here, whereas the game has
     * a spec for every condition it loaded.
     */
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
        return spec(abilitySpecs, abilityId, "data/campaign/abilities.csv", row -> {
            StubAbilitySpec spec = new StubAbilitySpec();
            spec.name = row.get("name");
            spec.durationDays = number(row.get("durationDays"));
            spec.cooldownDays = number(row.get("cooldownDays"));
            return spec;
        });
    }

    /** Special item specs by id: the setup may register them; otherwise they are read from data/campaign/special_items.csv. */
    public java.util.Map<String, StubSpecialItemSpec> specialItemSpecs = new java.util.LinkedHashMap<>();

    @Override
    public StubSpecialItemSpec getSpecialItemSpec(String itemId) {
        return spec(specialItemSpecs, itemId, "data/campaign/special_items.csv", row -> {
            StubSpecialItemSpec spec = new StubSpecialItemSpec();
            spec.id = itemId;
            spec.name = row.get("name");
            spec.desc = row.get("desc");
            spec.basePrice = number(row.get("base price"));
            return spec;
        });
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
        // The weapon's row in weapon_data.csv, its data/weapons/<id>.wpn and, for a shot, data/weapons/proj/<projectileSpecId>.proj
        // (a missile's flight: maxFlightTime and the engineSpec's acc, maxSpeed and turnRate).
        return spec(weaponSpecs, weaponId, "data/weapons/weapon_data.csv", row -> {
            JSONObject wpn = loadJSON("data/weapons/" + weaponId + ".wpn");
            StubWeaponSpec spec = new StubWeaponSpec();
            spec.weaponId = weaponId;
            spec.type = WeaponAPI.WeaponType.valueOf(wpn.getString("type"));
            spec.maxRange = number(row.get("range"));
            spec.damage = number(row.get("damage/shot"));
            spec.emp = number(row.get("emp"));
            spec.damageType = DamageType.valueOf(row.get("type"));
            spec.projectileSpeed = number(row.get("proj speed"));
            List<Float> turret = floats(wpn.optJSONArray("turretOffsets")), hardpoint = floats(wpn.optJSONArray("hardpointOffsets"));
            for (int i = 0; i + 1 < turret.size(); i += 2) spec.turretFireOffsets.add(new Vector2f(turret.get(i), turret.get(i + 1)));
            for (int i = 0; i + 1 < hardpoint.size(); i += 2) spec.hardpointFireOffsets.add(new Vector2f(hardpoint.get(i), hardpoint.get(i + 1)));
            spec.turretAngleOffsets.addAll(floats(wpn.optJSONArray("turretAngleOffsets")));
            spec.hardpointAngleOffsets.addAll(floats(wpn.optJSONArray("hardpointAngleOffsets")));
            spec.hiddenAngleOffsets.addAll(floats(wpn.optJSONArray("hiddenAngleOffsets")));
            spec.projectileSpecId = wpn.optString("projectileSpecId", null);
            if (spec.projectileSpecId == null) return spec;
            JSONObject proj = loadJSON("data/weapons/proj/" + spec.projectileSpecId + ".proj");
            StubProjectileSpec projectileSpec = new StubProjectileSpec();
            projectileSpec.fringeColor = color(proj.optJSONArray("fringeColor"));
            projectileSpec.coreColor = color(proj.optJSONArray("coreColor"));
            projectileSpec.glowColor = color(proj.optJSONArray("glowColor"));
            JSONObject engineSpec = proj.has("engineSpec") ? proj.getJSONObject("engineSpec") : new JSONObject();
            projectileSpec.maxFlightTime = (float) proj.optDouble("maxFlightTime", 0);
            projectileSpec.acceleration = (float) engineSpec.optDouble("acc", 0);
            projectileSpec.maxSpeed = (float) engineSpec.optDouble("maxSpeed", 0);
            projectileSpec.maxTurnRate = (float) engineSpec.optDouble("turnRate", 0);
            if (proj.has("onFireEffect")) projectileSpec.onFireEffect = (OnFireEffectPlugin) Class.forName(proj.getString("onFireEffect")).getDeclaredConstructor().newInstance();
            spec.projectileSpec = projectileSpec;
            return spec;
        });
    }

    @Override
    public List<WeaponSpecAPI> getActuallyAllWeaponSpecs() {
        // Those the setup registered and every weapon of the mod's weapon_data.csv.
        List<WeaponSpecAPI> all = new ArrayList<>(actuallyAllWeaponSpecs);
        for (java.util.Map<String, String> row : csv("data/weapons/weapon_data.csv")) all.add(getWeaponSpec(row.get("id")));
        return all;
    }

    /** A spec read from one row of the mod's csv file. */
    private interface RowReader<T> {
        T read(java.util.Map<String, String> row) throws Exception;
    }

    /** The spec registered under id, else the one made from the row of the csv file at path whose id column is id (kept), else null. */
    private <T> T spec(java.util.Map<String, T> specs, String id, String path, RowReader<? extends T> reader) {
        if (!specs.containsKey(id)) {
            for (java.util.Map<String, String> row : csv(path)) {
                if (!id.equals(row.get("id"))) continue;
                try {
                    specs.put(id, reader.read(row));
                } catch (Exception e) {
                    throw new RuntimeException("Error loading " + id + " from " + path, e);
                }
            }
        }
        return specs.get(id);
    }

    /**
     * The rows of a csv file in the mod folder (none if the mod has no such file), each as column name to value; a
     * quoted value may hold commas, line breaks and doubled quotes; blank lines and lines starting with # are skipped.
     */
    public List<java.util.Map<String, String>> csv(String path) {
        java.io.File file = new java.io.File(modFolder, path);
        List<java.util.Map<String, String>> rows = new ArrayList<>();
        if (!file.exists()) return rows;
        String text;
        try {
            text = java.nio.file.Files.readString(file.toPath());
        } catch (java.io.IOException e) {
            throw new RuntimeException("Error loading " + path, e);
        }
        List<List<String>> lines = new ArrayList<>();
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : '\n';
            if (quoted && c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') cell.append(text.charAt(++i));
            else if (c == '"') quoted = !quoted;
            else if (quoted || (c != ',' && c != '\n' && c != '\r')) cell.append(c);
            else if (c == ',' || c == '\n') {
                cells.add(cell.toString());
                cell.setLength(0);
                if (c == '\n') {
                    lines.add(cells);
                    cells = new ArrayList<>();
                }
            }
        }
        for (List<String> line : lines.subList(1, lines.size())) {
            if (String.join("", line).isBlank() || line.get(0).startsWith("#")) continue;
            java.util.Map<String, String> row = new java.util.HashMap<>();
            for (int i = 0; i < lines.get(0).size(); i++) row.put(lines.get(0).get(i), i < line.size() ? line.get(i) : "");
            rows.add(row);
        }
        return rows;
    }

    private static List<String> tags(String value) {
        return value.isEmpty() ? List.of() : java.util.Arrays.asList(value.split("\\s*,\\s*"));
    }

    private static float number(String value) {
        return value == null || value.isEmpty() ? 0f : Float.parseFloat(value);
    }

    private static List<Float> floats(JSONArray values) {
        List<Float> result = new ArrayList<>();
        for (int i = 0; values != null && i < values.length(); i++) result.add((float) values.getDouble(i));
        return result;
    }

    private static Color color(JSONArray rgba) {
        return rgba == null ? null : new Color(rgba.getInt(0), rgba.getInt(1), rgba.getInt(2), rgba.getInt(3));
    }
}
