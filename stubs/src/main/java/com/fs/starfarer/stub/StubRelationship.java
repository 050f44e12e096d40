// Stand-in for the game engine's own RelationshipAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.RelationshipAPI;

public class StubRelationship implements RelationshipAPI {
    public float rel;

    @Override
    public float getRel() {
        return rel;
    }
}
