package hk.gov.teldavia.mymaphk.td;

import android.content.Context;
import android.util.AttributeSet;

import com.sytenix.geometry.Point;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>TdLocationTextView class.</p>
 */
public class TdLocationTextView extends AppCompatTextView {
	/**
	 * HK80 point tied to this view. It stays null until setHk80 is called, and nothing here keeps
	 * it in step with the displayed text.
	 */
	public Point hk80;

	/**
	 * <p>Constructor for TdLocationTextView.</p>
	 *
	 * @param context a {@link android.content.Context} object
	 * @param attrs a {@link android.util.AttributeSet} object
	 */
	public TdLocationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * <p>Getter for the field <code>hk80</code>.</p>
	 *
	 * @return a {@link com.sytenix.geometry.Point} object
	 */
	public Point getHk80() {
		return hk80;
	}

	/**
	 * <p>Setter for the field <code>hk80</code>.</p>
	 *
	 * @param hk80 a {@link com.sytenix.geometry.Point} object
	 */
	public void setHk80(Point hk80) {
		this.hk80 = hk80;
	}
}
