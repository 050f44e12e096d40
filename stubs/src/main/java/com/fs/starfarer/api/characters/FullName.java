// Stand-in for the game, com.fs.starfarer.api.characters.FullName: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

public class FullName {
    public void setFirst(String p0) {}
    public void setLast(String p0) {}
    public String getFullName() { return null; }
    public String getFirst() { return null; }

    public enum Gender {
        FEMALE, MALE, ANY;
    }
}
