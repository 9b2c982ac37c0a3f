/*
 * Inflates base_conversation_tow into this LinearLayout and fills it from the constructor: the
 * drawable resource id goes to the anh_nho image, title_text to the title view and conver_text to
 * text_show_conver. No fields are kept, so this class cannot update the views after construction.
 */
package telriro.conversation.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import telriro.conversation.R;

public class Base_Conversation_Tow extends LinearLayout {

	public Base_Conversation_Tow(Context context, int resid_img,
			String title_text, String conver_text) {
		super(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.base_conversation_tow, this, true);

		ImageView img_main = (ImageView) view.findViewById(R.id.anh_nho);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView text = (TextView) view.findViewById(R.id.text_show_conver);

		// resid_img must be a valid drawable resource id, because setImageResource resolves it
		// here.
		img_main.setImageResource(resid_img);
		title.setText(title_text);
		text.setText(conver_text);
	}

}
