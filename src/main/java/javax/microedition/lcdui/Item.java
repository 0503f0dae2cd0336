package javax.microedition.lcdui;

/** Something a Form shows. */
public abstract class Item {
	Item() {
	}
}
