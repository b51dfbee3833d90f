package hype.text.onvideos.writeeditortask;

/**
 * Colour dialog type that WriteAddTextActivity keeps a field of. The screen picks its colours
 * with the colour picker dialog instead, so nothing here is called.
 */
public class AmbilWarnaDialog {
}
