/*
 * Translucent, title-less dialog built from progressLayout. The background of its progressView is
 * an animation, set to loop and started at construction. setMessage fills messageView.
 */
package mylib.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import mylib.res.Drawables;
import mylib.res.Layouts;
import mylib.res.ViewIds;

public final class ProgressDialog extends Dialog 
{
	public ProgressDialog(Context context) 
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		this.setContentView(Layouts.progressLayout);
		View spinnerView = this.findViewById(ViewIds.progressView);
		spinnerView.setBackgroundResource(Drawables.background);
		
		// The cast requires Drawables.background to be an animation drawable resource.
		AnimationDrawable background = (AnimationDrawable) spinnerView.getBackground();
		background.setOneShot(false);
		background.start();
	}
	
	public final void setMessage(String msg) {
		((TextView) this.findViewById(ViewIds.messageView)).setText(msg);
	}
	
}
