package javax.microedition.lcdui;

public class Command {
	public static final int SCREEN = 1;
	public static final int BACK = 2;
	public static final int CANCEL = 3;
	public static final int OK = 4;

	private final String label;
	private final int commandType;

	/** The priority only orders commands in MIDP; here the buttons keep the order of addCommand. */
	public Command(String label, int commandType, int priority) {
		if (label == null)
			throw new NullPointerException();
		this.label = label;
		this.commandType = commandType;
	}

	public String getLabel() {
		return label;
	}

	public int getCommandType() {
		return commandType;
	}
}
