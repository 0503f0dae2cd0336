package javax.microedition.lcdui;

/** What Display.setCurrent shows: a Canvas (an Android view) or a Form. */
public interface Displayable {
}
