/*
 * Activity that shows the HTML in its intent's content extra as text inside a scroll view, titled
 * with the application's name. A new intent delivered to the running instance replaces the text.
 * An intent without that extra finishes the activity instead.
 */
package mylib.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

public class MsgActivity extends Activity
{
	TextView messageView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// set title
		this.setTitle(getApplication().getApplicationInfo().name);
		
		// layout
		ScrollView scrollView = new ScrollView(this);
		messageView = new TextView(this);
		scrollView.addView(messageView);
		setContentView(scrollView);
		
		showMessage(this.getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		showMessage(intent);
	}
	
	private void showMessage(Intent intent)
	{
		String content = intent.getStringExtra("content");
		if (content == null) 
		{
			this.finish();
		}
		else {
			messageView.setText(Html.fromHtml(content));
		}
	}
}
