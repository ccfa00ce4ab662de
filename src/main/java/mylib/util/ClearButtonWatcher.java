/*
 * Ties a clear button to an EditText so the button shows only while the field holds text, and a
 * click empties the field. The constructor registers the watcher as both listeners and sets the
 * first visibility, so no further setup call is needed.
 */
package mylib.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 为 EditText 加上一个显示、清空按钮
 * */
public final class ClearButtonWatcher implements TextWatcher, View.OnClickListener {
	
	private final EditText editText;
	private final View clearButton;
	
	/**
	 * 参数：关联到的 EditText；关联到的清空按钮
	 * */
	public ClearButtonWatcher( EditText editText, View clearButton ) {
		this.editText = editText;
		this.clearButton = clearButton;

		// 注册监听器
		editText.addTextChangedListener(this);
		clearButton.setOnClickListener(this);
		updateVisibility();
	}
	
	// 判断按钮状态
	private void updateVisibility() {
		String str = editText.getText().toString();
		boolean visible = ( str.length() != 0 );
		// INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift as text
		// comes and goes.
		clearButton.setVisibility( visible ? View.VISIBLE : View.INVISIBLE );
	}

	@Override
	public final void afterTextChanged(Editable s) { }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The state is recomputed from the whole current text, so pastes and deletions of any size
		// are handled alike.
		updateVisibility();
	}

	@Override
	public final void onClick(View v) {
		// A null text empties the field, which fires onTextChanged and so hides the button.
		editText.setText(null);
	}

	
}
