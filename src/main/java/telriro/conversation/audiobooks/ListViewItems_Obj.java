/*
 * Carries three Strings, a row id, a title and text_gioi_thieu, through plain getters and setters;
 * all start null.
 */
package telriro.conversation.audiobooks;

public class ListViewItems_Obj {
	private String row_id,tieu_de,text_gioi_thieu;
	public String getRow_id() {
		return row_id;
	}
	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}
	public String getTieu_de() {
		return tieu_de;
	}
	public void setTieu_de(String tieu_de) {
		this.tieu_de = tieu_de;
	}
	public String getText_gioi_thieu() {
		return text_gioi_thieu;
	}
	public void setText_gioi_thieu(String text_gioi_thieu) {
		this.text_gioi_thieu = text_gioi_thieu;
	}
	
}
