// Stand-in for the game, com.fs.starfarer.api.campaign.SpecialItemData: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import java.util.Objects;

/** Plain data: an item id and its optional data; equal when both are equal, as cargo lookups need. */
public class SpecialItemData {
    private final String id;
    private final String data;
    public SpecialItemData(String id, String data) {
        this.id = id;
        this.data = data;
    }
    public String getId() { return id; }
    @Override public boolean equals(Object o) {
        return o instanceof SpecialItemData s && Objects.equals(id, s.id) && Objects.equals(data, s.data);
    }
    @Override public int hashCode() { return Objects.hash(id, data); }
}
