package javax.microedition.lcdui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text field as in MIDP: setString rejects text longer than the maximum size, setMaxSize cuts
 * the text down. While a Form shows it, the field and its EditText follow each other.
 */
public class TextField extends Item {
	public static final int ANY = 0;
	public static final int NUMERIC = 2;

	final String label;
	private final int constraints;
	private String text = "";
	private int maxSize;
	/** The EditText of the Form view that shows this field, if any. */
	private EditText view;

	public TextField(String label, String text, int maxSize, int constraints) {
		this.label = label;
		this.constraints = constraints;
		setMaxSize(maxSize);
		setString(text);
	}

	public String getString() {
		return text;
	}

	/** Null means "". Throws IllegalArgumentException when the text is longer than getMaxSize(). */
	public void setString(String s) {
		if (s == null)
			s = "";
		if (s.length() > maxSize)
			throw new IllegalArgumentException("text longer than " + maxSize);
		text = s;
		updateView();
	}

	public int getMaxSize() {
		return maxSize;
	}

	/** Truncates the text when it is longer than the new size. Returns the size now in force. */
	public int setMaxSize(int size) {
		if (size <= 0)
			throw new IllegalArgumentException("maxSize " + size);
		maxSize = size;
		if (text.length() > size)
			text = text.substring(0, size);
		updateView();
		return size;
	}

	/** Makes the EditText that shows this field; typing in it changes getString(). */
	EditText createView(Context context) {
		final EditText e = new EditText(context);
		if ((constraints & 0xffff) == NUMERIC)
			e.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		e.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxSize) });
		e.setText(text);
		e.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				if (view == e)
					text = s.toString();
			}
		});
		view = e;
		return e;
	}

	private void updateView() {
		final EditText e = view;
		if (e == null)
			return;
		e.post(new Runnable() {
			public void run() {
				e.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxSize) });
				if (!e.getText().toString().equals(text))
					e.setText(text);
			}
		});
	}
}
