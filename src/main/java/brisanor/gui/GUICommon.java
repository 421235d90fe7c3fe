package brisanor.gui;

/**
 * Empty abstract holder. The GUI constants live in the GUICommon$-prefixed classes.
 */
public abstract class GUICommon
{
}
