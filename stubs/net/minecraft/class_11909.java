// Stand-in for the game's mouse click; the game is not served here.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) {}
