/*
 * Inflates the base_chappter layout into this LinearLayout and keeps the context; none of the five
 * text arguments is read.
 */
package telriro.conversation.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import telriro.conversation.R;

public class Base_Chappter  extends LinearLayout {

	Context mContext;
	
	public Base_Chappter(Context context, String title_text, String conver_text, String url_au, String url_au2, String name_au) { 
	    super(context);
	    LayoutInflater.from(context).inflate(R.layout.base_chappter, this, true);
	        this.mContext = context;
	 }
}
