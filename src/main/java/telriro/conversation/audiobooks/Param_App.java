/*
 * Holds the three string settings that DownloadFileJson reads from the JSON "data" object on a
 * background thread until onPostExecute copies them into Global. Each field stays null until it is
 * set.
 */
package telriro.conversation.audiobooks;

public class Param_App {

	private String banner;
	private String full;
	private String remove_anh;


	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setFull(String full) {
		this.full = full;
	}
	public void setRemove_anh(String remove_anh) {
		this.remove_anh = remove_anh;
	}

	public String getBanner() {
		return banner;
	}
	public String getFull() {
		return full;
	}
	public String getRemove_anh() {
		return remove_anh;
	}
}
