// Stand-in for the game's text formatting codes; the game is not served here.
package net.minecraft;

public enum class_124 {
    field_1063(0xAAAAAA);

    public final int color;

    class_124(int color) { this.color = color; }
}
