// Stand-in for the game, com.fs.starfarer.api.characters.FullName: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

public class FullName {
    private String first = "";
    private String last = "";

    public void setFirst(String first) { this.first = first; }
    public void setLast(String last) { this.last = last; }
    /** First and last name with a space between; just the first when there is no last name. */
    public String getFullName() { return last.isEmpty() ? first : first + " " + last; }
    public String getFirst() { return first; }

    public enum Gender {
        FEMALE, MALE, ANY;
    }
}
