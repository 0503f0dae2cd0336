package javax.microedition.lcdui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Vector;

/**
 * A form of TextFields and Images with commands. Display.setCurrent shows it as a scrolling
 * vertical list: the title, each item, then one button per command, which calls the listener.
 */
public class Form implements Displayable {
	private String title;
	private final Vector<Object> items = new Vector<Object>();
	private final Vector<Command> commands = new Vector<Command>();
	private CommandListener listener;

	public Form(String title) {
		this.title = title;
	}

	public void setTitle(String s) {
		title = s;
	}

	/** The appended TextFields and Images, in order. */
	public Vector<Object> getItems() {
		return items;
	}

	/** The added commands, in order. */
	public Vector<Command> getCommands() {
		return commands;
	}

	public int append(Item item) {
		items.addElement(item);
		return items.size() - 1;
	}

	public int append(Image img) {
		items.addElement(img);
		return items.size() - 1;
	}

	/**
	 * Unlike MIDP, the commands go too: the program's one form (Mytext) calls this, then adds the
	 * commands of the field it opens, which would otherwise pile up with each opening.
	 */
	public void deleteAll() {
		items.removeAllElements();
		commands.removeAllElements();
	}

	/** Adding a command that is already there does nothing. */
	public void addCommand(Command cmd) {
		if (!commands.contains(cmd))
			commands.addElement(cmd);
	}

	public void setCommandListener(CommandListener l) {
		listener = l;
	}

	View createView(Context context) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		TextView t = new TextView(context);
		t.setText(title);
		list.addView(t);
		for (int i = 0; i < items.size(); i++) {
			Object o = items.elementAt(i);
			if (o instanceof TextField) {
				TextField f = (TextField) o;
				if (f.label != null && f.label.length() > 0) {
					TextView label = new TextView(context);
					label.setText(f.label);
					list.addView(label);
				}
				list.addView(f.createView(context));
			} else if (o instanceof Image) {
				ImageView iv = new ImageView(context);
				iv.setImageBitmap(((Image) o).bitmap);
				list.addView(iv);
			}
		}
		for (int i = 0; i < commands.size(); i++) {
			final Command c = commands.elementAt(i);
			Button b = new Button(context);
			b.setText(c.getLabel());
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null)
						listener.commandAction(c, Form.this);
				}
			});
			list.addView(b);
		}
		ScrollView root = new ScrollView(context);
		root.addView(list);
		return root;
	}
}
