/*
 * Inflates base_chappter_bao and fills its chapter_content container with three Base_Chappter
 * views built from empty strings. The title and chapter arguments are not read. co_audio (0 by
 * default) and is_cancel (false at start) are stored values that only the getters and setters use.
 */
package telriro.conversation.base;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import telriro.conversation.R;

public class Base_Chappter_Bao extends LinearLayout {

	Context mContext;
	public int co_audio;
	private Handler check_co_audio = new Handler();
	Boolean is_cancel = false;

	

	public Base_Chappter_Bao(Context context, String title_text,
			String chapptert) {

		super(context);
		/* toan bo noi dung base */
		View view = LayoutInflater.from(context).inflate(
				R.layout.base_chappter_bao, this, true);
		this.mContext = context;

		LinearLayout chapter_content = (LinearLayout) view
				.findViewById(R.id.chapter_content);

		Base_Chappter chapter11 = new Base_Chappter(context, "", "", "", "",
				"");
		Base_Chappter chapter12 = new Base_Chappter(context, "", "", "", "",
				"");
		Base_Chappter chapter13 = new Base_Chappter(context, "", "", "", "",
				"");

		/* them tung phan */
		chapter_content.addView(chapter11);
		chapter_content.addView(chapter12);
		chapter_content.addView(chapter13);

	}

	public int getCo_audio() {
		return co_audio;
	}

	public void setCo_audio(int co_audio) {
		this.co_audio = co_audio;
	}

	public Boolean getIs_cancel() {
		return is_cancel;
	}

	public void setIs_cancel(Boolean is_cancel) {
		this.is_cancel = is_cancel;
	}
}
